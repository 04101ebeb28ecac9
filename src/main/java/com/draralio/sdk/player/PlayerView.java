/*
 * A RelativeLayout that plays a video: a play call resolves the video id to a list of stream
 * addresses through HttpProxy, then beginPlay hands the PlayData to the shared IPlayerController,
 * creates a fresh IMediaPlayer and adds a new LTextureView whose surface callback prepares
 * playback. The controller, the chosen IViewController, the player and the texture all share state
 * held in this view, above all mLastPlayData and the isDestroyed flag. Controller events come back
 * through InnerCallback, which resizes the texture, switches full screen by moving the inflated
 * root view into the activity content view, or rebuilds everything and replays.
 */
package com.draralio.sdk.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.controller.IPlayerController;
import com.draralio.sdk.player.controller.PlayerController;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.core.PlayerFactory;
import com.draralio.sdk.player.core.Result;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.report.FullPlayerReporter;
import com.draralio.sdk.player.report.NormalPlayerReporter;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.player.views.AdViewController;
import com.draralio.sdk.player.views.FullViewController;
import com.draralio.sdk.player.views.IViewController;
import com.draralio.sdk.player.views.NormalShareController;
import com.draralio.sdk.player.views.NormalViewController;
import com.draralio.sdk.player.views.SmallViewController;
import com.draralio.sdk.report.YLReport;

import java.util.UUID;

/**
 * 伊览 SDK 视频播放器。
 */
public class PlayerView extends RelativeLayout implements TextureView.SurfaceTextureListener {
    private final Context mContext;
    public static final String TAG = PlayerView.class.getSimpleName();
    private IPlayerController mPlayerController;
    private ViewGroup mPlayerContainer;
    private LTextureView mTexture;
    private ViewGroup mControllerView;
    private Surface mSurface;
    /**
     * Holds the SurfaceTexture currently wrapped by mSurface. Null means the next available
     * texture is the first one for this playback, which triggers prepare.
     */
    private SurfaceTexture mSavedSurfaceTexture;
    private IViewController mViewController;

    private View mRootView;
    private IMediaPlayer mPlayer;

    /**
     * Data of the playback last started. It is reused for replays, for the full-screen resize and
     * for the rebuild in InnerCallback.
     */
    private PlayData mLastPlayData;
    private IBusiness.RelateListener mRelateListener;
    private int mPlayerStyle;
    /**
     * Set by release and cleared by every play entry point. A URL response that arrives after
     * release is dropped in beginPlay.
     */
    private boolean isDestroyed;
    private ViewGroup adContainer;
    private ImageView adClose;
    private ViewGroup adParent;
    private boolean autoFullScreen = true;

    /**
     * Kept so a NormalShareController created later by getControllerStyle gets the same share
     * setting.
     */
    private boolean shareShow = false;

