package com.draralio.sdk.ui.video;

import android.os.Bundle;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.uibase.ui.BaseFragment;

/**
 * 视频详情页 Fragment 的基类：由 VideoActivity 承载，切换视频走 onNewIntent，返回键先问 canBack。
 */
public abstract class BaseVideoFragment extends BaseFragment implements VideoPlayerContract.View {

    /** 读取参数 "data" 中的 MediaInfo */
    protected abstract void getData(Bundle args);

    /** 换成另一个视频 */
    public abstract void onNewIntent(MediaInfo mediaInfo);

    /** 页面可以关闭时为 true（评论、全屏等已先处理） */
    public abstract boolean canBack();

    /** @return 返回键已被页面处理时为 true */
    public boolean onBackPress() {
        return !canBack();
    }

    @Override
    public void updateFollow(Provider provider) {
    }
}
