package com.draralio.sdk.ui.ad.ylad.engine.player;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/** 视频广告的播放事件 */
public interface OnPlayerListener {

    void onPrepared(AdEntity entity, PlayData playData);

    void onComplete(AdEntity entity, PlayData playData);

    void onError(AdEntity entity, PlayData playData);

    void onPause(AdEntity entity, PlayData playData);

    void onResume(AdEntity entity, PlayData playData);

    void onTimePosition(AdEntity entity, PlayData playData);
}
