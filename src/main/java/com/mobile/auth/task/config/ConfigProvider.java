package com.mobile.auth.task.config;

/**
 * 上传配置: a() 为是否允许上传
 */
public interface ConfigProvider {
    boolean a();
}
