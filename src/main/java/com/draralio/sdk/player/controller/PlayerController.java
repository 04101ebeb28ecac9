/*
 * Drives one video playback session by tying an IMediaPlayer, an IViewController, a PlayerReporter
 * and any registered UserCallbacks to one set of state fields. UI actions arrive as integer codes
 * through the MessageController dealer and are routed by receive; player events arrive through the
 * on* methods; both move the numeric state via setState, which pushes it to the view and to every
 * callback. While playing, a 250 ms main-looper timer polls the position, refreshes the view and
 * sends playtime ticks. A network observer pauses playback and shows a prompt on mobile data.
 * setViewController must come before init and setSource, and setPlayer before prepare.
 */
package com.draralio.sdk.player.controller;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.net.observer.FSNetMonitor;
import com.draralio.sdk.common.net.observer.FSNetObserver;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.Play;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.ShowMobileStrategy;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.message.MessageController;
import com.draralio.sdk.player.message.MessageDealer;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.player.views.IViewController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayerController implements IPlayerController {
    private String TAG = PlayerController.class.getSimpleName();
    /**
     * reportTick sends periodic timer ticks only after at least this much playback since the last
     * report, and drops any single span longer than MAX_PLAYTM_INTERVAL.
     */
    private static final int MIN_PLAYTM_INTERVAL = 10000;//10s
    private static final int MAX_PLAYTM_INTERVAL = 20000;//20s
    /**
     * Period of the polling task posted by sendTimerMessage.
     */
    private static final int TIME_INTERVAL = 250;//250 MS
    private final Context mContext;

    private MessageController mMessageController;
    private IMediaPlayer mPlayer;
    private PlayerReporter mPlayerReporter;
    /**
     * Created lazily by addUserCallback, so it stays null until the first callback is added;
     * callback and the 66317 case both check for null.
     */
    private List<UserCallback> mUserCallbacks;
    private IViewController mViewController;
    private PlayData mPlayData;
    private FSNetObserver mNetObserver;

    /**
     * Set by onPrepared, cleared by onError and reset; start uses it to choose between resuming
     * the player and calling prepare.
     */
    private boolean mIsPrepared;
    /**
     * Set only by a user pause (onPause) and cleared by onPlay; the network observer and resume do
     * not restart playback while it is set.
     */
    private boolean isManualPause;
    private boolean mIsSeekCauseStuck; // seek 引起的 bufferring
    /**
     * onPrepared starts playback only when this is true; start always sets it back to true.
     */
    public boolean needPlay = true;

    private boolean isPlayComplete;

    /**
     * 101 is the small layout and 100 is full screen, as toggled by code 66303 and onBackBtnPress.
     */
    private int mLayoutState = 101;   // 播放器布局状态
    private int mTargetLayoutState;
    private int mCurrentPlayerState;

    /**
     * Refreshed by the timer task on every tick; onPrepared seeks back to it after a re-prepare.
     */
    private long mCurrentPosition;
    /**
     * End position of the last tick span taken; the next tick span begins here.
     */
    private long mLastReportPos;
    private long mSeekBeginPos;//SEEK前播放开始位置
    private long mSeekEndTime;//SEEK结束的时间，用来区分拖动后的加载buffering还是没有内容的buffering
    private int mBufferPercent;//视频缓冲进度

    private Handler mTimerHandler;
    /**
     * Created only inside sendTimerMessage, so show/hide scheduling does nothing until the timer
     * has started once.
     */
    private Handler mDismissHandler;

    /**
     * Read once in init; when false, a non-Wi-Fi connection leads to the mobile-data prompt (state
     * 9).
     */
    private boolean mAllowUserMobileData; // 是否允许使用移动流量
    private ShowMobileStrategy mMobileStrategy; // 移动流量提示

    private PowerManager.WakeLock mWakeLock;


    public PlayerController(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Dispatches UI message codes from the MessageDealer. The data argument is read only by 66306,
     * which needs an Integer seek target, and by 66317, which needs a PlayData.
     */
    private void receive(int type, Serializable data) {
        switch (type) {
            case 66302: // 播放
                onPlay();
                sendHideMessage();
                break;
            case 66301: // 暂停
                onPause();
                removeHideMessage();
                break;
            case 66303: // 切换大小屏
                if (mLayoutState == 101) {
                    onFull();
                    mTargetLayoutState = 100;
                } else {
                    onSmall();
                    mTargetLayoutState = 101;
                }
                break;
            case 66311: // 切换控制栏显示
                if (mViewController.isShowingController()) {
                    mViewController.hideController();
                    removeHideMessage();
                } else {
                    mViewController.showController();
                    sendHideMessage();
                }
                break;
            case 66309: // 显示控制栏
                removeHideMessage();
                mViewController.showController();
                break;
            case 66310: // 隐藏控制栏
                mViewController.hideController();
                removeHideMessage();
                break;
            case 66315: // 重新播放
                onReplay();
                break;
            case 66308: // 出错
                onErrorPlay();
                break;
            // Drag start: the timer is stopped so no SUCCESS ticks run during the drag, and the
            // span played up to the drag point is reported as a SEEK tick.
            case 66305: // 开始拖动
                mSeekBeginPos = mPlayer.getCurrentPosition();
                removeTimerMessage();
                removeHideMessage();
                reportTick(mLastReportPos, mSeekBeginPos, PlayerReporter.TickEndReason.SEEK);
                break;
            case 66306: // 结束拖动
                int progress = (Integer) data;
                // The drag-end time lets onInfo treat buffering that begins within 1000 ms of it
                // as seek-caused.
                mSeekEndTime = System.currentTimeMillis();
                // A target within 3000 ms of the end is pulled back by 3000 ms; for example, with
                // a 60000 ms duration a drop at 58500 seeks to 55500.
                if (mPlayer.getDuration() - progress < 3000) {
                    progress = progress - 3000;
                }
                mPlayer.seekTo(progress);
                // Restarting the timer also creates mDismissHandler, which the following
                // sendHideMessage needs.
                sendTimerMessage();
                mViewController.showController();
                sendHideMessage();
                break;
            case 66307: // 返回
                onBackBtnPress();
                break;
            case 66317: // 回调用户
                if (mUserCallbacks != null && data != null) {
                    for (UserCallback cb : mUserCallbacks) {
                        cb.event(403, (PlayData) data, this.hashCode());
                    }
                }
                break;
            case 66316: // 允许移动网络播放
                // The stored click time makes shouldPlayInMobileData skip the prompt for the next
                // 24 hours; playback resumes from the saved position if there is one, otherwise
                // the state moves to 402.
                Preference.instance().putLong(Item.PREF_CLICK_USE_MOBILE, System.currentTimeMillis());
                if (mCurrentPosition > 0) {
                    start();
                } else {
                    onReplay();
                }
                break;
            case 66318: // 移动网络弹层返回
                callback(404);
                break;
        }
    }

    /**
     * 是否显示移动网络弹层
     */
    private boolean shouldPlayInMobileData() {
        if (mPlayData.isAllowMobilePlay()) { // 优先判断是否是默认的移动网络播放
            return true;
        }

        // The prompt is shown only when all four conditions hold; for example, a click 25 hours
        // ago on an available non-Wi-Fi network without the stored permission gives state 9 and a
        // false result, and prepare then stops.
        long lastClickTs = Preference.instance().getLong(Item.PREF_CLICK_USE_MOBILE);
        boolean timeOver = (System.currentTimeMillis() - lastClickTs) > 24 * 60 * 60 * 1000;
        if (!mAllowUserMobileData
                && FSDevice.Network.isAvailable(mContext)
                && !FSDevice.Network.getType(mContext).equals(FSDevice.Network.Type.WIFI)
                && timeOver) {
            setState(9);
            mViewController.setData(mPlayData);
            return false;
        }
        return true;
    }

    /**
     * A prepared, unfinished session is resumed in place with transient audio focus, state 2, the
     * timer and a STARTED tick; in any other case it goes through prepare, and needPlay makes
     * onPrepared start it automatically.
     */
    private void start() {
        if (mPlayData == null) return;

        needPlay = true;
        if (mIsPrepared && !isPlayComplete) {
            if (mPlayer != null) {
                mPlayer.start();
            }
            if(mContext != null){
                AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if ( mAudioManager != null) {
                    mAudioManager.requestAudioFocus(null,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }

            setState(2);
            sendTimerMessage();
            reportTick(mLastReportPos, mCurrentPosition, PlayerReporter.TickEndReason.STARTED);
        } else {
            prepare();
        }
    }

    /**
     * User play: the timer is restarted even if the player is already playing, but the start, the
     * audio focus request, the tick and state 2 happen only when it is not playing.
     */
    private void onPlay() {
        isManualPause = false;
        sendTimerMessage();

        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            if(mContext != null){
                AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if(mAudioManager != null){
                    mAudioManager.requestAudioFocus(null,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }
            reportTick(mLastReportPos, mCurrentPosition, PlayerReporter.TickEndReason.STARTED);
            setState(2);
        }
    }

    private void onPause() {
        isManualPause = true;

        if (mPlayData != null
                && mPlayerReporter != null
                && mPlayer != null) {
            // The position is copied into the play data before pause() so pauseReport sees where
            // playback stopped.
            mPlayData.setCurrentPos(mPlayer.getCurrentPosition());
            mPlayerReporter.pauseReport(mPlayData);
        }

        pause();
    }

    /**
     * 播放出错
     * 有地址和位置信息则重新准备，否则只进行重新播放
     */
    private void onErrorPlay() {
        if (!TextUtils.isEmpty(getUrl()) && mCurrentPosition > 0) {
            prepare();
        } else {
            onReplay();
        }
    }

    // 失败
    private void onReplay() {
        setState(402);
    }

    private String getUrl() {
        // Returns the first playlist URI, or the proxy's mapping when that is non-empty; any
        // exception, such as null data or an empty list, leaves the empty string. Only onErrorPlay
        // reads it.
        String url = "";
        try {
            url = mPlayData.getPlayList().get(0).getUri();
            String proxyUrl = HttpProxy.getInstance().get(url);
            if (!TextUtils.isEmpty(proxyUrl)) {
                url = proxyUrl;
            }
        } catch (Throwable ignored) {
        }
        return url;
    }

    @Override
    public void addUserCallback(UserCallback cb) {
        if (mUserCallbacks == null) {
            mUserCallbacks = new ArrayList<>();
        }

        if (cb != null && !mUserCallbacks.contains(cb)) {
            mUserCallbacks.add(cb);
        }
    }

    @Override
    public int getCurrentState() {
        return mCurrentPlayerState;
    }

    @Override
    public int getLayoutState() {
        return mLayoutState;
    }

    @Override
    public IMessageController getMessageController() {
        return mMessageController;
    }

    @Override
    public void init() {
        setState(0);

        mAllowUserMobileData = Preference.instance().getBoolean(Item.PREF_USE_MOBILE);

        mMessageController = new MessageController();
        mMessageController.setDealer(new MessageDealer() {
            @Override
            public void deal(int type) {
                receive(type, null);
            }

            @Override
            public void deal(int type, Serializable data) {
                receive(type, data);
            }
        });

        initListener();
    }

    @Override
    public boolean isComplete() {
        return isPlayComplete;
    }

    public boolean isPlayComplete() {
        return isPlayComplete;
    }



    private void initListener() {
        // Any earlier observer is removed first, so calling init again does not register two
        // observers.
        if (mNetObserver != null) {
            FSNetMonitor.getInstance().delObserver(mNetObserver);
        }

        mNetObserver = new FSNetObserver() {
            public void notify(NetAction action) {

                // With no play data, a notification in the idle state 0 is ignored; in any other
                // state the state becomes 402 before the checks below.
                if(mPlayData == null){
                    if((mCurrentPlayerState == 0)){
                        return;
                    }else {
                        onReplay();
                    }
                }
                // On an available non-Wi-Fi network without stored permission, playback is paused
                // and the mobile prompt state 9 is shown.
                if (!mAllowUserMobileData
                        && !isPlayComplete
                        && action.isAvailable()
                        && !action.isWifi()) {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        pause();
                    }
                    setState(9);
                } else if (action.isWifi()){
                    if (!isManualPause && !isPlayComplete) {
                        if (!mIsPrepared && mCurrentPlayerState == 9) {
                            prepare();
                        } else {
                            start();
                            setState(2);
                    }

                    }
                }
            }
        };

        FSNetMonitor.getInstance().addObserver(mNetObserver);
    }

    @Override
    public boolean onBackBtnPress() {
        // In the small layout it reports buffer code 2, sets state 401 and returns false, so the
        // caller handles the back press itself; in full screen it switches to small and returns
        // true.
        if (mLayoutState == 101) {
            reportBuffer(2, null);
            setState(401);
            return false;
        } else {
            onSmall();
            mTargetLayoutState = 101;
            return true;
        }
    }

    @Override
    public void onBufferProgress(int percent) {
        mBufferPercent = percent;
    }

    @Override
    public void onComplete() {
        // The final span is reported as COMPLETE. resetState then writes state 0 directly without
        // notifying the view, while isPlayComplete stays true until reset.
        reportTick(mLastReportPos, mPlayer.getCurrentPosition(), PlayerReporter.TickEndReason.COMPLETE);
        isPlayComplete = true;
        setState(6);
        removeTimerMessage();
        resetState();
    }

    @Override
    public void onError(int what, int extra) {
        // Clearing mIsPrepared makes the next start() go through prepare again.
        reportBuffer(-1, "what:" + what + "  extra:" + extra);
        reportTick(mLastReportPos, mCurrentPosition, PlayerReporter.TickEndReason.PAUSE);
        setState(8);
        removeTimerMessage();
        mIsPrepared = false;
    }

    @Override
    public void onFull() {
        if (mLayoutState == 100) {
            return;
        }

        setLayoutState(100);
    }

    @Override
    public void onInfo(int what, int extras) {
        switch (what) {
            case 701: // 开始缓冲
                // Buffering within 1000 ms after a drag ended counts as seek-caused; buffering
                // that is not seek-caused at 500 ms or earlier is treated as the initial load and
                // shown no state. For example, a drag that ended 600 ms ago gives state 4.
                mIsSeekCauseStuck = (System.currentTimeMillis() - mSeekEndTime) < 1000;
                if (!mIsSeekCauseStuck && mPlayer.getCurrentPosition() <= 500) {
                    return; //视频开始的加载则不显示
                }
                setState(4);
                break;
            case 702: // 缓冲结束
                setState(5);
                if (!mIsSeekCauseStuck && mPlayer.getCurrentPosition()  <= 500) {
                    return;
                }
                break;
            default:
                // Any other info code is stored on the play data and passed to the callbacks as
                // event 11.
                mPlayData.setWhat(what);
                callback(11);
                break;
        }
    }


    @Override
    public void onPrepared() {
        // Ignored while in error state 8. The duration is copied into the play data, and a muted
        // source gets zero volume.
        if(mCurrentPlayerState == 8) {
            FSLogcat.e(TAG, "onPrepared not normal");
            return;
        }

        if(mPlayData != null){
            mPlayData.setDuration(mPlayer.getDuration());
            if(mPlayData.isMute()){
                mPlayer.setVolume(0,0);
            }
        }

        mIsPrepared = true;
        setState(1);

        // After a re-prepare (for example onErrorPlay after an error at 30000 ms), playback is
        // restored to the saved position.
        if (mCurrentPosition > 0) {
            mPlayer.seekTo(mCurrentPosition);
        }

        // Playback starts only when needPlay is true; otherwise the session stays at state 1.
        if (needPlay) {
            mPlayer.start();
            setState(2);
            sendTimerMessage();
        }

        reportBuffer(0, null);
        reportTick(mLastReportPos, mCurrentPosition, PlayerReporter.TickEndReason.PREPARED);
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onSmall() {
        if (mLayoutState == 101) {
            return;
        }

        setLayoutState(101);
    }

    @Override
    public void onVideoSizeChanged(int w, int h) {
        mPlayData.setVideoWidth(w);
        mPlayData.setVideoHeight(h);
        // State 10 is not raised while in error state 8.
        if(mCurrentPlayerState != 8) {
            setState(10);
        }
    }

    @Override
    public void pause() {
        // Buffer code 1 is always reported; the PAUSE tick and the pause itself are skipped when
        // the state is already 3, so a second pause sends no second tick.
        if (mPlayer == null) return;

        reportBuffer(1, null);
        if (getCurrentState() != 3) {
            reportTick(mLastReportPos, mPlayer.getCurrentPosition(), PlayerReporter.TickEndReason.PAUSE);
        }

        removeTimerMessage();

        if (mPlayer != null && mCurrentPlayerState != 3) {
            mPlayer.pause();
            setState(3);
        }
    }

    @Override
    public void prepare() {
        // When the mobile prompt is shown, nothing is prepared. Otherwise a non-final buffer event
        // is reported, the first playlist entry becomes the data source, and an empty or missing
        // list shows a toast and raises onError with code 90001.
        if (!shouldPlayInMobileData()) return;
        setState(0);

        if (mPlayerReporter != null) {
            mPlayerReporter.buffer(mPlayData, false, 0, null);
        }

        if (mPlayData != null
                && mPlayData.getPlayList() != null
                && mPlayData.getPlayList().size() > 0) {
            setDataSource();
            mPlayer.prepare();

        } else {
            Toast.makeText(BaseApp.get(), R.string.yl_mp_wrong_url,Toast.LENGTH_SHORT).show();
            onError(90001, 90001);
        }
    }

    @Override
    public void release() {

        removeTimerMessage();
        if (mPlayerReporter != null) {
            // The RELEASE tick and destroy report are sent only when a reporter and a player exist
            // and the state is not paused (3). After the player is released and the observer
            // removed, reset clears all session data.
            if(mPlayer != null && mCurrentPlayerState != 3){
                reportTick(mLastReportPos, mPlayer.getCurrentPosition(), PlayerReporter.TickEndReason.RELEASE);
                mPlayerReporter.destroy(mPlayData);
            }
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mNetObserver != null) {
            FSNetMonitor.getInstance().delObserver(mNetObserver);
        }

        reset();
    }

    @Override
    public void reset() {
        // Unlike resetState, this also drops the play data, the prepared and complete flags and
        // all positions; a null mPlayData also ends the timer loop at its next run.
        mPlayData = null;
        mIsPrepared = false;
        isManualPause = false;

        isPlayComplete = false;
        mCurrentPosition = 0;
        mBufferPercent = 0;
        mCurrentPlayerState = 0;
        mIsSeekCauseStuck = false;
        mSeekBeginPos = 0;
        mLastReportPos = 0;
        mSeekEndTime = 0;
    }

    @Override
    public void resume() {
        // Restarts only a session that has reached at least state 1, is not finished and was not
        // paused by the user, then reports state 12.
        if (mPlayData != null && mCurrentPlayerState >= 1
                && !isPlayComplete && !isManualPause) {
            start();
            setState(12);
        }
    }

    @Override
    public void setPlayer(IMediaPlayer player) {
        mPlayer = player;
    }

    @Override
    public void setPlayerReporter(PlayerReporter reporter) {
        mPlayerReporter = reporter;
    }

    @Override
    public void setShowMobileStrategy(ShowMobileStrategy strategy) {
        mMobileStrategy = strategy;
    }

    @Override
    public void setSource(PlayData data) {
        // The view controller must already be set, since the data is pushed to it at once.
        mPlayData = data;
        mViewController.setData(mPlayData);

    }

    @Override
    public void setViewController(IViewController viewController) {
        mViewController = viewController;
    }


    private void callback(int what) {
        // An exception from a callback is logged and stops the loop, so callbacks later in the
        // list miss that event, but the caller is not interrupted.
        try {
            if (mUserCallbacks != null) {
                for (UserCallback cb : mUserCallbacks) {
                    cb.event(what, mPlayData, this.hashCode());
                }
            }
        } catch (Throwable throwable) {
            FSLogcat.e(TAG, "player callback cause error! state" + what);
            throwable.printStackTrace();
        }
    }

    private void removeHideMessage() {
        if (mDismissHandler == null) return;
        mDismissHandler.removeCallbacksAndMessages(null);
    }

    private void removeTimerMessage() {
        if (mTimerHandler != null) {
            mTimerHandler.removeCallbacksAndMessages(null);
        }
    }

    private void reportBuffer(int what, String info) {
        if (mPlayData != null
                && mPlayData.isNeedReport()
                && mPlayerReporter != null) {
            mPlayerReporter.buffer(mPlayData, true, what, info);
        }
    }

    /**
     * Positions are in milliseconds and are sent in whole seconds; for example bt 12500 and et
     * 22800 are sent as 12 and 22.
     */
    private void reportTick(long bt, long et, PlayerReporter.TickEndReason reason) {
        if (mPlayData != null
                && mPlayData.isNeedReport()) {

            // 1.播放状态下，只上报10s。在定时器里
            // 2.开始播放、暂停，上报
            // 3.计算播放时间差，大于10s，上报
            if (PlayerReporter.TickEndReason.SUCCESS.equals(reason)) {
                // A timer tick goes out only once playback has advanced at least 10000 ms since
                // the last span; if the position moved backwards, only the start point is
                // resynced.
                long diff = mCurrentPosition - mLastReportPos;
                if (diff >= 0) {
                    if (diff < MIN_PLAYTM_INTERVAL) {
                        return;
                    }
                } else {
                    mLastReportPos = et; // 位置回退时只更新上报位置，不上报
                    return;
                }
            }

            // STARTED and PREPARED ticks pass straight through without moving mLastReportPos. All
            // other reasons move it to et before the checks, so a span that is dropped is never
            // sent again.
            if (!PlayerReporter.TickEndReason.STARTED.equals(reason) && !PlayerReporter.TickEndReason.PREPARED.equals(reason)) {
                mLastReportPos = et;

                if (et - bt > MAX_PLAYTM_INTERVAL) {
                    FSLogcat.e(TAG, "report playtm error,exceed 20s");
                    return; // 一次播放时长超过 20s，异常
                }

                // An empty or reversed span is dropped unless the reason is RELEASE.
                if (bt >= et && !PlayerReporter.TickEndReason.RELEASE.equals(reason)) {
                    FSLogcat.e(TAG, "report playtm error,bt >= et");
                    return; // 时间有误
                }

                if (mPlayerReporter != null && mPlayer != null) {
                    mPlayerReporter.tick(mPlayData, bt / 1000, et / 1000, reason);
                }
            } else {
                mPlayerReporter.tick(mPlayData, bt / 1000, et / 1000, reason);
            }

        }
    }

    private void resetState() {
        // Clears transient playback fields but keeps the play data, positions and the complete
        // flag, unlike reset.
        isManualPause = false;
        mBufferPercent = 0;
        mCurrentPlayerState = 0;
        mIsSeekCauseStuck = false;
        mSeekBeginPos = 0;
        mSeekEndTime = 0;
    }


    private void sendHideMessage() {
        // Any pending hide is cancelled, so the controller hides 4000 ms after the most recent
        // call.
        if (mDismissHandler == null) return;
        mDismissHandler.removeCallbacksAndMessages(null);
        mDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewController.hideController();
            }
        }, 4000);
    }

    /**
     * 每250ms发送此请求
     */
    private void sendTimerMessage() {
        // Both handlers are replaced on each call. Each run reads the position, may send a tick,
        // pushes position, buffer percent and state 11 to the view, and schedules itself again
        // only while play data exists.
        removeTimerMessage();
        mTimerHandler = new Handler(Looper.getMainLooper());
        // Handler() binds to the looper of the calling thread, while the timer always uses the
        // main looper.
        mDismissHandler = new Handler();

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                mCurrentPosition = mPlayer.getCurrentPosition();
                reportTick(mLastReportPos, mCurrentPosition, PlayerReporter.TickEndReason.SUCCESS);
                if (mPlayData != null) {
                    mPlayData.setCurrentPos(mCurrentPosition);
                    mPlayData.setBufferPercent(mBufferPercent);
                    mViewController.setData(mPlayData);
                    mPlayData.setWhat(0);
                    setState(11);
                    mTimerHandler.postDelayed(this, TIME_INTERVAL);
                }
            }
        };

        mTimerHandler.removeCallbacksAndMessages(null);
        mTimerHandler.post(task);
    }

    private void setDataSource() {
        // An exception is printed and swallowed, so prepare still calls mPlayer.prepare
        // afterwards.
        try {
            Play play = mPlayData.getPlayList().get(0);
            mPlayer.setDataSource(play.getUri());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLayoutState(int layoutState) {
        mLayoutState = layoutState;
        if (mViewController != null) {
            mViewController.setLayoutState(layoutState);
        }

        // The layout value itself (100 or 101) is sent to the callbacks as the event code.
        callback(layoutState);
    }


    private void setState(int state) {
        // Every state change goes to the view and then to each callback, so the view controller
        // must be set before any state change.
        mCurrentPlayerState = state;
        mViewController.setPlayerState(state);
        callback(state);
    }

    private void wakeScreenLock() {
        // Acquires a screen-bright wake lock that also turns the screen on; any exception while
        // creating or acquiring it is ignored.
        try {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "howto:Wakelock");
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        } catch (Exception ignored) {
        }
    }

}
