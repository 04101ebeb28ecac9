// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// y: screen orientation: a(activity) is true in portrait; a(activity, rotate) turns the screen to
// landscape when rotate, else to portrait.
package yunapp.gamebox;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public final class y {
    private y() {
    }

    public static boolean a(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void a(Activity activity, boolean rotate) {
        activity.setRequestedOrientation(rotate ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
