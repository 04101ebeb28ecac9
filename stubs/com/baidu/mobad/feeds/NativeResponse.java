// Stand-in for the Baidu Mob ads SDK (not served): native ad response (an interface in the SDK); the stand-in never delivers one.
// a(View) is the obfuscated name of recordImpression.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    void a(View view);

    void handleClick(View view);
}
