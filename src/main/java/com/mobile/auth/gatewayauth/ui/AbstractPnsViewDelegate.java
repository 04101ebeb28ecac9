package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * 授权页自定义布局的回调: 布局创建后交给接入方绑定控件
 */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public abstract void onViewCreated(View view);
}
