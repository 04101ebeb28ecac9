// Stand-in for the Pangle CN (ByteDance) ad SDK (not served): feed ad (an interface in the SDK); the stand-in never delivers one.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
