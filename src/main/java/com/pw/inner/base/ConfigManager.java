package com.pw.inner.base;

/**
 * Holds the SDK's one {@link AdConfig2}.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final AdConfig2 config = new AdConfig2();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public AdConfig2 getConfig() {
        return config;
    }
}
