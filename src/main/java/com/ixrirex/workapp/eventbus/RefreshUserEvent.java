package com.ixrirex.workapp.eventbus;

/**
 * 刷新用户信息
 */
public class RefreshUserEvent {
}
