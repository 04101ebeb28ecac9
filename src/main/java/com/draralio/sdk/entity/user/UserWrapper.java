package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

/** COMMU_USER_LOGIN 的应答 */
public class UserWrapper extends BaseEntity {

    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
