/*
 * Forwards each request error to onError on the InviteFriendTabsActivity given at construction;
 * unlike the singleton handlers, each instance is bound to one activity and keeps it referenced.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * <p>Title: InviteFriendTabsErrorHandler</p>
 * <p>Description:
 * InviteFriendTabsActivity 请求错误处理
 * </p>
 */


public final class InviteFriendTabsErrorHandler implements OnError {
  private final InviteFriendTabsActivity activity;

  public InviteFriendTabsErrorHandler(InviteFriendTabsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo info) {
    activity.onError(info);
  }
}
