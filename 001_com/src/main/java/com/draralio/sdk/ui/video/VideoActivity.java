package com.draralio.sdk.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.entity.MediaInfo;

/**
 * 视频详情页。此处只有广告（GdtAdNativeRequest）用到的部分：广告视频播放时暂停、结束后恢复正片。
 */
public class VideoActivity extends FragmentActivity {

    public static void start(Context context, MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra("data", mediaInfo);
        if (!(context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }
}
