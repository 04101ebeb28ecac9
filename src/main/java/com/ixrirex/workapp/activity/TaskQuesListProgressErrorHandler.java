/*
 * Calls onLoadError on the TaskQuesListProgressActivity given at construction for each request
 * error; the handler keeps that activity referenced for its own lifetime, and exceptions from
 * onLoadError propagate.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: TaskQuesListProgressErrorHandler</p>
 * <p>Description:
 * TaskQuesListProgressActivity 请求错误处理
 * </p>
 */


public final class TaskQuesListProgressErrorHandler implements OnError {
  private final TaskQuesListProgressActivity activity;

  public TaskQuesListProgressErrorHandler(TaskQuesListProgressActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    activity.onLoadError(info);
  }
}
