package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: TaskListProgressErrorHandler</p>
 * <p>Description:
 * TaskListProgressFragment 请求错误处理
 * </p>
 */
public final class TaskListProgressErrorHandler implements OnError {
  private final TaskListProgressFragment fragment;

  public TaskListProgressErrorHandler(TaskListProgressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    fragment.onLoadError(info);
  }
}
