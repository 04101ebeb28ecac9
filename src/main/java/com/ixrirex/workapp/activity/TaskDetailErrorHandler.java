/*
 * Passes each request failure's ErrorInfo, unchanged, to the static
 * TaskDetailActivity.onRequestError; the private constructor leaves INSTANCE as the one stateless
 * shared handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskDetailErrorHandler implements OnError {
  public static final TaskDetailErrorHandler INSTANCE = new TaskDetailErrorHandler();

  private TaskDetailErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    TaskDetailActivity.onRequestError(info);
  }
}
