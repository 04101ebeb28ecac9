/*
 * Sends each refresh failure's ErrorInfo to the static TaskDetailActivity.onRefreshError, kept
 * apart from the activity's other error paths; INSTANCE is the one stateless shared handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskDetailRefreshErrorHandler implements OnError {
  public static final TaskDetailRefreshErrorHandler INSTANCE = new TaskDetailRefreshErrorHandler();

  private TaskDetailRefreshErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    TaskDetailActivity.onRefreshError(info);
  }
}
