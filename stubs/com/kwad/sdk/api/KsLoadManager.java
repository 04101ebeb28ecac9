// Stand-in for the Kuaishou (KS Union) ad SDK (not served): ad loader interface and its load callbacks.
package com.kwad.sdk.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface KsLoadManager {

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(@Nullable List<KsFeedAd> adList);
    }

    interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(@Nullable List<KsDrawAd> adList);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList);
    }

    void loadFeedAd(KsScene scene, FeedAdListener listener);

    void loadDrawAd(KsScene scene, DrawAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);
}
