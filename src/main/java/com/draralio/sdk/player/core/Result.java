package com.draralio.sdk.player.core;

import com.draralio.sdk.entity.PlayUrlList;

/** HttpProxy.requestUrl 的结果；取不到地址时为 null */
public interface Result {
    void call(PlayUrlList playUrlList);
}
