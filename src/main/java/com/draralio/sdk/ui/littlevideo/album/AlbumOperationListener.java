package com.draralio.sdk.ui.littlevideo.album;

/** 专辑页：视频上的专辑条被点击时打开剧集列表 */
public interface AlbumOperationListener {
    void onAlbumClicked();
}
