package app.ads.adapter;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Listener of a preloaded GDT reward video (AdManager.loadGdtRewardVideo, started after the
 * previous one closed). When loaded, the ad is marked ready for this code and extra, so the next
 * showOrLoadGdtReward with the same pair shows it at once. Once shown it reports like the
 * load-and-show listener in AdManager.loadReward: shown, then closed with 0 (watched to the end)
 * or -1, after which the next one is preloaded. Load failures before it is shown are only logged,
 * since no request of the page is waiting for them.
 */
public class GdtRewardVideoListener implements RewardVideoADListener {

    private final AdManager adManager;
    private final String codeId;
    private final String extra;
    private final AdManager.AdCallback callback;
    private boolean shown = false;

    public GdtRewardVideoListener(AdManager adManager, String codeId, String extra, AdManager.AdCallback callback) {
        this.adManager = adManager;
        this.codeId = codeId;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onADLoad() {
        LogUtils.log("ad_reward", "preload onADLoad");
        adManager.rewardReady = true;
        adManager.pendingRewardCode = codeId;
        adManager.pendingRewardExtra = extra;
    }

    @Override
    public void onVideoCached() {
        LogUtils.log("ad_reward", "preload onVideoCached");
    }

    @Override
    public void onADShow() {
        shown = true;
        adManager.gdtRewardResult = -1;
        LogUtils.log("ad_reward", "onADShow");
        callback.onAdShown(extra);
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward() {
        LogUtils.log("ad_reward", "onReward");
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
        adManager.gdtRewardResult = 0;
        LogUtils.log("ad_reward", "onVideoComplete");
    }

    @Override
    public void onADClose() {
        callback.onAdClosed(adManager.gdtRewardResult, extra);
        LogUtils.log("ad_reward", "onADClose");
        adManager.loadGdtRewardVideo(callback, extra, codeId);
    }

    @Override
    public void onError(AdError adError) {
        LogUtils.log("ad_reward", "onError " + (adError != null ? adError.getErrorCode() : -6));
        if (!shown) {
            // A failed preload leaves nothing ready; the next request loads afresh.
            adManager.rewardReady = false;
            return;
        }
        if (adError != null) {
            callback.onError(adError.getErrorCode(), adManager.readErrorMessage(adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            callback.onError(-6, adManager.readErrorMessage(-6, "unknown error"));
        }
    }
}
