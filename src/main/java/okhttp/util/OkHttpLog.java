/*
 * Writes messages to Android's error log under the tag OkHttp, only while enabled.
 */
package okhttp.util;

import android.util.Log;

public class OkHttpLog {

    /**
     * Starts false, and being private it can change only inside this class.
     */
    private static boolean enabled = false;

    public static void log(String content) {
        if (enabled) {
            Log.e("OkHttp", content);
        }
    }
}
