package app.ads.adapter.common;

import android.util.Log;

import com.dalraria.gamelibrary.GameBoxImpl;

/**
 * Log of the game pages (GameFragment) and the splash activity. Debug output only while GameBoxImpl.SHOW_LOG is set (init with a test env, or enableLog).
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        if (GameBoxImpl.SHOW_LOG) {
            Log.d(tag, msg == null ? "null" : msg);
        }
    }
}
