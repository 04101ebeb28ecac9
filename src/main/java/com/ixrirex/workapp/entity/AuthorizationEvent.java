/*
 * Mutable holder for an openid and a nickname. Both stay null until their setters are called.
 */
package com.ixrirex.workapp.entity;

public class AuthorizationEvent {

    private String openid;
    private String wxNickname;

    public String getOpenid() {
        return openid;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }
}
