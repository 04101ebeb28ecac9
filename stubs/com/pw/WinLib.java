package com.pw;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pw.inner.AppContext;
import com.pw.inner.appwall.FormatUtil;
import com.pw.inner.appwall.RewardDialog;
import com.pw.us.IAppWallListener;
import com.pw.us.IRewardAdListener;
import com.pw.us.Setting;

/**
 * Stand-in for the WinLib ad SDK (not served). Its ad network has no ads: a reward-video load
 * reports the listener's error callback on the main thread and show does nothing, unless a test has
 * set rewardVideoFill: then the load reports onLoaded and show plays onShowed, onVideoComplete and
 * onClosed (no video is drawn). An app-wall
 * load opens the wall through the SDK's own parts (com.pw.inner.appwall): the wall has no offers,
 * only its opening coins (Setting.setAppWallOpenCoin) in a RewardDialog; the user's tap on its
 * take-reward button is reported as onClicked and onReward, a close without it reports nothing.
 */
public final class WinLib {
    public static final String NO_AD = "ad SDK stand-in: no ad";
    /** eventType of onReward for the app wall's opening coins. */
    public static final int REWARD_OPEN = 1;
    /** Set only by a test: reward-video loads answer an ad. */
    public static boolean rewardVideoFill;

    private WinLib() {
    }

    public static void load(Activity activity, Setting setting) {
        AppContext.init(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (setting.getIRewardAdListener() != null && rewardVideoFill) {
                setting.getIRewardAdListener().onLoaded(setting);
            } else if (setting.getIRewardAdListener() != null) {
                setting.getIRewardAdListener().onError(NO_AD);
            }
            IAppWallListener wall = setting.getIAppWallListener();
            if (wall == null) {
                return;
            }
            if (setting.getAppWallOpenCoin() <= 0 || activity.isFinishing()) {
                wall.onError(NO_AD);
                return;
            }
            wall.onLoaded(setting);
            RewardDialog dialog = new RewardDialog.RewardDialogBuilder(activity)
                    .setCoinAmount(FormatUtil.format(FormatUtil.getInstance().getFormat(), setting.getAppWallOpenCoin()))
                    .build();
            dialog.setListener(new RewardDialog.RewardDialogListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onClick() {
                    wall.onClicked();
                    wall.onReward(REWARD_OPEN, 1, setting.getAppWallOpenCoin());
                }
            });
            dialog.show();
            wall.onShowed();
        });
    }

    public static void show(Activity activity, Setting setting) {
        IRewardAdListener listener = setting.getIRewardAdListener();
        if (listener == null || !rewardVideoFill) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShowed();
            listener.onVideoComplete();
            listener.onClosed();
        });
    }
}
