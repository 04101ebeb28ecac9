package com.dalraria.gamelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.common.FileUtils;
import com.dalraria.gamelibrary.entity.GameInfoData;
import com.dalraria.gamelibrary.fragment.GameFragment;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

/**
 * Full-screen host of one GameFragment: the hall (GameBoxImpl.start) or a game launched from the
 * hall (GameLauncher). The launch descriptor travels as the Parcelable extra "gameInfoData".
 * Orientation 1 locks portrait and 2 landscape. Without a banner the window is full screen and
 * may extend under a notch; the page learns about the notch from phoneInfo() ("lh").
 */
public class MyGameWebViewActivity extends BaseFragmentActivity {

    public static final String EXTRA_GAME_INFO = "gameInfoData";

    public static void newInstance(Context context, GameInfoData gameInfoData) {
        Intent intent = new Intent(context, MyGameWebViewActivity.class);
        intent.putExtra(EXTRA_GAME_INFO, gameInfoData);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GameInfoData gameInfoData = getIntent().getParcelableExtra(EXTRA_GAME_INFO);
        if (gameInfoData != null && !gameInfoData.hasBanner) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        if (gameInfoData == null) {
            finish();
            return;
        }
        // Game packages are stored under the paths this sets; the fragment reads them at once.
        FileUtils.createPath(this);

        if (gameInfoData.getOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (gameInfoData.getOrientation() == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (!gameInfoData.hasBanner) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo != null && notchScreenInfo.hasNotch) {
                    GameBoxImpl.mLiuHai = 1;
                }
            }
        });

        // After a restart the fragment manager restores the fragment into the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, GameFragment.newInstance(gameInfoData))
                    .commit();
        }
    }
}
