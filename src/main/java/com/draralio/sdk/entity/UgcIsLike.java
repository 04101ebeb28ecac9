package com.draralio.sdk.entity;

import java.util.List;

/** CHECK_UGC_LIKE 的应答：每个视频是否已点赞 */
public class UgcIsLike extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Item> video;
    }

    public static class Item {
        public String id;
        public int islike;
    }
}
