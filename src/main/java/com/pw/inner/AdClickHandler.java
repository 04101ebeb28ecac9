package com.pw.inner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pw.inner.core.player.AdPlayState;
import com.pw.inner.core.player.AdRequestInfo;

/**
 * Opens an ad's click url (a deep link first when there is one); the listener is not called here.
 */
public class AdClickHandler {

    public static void handleClick(Context context, String clickUrl, AdRequestInfo requestInfo, String deepLink, AdPlayState.AdPlayListener listener) {
        String url = deepLink != null && !deepLink.isEmpty() ? deepLink : clickUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            com.pw.inner.base.util.Logger.traceException(e);
            if (deepLink != null && !deepLink.isEmpty() && clickUrl != null && !clickUrl.isEmpty()) {
                try {
                    Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                    fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(fallback);
                } catch (Exception e2) {
                    com.pw.inner.base.util.Logger.traceException(e2);
                }
            }
        }
    }
}
