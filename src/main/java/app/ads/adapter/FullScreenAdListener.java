/*
 * Receives the ad SDK's interstitial events for one load request and reports them to an
 * AdManager.AdCallback. When an ad arrives, it stores the ready flag, code and extra in the
 * AdManager and attaches a VideoMediaListener. For a direct request it then shows the ad at once;
 * for a preload (reloading true) it leaves the ad pending. After a shown ad closes, it reports the
 * result and starts a preload of the same code. Load failures reach the callback only for direct
 * requests.
 */
package app.ads.adapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.dalraria.gamelibrary.fragment.GameFragment;

public class FullScreenAdListener implements UnifiedInterstitialADListener {

    final AdManager adManager;
    final String codeId;
    final String extra;
    final AdManager.AdCallback callback;
    /**
     * When true, this class's handlers never show the ad or call the callback; they only store
     * state or log.
     */
    final boolean reloading;
    final int type;
    final GameFragment fragment;



    public FullScreenAdListener(AdManager adManager, String codeId, String extra, AdManager.AdCallback callback, boolean reloading, int type, GameFragment fragment) {
        this.adManager = adManager;
        this.codeId = codeId;
        this.extra = extra;
        this.callback = callback;
        this.reloading = reloading;
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onADReceive() {
        AdLogger.log("ad_fullscreen", "onADReceive");

        AdManager.setInterstitialReady(adManager, true);
        AdManager.setPendingInterstitialCode(adManager, codeId);
        AdManager.setPendingInterstitialExtra(adManager, extra);
        // The media listener is attached before showing, so video start, completion and errors
        // reach VideoMediaListener. That listener records the result that is later read on close.
        AdManager.getFullScreenInterstitial(adManager).setMediaListener(new VideoMediaListener(this));
        if (!reloading) {
            // A direct request uses the ad immediately: the ready flag and pending code set just
            // above are cleared, then the ad is shown on the AdManager's context, which must be an
            // Activity.
            AdManager.setInterstitialReady(adManager, false);
            AdManager.setPendingInterstitialCode(adManager, "");
            AdManager.getFullScreenInterstitial(adManager).showFullScreenAD((Activity) AdManager.getContext(adManager));
        }
    }

    @Override
    public void onVideoCached() {
        AdLogger.log("ad_fullscreen", "onVideoCached");
    }

    @Override
    public void onNoAD(AdError error) {
        if (!reloading) {
            // An ignorable error is passed on as a fallback with the extra and 1. A null error is
            // reported as code -6 with the message built for an unknown error.
            if (AdManager.checkIgnorableError(adManager, error)) {
                callback.onFallbackLoaded(extra, 1);
            } else if (error != null) {
                callback.onError(error.getErrorCode(), AdManager.getErrorMessage(adManager, error.getErrorCode(), error.getErrorMsg()));
            } else {
                callback.onError(-6, AdManager.getErrorMessage(adManager, -6, "unknown error"));
            }
        }
        AdLogger.log("ad_fullscreen", "onNoAD");
    }

    @Override
    public void onADOpened() {
        AdLogger.log("ad_fullscreen", "onADOpened");
    }

    @Override
    public void onADExposure() {
        AdLogger.log("ad_fullscreen", "onADExposure");
    }

    @Override
    public void onADClicked() {
        AdLogger.log("ad_fullscreen", "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        AdLogger.log("ad_fullscreen", "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        if (!reloading) {
            // The result is -1 if the video started but did not complete and 0 if it completed, as
            // set by VideoMediaListener. The reload afterwards passes reloading true, so the next
            // ad is kept pending instead of shown.
            callback.onAdClosed(AdManager.getInterstitialResult(adManager), extra);
            // 关闭后重新预加载广告
            AdManager.callLoadInterstitial(adManager,codeId,extra,type,callback,fragment,true);
        }
        AdLogger.log("ad_fullscreen", "onADClosed");
    }
}
