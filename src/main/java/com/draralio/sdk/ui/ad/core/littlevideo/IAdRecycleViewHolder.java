package com.draralio.sdk.ui.ad.core.littlevideo;

/** 广告列表项是否在窗口上（决定是否上报曝光） */
public interface IAdRecycleViewHolder {

    boolean isViewAttach();

    void setViewAttach(boolean attach);
}
