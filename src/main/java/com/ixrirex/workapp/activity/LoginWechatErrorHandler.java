/*
 * Routes request errors to onPhoneLoginError on the LoginWechatActivity passed in, keeping that
 * activity referenced for the handler's lifetime; exceptions thrown there propagate out of
 * onError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: LoginWechatErrorHandler</p>
 * <p>Description:
 * LoginWechatActivity 请求错误处理
 * </p>
 */


public final class LoginWechatErrorHandler implements OnError {
  private final LoginWechatActivity activity;

  public LoginWechatErrorHandler(LoginWechatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    activity.onPhoneLoginError(info);
  }
}
