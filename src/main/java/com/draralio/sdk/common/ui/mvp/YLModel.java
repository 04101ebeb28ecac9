package com.draralio.sdk.common.ui.mvp;

/**
 * MVP 中的数据层，持有所属的 Presenter。
 */
public abstract class YLModel<P extends YLPresenter> {

    protected P presenter;

    void attach(P presenter) {
        this.presenter = presenter;
    }
}
