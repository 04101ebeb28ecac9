// Stand-in for the Tencent GDT ad SDK (not served): video preload callbacks.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorNo, String errorMsg);
}
