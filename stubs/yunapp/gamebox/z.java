// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// z: toast.
package yunapp.gamebox;

import android.content.Context;
import android.widget.Toast;

public final class z {
    private z() {
    }

    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
