/*
 * Ties a failure callback to one LoginActivity and sends each ErrorInfo to its onUserInfoError,
 * keeping user-info failures apart from the activity's other request failures.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class LoginUserInfoErrorHandler implements OnError {
  private final LoginActivity activity;

  public LoginUserInfoErrorHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) throws Exception {
    activity.onUserInfoError(info);
  }
}
