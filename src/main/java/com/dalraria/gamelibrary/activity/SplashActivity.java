package com.dalraria.gamelibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dalraria.gamelibrary.GameBoxImpl;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.ads.adapter.common.LogUtil;

/**
 * GDT (优量汇) splash ad over the game, opened by the page's showOpenAD with a GDT slot
 * (AdManager.startSplashActivity). Extra "pos_id" is the slot id. The other extras the caller
 * sends ("need_logo", "need_start_demo_list", "custom_skip_btn") are always false: no logo strip,
 * no demo list, the SDK's own skip button. The activity closes when the ad ends or fails, and
 * after the user comes back from a clicked ad.
 */
public class SplashActivity extends Activity {

    private boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        String posId = getIntent().getStringExtra("pos_id");
        if (TextUtils.isEmpty(posId)) {
            finish();
            return;
        }
        new SplashAD(this, GameBoxImpl.mConfig.getAppId(), posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                next();
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.log("ad_splash", "onNoAD " + (error != null ? error.getErrorCode() + " " + error.getErrorMsg() : ""));
                finish();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }).fetchAndShowIn(container);
    }

    /** Closes only while in front; a dismiss while a clicked ad's page is open waits for onResume. */
    private void next() {
        if (canJump) {
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }
}
