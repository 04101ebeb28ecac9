/*
 * Holds one process-wide setting for how video fills its surface, shared through a lazily created
 * instance. The mode starts as SURFACE_MODEL_CROP, and the setter's annotation restricts nothing
 * at runtime.
 */
package com.draralio.sdk.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerUIConfig {

    private static PlayerUIConfig mInstance;

    /**
     * The default is crop, so video fills the screen until SURFACE_MODEL_FIT is set.
     */
    private int videoSurfaceModel = SURFACE_MODEL_CROP;

    private PlayerUIConfig() {

    }

    /**
     * int 保持屏幕比例
     */
    public static final int SURFACE_MODEL_FIT = 0;

    /**
     * int 裁剪播放视频铺满屏幕
     */
    public static final int SURFACE_MODEL_CROP = 1;

    /**
     * Retention is SOURCE only, so the annotation is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceModel {
    }

    public static PlayerUIConfig getInstance(){
        if(mInstance == null){
            synchronized (PlayerUIConfig.class) {
                if (mInstance == null) {
                    mInstance = new PlayerUIConfig();
                }
            }
        }
        return mInstance;
    }

    public int getVideoSurfaceModel() {
        return videoSurfaceModel;
    }

    /**
     * 视频尺寸模式
     * @param videoSurfaceModel 模式
     */
    public void setVideoSurfaceModel(@SurfaceModel int videoSurfaceModel) {
        // Any int is stored as given, with no check against the two mode constants.
        this.videoSurfaceModel = videoSurfaceModel;
    }
}
