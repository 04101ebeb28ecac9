/*
 * Stateless singleton that forwards each request failure to the static WebActivity.onRequestError;
 * callers pass INSTANCE, since the constructor is private.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: WebErrorHandler</p>
 * <p>Description:
 * WebActivity 请求错误处理
 * </p>
 */


public final class WebErrorHandler implements OnError {
  public static final WebErrorHandler INSTANCE = new WebErrorHandler();

  private WebErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    WebActivity.onRequestError(info);
  }
}
