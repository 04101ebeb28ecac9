package com.draralio.sdk.player.views;

/**
 * 播放中缓冲时的加载圈（与 PlayLoadingView 相同的样子）。
 */
public class PlayBufferingView extends PlayLoadingView {
}
