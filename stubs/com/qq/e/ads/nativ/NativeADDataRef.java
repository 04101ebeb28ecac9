// Stand-in for the Tencent GDT ad SDK (not served): legacy native ad data (an interface in the SDK); the stand-in never delivers one.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);
}
