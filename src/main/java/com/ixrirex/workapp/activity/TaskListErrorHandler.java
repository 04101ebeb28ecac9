/*
 * Ties a failure callback to one TaskListActivity and forwards each ErrorInfo to its onLoadError,
 * letting any exception that method throws propagate to the caller.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskListErrorHandler implements OnError {
  private final TaskListActivity activity;

  public TaskListErrorHandler(TaskListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) throws Exception {
    activity.onLoadError(info);
  }
}
