// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// s: the video decoder of the stream. Decodes nothing; keeps the video size it was told.
package yunapp.gamebox;

import android.os.Handler;
import android.view.Surface;

public class s {
    private Surface surface;
    private j decodingAbnormalListener;
    private int width;
    private int height;

    public s(Surface surface, Handler handler) {
        this.surface = surface;
    }

    public void a(j listener) {
        decodingAbnormalListener = listener;
    }

    /** Video size. */
    public void a(int width, int height) {
        this.width = width;
        this.height = height;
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
        decodingAbnormalListener = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
