/*
 * Stateless OnError singleton that forwards each request failure to the static
 * BenefitsRechargeActivity.onAltRequestError, so the one INSTANCE can be shared without holding
 * any activity.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: BenefitsRechargeAltErrorHandler</p>
 * <p>Description:
 * BenefitsRechargeActivity 另一请求错误处理
 * </p>
 */


public final class BenefitsRechargeAltErrorHandler implements OnError {
  public static final BenefitsRechargeAltErrorHandler INSTANCE = new BenefitsRechargeAltErrorHandler();

  private BenefitsRechargeAltErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    BenefitsRechargeActivity.onAltRequestError(info);
  }
}
