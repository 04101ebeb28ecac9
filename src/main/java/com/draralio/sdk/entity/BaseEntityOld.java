package com.draralio.sdk.entity;

/** 评论服务的通用应答（点赞、删除评论）：只看 code 是否成功 */
public class BaseEntityOld extends BaseEntity {
}
