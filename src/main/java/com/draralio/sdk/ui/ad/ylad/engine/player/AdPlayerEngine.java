package com.draralio.sdk.ui.ad.ylad.engine.player;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.Play;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 target 里用 PlayerView 播放广告素材的视频（不上报正片播放）；封面 image 在开始播放后隐藏。
 * 播放器状态（1 准备好、2 开始、3 暂停、12 恢复、6 完成、8 出错、11 计时）转成 OnPlayerListener 回调。
 */
public class AdPlayerEngine implements UserCallback {

    /** 当前播放的数据（时长、位置），播放前为 null */
    public PlayData data;

    private final ViewGroup target;
    private final View image;
    private PlayerView playerView;
    private OnPlayerListener listener;
    private AdEntity entity;

    public AdPlayerEngine(ViewGroup target, View image) {
        this.target = target;
        this.image = image;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    public void play(AdEntity entity, boolean mute, ViewGroup.LayoutParams params) {
        this.entity = entity;
        if (playerView == null) {
            playerView = new PlayerView(target.getContext());
            playerView.addUserCallback(this);
            target.addView(playerView, params);
        }
        Play play = new Play();
        play.setUri(entity.getMaterials().get(0).getVideo());
        List<Play> list = new ArrayList<>();
        list.add(play);
        data = new PlayData(entity.getReqId());
        data.setPlayList(list);
        data.setMute(mute);
        data.setIgnoreReport(true);
        data.setAllowMobilePlay(true);
        playerView.playDirect(data);
    }

    @Override
    public boolean event(int type, PlayData playData, int extra) {
        if (listener == null || playData != data) {
            return false;
        }
        switch (type) {
            case 1:
                listener.onPrepared(entity, playData);
                break;
            case 2:
                if (image != null) {
                    image.setVisibility(View.GONE);
                }
                break;
            case 3:
                listener.onPause(entity, playData);
                break;
            case 12:
                listener.onResume(entity, playData);
                break;
            case 6:
                listener.onComplete(entity, playData);
                break;
            case 8:
                listener.onError(entity, playData);
                break;
            case 11:
                listener.onTimePosition(entity, playData);
                break;
            default:
                break;
        }
        return false;
    }

    public boolean isMediaPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void resume() {
        if (playerView != null) {
            playerView.resume();
        }
    }

    public void release() {
        if (playerView != null) {
            playerView.release();
            target.removeView(playerView);
            playerView = null;
        }
        data = null;
    }
}
