/*
 * Stateless, shared OnError whose single instance, fixed by the private constructor, hands each
 * request error to the static BenefitsOrderPayActivity.onRequestError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class BenefitsOrderPayErrorHandler2 implements OnError {
    public static final BenefitsOrderPayErrorHandler2 instance = new BenefitsOrderPayErrorHandler2();

    private BenefitsOrderPayErrorHandler2() {
    }

    public final void onError(ErrorInfo errorinfo) {
        com.ixrirex.workapp.activity.BenefitsOrderPayActivity.onRequestError(errorinfo);
    }
}
