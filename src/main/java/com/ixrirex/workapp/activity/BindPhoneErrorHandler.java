package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Shared stateless handler forwarding every failure to the static
 * BindPhoneActivity.onBindPhoneError.
 */
public final class BindPhoneErrorHandler implements OnError {
  public static final BindPhoneErrorHandler INSTANCE = new BindPhoneErrorHandler();

  private BindPhoneErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) throws Exception {
    BindPhoneActivity.onBindPhoneError(info);
  }
}
