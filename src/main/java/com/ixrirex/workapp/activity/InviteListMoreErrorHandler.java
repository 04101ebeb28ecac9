/*
 * Passes each request error to onLoadError on the InviteListMoreActivity it was built with; any
 * exception that method throws propagates, since onError is declared to throw Exception.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: InviteListMoreErrorHandler</p>
 * <p>Description:
 * InviteListMoreActivity 请求错误处理
 * </p>
 */


public final class InviteListMoreErrorHandler implements OnError {
  private final InviteListMoreActivity activity;

  public InviteListMoreErrorHandler(InviteListMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    activity.onLoadError(info);
  }
}
