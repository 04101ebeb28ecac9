/*
 * Holds the login result for one user: a token, user id, user hash, mhash, phone and an int
 * status. equals and hashCode look only at yltoken, so two instances with the same token match in
 * sets and maps whatever their other fields hold. isValid reads the status.
 */
package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

import java.util.Objects;

/**
 * 用户登陆的实体
 */

public class UserEntity extends BaseEntity {
    private String yltoken;
    private String userId;
    private String user_hash;
    private String mhash = "";
    private String phone;
    private int status;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMhash() {
        return mhash;
    }

    public void setMhash(String mhash) {
        this.mhash = mhash;
    }

    public String getUser_hash() {
        return user_hash;
    }

    public void setUser_hash(String user_hash) {
        this.user_hash = user_hash;
    }

    public String getYltoken() {
        return yltoken;
    }

    public void setYltoken(String yltoken) {
        this.yltoken = yltoken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a UserEntity, even with the same token.
        if (obj != null && UserEntity.class == obj.getClass()) {
            final UserEntity other = (UserEntity) obj;
            // Objects.equals treats two null tokens as equal, so two users that both have no token
            // compare equal.
            return Objects.equals(this.yltoken, other.yltoken);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps equal instances at equal
        // hash codes.
        return Objects.hash(yltoken);
    }

    public boolean isValid() {
        // Status 0 is the only valid value; any nonzero status, for example 1 or -1, gives false.
        if (status != 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        // phone, mhash and status are left out of this string.
        return "UserEntity{" +
                "yltoken='" + yltoken + '\'' +
                ", userId='" + userId + '\'' +
                ", user_hash='" + user_hash + '\'' +
                '}';
    }
}
