// Stand-in for the Baidu Mob ads SDK (not served): BaiduNative, under the obfuscated name the app uses (b_2, listener b_2.b_3).
// a(g) is makeRequest: it reports onNativeFail(LOAD_AD_FAILED) on the main thread; nothing is fetched.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class b_2 {

    /** BaiduNativeNetworkListener. */
    public interface b_3 {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String adPlaceId;
    private final b_3 listener;
    private g lastRequest;

    public b_2(Context context, String adPlaceId, b_3 listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** makeRequest */
    public void a(g request) {
        this.lastRequest = request;
        final b_3 l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNativeFail(NativeErrorCode.LOAD_AD_FAILED));
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public g getLastRequest() {
        return lastRequest;
    }
}
