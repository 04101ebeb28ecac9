// Stand-in for the Tencent GDT ad SDK (not served): self-rendered native ad data (an interface in the SDK); the stand-in never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams, List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void preloadVideo(VideoPreloadListener listener);

    void setVideoMute(boolean mute);

    void startVideo();

    void pauseVideo();

    void resumeVideo();

    void resume();

    void destroy();
}
