package app.ads.adapter;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * Events of a GDT banner (AdManager.showUnifiedBanner). As with the Pangle banner, a click is
 * passed to the page as "bannerClick" with code 0; everything else is only logged.
 */
public class GdtBannerListener implements UnifiedBannerADListener {

    private final WebView webView;
    private final Gson gson = new Gson();

    public GdtBannerListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onNoAD(AdError error) {
        LogUtils.log("banner", error != null ? "code==" + error.getErrorCode() + "--msg==" + error.getErrorMsg() : "onNoAD");
    }

    @Override
    public void onADReceive() {
        LogUtils.log("banner", "onADReceive");
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
        LogUtils.log("banner", "onADClosed");
    }

    @Override
    public void onADClicked() {
        HashMap<String, Object> res = new HashMap<>();
        res.put("code", 0);
        AdManager.callJavaScript("bannerClick", res, webView, gson);
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }
}
