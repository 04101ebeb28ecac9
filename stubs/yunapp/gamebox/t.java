// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// t: network state: a() is 177 without a network, else the connected network's type; b() is true
// while a network is still connecting.
package yunapp.gamebox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class t {
    private t() {
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int a(Context context) {
        NetworkInfo info = active(context);
        return info == null || !info.isConnected() ? 177 : info.getType();
    }

    public static boolean b(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnectedOrConnecting() && !info.isConnected();
    }
}
