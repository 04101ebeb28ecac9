/*
 * Stateless shared OnError that sends every request failure to the static
 * LoginWechatActivity.onDefaultRequestError, so one INSTANCE serves all calls without holding an
 * activity.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: LoginWechatDefaultErrorHandler</p>
 * <p>Description:
 * LoginWechatActivity 默认请求错误处理
 * </p>
 */


public final class LoginWechatDefaultErrorHandler implements OnError {
  public static final LoginWechatDefaultErrorHandler INSTANCE = new LoginWechatDefaultErrorHandler();

  private LoginWechatDefaultErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    LoginWechatActivity.onDefaultRequestError(info);
  }
}
