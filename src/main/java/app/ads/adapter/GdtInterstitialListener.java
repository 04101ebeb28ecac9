package app.ads.adapter;

import android.app.Activity;
import android.webkit.WebView;

import com.dalraria.gamelibrary.fragment.GameFragment;
import com.google.gson.Gson;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * Events of a GDT page interstitial (JS showPageAD with a GDT slot, AdManager.loadUnifiedInterstitial),
 * the GDT counterpart of AdManager.loadInteractionAd: the ad is shown as soon as it is received,
 * a failure goes to the callback's onError, and closing it is passed to the page as "pageAdClose"
 * with code 0.
 */
public class GdtInterstitialListener implements UnifiedInterstitialADListener {

    private final WebView webView;
    private final Gson gson = new Gson();
    private GameFragment fragment;
    private AdManager.AdCallback callback;
    private UnifiedInterstitialAD ad;

    public GdtInterstitialListener(WebView webView) {
        this.webView = webView;
    }

    public void setFragment(GameFragment fragment) {
        this.fragment = fragment;
    }

    public void setCallback(AdManager.AdCallback callback) {
        this.callback = callback;
    }

    public void setAd(UnifiedInterstitialAD ad) {
        this.ad = ad;
    }

    @Override
    public void onADReceive() {
        LogUtils.log("ad_interstitial", "onADReceive");
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (ad != null && activity != null && !activity.isFinishing()) {
            ad.show(activity);
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError error) {
        LogUtils.log("ad_interstitial", "onNoAD");
        if (callback == null) return;
        if (error != null) {
            callback.onError(error.getErrorCode(), error.getErrorMsg());
        } else {
            callback.onError(-6, "unknown error");
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        LogUtils.log("ad_interstitial", "onADClosed");
        HashMap<String, Object> res = new HashMap<>();
        res.put("code", 0);
        AdManager.callJavaScript("pageAdClose", res, webView, gson);
    }
}
