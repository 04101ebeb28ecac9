package com.pw.inner.base.stat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user-id stat report (action 3005): built from its setters and sent by build().
 */
public class StatBuilder {
    private final Map<String, Object> event = new LinkedHashMap<>();

    public StatBuilder() {
        event.put("action", 3005);
    }

    public StatBuilder setClickUrl(String clickUrl) {
        event.put("clickUrl", clickUrl);
        return this;
    }

    public StatBuilder setSourceType(int sourceType) {
        event.put("sourceType", sourceType);
        return this;
    }

    public StatBuilder setPlacementId(String placementId) {
        event.put("placementId", placementId);
        return this;
    }

    public StatBuilder setUserId(String userId) {
        event.put("userId", userId);
        return this;
    }

    public StatBuilder setUuid(String uuid) {
        event.put("uuid", uuid);
        return this;
    }

    public void build() {
        StatManager.getInstance().send(event);
    }
}
