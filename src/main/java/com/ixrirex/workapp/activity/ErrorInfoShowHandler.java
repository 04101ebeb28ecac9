/*
 * Shared stateless OnError that reports any request failure by calling the ErrorInfo's own show
 * method, with no screen-specific handling.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: ErrorInfoShowHandler</p>
 * <p>Description:
 * 直接显示错误信息
 * </p>
 */


public final class ErrorInfoShowHandler implements OnError {
  public static final ErrorInfoShowHandler INSTANCE = new ErrorInfoShowHandler();

  private ErrorInfoShowHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    info.show();
  }
}
