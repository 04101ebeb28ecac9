package com.mobile.auth.model;

/**
 * 日志/监控上传配置(由本地库读写, 存于 PrefsStore)
 */
public class AuthConfig {
}
