/*
 * Plays the first video material of an AdEntity inside a container supplied by the caller, and
 * reports playback for that ad. Each play call releases and detaches any earlier PlayerView, then
 * builds a fresh one, attaches it and starts it on a proxied URI. The UserCallback built in the
 * constructor is registered on every new player. It turns player events into updates of the
 * entity's report params, AdReport calls and OnPlayerListener callbacks. showPlayer and hidePlayer
 * switch the still view, the stub and the container between their playing and idle states, and
 * clicks on the stub are reported before the jump runs.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.Play;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.report.AdReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联广告播放器，初始化和所有其他操作须运行在主线程
 */
public class PlayerAdModel implements View.OnClickListener {
    private final String TAG = PlayerAdModel.class.getSimpleName();

    /**
     * Ad being played, set by play and read by the callback, onClick and release; it stays null
     * until the first valid play call.
     */
    private AdEntity mAdEntity;
    private UserCallback mUserCallback;
    /**
     * Optional view that is shown whenever no video is visible (on completion, error or
     * hidePlayer) and hidden by showPlayer.
     */
    private final View mViewStill;
    private final View mViewStub;
    private final ViewGroup mPlayerContainer;
    /**
     * Replaced on every play call and never reset to null, so after release it still refers to the
     * last player.
     */
    private PlayerView mPlayerView;  //用于播放视频
    private final Context mContext;

    /**
     * @param containerPlayer 播放器容器，disable状态为gone，等再次播放时show
     * @param viewStub        外链容器，隐藏等后续播放时show
     */
    public PlayerAdModel(ViewGroup containerPlayer, View viewStub, View viewStill) {
        // The container is required because every show, hide and attach step goes through it, and
        // the Context comes from it.
        if (containerPlayer == null) {
            throw new RuntimeException("player must have a container");
        }
        mPlayerContainer = containerPlayer;
        mViewStill = viewStill;
        mViewStub = viewStub;
        mContext = mPlayerContainer.getContext();

        // Only the players created in play get this callback, so events always refer to the
        // current mAdEntity; it returns false for every event.
        mUserCallback = new UserCallback() {
            @Override
            public boolean event(int event, PlayData play, int position) {
                //视频埋点
                if (mAdEntity.getExtraData() == null || play == null) return false;

                // Only reached when the entity has extra data and a play object is given; event
                // codes other than the six cases below are ignored.
                switch (event) {
                    case 6: //播放完成
                        if (mViewStill != null) {
                            mViewStill.setVisibility(View.VISIBLE);
                        }
                        if (playerListener != null) {
                            playerListener.onComplete();
                        }
                        // On completion all three positions take the duration, e.g. a 30000 ms
                        // video gives videoTime, endTimeMill and currentMill of 30000.
                        mAdEntity.getAdReportParams().videoTime = play.getDuration();
                        mAdEntity.getAdReportParams().endTimeMill = play.getDuration();
                        mAdEntity.getAdReportParams().currentMill = play.getDuration();
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoFinish(mAdEntity,false);
                        break;
                    case 1: //准备完成
                        if (playerListener!=null){
                            playerListener.onPrepared(play.getDuration());
                        }
                        // Prepared marks the reported range as 0 to duration with playType 1
                        // before the begin report is sent.
                        mAdEntity.getAdReportParams().videoTime = play.getDuration();
                        mAdEntity.getAdReportParams().beginTimeMill = 0;
                        mAdEntity.getAdReportParams().endTimeMill = play.getDuration();
                        mAdEntity.getAdReportParams().currentMill = 0;
                        mAdEntity.getAdReportParams().playType = 1;
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoBegin(mAdEntity,false);
                        break;
                    case 8: //播放出错
                        if (mViewStill != null) {
                            mViewStill.setVisibility(View.VISIBLE);
                        }
                        // Errors are reported without touching the report params or the listener.
                        AdReport.getInstance().reportVideoFail(mAdEntity, false);
                        break;
                    case 3: //暂停
                        if (playerListener!=null){
                            playerListener.onPause();
                        }
                        mAdEntity.getAdReportParams().videoTime = play.getDuration();
                        // Pausing at 12000 of 30000 ms sets endTimeMill and currentMill to 12000,
                        // with playType 2.
                        mAdEntity.getAdReportParams().endTimeMill = play.getCurrentPos();
                        mAdEntity.getAdReportParams().currentMill = play.getCurrentPos();
                        mAdEntity.getAdReportParams().playType = 2;
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoPause(mAdEntity);
                        break;
                    case 12: //恢复播放
                        if (playerListener!=null){
                            playerListener.onResume();
                        }
                        mAdEntity.getAdReportParams().videoTime = play.getDuration();
                        // Resuming starts the range at the current position and runs it to the
                        // duration, with playType 3.
                        mAdEntity.getAdReportParams().beginTimeMill = play.getCurrentPos();
                        mAdEntity.getAdReportParams().endTimeMill = play.getDuration();
                        mAdEntity.getAdReportParams().currentMill = play.getCurrentPos();
                        mAdEntity.getAdReportParams().playType = 3;
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoResume(mAdEntity);
                        break;
                    case 11: //播放进度
                        if (playerListener!=null){
                            playerListener.onTimePosition(play.getCurrentPos(),play.getDuration());
                        }
                        // Progress keeps the end at the duration and moves only currentMill, and
                        // it is sent through the buffer report.
                        mAdEntity.getAdReportParams().videoTime = play.getDuration();
                        mAdEntity.getAdReportParams().endTimeMill = play.getDuration();
                        mAdEntity.getAdReportParams().currentMill = play.getCurrentPos();
                        mAdEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        AdReport.getInstance().reportVideoBuffer(mAdEntity, false);
                        break;
                }
                return false;
            }
        };
    }

