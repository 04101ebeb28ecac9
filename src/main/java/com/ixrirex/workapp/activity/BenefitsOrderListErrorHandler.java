/*
 * Adapts request failures to the OnError callback by passing each ErrorInfo, unchanged, to the
 * static BenefitsOrderListActivity.onRequestError; one stateless shared INSTANCE is reused
 * everywhere.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class BenefitsOrderListErrorHandler implements OnError {
  public static final BenefitsOrderListErrorHandler INSTANCE = new BenefitsOrderListErrorHandler();

  private BenefitsOrderListErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    BenefitsOrderListActivity.onRequestError(info);
  }
}
