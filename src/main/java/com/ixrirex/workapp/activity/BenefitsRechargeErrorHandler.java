/*
 * Single stateless OnError instance that forwards each request failure to
 * BenefitsRechargeActivity.onRequestError, a static method, so it needs no reference to any
 * activity object.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: BenefitsRechargeErrorHandler</p>
 * <p>Description:
 * BenefitsRechargeActivity 请求错误处理
 * </p>
 */


public final class BenefitsRechargeErrorHandler implements OnError {
  public static final BenefitsRechargeErrorHandler INSTANCE = new BenefitsRechargeErrorHandler();

  private BenefitsRechargeErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    BenefitsRechargeActivity.onRequestError(info);
  }
}
