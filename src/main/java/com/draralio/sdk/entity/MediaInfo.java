package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * 一条视频（信息流与小视频共用）。
 */
public class MediaInfo implements Serializable {

    private String video_id;
    private String title;
    private String image;
    private int duration;
    private String share_url;
    private String create_time;
    private int like_num;
    private int comment_num;
    private int isLike;
    private String log_id;
    private String prid;
    private String referpage;
    private String taskID;
    private int type;
    private Provider provider;
    private MediaAlbumInfo album_info;
    private transient boolean reported;
    /** 挂在这条视频上的广告（图文、冲榜、魔法视频），只在内存中 */
    private transient Object extraEntity;
    private transient Object coolEntity;
    private transient Object magicVideoEntity;

    public boolean isPreAD;
    public boolean isPostAD;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDuration() {
        return duration;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    /** 1 = 已点赞 */
    public int getIsLike() {
        return isLike;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getReferpage() {
        return referpage;
    }

    public String getTaskID() {
        return taskID;
    }

    public int getType() {
        return type;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public MediaAlbumInfo getAlbumInfo() {
        return album_info;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public Object getExtraEntity() {
        return extraEntity;
    }

    public void setExtraEntity(Object extraEntity) {
        this.extraEntity = extraEntity;
    }

    public Object getCoolEntity() {
        return coolEntity;
    }

    public void setCoolEntity(Object coolEntity) {
        this.coolEntity = coolEntity;
    }

    public Object getMagicVideoEntity() {
        return magicVideoEntity;
    }

    public void setMagicVideoEntity(Object magicVideoEntity) {
        this.magicVideoEntity = magicVideoEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaInfo)) return false;
        return video_id != null && video_id.equals(((MediaInfo) o).video_id);
    }

    @Override
    public int hashCode() {
        return video_id == null ? 0 : video_id.hashCode();
    }
}
