/*
 * Forwards each request failure to the static SettingsActivity.onRequestError; it keeps no state,
 * so the single INSTANCE can be shared by every request.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: SettingsErrorHandler</p>
 * <p>Description:
 * SettingsActivity 请求错误处理
 * </p>
 */


public final class SettingsErrorHandler implements OnError {
  public static final SettingsErrorHandler INSTANCE = new SettingsErrorHandler();

  private SettingsErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    SettingsActivity.onRequestError(info);
  }
}
