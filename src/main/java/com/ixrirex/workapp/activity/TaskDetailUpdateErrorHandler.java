/*
 * Sends each update failure's ErrorInfo to the static TaskDetailActivity.onUpdateError, separate
 * from its request and refresh paths; INSTANCE is the one stateless shared handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskDetailUpdateErrorHandler implements OnError {
  public static final TaskDetailUpdateErrorHandler INSTANCE = new TaskDetailUpdateErrorHandler();

  private TaskDetailUpdateErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    TaskDetailActivity.onUpdateError(info);
  }
}
