/*
 * Binds a failure callback to one BenefitsOrderPayActivity, given at construction, and passes each
 * ErrorInfo to that activity's own handleRequestError rather than to a static method.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class BenefitsOrderPayInstanceErrorHandler implements OnError {
  private final BenefitsOrderPayActivity activity;

  public BenefitsOrderPayInstanceErrorHandler(BenefitsOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo info) {
    activity.handleRequestError(info);
  }
}
