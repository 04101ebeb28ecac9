/*
 * Activity base that, after the BaseActivity2 setup, applies white status and navigation bars with
 * dark icons and fits content to the system windows.
 */
package com.ixrirex.workapp.base;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrirex.workapp.R;

/**
 * 修改状态栏颜色
 */
public abstract class StatusBarActivity extends BaseActivity2 {
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass that overrides initImmersionBar works on an
        // already created activity.
        initImmersionBar();
    }
}
