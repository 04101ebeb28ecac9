/*
 * Stateless singleton that forwards every request error to the static
 * NewSignActivity.onRequestError; callers use INSTANCE because the constructor is private.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: NewSignErrorHandler</p>
 * <p>Description:
 * NewSignActivity 请求错误处理
 * </p>
 */


public final class NewSignErrorHandler implements OnError {
  public static final NewSignErrorHandler INSTANCE = new NewSignErrorHandler();

  private NewSignErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    NewSignActivity.onRequestError(info);
  }
}
