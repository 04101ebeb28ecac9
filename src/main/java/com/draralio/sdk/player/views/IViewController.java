package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

/**
 * 一种播放器样式的界面：按播放状态显示/隐藏各个 AbstractPlayView。
 */
public interface IViewController {
    void init(ViewGroup viewGroup);

    void setData(PlayData playData);

    void setLayoutState(int layoutState);

    void setMessageController(IMessageController mc);

    void setPlayerState(int state);

    void setOnMobileListener(PlayerView.OnMobileListener onMobileListener);

    void setRelateListener(IBusiness.RelateListener relateListener);

    void showController();

    void hideController();

    boolean isShowingController();

    void reset();
}
