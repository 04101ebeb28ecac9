package com.draralio.sdk.uibase.util;

/**
 * 广告素材的跳转方式（AdEntity.Material 的字段类型）。
 */
public enum JumpType {
}
