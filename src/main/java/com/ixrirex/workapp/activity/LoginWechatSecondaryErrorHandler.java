/*
 * Routes request errors to onWechatLoginError on the LoginWechatActivity it was constructed with,
 * a separate callback from the phone-login handler; any exception thrown there propagates out of
 * onError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: LoginWechatSecondaryErrorHandler</p>
 * <p>Description:
 * LoginWechatActivity 另一请求错误处理
 * </p>
 */


public final class LoginWechatSecondaryErrorHandler implements OnError {
  private final LoginWechatActivity activity;

  public LoginWechatSecondaryErrorHandler(LoginWechatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    activity.onWechatLoginError(info);
  }
}
