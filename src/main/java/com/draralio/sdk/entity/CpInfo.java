package com.draralio.sdk.entity;

/** VIDEO_CP_INFO 的应答：作者信息 */
public class CpInfo extends BaseEntity {

    private Provider data;

    public Provider getData() {
        return data;
    }
}
