// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// o: the SDK's manager and play settings. It holds the player of the current play screen (a newly
// registered screen starts without one); the host sets its listeners on the fragment itself, so
// c()/d()/e() have none to give. Static fields: a_3/b_3 background/foreground session length (ms),
// c_3 pad code, d quality, e game package, f/g/h connect options, i automatic quality, j codec,
// k encode standard, l/m/n encoder overrides, the rest the stream's reported values.
package yunapp.gamebox;

import com.brivitor.playsdk.fragment.PlayFragment;
import com.gc.brivitor.Player;

public final class o {
    public enum a { DEFAULT, VPU }

    public enum b { LEVEL_DEFAULT, LEVEL_720_1280 }

    public enum c { GRADE_LEVEL_AUTO, GRADE_LEVEL_HD, GRADE_LEVEL_HS, GRADE_LEVEL_LS, GRADE_LEVEL_ORDINARY }

    public static long a_3 = 3 * 60 * 1000L;
    public static long b_3 = 30 * 60 * 1000L;
    public static String c_3;
    public static c d = c.GRADE_LEVEL_AUTO;
    public static String e;
    public static boolean f;
    public static String g;
    public static String h;
    public static boolean i = true;
    public static a j = a.DEFAULT;
    public static b k = b.LEVEL_DEFAULT;
    public static int l, m, n, p, r, s, q_3, t_3, u_3, v_3;

    private static final o INSTANCE = new o();

    private PlayFragment fragment;
    private Player player;

    private o() {
    }

    public static o a() {
        return INSTANCE;
    }

    /** Registers the play screen. */
    public void a(PlayFragment fragment) {
        if (this.fragment != fragment) {
            player = null;
        }
        this.fragment = fragment;
    }

    public Player b() {
        return player;
    }

    public void a(Player player) {
        this.player = player;
    }

    public p c() {
        return null;
    }

    public i d() {
        return null;
    }

    public m e() {
        return null;
    }
}
