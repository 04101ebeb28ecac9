package app.ads.adapter;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Access to the Pangle (穿山甲) SDK for the game box ads. The host initialises Pangle
 * (TTAdSdk.init with its Pangle app id) before a game page opens.
 */
public class AdSdkHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
