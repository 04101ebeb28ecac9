package com.draralio.sdk.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.common.event.YLEventEngine;

/**
 * SDK 页面基类：创建 P、读取参数、建立界面，再加载数据。
 */
public abstract class YLBaseActivity<P extends YLPresenter> extends FragmentActivity implements YLBaseUI {

    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) YLPresenter.create(getClass(), 0);
        if (presenter != null) presenter.attach(this);
        View root = onCreateContentView(LayoutInflater.from(this));
        setContentView(root);
        initView(root);
        if (useEvent()) YLEventEngine.getDefault().register(this);
        if (presenter != null) presenter.initData();
    }

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View root);

    /** 返回 true 时页面接收 YLEventEngine 的事件 */
    protected boolean useEvent() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (useEvent()) YLEventEngine.getDefault().unregister(this);
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
