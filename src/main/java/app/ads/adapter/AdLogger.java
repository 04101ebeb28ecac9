package app.ads.adapter;

import android.util.Log;

import com.dalraria.gamelibrary.GameBoxImpl;

/**
 * Log of the GDT full-screen interstitial callbacks. Debug output only while GameBoxImpl.SHOW_LOG is set (init with a test env, or enableLog).
 */
public class AdLogger {
    public static void log(String tag, String msg) {
        if (GameBoxImpl.SHOW_LOG) {
            Log.d(tag, msg == null ? "null" : msg);
        }
    }
}
