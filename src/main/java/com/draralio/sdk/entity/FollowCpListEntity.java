package com.draralio.sdk.entity;

import java.util.List;

/** FOLLOW_CP_LIST 的应答：关注的作者 */
public class FollowCpListEntity extends BaseEntity {

    private List<Provider> data;

    public List<Provider> getData() {
        return data;
    }
}
