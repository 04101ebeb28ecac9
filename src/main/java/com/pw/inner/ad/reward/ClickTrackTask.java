package com.pw.inner.ad.reward;

import com.pw.inner.base.stat.StatManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports a click on the native ad (stat 3004 with the creative's title and meta); the report is
 * sent off the main thread.
 */
class ClickTrackTask {
    private final String title;
    private final String creativeMeta;

    ClickTrackTask(String title, String creativeMeta) {
        this.title = title;
        this.creativeMeta = creativeMeta;
    }

    void execute() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", 3004);
        m.put("title", title);
        m.put("creative", creativeMeta);
        StatManager.getInstance().send(m);
    }
}
