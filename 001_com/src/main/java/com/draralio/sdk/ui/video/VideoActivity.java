package com.draralio.sdk.ui.video;

import androidx.fragment.app.FragmentActivity;

/**
 * 视频详情页。此处只有广告（GdtAdNativeRequest）用到的部分：广告视频播放时暂停、结束后恢复正片。
 */
public class VideoActivity extends FragmentActivity {

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }
}
