/*
 * Hosts a short-video feed screen. onCreate sets the layout, styles the status and navigation
 * bars, wires the back icon and installs a user callback. It finally places a new
 * LittleVideoFragment in the container view. Most of the behaviour lives in that fragment, and
 * this activity only supplies the frame around it.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.littlevideo.LittleVideoFragment;

@Route(path = "/workapp/little_video", extras = 2)
public class LittleVideoActivity extends BaseActivity2 {

    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_video);
        initStatusBar();
        initBackButton();
        initUserCallback();
        getHandler();
    }

    private void getHandler() {
        LittleVideoFragment longVideo = LittleVideoFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, instead of throwing.
        transaction.replace(R.id.container, longVideo).commitAllowingStateLoss();
    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .init();
    }

    private void initUserCallback() {
        // The callback is set on the shared LittleVideoConfig instance and returns false for every
        // position, data and type.
        LittleVideoConfig.getInstance().setUserCallback(new UserCallback() {
            @Override
            public boolean event(int position, PlayData data, int type) {
                return false;
            }
        });
    }

    private void initBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }
}
