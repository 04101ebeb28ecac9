// Stand-in for the Kuaishou (KS Union) ad SDK (not served): draw (vertical video) ad (an interface in the SDK); the stand-in never delivers one.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);
}
