/*
 * A lazily created singleton that maps an AdBottom's alli code to a new ThirdRequest for one ad
 * format. The holder class delays creating the instance until getInstance is first called, and JVM
 * class initialization makes sure it is created only once.
 */
package com.draralio.sdk.ksadlib;

import com.draralio.sdk.ksadlib.request.KsDrawAdRequest;
import com.draralio.sdk.ksadlib.request.KsFeedRequest;
import com.draralio.sdk.ksadlib.request.KsFullScreenRequest;
import com.draralio.sdk.ksadlib.request.KsRewardVideoRequest;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

public class KSRequestManager {

    private static class SingletonHolder {
        private static final KSRequestManager instance = new KSRequestManager();
    }

    public static KSRequestManager getInstance() {
        return SingletonHolder.instance;
    }

    private KSRequestManager() {

    }

    /**
     * Returns a new request object on each call. A null bot, or an alli value outside 3001 to
     * 3004, gives null, so callers must check the result.
     */
    public ThirdRequest getRequest(AdBottom bot) {
        if (bot != null) {
            switch (bot.getAlli()) {
                case 3001:
                    return new KsRewardVideoRequest();
                case 3002:
                    return new KsFullScreenRequest();
                case 3003:
                    return new KsFeedRequest();
                case 3004:
                    return new KsDrawAdRequest();
            }
        }
        return null;
    }
}
