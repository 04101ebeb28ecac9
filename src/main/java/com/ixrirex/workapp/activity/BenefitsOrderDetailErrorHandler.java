/*
 * Adapts request failures to the OnError callback by handing each ErrorInfo, unchanged, to the
 * static BenefitsOrderDetailActivity.onRequestError; one stateless shared instance serves all
 * callers.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class BenefitsOrderDetailErrorHandler implements OnError {
  public static final BenefitsOrderDetailErrorHandler INSTANCE = new BenefitsOrderDetailErrorHandler();

  private BenefitsOrderDetailErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    BenefitsOrderDetailActivity.onRequestError(info);
  }
}
