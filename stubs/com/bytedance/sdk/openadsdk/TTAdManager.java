// Stand-in for the Pangle CN (ByteDance) ad SDK (not served): the SDK manager (an interface in the SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getSDKVersion();
}