    public PlayerView(Context context) {
        this(context,null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Order matters: initViewControllers needs both the controller and the inflated
        // mControllerView to exist.
        initController();
        initViews();
        initViewControllers();
    }

    public void setOnMobileListener(OnMobileListener onMobileListener){
        this.onMobileListener = onMobileListener;
        // Relies on controller, which the constructor has already set through initViewControllers.
        controller.setOnMobileListener(onMobileListener);
    }

    public void setShareShow(boolean sShare) {
        shareShow = sShare;
        if(controller instanceof NormalShareController){
            ((NormalShareController)controller).shareShow(sShare);
        }
    }

    public void setShowMobileStrategy(ShowMobileStrategy strategy){
        if(mPlayerController!=null){
            mPlayerController.setShowMobileStrategy(strategy);
        }
    }

    public boolean canBack(){
        // Going back is allowed when no controller exists, or when the controller does not consume
        // the back press.
        return mPlayerController!=null ? !mPlayerController.onBackBtnPress() : true;
    }

    public void addUserCallback(UserCallback callback){
        if(mPlayerController!=null)
            mPlayerController.addUserCallback(callback);
    }

    public void play(PlayData playData) {
        if (playData == null || TextUtils.isEmpty(playData.getVideoId())) {
            FSLogcat.e(TAG, "play info illegal");
            return;
        }
        // Each play request gets a new task id, which is stored on the data and passed with the
        // click report.
        final String taskId = UUID.randomUUID().toString();
        playData.setTaskId(taskId);
        isDestroyed = false;

        YLReport.instance().reportVideoClick(playData, taskId);
        // The callback always calls beginPlay. When the request returns no list, the data keeps
        // whatever play list it already had.
        HttpProxy.getInstance().requestUrl(playData.getVideoId(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {

                if (playUrlList != null) {
                    playData.setPlayList(playUrlList.getBitrates());
                }
                beginPlay(playData);
            }
        });
    }

    public void playDirect(PlayData playData) {
        // Needs a ready play list, because this path skips the URL request and starts playback at
        // once.
        if(playData==null||playData.getPlayList()==null){
            FSLogcat.e(TAG, "play info illegal");
            return;
        }
        isDestroyed = false;
        beginPlay(playData);
    }

    public void play(MediaInfo info) {
        if (info == null || TextUtils.isEmpty(info.getVideo_id())) {
            FSLogcat.e(TAG, "play info illegal");
            return;
        }
        isDestroyed = false;
        // Copies id, title, prid and still image from the MediaInfo into a new PlayData before the
        // URL lookup.
        final PlayData playData = new PlayData(info.getVideo_id());
        final String taskId = UUID.randomUUID().toString();
        playData.setTaskId(taskId);
        playData.setTitle(info.getTitle());
        playData.setPrid(info.getPrid());
        playData.setStill(info.getImage());

        YLReport.instance().reportVideoClick(info, taskId);

        HttpProxy.getInstance().requestUrl(info.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {
                if (playUrlList != null) {
                    playData.setPlayList(playUrlList.getBitrates());
                }
                beginPlay(playData);
            }
        });
    }

