/*
 * Singleton OnError with no state that hands each request failure to the static
 * NewSignActivity.onDefaultRequestError, so callers pass INSTANCE instead of creating handlers.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: NewSignDefaultErrorHandler</p>
 * <p>Description:
 * NewSignActivity 默认请求错误处理
 * </p>
 */


public final class NewSignDefaultErrorHandler implements OnError {
  public static final NewSignDefaultErrorHandler INSTANCE = new NewSignDefaultErrorHandler();

  private NewSignDefaultErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    NewSignActivity.onDefaultRequestError(info);
  }
}
