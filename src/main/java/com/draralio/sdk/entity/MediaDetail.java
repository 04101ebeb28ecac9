/*
 * Holds one video's details as returned by the server, with the BaseEntity status fields. It is
 * Serializable so it can be passed between components.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

public class MediaDetail extends BaseEntity implements Serializable {

    private String video_id;        // 视频ID
    private String title;           // 视频标题
    private String image;           // 视频封面
    private String duration;        // 视频时长

    private String share_url;       // 分享视频的URL
    private String h5_url;          // H5播放视频的URL
    /**
     * Kept as a long number, with no unit conversion applied here.
     */
    private long create_time;    // 视频创建时间
    /**
     * Serializing this object also serializes the provider, so its type must be Serializable too.
     */
    private Provider provider;      // 用户信息


    /**
     * Omits video_id, share_url and h5_url; create_time is wrapped in quotes even though it is
     * numeric, and a null provider prints as "null".
     */
    @Override
    public String toString() {
        return "MediaDetail{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", duration='" + duration + '\'' +
                ", create_time='" + create_time + '\'' +
                ", provider=" + provider +
                '}';
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getImage() {
        return image;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
