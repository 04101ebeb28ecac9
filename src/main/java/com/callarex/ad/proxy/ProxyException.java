package com.callarex.ad.proxy;

/**
 * 视频缓存代理异常
 */
public class ProxyException extends Exception {
    public ProxyException(String message) {
        super(message);
    }
}
