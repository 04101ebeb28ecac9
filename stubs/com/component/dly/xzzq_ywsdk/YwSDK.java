// Stand-in for the YwSDK ad/earn SDK (not served): keeps the values the app passes in (app key,
// app id, media user id, oaid, secret) so YwSDK_WebActivity can show them; no network.
package com.component.dly.xzzq_ywsdk;

import android.app.Application;
import android.util.Log;

public final class YwSDK {
    public static final Companion Companion = new Companion();

    static Application application;
    static String appKey;
    static String appId;
    static String mediaUserId;
    static String oaid;
    static String appSecret;

    private YwSDK() {
    }

    public static final class Companion {
        private static final String TAG = "YwSDK";

        Companion() {
        }

        public void init(Application application, String appKey, String appId, String mediaUserId, String oaid) {
            YwSDK.application = application;
            YwSDK.appKey = appKey;
            YwSDK.appId = appId;
            YwSDK.mediaUserId = mediaUserId;
            YwSDK.oaid = oaid;
            Log.i(TAG, "init (stand-in): appId=" + appId + " mediaUserId=" + mediaUserId);
        }

        public void refreshMediaUserId(String mediaUserId) {
            YwSDK.mediaUserId = mediaUserId;
        }

        public void refreshAppSecret(String appSecret, String appId) {
            YwSDK.appSecret = appSecret;
            YwSDK.appId = appId;
        }
    }
}
