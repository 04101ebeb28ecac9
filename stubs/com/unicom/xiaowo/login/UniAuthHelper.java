// Stand-in for the China Unicom sign-in SDK (com.unicom.xiaowo, not served): the helper the
// carrier adapter holds; it signs nobody in.
package com.unicom.xiaowo.login;

import android.content.Context;

public class UniAuthHelper {
    private static UniAuthHelper instance;

    private UniAuthHelper() {
    }

    public static synchronized UniAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UniAuthHelper();
        }
        return instance;
    }
}
