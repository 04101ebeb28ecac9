/*
 * Forwards each request error to the static NewInviteCenterActivity.onRequestError through one
 * shared, field-free INSTANCE; the private constructor keeps it the only instance.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: NewInviteCenterErrorHandler</p>
 * <p>Description:
 * NewInviteCenterActivity 请求错误处理
 * </p>
 */


public final class NewInviteCenterErrorHandler implements OnError {
  public static final NewInviteCenterErrorHandler INSTANCE = new NewInviteCenterErrorHandler();

  private NewInviteCenterErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    NewInviteCenterActivity.onRequestError(info);
  }
}
