/*
 * Ties a failure callback to one LoginActivity and sends each ErrorInfo to its onSendCodeError, so
 * code-sending failures get their own handling path on the activity.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class LoginSendCodeErrorHandler implements OnError {
  private final LoginActivity activity;

  public LoginSendCodeErrorHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) throws Exception {
    activity.onSendCodeError(info);
  }
}