    /**
     * Called only after a successful release; it removes every child of the container, the player
     * view included, so the next play starts from an empty container.
     */
    private void hidePlayer() {
        if (mViewStill != null) {
            mViewStill.setVisibility(View.VISIBLE);
        }
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
        if (mViewStub != null) {
            mViewStub.setVisibility(View.GONE);
        }
    }

    private void showPlayer() {
        if (mViewStill != null) {
            mViewStill.setVisibility(View.GONE);
        }
        if (mViewStub != null) {
            // Registers this model as the stub's click handler, so clicks on the stub reach
            // onClick.
            mViewStub.setOnClickListener(this);
            mViewStub.setVisibility(View.VISIBLE);
        }
        mPlayerContainer.setVisibility(View.VISIBLE);
    }

    public long getCurrentPosition() {
        // Returns 0 whenever the media is not playing, so a paused video gives 0 and not its
        // paused position.
        if (mPlayerView != null && mPlayerView.getPlayer() != null && mPlayerView.getPlayer().isPlaying()) {
            return mPlayerView.getPlayer().getCurrentPosition();
        }
        return 0;
    }

    public boolean isComplete() {
        // Call only after play has created a player view, because the field is used directly.
        return mPlayerView.isComplete();
    }

    public boolean isMediaPlaying() {
        if (mPlayerView == null) {
            return false;
        }
        return mPlayerView.isPlaying();
    }

    public boolean isPlaying(AdEntity entity) {
        // Compares by identity, so this is true only for the exact entity last played while the
        // player view still has children; it does not check whether media is running.
        return mAdEntity != null && mAdEntity == entity && mPlayerView != null && mPlayerView.getChildCount() > 0;
    }

    /**
     * 点击外链跳转
     */
    @Override
    public void onClick(View v) {
        // Builds the click report from the current ad. The source is fixed to "202" and the buffer
        // to 1, and the report is sent before the jump.
        AdReportBody body = new AdReportBody();
        body.setAd_id(mAdEntity.getAdSlotId());
        body.setAd_source(String.valueOf(202));
        body.setAd_type(mAdEntity.getAdPos());
        body.setPos(mAdEntity.getPosition());
        body.setBuffer(1);
        body.setReq_id(mAdEntity.getReqId());
        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
        Adjump.jumpOld(v.getContext(), v, mAdEntity, mViewStub);
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }
    /**
     * Receives the playback events that the constructor's callback forwards; durations and
     * positions are the values read from PlayData.
     */
    public interface OnPlayerListener{
        void onPrepared(long duration);
        void onComplete();
        void onPause();
        void onResume();
        void onTimePosition(long currentPosition,long duration);
    }
    /**
     * Null means no forwarding, and each callback case checks it first.
     */
    OnPlayerListener playerListener;

    public void setOnPlayerListener(OnPlayerListener listener){
        this.playerListener = listener;
    }

    /**
     * 播放视频
     *
     * @param adEntity 要播放的广告
     * @param mute     是否静音
     */
    public void play(AdEntity adEntity, boolean mute) {
        // Without layout params the player is added with the container's defaults.
        play(adEntity,mute,null);
    }

    public void play(AdEntity adEntity, boolean mute, ViewGroup.LayoutParams lp) {
        // Needs a non-empty material list whose first entry has a video URL; otherwise the call is
        // logged and ignored, and any current player keeps running.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty() || TextUtils.isEmpty(adEntity.getMaterials().get(0).getVideo())) {
            FSLogcat.e(TAG, "1ad illegal, play ignore");
            return;
        }
        if (mPlayerView != null) {
            // The old player is released and detached first, so this model never leaves two
            // PlayerViews in the container.
            mPlayerView.release();
            mPlayerContainer.removeView(mPlayerView);
        }
        // Set before the view is shown and the player is built, so stub clicks and player events
        // already refer to the new ad.
        mAdEntity = adEntity;
        //show
        showPlayer();
        //create player
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(mUserCallback);
        mPlayerView.setControllerStyle(5);
        if (lp!=null){
            mPlayerContainer.addView(mPlayerView, lp);
        }else{
            mPlayerContainer.addView(mPlayerView);
        }
        //init playdata
        PlayData playData = new PlayData(adEntity.getAdPos());
        playData.setMute(mute);
        // The playlist always holds exactly one item, built from the first material.
        List<Play> plays = new ArrayList();
        Play play = new Play();
        play.setShowWater(false);
        String videoUrl = adEntity.getMaterials().get(0).getVideo();
        //通过代理获取播放地址
        String proxyUri = HttpProxy.getInstance().get(videoUrl);
        // The player gets the URI returned by HttpProxy, not the raw material URL.
        play.setUri(proxyUri);
        plays.add(play);
        playData.setPlayList(plays);
        playData.setAllowMobilePlay(true);
        mPlayerView.playDirect(playData);
    }

    public void release() {
        // The && stops at a null player, and a release that returns false also ends the call, so
        // the views stay as they are in both cases.
        boolean released = mPlayerView != null && mPlayerView.release();
        if (!released) {
            return;
        }
        hidePlayer();
        // Once the player is hidden, the extra data is flagged as reported if any buffer entry is
        // already reported; the loop stops at the first such entry.
        if (mAdEntity.getExtraData()!=null){
            List<ExtraData.Buffer> buffers = mAdEntity.getExtraData().getBuffer();
            if (buffers != null && buffers.size()!=0) {
                for (ExtraData.Buffer buffer : buffers) {
                    if (buffer.isReported()) {
                        //有buffer已上报，标记为已报
                        mAdEntity.getExtraData().setReported(true);
                        return;
                    }
                }
            }

        }
    }

    public void resume() {
        // Does nothing before the first play.
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }
}
