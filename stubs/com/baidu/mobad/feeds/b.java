// Stand-in for the Baidu Mob ads SDK (not served): the class the app probes with Class.forName("com.baidu.mobad.feeds.b")
// (BaiduAdRequestUtil) to decide whether the SDK is present. The code itself uses b_2; this marker
// makes the probe succeed so the stand-in's no-ad answer reaches the app's listener.
package com.baidu.mobad.feeds;

public final class b {

    private b() {
    }
}
