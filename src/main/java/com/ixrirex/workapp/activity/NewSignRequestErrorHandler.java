/*
 * Ties a failure callback to one NewSignActivity and forwards each ErrorInfo to that activity's
 * instance method onRequestError, unchanged.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class NewSignRequestErrorHandler implements OnError {
  private final NewSignActivity activity;

  public NewSignRequestErrorHandler(NewSignActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) {
    activity.onRequestError(info);
  }
}
