/*
 * Forwards a full-screen interstitial's video events to the FullScreenAdListener that created it,
 * using that listener's AdManager, callback and extra. Video start sets the interstitial result to
 * -1 and reports the ad as shown; completion sets the result to 0. The value read on close
 * therefore tells whether the video played to the end. Video errors go straight to the callback,
 * whether or not the load was a preload.
 */
package app.ads.adapter;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class VideoMediaListener implements UnifiedInterstitialMediaListener {

    private final FullScreenAdListener listener;

    public VideoMediaListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoInit() {
        AdLogger.log("ad_fullscreen", "--onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AdLogger.log("ad_fullscreen", "--onVideoLoading");
    }

    @Override
    public void onVideoReady(long l) {
        AdLogger.log("ad_fullscreen", "--onVideoReady");
    }

    @Override
    public void onVideoStart() {
        // Set on start so that closing after a partial play leaves -1 as the reported result.
        AdManager.setInterstitialResult(listener.adManager, -1);
        AdLogger.log("ad_fullscreen", "--onVideoStart");
        listener.callback.onAdShown(listener.extra);
    }

    @Override
    public void onVideoPause() {
        AdLogger.log("ad_fullscreen", "--onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        AdManager.setInterstitialResult(listener.adManager, 0);
        AdLogger.log("ad_fullscreen", "--onVideoComplete");
    }

    @Override
    public void onVideoError(AdError error) {
        AdLogger.log("ad_fullscreen", "--onVideoError");
        // A null error is reported as code -6, the same as the no-ad path in FullScreenAdListener.
        if (error != null) {
            listener.callback.onError(error.getErrorCode(), AdManager.getErrorMessage(listener.adManager, error.getErrorCode(), error.getErrorMsg()));
        } else {
            listener.callback.onError(-6, AdManager.getErrorMessage(listener.adManager, -6, "unknown error"));
        }
    }

    @Override
    public void onVideoPageOpen() {
        AdLogger.log("ad_fullscreen", "--onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        AdLogger.log("ad_fullscreen", "--onVideoPageClose");
    }
}
