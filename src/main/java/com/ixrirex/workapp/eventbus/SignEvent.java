package com.ixrirex.workapp.eventbus;

/**
 * 签到完成，网页需要刷新
 */
public class SignEvent {
}
