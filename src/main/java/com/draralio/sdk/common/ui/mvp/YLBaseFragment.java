package com.draralio.sdk.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draralio.sdk.common.event.YLEventEngine;

/**
 * SDK Fragment 基类：创建 P、读取参数、建立界面，再加载数据；显示/隐藏时回调 onShow。
 */
public abstract class YLBaseFragment<P extends YLPresenter> extends Fragment implements YLBaseUI {

    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) YLPresenter.create(getClass(), 0);
        if (presenter != null) presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (useEvent()) YLEventEngine.getDefault().register(this);
        if (presenter != null) presenter.initData();
    }

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View root);

    protected boolean useEvent() {
        return false;
    }

    /** 被 show/hide 时回调 */
    protected void onShow(boolean show) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onShow(!hidden);
    }

    @Override
    public void onDestroyView() {
        if (useEvent()) YLEventEngine.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
