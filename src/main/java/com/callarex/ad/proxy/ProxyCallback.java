package com.callarex.ad.proxy;

/**
 * 视频缓存代理回调
 */
public interface ProxyCallback {
    void onSuccess(String originUrl, String proxyUrl);

    void onError(String originUrl, ProxyException e);
}
