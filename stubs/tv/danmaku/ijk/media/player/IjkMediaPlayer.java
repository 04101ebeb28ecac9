// Stand-in for ijkplayer's IjkMediaPlayer (native decoder, not served): keeps the data source and the
// play state, decodes nothing and reports no video size.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    private String dataSource;
    private boolean playing;

    public IjkMediaPlayer() {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void prepareAsync() {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void start() {
        playing = dataSource != null;
    }

    @Override
    public void reset() {
        playing = false;
        dataSource = null;
    }

    @Override
    public void release() {
        playing = false;
    }
}
