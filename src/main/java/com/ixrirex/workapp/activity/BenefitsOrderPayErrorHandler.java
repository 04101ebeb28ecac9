/*
 * Forwards each request failure's ErrorInfo, unchanged, to the static
 * BenefitsOrderPayActivity.onRequestError; the private constructor leaves INSTANCE as the one
 * stateless shared handler.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class BenefitsOrderPayErrorHandler implements OnError {
  public static final BenefitsOrderPayErrorHandler INSTANCE = new BenefitsOrderPayErrorHandler();

  private BenefitsOrderPayErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    BenefitsOrderPayActivity.onRequestError(info);
  }
}
