/*
 * Read-only album record with public fields and getters, Serializable so it can be passed between
 * components.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

public class MediaAlbumInfo implements Serializable {
    // 该专辑的ID
    public String album_id;

    /**
     * Kept as the raw server string, with no parsing applied.
     */
    public String display;
    // 该专辑的图标
    public String icon;
    // 该专辑的标题
    public String name;

    /**
     * Text form of the album's ordering, alongside the numeric order_num.
     */
    public String order_desc;

    /**
     * Numeric, unlike video_num, which stays a string; an absent value defaults to 0.
     */
    public int order_num;
    // 该专辑下的视频数量
    public String video_num;

    public String getAlbum_id() {
        return album_id;
    }

    public String getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getVideo_num() {
        return video_num;
    }
}
