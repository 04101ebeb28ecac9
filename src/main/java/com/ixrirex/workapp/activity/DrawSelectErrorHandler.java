/*
 * Passes each request failure's ErrorInfo, unchanged, to the static
 * DrawSelectActivity.onRequestError; the private constructor leaves INSTANCE as the only,
 * stateless, shared handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class DrawSelectErrorHandler implements OnError {
  public static final DrawSelectErrorHandler INSTANCE = new DrawSelectErrorHandler();

  private DrawSelectErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    DrawSelectActivity.onRequestError(info);
  }
}
