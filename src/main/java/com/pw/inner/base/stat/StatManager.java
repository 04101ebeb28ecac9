package com.pw.inner.base.stat;

import com.pw.inner.base.ConfigManager;
import com.pw.inner.base.util.HttpRequest;
import com.pw.inner.base.util.JsonUtil;
import com.pw.inner.base.util.StringUtils2;
import com.pw.inner.base.util.ThreadUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends stat events as JSON to the configured stat url, off the main thread; nothing is sent while
 * no url is set.
 */
public class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void report(int action, int count, String path, int sourceType, String sourceName, String placementId,
                       String appId, String channelId, String slotId, String planId, int flag, String uuid,
                       String adType, int sizeA, int sizeB, String tag, String extra1, String extra2, int index,
                       String clickUrl, String source, String text1, String text2, int played, int duration) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", action);
        m.put("count", count);
        m.put("path", path);
        m.put("sourceType", sourceType);
        m.put("sourceName", sourceName);
        m.put("placementId", placementId);
        m.put("appId", appId);
        m.put("channelId", channelId);
        m.put("slotId", slotId);
        m.put("planId", planId);
        m.put("flag", flag);
        m.put("uuid", uuid);
        m.put("adType", adType);
        m.put("sizeA", sizeA);
        m.put("sizeB", sizeB);
        m.put("tag", tag);
        m.put("extra1", extra1);
        m.put("extra2", extra2);
        m.put("index", index);
        m.put("clickUrl", clickUrl);
        m.put("source", source);
        m.put("text1", text1);
        m.put("text2", text2);
        m.put("played", played);
        m.put("duration", duration);
        send(m);
    }

    public void send(final Map<String, Object> event) {
        final String url = ConfigManager.getInstance().getConfig().getStatUrl();
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                HttpRequest.post(url, JsonUtil.toJson(event));
            }
        });
    }
}
