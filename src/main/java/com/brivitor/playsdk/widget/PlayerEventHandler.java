package com.brivitor.playsdk.widget;

/**
 * 播放控件回调：渲染控件收到的画面、音视频数据和渲染事件交给播放界面处理。
 */
public interface PlayerEventHandler {

	/** 画面纹理有新的一帧可用 */
	void eventSurfaceTextureOnFrameAvailable();

	/** 音频PCM数据 */
	void getAudioData(byte[] data);

	/** 视频数据 */
	void getVideoData(byte[] data);

	/** 视频渲染事件及其surface */
	void getVideoRenderEvent(int event, long msurface);

	/** 视频SPS/PPS数据及其序号 */
	void decodeSpsPpsCallBack(byte[] data, int index);
}
