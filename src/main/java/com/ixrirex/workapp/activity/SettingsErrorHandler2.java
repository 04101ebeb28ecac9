package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Stateless error callback shared through INSTANCE; every failure goes to the static
 * SettingsActivity.onTaobaoAuthError.
 */
public final class SettingsErrorHandler2 implements OnError {
  public static final SettingsErrorHandler2 INSTANCE = new SettingsErrorHandler2();

  private SettingsErrorHandler2() {
  }

  @Override
  public void onError(ErrorInfo info) {
    SettingsActivity.onTaobaoAuthError(info);
  }
}
