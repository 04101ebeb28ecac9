// Stand-in for the Tencent GDT ad SDK (not served): browser used for landing pages; the stand-in opens none.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default,
    Inner,
    Sys
}
