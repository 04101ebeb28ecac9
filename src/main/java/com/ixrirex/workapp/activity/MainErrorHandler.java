/*
 * Passes each request failure's ErrorInfo, unchanged, to the static MainActivity.onRequestError;
 * the private constructor leaves INSTANCE as the one stateless shared handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class MainErrorHandler implements OnError {
  public static final MainErrorHandler INSTANCE = new MainErrorHandler();

  private MainErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    MainActivity.onRequestError(info);
  }
}
