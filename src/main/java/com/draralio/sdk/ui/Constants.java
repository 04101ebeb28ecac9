package com.draralio.sdk.ui;

/**
 * 信息流视频区的尺寸（px），由第一次创建的列表项算出后共用；0 表示还未算出。
 */
public class Constants {
    public static int MEDIA_WIDTH = 0;
    public static int MEDIA_HEIGHT = 0;
}
