// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// s: the video decoder of the stream. Decodes nothing; releases the surface it was given.
package yunapp.gamebox;

import android.os.Handler;
import android.view.Surface;

public class s {
    private Surface surface;

    public s(Surface surface, Handler handler) {
        this.surface = surface;
    }

    public void a(j listener) {
    }

    /** Video size. */
    public void a(int width, int height) {
    }

    /** Video data. */
    public void a(byte[] data) {
    }

    /** Length of the last video data. */
    public void a(int length) {
    }

    /** Render event with its surface. */
    public void a(int event, long surface) {
    }

    /** SPS/PPS data. */
    public void a(byte[] data, int index) {
    }

    /** Release. */
    public void a() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
