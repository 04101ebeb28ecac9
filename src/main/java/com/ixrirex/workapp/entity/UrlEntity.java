/*
 * Holds an invitation code that has a getter but no setter.
 */
package com.ixrirex.workapp.entity;

/**
 * <p>
 * description：地址
 * </p>
 */
public class UrlEntity {    

    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

}
