/*
 * Shared singleton OnError that forwards every request failure to NewInviteCenterActivity's static
 * onDefaultRequestError; it holds no fields, so reusing INSTANCE across requests carries no state
 * between them.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: NewInviteCenterDefaultErrorHandler</p>
 * <p>Description:
 * NewInviteCenterActivity 默认请求错误处理
 * </p>
 */


public final class NewInviteCenterDefaultErrorHandler implements OnError {
  public static final NewInviteCenterDefaultErrorHandler INSTANCE = new NewInviteCenterDefaultErrorHandler();

  private NewInviteCenterDefaultErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) {
    NewInviteCenterActivity.onDefaultRequestError(info);
  }
}
