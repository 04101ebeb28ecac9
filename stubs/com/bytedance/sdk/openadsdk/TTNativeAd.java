// Stand-in for the Pangle CN (ByteDance) ad SDK (not served): self-rendered native ad (an interface in the SDK); the stand-in never delivers one.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    TTImage getIcon();

    List<TTImage> getImageList();

    int getInteractionType();
}
