/*
 * Stateless, shared OnError whose single instance, fixed by the private constructor, passes each
 * error to the static LoginWechatActivity.onWechatLoginError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class LoginWechatErrorHandler2 implements OnError {
    public static final LoginWechatErrorHandler2 instance = new LoginWechatErrorHandler2();

    private LoginWechatErrorHandler2() {
    }

    public final void onError(ErrorInfo errorinfo) {
        com.ixrirex.workapp.activity.LoginWechatActivity.onWechatLoginError(errorinfo);
    }
}
