// Stand-in for the cloud-game SDK (yunapp.gamebox, obfuscated, not served); names kept as PlayFragment calls them.
// ab: the view the stream is shown in. No remote renders here: it owns the SurfaceTexture the
// decoder would draw into, draws nothing (no GL thread is started).
package yunapp.gamebox;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.brivitor.playsdk.widget.PlayerEventHandler;

public class ab extends GLSurfaceView {
    private SurfaceTexture surfaceTexture = new SurfaceTexture(0);

    public ab(Context context) {
        super(context);
    }

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** No GL thread runs (no renderer is set), so there is nothing to pause or resume. */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /** Release. */
    public void a() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
