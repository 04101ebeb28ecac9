package com.pw.inner.base;

import android.content.Context;

import com.pw.inner.base.stat.StatManager;
import com.pw.inner.base.util.HttpRequest;
import com.pw.inner.base.util.StringUtils2;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports of an ad's app download: to the ad's own report url (type 2 = install, state 0 installed
 * / 1 active) and as stat events (download type 1 finished / 2 not installed).
 */
public class AdReporter {

    public static void report(String reportUrl, int type, int state, String extra) {
        if (StringUtils2.isEmpty(reportUrl)) {
            return;
        }
        String url = reportUrl + (reportUrl.contains("?") ? "&" : "?") + "type=" + type + "&state=" + state
                + (extra == null ? "" : "&extra=" + extra);
        HttpRequest.getAsync(url);
    }

    public static void report(AdMetaInfo metaInfo, String taskId, String appName, String appVersion, String appPackage,
                              String url, String path, int type, int state, int creativeId, String creativeName,
                              String placementId, String adType, int size, String eventParam, String extraInfo2,
                              int sourceType, String extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", "download");
        m.put("taskId", taskId);
        m.put("appName", appName);
        m.put("appVersion", appVersion);
        m.put("appPackage", appPackage);
        m.put("url", url);
        m.put("path", path);
        m.put("type", type);
        m.put("state", state);
        m.put("creativeId", creativeId);
        m.put("creativeName", creativeName);
        m.put("placementId", placementId);
        m.put("adType", adType);
        m.put("size", size);
        m.put("eventParam", eventParam);
        m.put("extraInfo2", extraInfo2);
        m.put("sourceType", sourceType);
        m.put("extra", extra);
        StatManager.getInstance().send(m);
    }

    public static void report(Context context, int sourceType, int adType, String url, String sourceName,
                              String sourceId, String sourceTag, String text, String extraInfo, String reportTag,
                              AdMetaInfo metaInfo, String taskId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", "source");
        m.put("sourceType", sourceType);
        m.put("adType", adType);
        m.put("url", url);
        m.put("sourceName", sourceName);
        m.put("sourceId", sourceId);
        m.put("sourceTag", sourceTag);
        m.put("text", text);
        m.put("extraInfo", extraInfo);
        m.put("reportTag", reportTag);
        m.put("taskId", taskId);
        StatManager.getInstance().send(m);
    }
}
