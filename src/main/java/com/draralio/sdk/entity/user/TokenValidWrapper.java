package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

/** COMMU_USER_CHECK_TOKEN 的应答 */
public class TokenValidWrapper extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** 1 = token 有效 */
        public int valid;
    }
}
