package com.draralio.sdk.entity;

/** COMMU_USER_FANNS 的应答 */
public class CpFannsEntity extends BaseEntity {
}
