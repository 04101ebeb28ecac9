// Stand-in for the Tencent GDT ad SDK (not served): express ad view; the stand-in never creates one with content.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public NativeExpressADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void render() {
    }

    public void destroy() {
    }
}
