/*
 * A frame layout that plays one video source with IjkMediaPlayer on a TextureRenderView, with a
 * cover image shown until frames render. onFinishInflate builds the render view in the container;
 * the render callbacks store the surface holder, and whichever of player or surface appears second
 * binds the two together. createPlayer replaces any earlier player and prepares asynchronously;
 * onPrepared and onVideoSizeChanged pass the video size to the render view. Visibility changes
 * pause or start playback, and detaching from the window releases the player.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.ixrirex.workapp.R;

import tv.danmaku.ijk.media.example.widget.media.IRenderView;
import tv.danmaku.ijk.media.example.widget.media.TextureRenderView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoLayout extends FrameLayout implements IRenderView.IRenderCallback, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = VideoLayout.class.getSimpleName();
    private IMediaPlayer mediaPlayer = null;
    private int videoWidth, videoHeight;
    /**
     * Sample aspect ratio, set only in onVideoSizeChanged; before that onPrepared passes the
     * initial zeros.
     */
    private int sarNum, sarDen;
    private FrameLayout container;
    private IRenderView renderView = null;
    /**
     * Last surface holder created for renderView; kept so a player created later can be bound to
     * it.
     */
    private IRenderView.ISurfaceHolder surfaceHolder = null;
    private ImageView coverView;
    private Context context;


    public VideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.video_layout, this);
    }


    public void createPlayer(String videoPath) {
        LogUtils.d(TAG, " createPlayer: url = " + videoPath);
        try {
            // A second call releases the earlier player before replacing the field.
            releasePlayer();
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setVolume(100.f, 100.f);
            // With no surface yet, binding is left to onSurfaceCreated.
            if (surfaceHolder != null) {
                surfaceHolder.bindToMediaPlayer(mediaPlayer);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cover stays up until onInfo reports that rendering has started.
        coverView.setVisibility(VISIBLE);
        container.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        coverView.setVisibility(VISIBLE);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogUtils.d(TAG, " onCompletion:  ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d(TAG, " onDetachedFromWindow: ");
        // After detaching, the player is gone and playback needs another createPlayer call.
        releasePlayer();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogUtils.d(TAG, " onError: arg = " + what + ", arg2 = " + extra);
        coverView.setVisibility(VISIBLE);
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.d(" onFinishInflate:");
        coverView = findViewById(R.id.iv_head);
        container = findViewById(R.id.ijk_video_view);
        // Clearing the container first leaves exactly one render view in it.
        container.removeAllViews();
        videoWidth = videoHeight = 0;
        renderView = new TextureRenderView(getContext());
        renderView.setAspectRatio(IRenderView.AR_ASPECT_FILL_PARENT);
        FrameLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        ((TextureRenderView) renderView).setLayoutParams(params);
        container.addView(renderView.getView());
        // Registering this view routes the surface create, change and destroy callbacks to the
        // methods below.
        renderView.addRenderCallback(this);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://播放真正开始
                LogUtils.d(TAG, " onInfo: video rendering");
                // Frames are now on screen, so the cover image is removed.
                coverView.setVisibility(GONE);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED://视频旋转角度发生变化，更新显示的旋转角度
                if (renderView != null)
                    renderView.setVideoRotation(extra);

                break;
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtils.d(TAG, " onPrepared: ");
        videoWidth = iMediaPlayer.getVideoWidth();
        videoHeight = iMediaPlayer.getVideoHeight();
        // A zero width or height means no video size is known yet, so the render view keeps its
        // current size.
        if (videoWidth != 0 && videoHeight != 0) {
            if (renderView != null) {
                renderView.setVideoSize(videoWidth, videoHeight);
                renderView.setVideoSampleAspectRatio(sarNum, sarDen);
            }
        }
    }

    @Override
    public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder iSurfaceHolder, int format, int width, int height) {
        // Callbacks from any render view other than the current one are ignored.
        if (iSurfaceHolder.getRenderView() != renderView)
            return;
        LogUtils.d(TAG, " onSurfaceChanged: width = " + width + ", height = " + height);
    }

    @Override
    public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder iSurfaceHolder, int width, int height) {
        if (iSurfaceHolder.getRenderView() != renderView)
            return;
        LogUtils.d(TAG, " onSurfaceCreated: width = " + width + ", height = " + height);
        if (iSurfaceHolder == null) {
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(null);
        } else {
            // Stored even with no player yet, so createPlayer can bind to it later.
            surfaceHolder = iSurfaceHolder;
            if (mediaPlayer != null) {
                surfaceHolder.bindToMediaPlayer(mediaPlayer);
            }
        }
    }

    @Override
    public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder iSurfaceHolder) {
        if (iSurfaceHolder.getRenderView() != renderView)
            return;
        LogUtils.d(TAG, " onSurfaceDestroyed: ");
        // Detaching the display keeps the player from drawing to a surface that no longer exists.
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(null);
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNumerator, int sarDenominator) {
        videoWidth = iMediaPlayer.getVideoWidth();
        videoHeight = iMediaPlayer.getVideoHeight();
        sarNum = iMediaPlayer.getVideoSarNum();
        sarDen = iMediaPlayer.getVideoSarDen();
        if (videoWidth != 0 && videoHeight != 0) {
            if (renderView != null) {
                renderView.setVideoSize(videoWidth, videoHeight);
                renderView.setVideoSampleAspectRatio(sarNum, sarDen);
            }
            // Relayout lets the render view be measured again for the new size.
            requestLayout();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.d(TAG, " onVisibilityChanged: onVisibilityChanged:" + visibility);
        // Runs for visibility changes of this view or its ancestors: hiding pauses a playing
        // video, showing starts one that is not playing.
        if (visibility != VISIBLE) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            // The player is reset before release, and the field is nulled so later calls see no
            // player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        LogUtils.d(TAG, " destroy: ");
    }

}
