/*
 * Author profile with id, name, avatar, a text field named aword, fan and video counts, a follow
 * flag and an int type. String fields start as empty strings and type starts at 1, so an instance
 * that was never filled still returns non-null text.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * 作者信息
 */
public class Provider implements Serializable {
    private String id = "";
    private String name = "";
    private String avatar = "";

    private int fans;
    private int videos;
    private boolean isFollowd;
    private String aword = "";

    private int type = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAword() {
        return aword;
    }

    public int getFans() {
        return fans;
    }

    public String getId() {
        // Setters accept null, so this guard turns a null id back into "" on read and stores it.
        // Only id is guarded this way; the other getters return whatever was set.
        if (id == null) {
            id = "";
        }
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVideos() {
        return videos;
    }

    public boolean isFollowd() {
        return isFollowd;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }

    public void setFollowd(boolean followd) {
        isFollowd = followd;
    }
}
