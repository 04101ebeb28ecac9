/*
 * Base fragment that inflates getLayoutId into rootView, hands it to initView, and registers with
 * EventBus when useEventBus returns true, unregistering in onDestroy. It keeps its host as a
 * BaseActivity2, offers a lazily built loading dialog, and calls onVisible each time the fragment
 * is unhidden.
 */
package com.ixrirex.workapp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.dialog.LoadingDialog2;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment2 extends com.gyf.immersionbar.components.ImmersionFragment {
    protected View rootView;
    public Context context;
    public BaseActivity2 activity;
    public LoadingDialog2 loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires every host to be a BaseActivity2; any other activity throws
        // ClassCastException on attach.
        this.activity = (BaseActivity2) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Registered per view but unregistered only in onDestroy, so a recreated view skips
        // registering an instance that is already registered.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dropped along with the view, so after the view is recreated showLoading
        // builds a new one.
        hideLoading();
        loadingDialog = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown change calls onVisible; hiding calls nothing.
        if (!hidden) {
            onVisible();
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void initImmersionBar() {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Created on first use with the attach-time context and reused until onDestroyView
            // clears it.
            loadingDialog = new LoadingDialog2(context, getResources().getColor(R.color.gray_6d));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取layout文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView(View rootView);

    /**
     * 是否需要Eventbus
     *
     * @return 是否需要
     */
    protected boolean useEventBus() {
        return false;
    }
}
