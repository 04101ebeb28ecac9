package com.ixrirex.workapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BaseDetailActivity_ViewBinding implements Unbinder {
    private BaseDetailActivity target;

    @UiThread
    public BaseDetailActivity_ViewBinding(BaseDetailActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
