package com.draralio.sdk.uibase.ui.adapter;

/**
 * 列表项的 ViewHolder 实现它，以获知自己被贴到/移出窗口。
 */
public interface OnViewAttachListener {
    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();

    boolean isViewAttach();
}
