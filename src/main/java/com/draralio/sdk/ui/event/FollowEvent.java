package com.draralio.sdk.ui.event;

import com.draralio.sdk.entity.Provider;

/** 关注或取消关注了一个作者（YLEventEngine） */
public class FollowEvent {

    private Provider provider;

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
