package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 登录后绑定邀请码(/login/referrer/code)的请求错误处理: 提示错误
 */
public final class ReferrerCodeErrorHandler implements OnError {
  public static final ReferrerCodeErrorHandler INSTANCE = new ReferrerCodeErrorHandler();

  private ReferrerCodeErrorHandler() {
  }

  @Override
  public void onError(ErrorInfo info) {
    info.show();
  }
}
