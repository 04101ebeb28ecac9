/*
 * Ties a failure callback to one NewSignActivity and sends each ErrorInfo to its onSignError,
 * keeping sign failures apart from its other request failures.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class NewSignSignErrorHandler implements OnError {
  private final NewSignActivity activity;

  public NewSignSignErrorHandler(NewSignActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) {
    activity.onSignError(info);
  }
}
