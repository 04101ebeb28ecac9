package com.draralio.sdk.entity;

import java.util.List;

/** COMMU_USER_CHECK_FOLLOW 的应答：每个作者是否已关注 */
public class CpIsFollowEntity extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Item> cp;
    }

    public static class Item {
        public String id;
        public int islike;
    }
}
