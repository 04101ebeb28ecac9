package com.mobile.auth.task.config;

/**
 * 上传任务缓存的配置
 */
public class ConfigCache {
}
