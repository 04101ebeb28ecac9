// Stand-in for the PCEggs work-wall (task wall) ad SDK (not served; only its obfuscated name
// com.pceggs.workwall.b.a_2 is known, so the names are kept as the app calls them).
// a(String) records the init value; a(Activity, ...) records and logs the request to open the
// wall; nothing is started.
package com.pceggs.workwall.b;

import android.app.Activity;
import android.util.Log;

public final class a_2 {
    private static final String TAG = "PCEggsWorkWall";

    private static volatile String initValue;
    private static volatile String[] lastOpenRequest;

    public a_2() {
    }

    /** Init call of the SDK. */
    public static void a(String value) {
        initValue = value;
        Log.i(TAG, "init (stand-in): " + value);
    }

    /** Request to open the task wall: (activity, ?, ?, userId, oaid, deviceInfo). */
    public static void a(Activity activity, String p1, String p2, String userId, String oaid, String deviceInfo) {
        lastOpenRequest = new String[]{p1, p2, userId, oaid, deviceInfo};
        Log.i(TAG, "open work wall (stand-in, nothing shown): userId=" + userId + " oaid=" + oaid);
    }

    public static String getInitValue() {
        return initValue;
    }

    public static String[] getLastOpenRequest() {
        return lastOpenRequest == null ? null : lastOpenRequest.clone();
    }
}
