package com.pw.inner.ad.reward;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pw.inner.base.stat.StatManager;
import com.pw.inner.core.player.AdPlayState;
import com.pw.us.Setting;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad slot a reward video was served for (app, channel, slot and plan ids) and its event
 * reports (3 show, 5 download start, 6 download finish, 7 installed, 8 active).
 */
class AdController {
    String appId;
    String channelId;
    String slotId;
    String planId;
    /** Package of the advertised app. */
    String packageName;
    final Map<Setting, AdMetaInfo> metaCache = new HashMap<>();

    boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    void reportAdEvent(int event, AdMetaInfo metaInfo, String path, AdSession session) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adEvent", event);
        m.put("appId", appId);
        m.put("channelId", channelId);
        m.put("slotId", slotId);
        m.put("planId", planId);
        m.put("meta", AdMetaHelper.buildEventParam(metaInfo));
        m.put("path", path);
        m.put("taskId", session.taskMap.get(metaInfo));
        StatManager.getInstance().send(m);
    }

    /** The meta info of the session's ad, built once so that it finds the session's download tasks. */
    static AdMetaInfo buildMetaInfo(AdController controller, AdSession session, AdPlayState playState) {
        if (session.metaInfo == null) {
            session.metaInfo = new AdMetaInfo();
        }
        return session.metaInfo;
    }
}