    /**
     * 播放短视频方法
     *
     * @param mediaInfo  短视频信息
     * @param reUrl      为 true 且已有上一次的播放数据时，直接重播上一次的视频，不再请求播放地址
     * @param showMobile 为 true 时不上报点击
     *
     * @return task_id
     */
    public String playShortVideo(MediaInfo mediaInfo, boolean reUrl,boolean showMobile) {
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getVideo_id())) {
            FSLogcat.e(TAG, "play info illegal");
            return "";
        }
        isDestroyed = false;
        final PlayData playData = new PlayData(mediaInfo.getVideo_id());
        final String taskId = UUID.randomUUID().toString();
        playData.setTaskId(taskId);
        playData.setTitle(mediaInfo.getTitle());
        playData.setPrid(mediaInfo.getPrid());
        playData.setStill(mediaInfo.getImage());

        if(!showMobile){
            YLReport.instance().reportVideoClick(mediaInfo, taskId);
        }
        // The replay uses mLastPlayData, not the new playData. The returned task id is the new
        // one, while the replayed data keeps its earlier id. Without earlier data, it falls
        // through to a normal URL request.
        if (reUrl) {
            if (mLastPlayData != null) {
                // Marks the replayed data with ignoreReport before the controller is reset and
                // playback restarts.
                mLastPlayData.setIgnoreReport(reUrl);
                mPlayerController.reset();
                beginPlay(mLastPlayData);
                return taskId;
            }
        }
        HttpProxy.getInstance().requestUrl(mediaInfo.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {
                if (playUrlList != null) {
                    playData.setPlayList(playUrlList.getBitrates());
                }
                beginPlay(playData);
            }
        });
        return taskId;
    }


    /**
     * 获得视频控制器
     *
     * @return 视频控制器
     */
    public IPlayerController getPlayerController() {
        return mPlayerController;
    }

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * 为 false 时准备好后不自动开始播放（PlayerController.needPlay）。
     */
    public void setNeedPlay(boolean needPlay) {
        ((PlayerController) mPlayerController).needPlay = needPlay;
    }

    /**
     * 开始播放
     *
     * @param playData
     */
    private void beginPlay(final PlayData playData) {
        // Reached when a URL response comes back after release; release runs again and nothing
        // starts.
        if (isDestroyed) {
            FSLogcat.e(TAG,"isDestroyed ignore");
            release();
            return;
        }
        mLastPlayData = playData;
        // release removes all child views, so the root view is attached again here before the new
        // playback.
        if (mRootView.getParent() == null) {
            addView(mRootView);
        }
        mPlayerController.release();
        try {
            // Logs the first address of the list; a missing list or entry is swallowed by the
            // catch so it cannot stop playback.
            FSLogcat.e(TAG,"real play "+playData.getVideoId()+" "+playData.getPlayList().get(0).getUri());
        }catch (Throwable e){

        }

        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Requests transient audio focus on the music stream without a focus listener.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // The source must be set before initPlayer links the new player, and the texture is
        // created last, so onSurfaceTextureAvailable finds both the source and mPlayer in place.
        mPlayerController.setSource(playData);
        initPlayer();
        initTexture();
    }
    /**
     * 恢复播放
     */
    public void resume(){
        if(mPlayerController!=null){
            mPlayerController.resume();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if(mPlayerController!=null){
            mPlayerController.pause();
        }
    }

    /**
     * 释放播放器的资源
     */
    public boolean release() {
        if(mPlayerController!=null){
            // While the controller reports layout state 100, nothing is torn down and false tells
            // the caller that release was refused.
            if(mPlayerController.getLayoutState()==100){
               return false;
            }
        }
        isDestroyed = true;
        if (mPlayerController != null) {
            mPlayerController.release();
        }
        // Drops the saved texture and surface before the player is released, then clears the
        // relate listener and detaches every child view.
        resetSurfaceView();
        if (mPlayer != null) {
            mPlayer.release();
        }
        mRelateListener = null;
        removeAllViews();
        return true;

    }

    public boolean isComplete() {
        return mPlayerController.isComplete();
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    private void initViews() {
        if (mRootView != null) {
            // Later calls, such as the rebuild in InnerCallback, keep the existing views and their
            // references.
            return;  // 只加载一次
        }

        // Inflated without attaching, so the root view is added by hand below and can later be
        // moved into the activity content view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.yl_layout_player, this, false);
        mPlayerContainer = mRootView.findViewById(R.id.yl_player_container);
        mControllerView = mRootView.findViewById(R.id.yl_view_controller);
        adContainer = mRootView.findViewById(R.id.ad_container);
        adParent = mRootView.findViewById(R.id.ad_parent);
        adClose = mRootView.findViewById(R.id.img_close);
        adClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adParent.setVisibility(View.GONE);
            }
        });
        ViewGroup.LayoutParams params = adParent.getLayoutParams();
        // The ad box takes two thirds of the screen width at 16:9; for a 1080 px screen, 1080/3*2
        // = 720 wide and 720*9/16 = 405 high.
        params.width = FSScreen.getScreenWidth(adParent.getContext()) / 3 * 2;
        params.height = params.width * 9 / 16;
        adParent.setLayoutParams(params);
        removeAllViewsInLayout();
        addView(mRootView);
    }

    /**
     * Package-visible field that keeps the last built view controller; setOnMobileListener and
     * setShareShow act on it.
     */
    IViewController controller = null;
    private IViewController getControllerStyle(){
        // Styles 0, 1, 3, 4, 5 and 6 each build a new controller, and style 4 is a
        // SmallViewController that shows the title. Any other value leaves the field holding the
        // previous controller.
        switch (mPlayerStyle){
            case 0:{
                controller = new NormalViewController();
                break;
            }
            case 1:{
                controller = new FullViewController();
                break;
            }
            case 3:{
                controller = new SmallViewController();
                break;
            }
            case 4:{
                SmallViewController loopController = new SmallViewController();
                loopController.setShowTitle(true);
                controller = loopController;
                break;
            }
            case 5:{
                controller = new AdViewController();
                break;
            }
            case 6:{
                controller = new NormalShareController();
                break;
            }
        }
        if(onMobileListener!=null){
            controller.setOnMobileListener(onMobileListener);
        }
        // Reapplies the stored share flag, which takes effect only when the new controller is a
        // NormalShareController.
        setShareShow(shareShow);
        return controller;
    }

    /**
     * 设置播放器的样式。
     * @param playerStyle 播放器样式
     */
    public void setControllerStyle(int playerStyle) {
        this.mPlayerStyle = playerStyle;
        // Rebuilds the view controller and reporter for the new style and initialises the player
        // controller again.
        initViewControllers();
    }

    private PlayerReporter getPlayerReporter(){
        // Style 1 gets the full-screen reporter; every other style gets the normal one.
        return mPlayerStyle != 1 ? new NormalPlayerReporter() : new FullPlayerReporter();
    }

    private void initController() {
        // A callback is built on each call but is registered only when the controller is first
        // created; later calls just reset the existing controller.
        InnerCallback callback = new InnerCallback();
        if(mPlayerController == null) {
            mPlayerController = new PlayerController(getContext());
            mPlayerController.addUserCallback(callback);
        }else {
            mPlayerController.reset();
        }
    }

    private void initViewControllers() {
        mViewController = getControllerStyle();

        // The view controller must be bound to its container before the player controller receives
        // it and runs init.
        mViewController.init(mControllerView);

        PlayerReporter playerReporter = getPlayerReporter();

        mPlayerController.setViewController(mViewController);
        mPlayerController.setPlayerReporter(playerReporter);
        mPlayerController.init();

        // The message controller is fetched only after init, then handed to the view controller so
        // both use the same one.
        IMessageController messageController = mPlayerController.getMessageController();
        mViewController.setMessageController(messageController);


        initViewControllerListener();
    }

    /**
     * 获得播放器
     */
    private void initPlayer() {
        if (mPlayer != null) {
            // Each playback gets a new player instance from the factory with type 2, and any
            // previous player is released first.
            mPlayer.release();
        }
        mPlayer = PlayerFactory.createPlayer(2);
        mPlayerController.setPlayer(mPlayer);
        // The controller becomes the player's callback, so player events reach the controller and
        // from there the InnerCallback.
        mPlayer.setPlayerCallback(mPlayerController);
    }


    private void initTexture() {
        // Clearing the saved texture here makes the new texture's first availability call count as
        // a first surface, so prepare runs for this playback.
        resetSurfaceView();
        mTexture = new LTextureView(mContext);
        mTexture.setKeepScreenOn(true);
        mTexture.setSurfaceTextureListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayerContainer.addView(mTexture, lp);
    }

    private void initViewControllerListener() {
        // Reapplies a listener set before the view controller was rebuilt, so a style change keeps
        // it.
        if (mRelateListener != null) {
            mViewController.setRelateListener(mRelateListener);
        }
    }

    public void setRelateListener(IBusiness.RelateListener listener) {
        this.mRelateListener = listener;
        if (mViewController != null) {
            mViewController.setRelateListener(listener);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // After release a texture may still become available; it is ignored so no prepare or
        // setSurface happens.
        if (isDestroyed) return;
        if (mSavedSurfaceTexture == null) {

            // First surface for this playback: the controller prepares, then the player gets a
            // Surface wrapping the texture.
            mPlayerController.prepare();

            mSavedSurfaceTexture = surface;
            mSurface = new Surface(mSavedSurfaceTexture);
            mPlayer.setSurface(mSurface);
        } else if (mSavedSurfaceTexture != surface) {
            // A different texture, for example after the view is reattached, replaces the old one,
            // which is released here. The same texture delivered again changes nothing.
            mSavedSurfaceTexture.release();
            mSavedSurfaceTexture = surface;
            mSurface = new Surface(mSavedSurfaceTexture);
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release its texture itself. While a texture is saved
        // it returns false, so the texture stays alive and can be passed to the player again.
        return mSavedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    private void resetSurfaceView() {
        // Only the reference is dropped here. The texture itself belongs to the TextureView, which
        // releases it when its destroy callback returns true.
        mSavedSurfaceTexture = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mPlayerContainer.removeAllViews();
    }

    private void onSizeChange(int videoWidth, int videoHeight, int videoSurfaceModel) {
        // A zero video size or an unmeasured texture or root view would make the ratios
        // meaningless, so no scaling is done.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        if (mTexture.getWidth() == 0 || mTexture.getHeight() == 0 || mRootView.getHeight() == 0 || mRootView.getWidth() == 0) {
            return;
        }

        mTexture.setPivotX((float) mTexture.getWidth() / 2);
        mTexture.setPivotY((float) mTexture.getHeight() / 2);
        // Ratios are height over width. The texture fills the root view and is scaled around its
        // centre, after a reset to scale 1.
        float screenRatio = videoHeight * 1.0f / videoWidth;
        mTexture.setScaleX(1);
        mTexture.setScaleY(1);
        float rootRatio = 1.0f * mRootView.getHeight() / mRootView.getWidth();
        // Bit 1 of the surface model selects fill behaviour; otherwise the video is letterboxed.
        // Example for letterbox: a 1920x1080 video in a 1080x1920 root gives 0.5625 < 1.78, so
        // scaleY = 1080*1080/1920/1920 ≈ 0.316 and the picture is 1080 wide and about 607 high.
        if ((videoSurfaceModel & 1) != 0) {
            if (screenRatio > rootRatio) {
                // A much taller video (more than twice the root ratio) is pillarboxed instead. A
                // 1080x1920 video in a 1920x1080 root gives scaleX = 1080*1080/1920/1920 ≈ 0.316.
                if (rootRatio < screenRatio / 2) {
                    float targetScale = 1.0f * mTexture.getHeight() * videoWidth / (float) videoHeight / mTexture.getWidth();
                    // A float above MAX_VALUE can only be infinity; in that case the texture keeps
                    // the unit scale set above.
                    if(targetScale>Float.MAX_VALUE){
                        return;
                    }
                    mTexture.setScaleY(1);
                    mTexture.setScaleX(targetScale);
                } else {
                    // Fills the width and lets the height overflow and be cropped. A 1000x1200
                    // video in a 1000x1000 root gives 1200*1000/1000 = 1200, so scaleY = 1200/1000
                    // = 1.2.
                    float targetScale = videoHeight * 1.0f * mRootView.getWidth() / videoWidth;
                    if(targetScale/mTexture.getHeight()>Float.MAX_VALUE){
                        return;
                    }
                    mTexture.setScaleY(targetScale / mTexture.getHeight());
                }
            } else if (screenRatio < rootRatio) {
                // A video taller than 1.45 fills the height and is cropped at the sides. A
                // 1000x1500 video in a 1000x2000 root gives 1000*2000/1500 ≈ 1333, so scaleX ≈
                // 1.33.
                if (screenRatio > 1.45) {
                    float targetScale = 1.0f * videoWidth * mRootView.getHeight() / (float) videoHeight;
                    if(targetScale/mTexture.getWidth()>Float.MAX_VALUE){
                        return;
                    }
                    mTexture.setScaleX(targetScale / mTexture.getWidth());
                } else {
                    float targetScale = 1.0f * mTexture.getWidth() * videoHeight / videoWidth / mTexture.getHeight();
                    if(targetScale>Float.MAX_VALUE){
                        //数据异常
                        return;
                    }
                    mTexture.setScaleX(1);
                    mTexture.setScaleY(targetScale);
                }
            }
        } else {

            // Letterbox only. A video taller than the root shrinks in width, a wider one shrinks
            // in height, and equal ratios keep scale 1.
            if (screenRatio > rootRatio) {
                float targetScale = 1.0f * mTexture.getHeight() * videoWidth / (float) videoHeight / mTexture.getWidth();
                if(targetScale>Float.MAX_VALUE){
                    //数据异常
                    return;
                }
                mTexture.setScaleY(1);
                mTexture.setScaleX(targetScale);
            } else if (screenRatio < rootRatio) {
                float targetScale = 1.0f * mTexture.getWidth() * videoHeight / videoWidth / mTexture.getHeight();
                if(targetScale>Float.MAX_VALUE){
                    //数据异常
                    return;
                }
                mTexture.setScaleY(targetScale);
                mTexture.setScaleX(1);
            }
        }
    }


    public void setAutoFullScreen(boolean autoFullScreen) {
        this.autoFullScreen = autoFullScreen;
    }

    public void onFullScreen() {
        // Hides the status and navigation bars in sticky immersive mode, then locks the activity
        // to sensor landscape.
        mPlayerContainer.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        mRootView.setBackgroundColor(Color.BLACK);
        showStatusBar(false);
        scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The root view leaves this layout and is added full size to the activity's content view,
        // so it covers the whole window.
        removeView(mRootView);
        ViewGroup decor = getContentView();
        decor.removeView(mRootView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        decor.addView(mRootView,params);
        // Posted so the resize runs after the new layout has measured the texture. Model 0 clears
        // bit 1, so full screen always uses letterboxing.
        post(new Runnable() {
            @Override
            public void run() {
                onSizeChange(mLastPlayData.getVideoWidth(), mLastPlayData.getVideoHeight(), 0);
            }
        });
        ViewGroup.LayoutParams params1 = adParent.getLayoutParams();
        // In landscape the ad box is half the screen height at 16:9; for a height of 1080, that is
        // 540 by 303.
        params1.width = FSScreen.getScreenHeight(adParent.getContext()) / 2;
        params1.height = params1.width * 9 / 16;
        adParent.setLayoutParams(params1);
    }

    public void exitFullScreen() {
        mPlayerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        showStatusBar(true);
        scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup decor = getContentView();
        // Reverses onFullScreen: the root view returns from the content view to this layout, and
        // portrait orientation is requested.
        decor.removeView(mRootView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        removeView(mRootView);
        addView(mRootView,params);
        post(new Runnable() {
            @Override
            public void run() {
                // Back in the inline layout, the configured surface model decides between fill and
                // letterbox again.
                onSizeChange(mLastPlayData.getVideoWidth(), mLastPlayData.getVideoHeight(),
                        PlayerUIConfig.getInstance().getVideoSurfaceModel());
            }
        });

        ViewGroup.LayoutParams params1 = adParent.getLayoutParams();
        // Inline after full screen, the ad box is half the screen width, not the two thirds set in
        // initViews.
        params1.width = FSScreen.getScreenWidth(adParent.getContext()) / 2;
        params1.height = params1.width*9/16;
        adParent.setLayoutParams(params1);
    }

    public ViewGroup getAdParent(){
        return adParent;
    }

    public ViewGroup getAdContainer(){
        return adContainer;
    }

    OnMobileListener onMobileListener;

    public ViewGroup getContentView() {
        // Looks up the content view through the activity found from this view's context.
        return (ViewGroup) scanForActivity(mContext).findViewById(android.R.id.content);
    }

    private void showStatusBar(boolean show) {
        if (show) {
            //显示
            WindowManager.LayoutParams attrs = scanForActivity(mContext).getWindow().getAttributes();
            // Showing clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; hiding sets both, so the
            // two branches mirror each other.
            attrs.flags = attrs.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            scanForActivity(mContext).getWindow().setAttributes(attrs);
            scanForActivity(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            //隐藏
            WindowManager.LayoutParams attrs = scanForActivity(mContext).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            scanForActivity(mContext).getWindow().setAttributes(attrs);
            scanForActivity(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. It returns null when the chain
        // has none, and the full-screen callers use the result directly.
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private class InnerCallback implements UserCallback {

        @Override
        public boolean event(int code, PlayData playData, int extra) {
            // Handles controller events by code. Code 10 resizes to the video size, 403 forwards
            // the data to the relate listener, and 6 calls onSmall only when auto full screen is
            // on. Codes 100 and 101 enter and leave full screen, and 402 rebuilds and replays.
            switch (code) {
                case 10:{
                    onSizeChange(playData.getVideoWidth(), playData.getVideoHeight(),
                            PlayerUIConfig.getInstance().getVideoSurfaceModel());
                    break;
                }
                case 403:
                    if (mRelateListener != null) {
                        mRelateListener.play(playData);
                    }
                    break;
                case 6:
                    if (autoFullScreen) {
                        mPlayerController.onSmall();
                    }
                    break;
                case 100:
                    onFullScreen();
                    break;
                case 101:
                    exitFullScreen();
                    break;
                case 402:
                    // Resets the existing controller and rebuilds the view controllers, then plays
                    // the last data again. That play issues a new task id and a new URL request.
                    initController();
                    initViews();
                    initViewControllers();
                    play(mLastPlayData);

                    break;
            }
            // Always returns false for every code.
            return false;
        }
    }

    public interface OnMobileListener{
        void isMobileShow(boolean isNeedShow);
    }

}
