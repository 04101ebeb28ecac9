package com.draralio.sdk.common.ui.mvp;

/**
 * MVP 中的界面（Activity 或 Fragment）；Presenter 以弱引用持有。
 */
public interface YLBaseUI {
}
