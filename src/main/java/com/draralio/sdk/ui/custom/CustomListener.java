package com.draralio.sdk.ui.custom;

import android.view.View;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;

/** FeedExpress 的回调；id 为发起请求的 FeedExpress 的 hashCode */
public interface CustomListener {
    void onSuccess(int id, MediaList mediaList);

    void onError(int id, Throwable e);

    void onShow(View view, MediaInfo mediaInfo);

    void onClick(View view, MediaInfo mediaInfo);

    void noData(int id);
}
