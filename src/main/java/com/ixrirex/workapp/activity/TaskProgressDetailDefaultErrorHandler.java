/*
 * Shared stateless OnError that passes every request failure to the static
 * TaskProgressDetailActivity.onDefaultRequestError; with no activity reference, INSTANCE can be
 * handed to any request without tying it to a screen.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: TaskProgressDetailDefaultErrorHandler</p>
 * <p>Description:
 * TaskProgressDetailActivity 默认请求错误处理
 * </p>
 */


public final class TaskProgressDetailDefaultErrorHandler implements OnError {
  public static final TaskProgressDetailDefaultErrorHandler INSTANCE = new TaskProgressDetailDefaultErrorHandler();

  private TaskProgressDetailDefaultErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    TaskProgressDetailActivity.onDefaultRequestError(info);
  }
}
