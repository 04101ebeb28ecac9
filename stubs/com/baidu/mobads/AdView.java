// Stand-in for the Baidu Mob ads SDK (not served): banner view of the SDK; the app only calls the static b(...)
// (obfuscated name of setAppSid), which stores the app SID. Nothing is drawn.
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static volatile String appSid;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setAppSid, under the obfuscated name the app calls. */
    public static void b(Context context, String sid) {
        appSid = sid;
    }

    /** The SID stored by b(...), or null. */
    public static String getAppSid() {
        return appSid;
    }
}
