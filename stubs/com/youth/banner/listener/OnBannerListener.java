// Stand-in for the Banner 1.4.x library (not served): click on a banner page (0-based index
// into the list given to setImages).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
