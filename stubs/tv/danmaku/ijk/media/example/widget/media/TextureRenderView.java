// Stand-in for TextureRenderView of ijkplayer's example app: a plain view that never creates a surface.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class TextureRenderView extends View implements IRenderView {
    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
    }

    @Override
    public void setVideoRotation(int degree) {
        setRotation(degree);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
    }
}
