// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// q: the SDK's logger.
package yunapp.gamebox;

import android.util.Log;

public final class q {
    private static final String TAG = "CloudPlay";

    private q() {
    }

    public static void a(String msg) {
        Log.v(TAG, msg);
    }

    public static void b(String msg) {
        Log.i(TAG, msg);
    }

    public static void c(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.w(TAG, msg);
    }
}
