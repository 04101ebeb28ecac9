/*
 * Stateless, shared OnError whose single instance, fixed by the private constructor, hands each
 * request error to the static BenefitsRechargeActivity.onRequestError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class BenefitsRechargeErrorHandler2 implements OnError {
    public static final BenefitsRechargeErrorHandler2 instance = new BenefitsRechargeErrorHandler2();

    private BenefitsRechargeErrorHandler2() {
    }

    public final void onError(ErrorInfo errorinfo) {
        com.ixrirex.workapp.activity.BenefitsRechargeActivity.onRequestError(errorinfo);
    }
}
