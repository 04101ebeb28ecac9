/*
 * Ties a failure callback to one LoginActivity and routes each ErrorInfo to its onLoginError,
 * letting any exception from that method propagate to the caller.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class LoginErrorHandler implements OnError {
  private final LoginActivity activity;

  public LoginErrorHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) throws Exception {
    activity.onLoginError(info);
  }
}
