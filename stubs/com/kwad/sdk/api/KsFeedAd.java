// Stand-in for the Kuaishou (KS Union) ad SDK (not served): feed ad (an interface in the SDK); the stand-in never delivers one.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    void setVideoSoundEnable(boolean enable);
}
