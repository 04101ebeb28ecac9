/*
 * Holds one process-wide pair of AdCallback and AdListener, created lazily on the first
 * getInstance call. Setters return the same instance so calls can be chained, and getters return
 * whatever was last set, or null before any set.
 */
package com.draralio.sdk.ui.configs;

public class AdSdkConfig {

    /**
     * Checks for an instance both before and after taking the class lock, so only a caller that
     * still finds it null inside the lock creates one.
     */
    public static AdSdkConfig getInstance() {
        if (instance == null) {
            synchronized (AdSdkConfig.class){
                if (instance == null) {
                    instance = new AdSdkConfig();
                }
            }
        }
        return instance;
    }

    private static AdSdkConfig instance;

    private AdCallback adCallback;

    private AdListener adListener;

    private AdSdkConfig() {

    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public AdSdkConfig setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
        return this;
    }

    public AdSdkConfig setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

}
