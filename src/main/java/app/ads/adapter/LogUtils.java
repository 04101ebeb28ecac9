package app.ads.adapter;

import android.util.Log;

import com.dalraria.gamelibrary.GameBoxImpl;

/**
 * Log of AdManager's ad loads. Debug output only while GameBoxImpl.SHOW_LOG is set (init with a test env, or enableLog).
 */
public class LogUtils {
    public static void log(String tag, String msg) {
        if (GameBoxImpl.SHOW_LOG) {
            Log.d(tag, msg == null ? "null" : msg);
        }
    }
}
