package com.draralio.sdk.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.video.feedsytle.VideoFeedFragment;
import com.draralio.sdk.ui.video.normal.VideoFragment;

/**
 * 视频详情页：承载 VideoFragment（信息流播放样式 4 时为 VideoFeedFragment），参数 "data" 为 MediaInfo；
 * 再次启动时换视频而不重建页面。广告视频（GdtAdNativeRequest）播放时暂停正片、结束后恢复。
 */
public class VideoActivity extends FragmentActivity {

    private BaseVideoFragment mFragment;

    public static void start(Context context, MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra("data", mediaInfo);
        if (!(context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_video);
        mFragment = FeedConfig.getInstance().getPlayerStyle() == 4 ? VideoFeedFragment.newInstance() : VideoFragment.newInstance();
        mFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Object data = intent.getSerializableExtra("data");
        if (mFragment != null && data instanceof MediaInfo) mFragment.onNewIntent((MediaInfo) data);
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.onBackPress()) return;
        super.onBackPressed();
    }

    public void pauseVideo() {
        if (mFragment instanceof VideoFragment) ((VideoFragment) mFragment).pausePlayer();
    }

    public void resumeVideo() {
        if (mFragment instanceof VideoFragment) ((VideoFragment) mFragment).resumePlayer();
    }
}
