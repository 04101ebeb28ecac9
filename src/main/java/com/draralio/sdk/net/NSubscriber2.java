package com.draralio.sdk.net;

/**
 * 请求回调（评论、广告配置、预播放等接口用）：与 NSubscriber 相同，应答 JSON 按 T 解析后交给 onNext。
 */
public abstract class NSubscriber2<T> extends NSubscriber<T> {
}
