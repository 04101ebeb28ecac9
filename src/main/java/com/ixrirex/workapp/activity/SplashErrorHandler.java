/*
 * Ties a failure callback to one SplashActivity, given at construction, and passes each ErrorInfo
 * to that activity's instance method onRequestError, unchanged.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class SplashErrorHandler implements OnError {
  private final SplashActivity activity;

  public SplashErrorHandler(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) {
    activity.onRequestError(info);
  }
}
