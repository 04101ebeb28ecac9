/*
 * Hosts a remote playback session inside a fragment. It builds a view tree holding the ab surface
 * view and a hidden countdown bar, gives a Surface made from that view's SurfaceTexture to the s
 * video handler, and pulls the player and listeners from the o manager. Connect creates or reuses
 * a Player, installs an event handler that reposts every SDK event onto playMessageHandler, and
 * runs PlayTask off the main thread to call startPlay. Results and events come back on the main
 * thread to showPlayResultCode and showPlayEventHandlerOnEventII, which report through the p
 * callback or retry via reConnect, using reconnectionCount as the shared retry budget. Lifecycle
 * callbacks drive two countdown timers that stop play, and onDestroy stops play before releasing
 * resources.
 */
package com.brivitor.playsdk.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gc.brivitor.Player;
import com.brivitor.playsdk.widget.PlayerEventHandler;

import yunapp.gamebox.ab;
import yunapp.gamebox.h;
import yunapp.gamebox.i;
import yunapp.gamebox.j;
import yunapp.gamebox.k;
import yunapp.gamebox.m;
import yunapp.gamebox.o;
import yunapp.gamebox.p;
import yunapp.gamebox.q;
import yunapp.gamebox.s;
import yunapp.gamebox.t;
import yunapp.gamebox.y;
import yunapp.gamebox.z;

/**
 * 此类为播放SDK播放界面的源码.
 */
@SuppressLint("HandlerLeak")
public final class PlayFragment extends Fragment implements View.OnSystemUiVisibilityChangeListener {

	boolean startFlag = false; // 记录是否播放状态
	boolean connectFlag = false; // 记录连接状态

	ab playerSurfaceView = null; // SurfaceView类播放控件
	private SurfaceTexture surfaceTexture; // 播放surface容器

	Player fingerPlayer = null; // 播放SDK实例
	int origWidth = 0; // 视频宽度
	int origHeight = 0; // 视频高度
	private PlayTask playTask = null; // 连接任务子线程

	boolean isCallbacked = false; // 是否连接回调
	boolean isReport = false; // 是否已上报
	private boolean isChangeScreenDir = false; // 是否变换横竖屏

	/**
	 * Besides counting remaining retries, the value 3 also marks a first connection:
	 * isFirstConnect, getErrMessage, PlayTask and the audio play mode all test for exactly 3.
	 */
	int reconnectionCount = 3; // 自动重连次数

	private DownstageTimer downstageTimer;
	private BackstageTimer backstageTimer;

	private Player.EventHandler eventHandler;
	private o playSDKManager = null;
	p playCallback;
	private i countdownListener;
	private m onSwitchQualityListener;

	/**
	 * Starts true and is cleared only in Connect, so SDK events arriving before the first Connect,
	 * or after a stop with a live player, are ignored by both event handlers.
	 */
	private boolean isStoped = true;
	/**
	 * Incremented on every reConnect branch and passed in each reported failure; only resetValue
	 * clears it.
	 */
	private int reConnectNum;
	/**
	 * Incremented only for reconnectable codes in the 33792 event branch.
	 */
	private int disConnectNum;

	protected Context mContext;

	private FrameLayout countDownLayout;
	private TextView countDownTextView;


	DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * 播放界面宽度
	 */
	int mFragmentWidth;

	/**
	 * 播放界面Height
	 */
	int mFragmentHeight;
	/**
	 * isAudioFirstFrame 音频首帧出现回调　true 音频首帧未回 false 音频首帧已回
	 */
	boolean isAudioFirstFrame = true;
	/**
	 * isFirstBuffer 是否第一次数据缓冲事件 true 第一次缓冲 false 非第一次缓冲
	 */
	boolean isFirstBuffer = true;


	/**
	 * isResumedStatus 是否处于前台 true 前台 false 后台
	 */
	boolean isResumedStatus;

	/**
	 * 管理 吐出音频PCM原始数据的子线程
	 */
	h audioPlayerHandler;

	/**
	 * 管理 吐出视频YUV原始数据的子线程
	 */
	s videoPlayerHandler;

	/**
	 * 创建Surface提供给播放SDK做视频回显
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		// The root view and child views are built with the application context, while the surface
		// view gets the activity itself.
		FrameLayout rootView = new FrameLayout(getActivity().getApplicationContext());
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		playerSurfaceView = new ab(getActivity());
		playerSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		countDownLayout  = new FrameLayout(getActivity().getApplicationContext());
		countDownLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		countDownLayout.setBackgroundColor(Color.parseColor("#AF000000"));
		countDownLayout.setPadding(7, 0, 7, 0);
		// Kept hidden until shown elsewhere; resetTimer and the foreground timer's finish hide it
		// again.
		countDownLayout.setVisibility(View.GONE);

		countDownTextView  = new TextView(getActivity().getApplicationContext());
		countDownTextView.setText("返回设备列表界面");
		countDownTextView.setTextColor(Color.WHITE);
		countDownTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		countDownLayout.addView(countDownTextView);

		rootView.addView(playerSurfaceView);
		rootView.addView(countDownLayout);

		// Stored once here, so Connect and the network checks fail if called before the view is
		// created.
		mContext = getActivity().getApplicationContext();

		// 初始化播放SDK参数
		startFlag = false;

		Window window = getActivity().getWindow();
		if (null != window) {
			// Caches screen size now; onConfigurationChanged and onSystemUiVisibilityChange
			// refresh the same object later.
			window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		// Routes frame, audio, video and SPS/PPS callbacks from the surface view into
		// playerEventHandler below.
		playerSurfaceView.setPlayerEventHandler(playerEventHandler);
		playerSurfaceView.setPreserveEGLContextOnPause(true);
		// The Surface built from this texture is the one the s handler renders into, so it has to
		// be taken after the view exists.
		surfaceTexture = playerSurfaceView.getSurfaceTexture();
		surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
			@Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
			}
		});

		Surface sur = new Surface(surfaceTexture);
		// Timer lengths come from o.b_3 (foreground) and o.a_3 (background) in milliseconds,
		// ticking every second; neither starts until resetTimer runs.
		downstageTimer=new DownstageTimer(o.b_3, 1000);
		backstageTimer=new BackstageTimer(o.a_3, 1000);


		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

			}
		});

		// 监听系统UI可见性变化
		if(null != window) {
			window.getDecorView().setOnSystemUiVisibilityChangeListener(this);
		}
		// The s handler gets both the output Surface and playMessageHandler, so it can post back
		// to the same main-thread handler the SDK events use.
		videoPlayerHandler = new s(sur, playMessageHandler);
		decodingAbnormalListener = new j() {

			@Override
            public void a() {
			}
		};
		videoPlayerHandler.a(decodingAbnormalListener);


		//initialize play sdk manager
		playSDKManager = o.a();
		playSDKManager.a(this);
		if (null != playSDKManager.c())
			playCallback = playSDKManager.c();
		if (null != playSDKManager.d())
			countdownListener = playSDKManager.d();
		if (null != playSDKManager.e())
			onSwitchQualityListener = playSDKManager.e();

		return rootView;
	}

	public void Connect() {
		// connectFlag makes repeat calls no-ops until stopPlay clears it; reConnect and
		// onDelayOperation rely on that by calling stopPlay first.
		if (!connectFlag) {
			connectFlag = true;
			// A player already held by the manager is reused; otherwise one is built from the pad
			// code in o.c_3, falling back to the PADCODE preferences entry.
			if(null != playSDKManager.b())
				fingerPlayer = playSDKManager.b();
			else{
				if(TextUtils.isEmpty(o.c_3)){
					o.c_3 = mContext.getSharedPreferences("PADCODE",0).getString("mPadCode", "defaultCode");
				}
				if(!TextUtils.isEmpty(o.c_3)){
					fingerPlayer = new Player(o.c_3);
					playSDKManager.a(fingerPlayer);
				} else {
			        // No pad code: no player is created, so the failure is reported and nothing connects.
			        playCallback.a(new k(
				            10006, "App Exception", true,
				            t.a(mContext), disConnectNum, reConnectNum));
			        connectFlag = false;
			        return;
				}
			}

			// The event handler is created once and reused across reconnects.
			if (eventHandler == null) {
				createEventHandler();
			}
			fingerPlayer.setEventHandler(eventHandler);
			// Clearing isStoped before the task starts lets its PLAY_FINISH result pass the guard
			// in showPlayResultCode.
			isStoped = false;
			playTask = new PlayTask();
			// Runs on the shared thread pool so the blocking startPlay call stays off the main
			// thread.
			playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The next success event (8192) reports the handshake message with code 2 instead of the
		// first-connect or reconnect message.
		isChangeScreenDir = true;
		getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Sends 0 when y.a returns true for the activity, otherwise 1.
		if(null != playCallback)
			playCallback.f(y.a(getActivity())?0:1);
	}

	public void stopPlay() {
		// Only acts while connected, so repeated calls are harmless; isStoped is set only when a
		// player exists.
		if (connectFlag) {
			connectFlag = false;
			startFlag = false;
			if (playTask != null) {
				// Cancelling with interrupt does not undo a startPlay already running; the task's
				// late message is still dropped once playMessageHandler is nulled in releaseData.
				playTask.cancel(true);
				playTask = null;
			}
			if (fingerPlayer != null) {
				fingerPlayer.stop();
				isStoped = true;
			}
		}
	}



	/**
	 * For example 1920x1080 metrics give true, and 1080x1920 give false; equal sides count as
	 * portrait.
	 */
	final boolean isLandscape(DisplayMetrics displayMetrics) {
		return displayMetrics.widthPixels > displayMetrics.heightPixels;
	}

	public void createEventHandler() {
		// Every SDK event code is used directly as the message what, so only codes equal to the
		// MESSAGE_WHAT constants handled in playMessageHandler do anything.
		eventHandler = new Player.EventHandler() {
			@Override
            public boolean onEvent(int event, Object obj) {
				// 事件转到主线程处理
				if (playMessageHandler != null) {
					Message message = playMessageHandler.obtainMessage(event, obj);
					playMessageHandler.sendMessage(message);
				}
				// Returning false leaves the event unconsumed from the SDK's point of view.
				return false;
			}
		};
	}

	
	
	final void resetTimer(boolean isForeground) {
		// In the foreground the foreground timer is restarted from its full length and the
		// background timer is cancelled; in the background the reverse happens.
		if (isForeground) {
			if (downstageTimer!=null) {
				downstageTimer.cancel();
				downstageTimer.start();
			}
			if (countDownLayout != null && countDownLayout.getVisibility() == View.VISIBLE) {
				countDownLayout.setVisibility(View.GONE);
			}
			if (null != backstageTimer)
				backstageTimer.cancel();
		} else {
			if (null != downstageTimer)
				downstageTimer.cancel();
			if (null != backstageTimer)
				backstageTimer.start();
		}
	}

	protected class DownstageTimer extends CountDownTimer {

	    public DownstageTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		/**
		 * When the foreground limit runs out, play stops and the callback gets type 2 with the
		 * configured duration.
		 */
		@Override
    	public void onFinish() {
    		countDownLayout.setVisibility(View.GONE);
    		q.d("ControlTimer onFinish");
    		stopPlay();
    		if(null != playCallback)
    			playCallback.a(2, o.b_3);
    	}
    }

	protected class BackstageTimer extends CountDownTimer {

	    public BackstageTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		/**
		 * When the background limit runs out, play stops and the callback gets type 1 with the
		 * background duration.
		 */
		@Override
    	public void onFinish() {
    		stopPlay();
    		if(null != playCallback)
    			playCallback.a(1, o.a_3);
    	}
    }

	/**
	 * Constants are spaced 4096 apart: BASE is 21 << 10 = 21504 and PLAY_FINISH is 25 << 10 =
	 * 25600; the ON_EVENT_II value, 33 << 10 = 33792, is also the code of the last case in
	 * showPlayEventHandlerOnEventII.
	 */
	public static class MESSAGE_WHAT {

		public final static int BASE_MESSAGE_BASE = 21 << 10;

		public final static int PLAY_FINISH = 25 << 10;

		public final static int PLAY_EVENT_HANDLER_ON_EVENT = 29 << 10;

		public final static int PLAY_EVENT_HANDLER_ON_EVENT_II = 33 << 10;

		public final static int PLAY_EVENT_HANDLER_ON_EVENT_PI = 37 << 10;

		public final static int TIPS_NETWORK_EVENT = 41 << 10;

		public final static int TIPS_ADVERTISEMENT_EVENT = 45 << 10;

		public final static int TIPS_PLAYING_MESSAGE = 49 << 10;

		public final static int FIRST_FRAME_CALLBACK = 53 << 10;
	}

	/**
	 * Returns null when no player exists, so callers that call d() on the result need a player.
	 */
	k getErrMessage(int errorCode) {
		k controlFailed = null;
		if (fingerPlayer != null) {
			String errorMessage = fingerPlayer.getErrorMsg(errorCode);
			q.b("getErrMessage:Hex:"
					+ Integer.toHexString(errorCode) + "  Dec:" + errorCode);
			// The retry flag is true only when no retry budget has been spent yet.
			boolean reconnection = reconnectionCount == 3 ? true : false;
			int networkState = t.a(mContext);
			controlFailed = new k(
					errorCode, errorMessage, reconnection,
					networkState, disConnectNum, reConnectNum);
		}
		return controlFailed;
	}

	/**
	 * Handles the startPlay return value posted by PlayTask; a value of -1 means startPlay was not
	 * reached or threw, which falls to the default case.
	 */
	final void showPlayResultCode(Object obj) {
		if(!isStoped){
			int finnalEvent = (Integer) obj;
			q.d("onEvent:" + finnalEvent
					+ "\t"  + "Hex:0x"
					+ Integer.toHexString(finnalEvent));

			// 8192 is the only success path and never stops play; the message chosen depends on
			// rotation, first connect, or a partly used retry budget.
			if (8192 == finnalEvent) {
				q.b("connect controll service success!");
				if (null != playCallback) {
					if (isChangeScreenDir) {
						isChangeScreenDir = false;
						playCallback.a("连接和握手成功", 2);
					} else if (isFirstConnect()) {
						playCallback.a("连接成功", 0);
					} else if (reconnectionCount < 3 && reconnectionCount > 0) {
						playCallback.a("重连成功", 1);
					}
				}
			} else {
				// Every non-success code stops play first, so a following reConnect can call
				// Connect again.
				stopPlay();
				switch (finnalEvent) {
		        case 8193:
		            // 设备信息找不到错误
		            dealConnectOrPlayingFailed(8193, "设备信息找不到");
		            break;
				case 8194: {
					// 连接控制服务器失败
					dealConnectOrPlayingFailed(8197, "连接控制服务器失败");
					break;
				}
	
				// Codes 8197, 12292, 12293 and 16388 retry while budget remains, then report the
				// failure.
				case 8197: {
					// 连接控制服务器失败
					if (isHasReconnectCount()) {
						reConnect();
					} else {
						dealConnectOrPlayingFailed(8197, "连接控制服务器失败");
					}
					break;
				}
	
				case 12290: {
					// 创建socket句柄失败
					dealConnectOrPlayingFailed(12290, "创建socket句柄失败");
					break;
				}
	
				case 12292: {
					// 检测控制服务连接失败
					if (isHasReconnectCount()) {
						reConnect();
					} else {
						dealConnectOrPlayingFailed(12292, "检测控制服务连接失败");
					}
					break;
				}
	
				case 12293: {
					// 检测控制服务连接不匹配
					if (isHasReconnectCount()) {
						reConnect();
					} else {
						dealConnectOrPlayingFailed(12293, "检测连接不匹配");
					}
					break;
				}
	
				case 16385: {
					// 错误的设备信息
					dealConnectOrPlayingFailed(16385, "错误的设备信息");
					break;
				}
	
				case 16387: {
					// 错误的服务信息
					dealConnectOrPlayingFailed(16387, "错误的服务信息");
					break;
				}
	
				case 16388: {
					// 所有控制连接失败
					if (isHasReconnectCount()) {
						reConnect();
					} else {
						dealConnectOrPlayingFailed(16388, "所有控制连接失败");
					}
					break;
				}
	
				default: {
					dealConnectOrPlayingFailed(finnalEvent, "连接控制服务失败!");
					break;
				}
				}
			}
		}

	}

	/**
	 * True only when reconnectionCount is still 3.
	 */
	private boolean isFirstConnect() {
		return reconnectionCount == 3 ? true : false;
	}

	/**
	 * True while any retry budget remains; reConnect decrements it only when the network is
	 * connected.
	 */
	private boolean isHasReconnectCount() {
		return reconnectionCount > 0 ? true : false;
	}

	/**
	 * Expects a three-int payload of code and two parameters; any other length is dropped
	 * silently.
	 */
	final void showPlayEventHandlerOnEventII(Object obj) {
		if(!isStoped){
			int[] eventInfo = (int[]) obj;
			if (eventInfo == null || eventInfo.length != 3) {
				return;
			} else {
				q.b("showPlayEventHandlerOnEventII:" + eventInfo[0] + " , " + eventInfo[1]
						+ " , " + eventInfo[2]);
			}
	
			switch (eventInfo[0]) {
			case 13312: {
				// 连接控制服务器失败
				stopPlay();
				dealConnectOrPlayingFailed(13312, "连接控制失败");
				break;
			}
	
			// eventInfo[1] is the remaining control time; 0 also sends a failure report, and
			// playCallback.b is posted after that many milliseconds, with negative values treated
			// as 0.
			case 13316: {
				int time = eventInfo[1];
				if (countdownListener != null) {
					countdownListener.a(time);
				}
				q.d( "Residual control time:" + time + " s");
				if (time == 0) {
					if(null != playCallback)
						playCallback.a(new k(
				                13316, "控制时间不足", isFirstConnect(), t.a(mContext), disConnectNum, reConnectNum));
				}
	
				if (playMessageHandler != null) {
					
					playMessageHandler.postDelayed(new Runnable() {
						@Override
                        public void run() {
							if(null != playCallback)
								playCallback.b();
						}
					}, time > 0 ? time : 0);
				}
				break;
			}
			case 21520: {

				q.c("EVENT_VIDEO_UPDATE_INFO_W_H origWidth ==  "
						+ eventInfo[1] + "origHeight=" + eventInfo[2]);
				// Identical dimensions are ignored, so the s handler is only told when the video
				// size changes.
				if (origWidth == eventInfo[1] && origHeight == eventInfo[2]) {
				    q.c("Already set wide information");
					break;
				}
	
				origWidth = eventInfo[1];
				origHeight = eventInfo[2];
				if (videoPlayerHandler != null) {
					videoPlayerHandler.a(origWidth, origHeight);
				}
				break;
			}
			case 21526: {
	
				q.d( "QualityChange:" + eventInfo[1]);
				o.p = eventInfo[1];
				if (onSwitchQualityListener != null) {
					// In auto mode listeners see the AUTO ordinal rather than the level the stream
					// reports; o.p still stores the reported level.
					if (o.i) { // 自动切换
						onSwitchQualityListener
						.a(o.c.GRADE_LEVEL_AUTO
								.ordinal());
					} else {
						onSwitchQualityListener.a(eventInfo[1]);
					}
				}
				
				// Maps the reported ordinal back to an o.c level; an ordinal matching none leaves
				// o.d unchanged.
				if(eventInfo[1] == o.c.GRADE_LEVEL_HD.ordinal()) {
					 o.d = o.c.GRADE_LEVEL_HD;
				} else if(eventInfo[1] == o.c.GRADE_LEVEL_HS.ordinal()) {
					 o.d = o.c.GRADE_LEVEL_HS;
				} else if(eventInfo[1] == o.c.GRADE_LEVEL_LS.ordinal()) {
					 o.d = o.c.GRADE_LEVEL_LS;
				} else if(eventInfo[1] == o.c.GRADE_LEVEL_ORDINARY.ordinal()) {
					 o.d = o.c.GRADE_LEVEL_ORDINARY;
				}
				break;
			}
	
			case 21541: {
	
				if (playCallback != null && eventInfo != null) {
					int count =	eventInfo[1];
					int loadNumBig = eventInfo[2];
					playCallback.c(count, loadNumBig);
				}
	
				break;
			}
	
			case 17431: // 延迟
			{
				q.d("延迟:" + eventInfo[1]);
				if (playCallback != null) {
					playCallback.g(eventInfo[1]);
				}
				break;
			}
			case 25621: {
	
				// Odd values request rotation, even values do not; the request is applied only
				// while the fragment is in the foreground.
				boolean isRotation = eventInfo[1] % 2 == 0 ? false : true;
				if (isResumedStatus) {
					y.a(getActivity(), isRotation ? true : false);
				}
	
				break;
			}
	
			case 21529: {
				q.d(	"帧数:" + eventInfo[1] + " 大小:"
						+ eventInfo[2]);
				// Frame statistics mean the stream is flowing, so the retry budget is restored to
				// 3 and the next success counts as a first connect again.
				if (reconnectionCount < 3) {
					reconnectionCount = 3;
				}
	
				if (playCallback != null) {
					playCallback.b(eventInfo[1], eventInfo[2]);
				}
	
				break;
			}
	
			case 21536: {
	
				q.a("EVENT_CONTROL_FPS_CHANGE:" + eventInfo[1]);
	
				o.r = eventInfo[1];
				if (onSwitchQualityListener != null) {
					onSwitchQualityListener.b(o.r);
				}
	
				break;
	
			}
	
			case 21537: {
	
				q.a( "EVENT_CONTROL_BITRATE_CHANGE:" + eventInfo[1]);
	
				o.s = eventInfo[1];
				if (onSwitchQualityListener != null) {
					onSwitchQualityListener.c(o.s);
				}
	
				break;
			}
	
			case 21538: {
	
				q.a(
						 "EVENT_CONTROL_ENCODE_CHANGE:" + eventInfo[0]
						+ ",params[1]:" + eventInfo[1] + ",params[2]:"
						+ eventInfo[2]);
	
				o.q_3 = eventInfo[1];
				if (onSwitchQualityListener != null) {
					onSwitchQualityListener.d(o.q_3);
				}
				break;
			}
	
			case 21539: {
	
				q.a("EVENT_CONTROL_RESOLUTION_CHANGE:" + "w=" + eventInfo[1]
						+ " h=" + eventInfo[2]);
	
				o.t_3 = eventInfo[1];
				o.u_3 = eventInfo[2];
				if (onSwitchQualityListener != null) {
					onSwitchQualityListener.a(o.t_3, o.u_3);
				}
	
				break;
			}
	
			case 21540: {
	
				q.a( "EVENT_CONTROL_MAXIDR_CHANGE:" + "idr="
						+ eventInfo[1]);
	
				o.v_3 = eventInfo[1];
				if (onSwitchQualityListener != null) {
					onSwitchQualityListener.e(o.v_3);
				}
	
				break;
			}
	
			// With eventInfo[2] equal to 1, a failure reports once the budget is 0 and retries
			// otherwise; else only codes accepted by isNeedReconnect retry and count a disconnect.
			case 33792: {
				// 连接控制服务器失败 -- 需要重连
				if (eventInfo[2] == 1) {
					if (reconnectionCount == 0) {
						if(null != playCallback) {
							stopPlay();
							k errMessage = getErrMessage(eventInfo[1]);
							dealConnectOrPlayingFailed(eventInfo[1], errMessage.d());
						}

					} else {
						reConnect();
					}
				} else {
					// The message is looked up before branching so the non-retry path can report
					// it.
					k errMessage = getErrMessage(eventInfo[1]);
					if (isNeedReconnect(eventInfo[1])) {
						disConnectNum++;
						if (isHasReconnectCount()) {
							reConnect();
						} else if (errMessage != null) {
							stopPlay();
							dealConnectOrPlayingFailed(eventInfo[1], errMessage.d());
						}
					} else {
						stopPlay();
						dealConnectOrPlayingFailed(eventInfo[1], errMessage.d());
					}
				}
				break;
			}
	
			default:
				break;
			}
		}

	}

	/**
	 * Always reports the failure with the retry flag true, unlike getErrMessage.
	 */
	public void dealConnectOrPlayingFailed(int errorCode, String errMess) {
		int networkState = t.a(mContext.getApplicationContext());
		if(null != playCallback)
			playCallback.a(new k(
					errorCode, errMess, true, networkState, disConnectNum, reConnectNum));
	}

	/**
	 * Created on the thread that constructs the fragment, normally the main thread, so all SDK
	 * events and task results are handled there in order.
	 */
	Handler playMessageHandler = new Handler() {

		@Override
		public void handleMessage(final Message message) {
			switch (message.what) {
			case MESSAGE_WHAT.PLAY_FINISH:
				showPlayResultCode(message.obj);
				break;
			case MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_II:
				showPlayEventHandlerOnEventII(message.obj);
				break;
			case MESSAGE_WHAT.FIRST_FRAME_CALLBACK:
				isCallbacked = true;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Accepts the seven codes from 131073 to 131079 inclusive plus six single codes; everything
	 * else is reported without retry.
	 */
	private boolean isNeedReconnect(int errorCode) {
		if ((errorCode >= 131073 && errorCode <= 131079)
				|| errorCode == 196628
				|| errorCode == 65541
				|| 8197 == errorCode
				|| 12292 == errorCode
				|| 12293 == errorCode
				|| 16388 == errorCode) {
			return true;
		}
		return false;
	}

	/**
	 * Two branches only delay a new Connect by 1500 ms without spending budget; only the connected
	 * branch decrements reconnectionCount and reconnects at once.
	 */
	private void reConnect() {
		q.d("reConnect");
		if (t.b(mContext)) {
			q.b("reConnect networkState :Connecting");
			reConnectNum++;
			onDelayOperation(1500);
		} else if (t.a(mContext) == 177) {
			// The toast is shown only on the first attempt, when the count is still 3, so repeated
			// delayed retries do not repeat it.
			q.b("reConnect networkState :No network");
			if (reconnectionCount == 3) {
				z.a(mContext, "无网络可用，请连接!");
			}
			reConnectNum++;
			onDelayOperation(1500);
		} else {
			q.b("reConnect networkState :Connected");
			reconnectionCount--;
			reConnectNum++;
			stopPlay();
			Connect();
		}
	}

	/**
	 * Stops first so connectFlag is clear when the posted Connect runs; removeCallbacksAndMessages
	 * in releaseData drops a pending retry.
	 */
	private void onDelayOperation(long delayMillis) {
		q.d("onDelayOperation:" + delayMillis + "ms");
		q.b("delay " + delayMillis + "ms reconnection!");
		stopPlay();
		if (playMessageHandler != null) {
			playMessageHandler.postDelayed(new Runnable() {
				@Override
                public void run() {
					Connect();
				}
			}, delayMillis);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isResumedStatus = false;
		if(null != playerSurfaceView)
			playerSurfaceView.onPause();
		// Going to the background cancels the foreground timer and starts the background one.
		resetTimer(isResumedStatus);
		// Play is stopped here only when the activity is finishing; otherwise the background timer
		// decides.
		if(getActivity() != null) {
			if(getActivity().isFinishing()) {
				stopPlay();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	    isResumedStatus = true;
		if(null != playerSurfaceView)
			playerSurfaceView.onResume();
		// Returning to the foreground restarts the foreground timer from full length.
		resetTimer(isResumedStatus);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Stopping before releaseData makes the player stop before destory is called on it.
		stopPlay();
		releaseData();
		super.onDestroy();
	}

	private void releaseData() {

		if (fingerPlayer != null) {
			fingerPlayer.destory();
		}

		if (playerSurfaceView != null) {
			playerSurfaceView.a();
		}

		// Removing queued messages and nulling the handler makes later event posts, PlayTask
		// results and delayed reconnects skip their work.
		if (playMessageHandler != null) {
			playMessageHandler.removeCallbacksAndMessages(null);
			playMessageHandler = null;
		}

		if (playCallback != null)
			playCallback = null;

		if (countdownListener != null)
			countdownListener = null;

		if (onSwitchQualityListener != null)
			onSwitchQualityListener = null;

		// The audio handler is lazily created, so it may not exist yet; it is nulled so a new one
		// would be built on the next audio data.
		if (audioPlayerHandler != null) {
			audioPlayerHandler.b();
			audioPlayerHandler = null;
		}

		if (playerEventHandler != null) {
			playerEventHandler = null;
		}

		if (videoPlayerHandler != null) {
			videoPlayerHandler.a();
		}

		if (decodingAbnormalListener != null) {
			decodingAbnormalListener = null;
		}
		
		if (downstageTimer != null) {
			downstageTimer.cancel();
		}
		
		if (backstageTimer != null) {
			backstageTimer.cancel();
		}
		
		if (eventHandler != null) {
			eventHandler = null;
		}

	}

	/**
	 * 系统UI可见性变化时刷新屏幕尺寸
	 */
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// Keeps displayMetrics current when system bars show or hide, since the usable size
		// changes.
		getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	/**
	 * 控制连接任务执行类
	 *
	 */
	class PlayTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			// Stays -1 when startPlay throws or no player exists, so showPlayResultCode reports it
			// through its default branch.
			int boolValue = -1;
			q.b( "start to connect!");

			if (fingerPlayer != null) {

				Message msg = new Message();
				msg.what = MESSAGE_WHAT.PLAY_FINISH;
				int screenType = o.d.ordinal();
				// DEFAULT codec maps to VPU and LEVEL_DEFAULT maps to 720x1280; other choices pass
				// their ordinal.
				int videoCodecType = o.j == o.a.DEFAULT ? o.a.VPU
						.ordinal() : o.j.ordinal();
				int encodeStandard = o.k == o.b.LEVEL_DEFAULT ? o.b.LEVEL_720_1280
						.ordinal() : o.k.ordinal();
				// Zero or negative override settings become -1; for example o.m = 0 passes -1.
				int encodeBitRateTypeOverride = o.m > 0 ? o.m : -1;
				int encodeLevelIdcOverride = o.l > 0 ? o.l : -1;
				int refreshFrameIVal = o.n > 0 ? o.n : -1;

				try {
					// Overrides the earlier screenType so AUTO is sent as ORDINARY.
					screenType = o.d == o.c.GRADE_LEVEL_AUTO ? o.c.GRADE_LEVEL_ORDINARY.ordinal() : o.d.ordinal();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The o.e package argument is sent only on a first connect; retries pass null.
					if(reconnectionCount == 3) {
						boolValue = fingerPlayer.startPlay(
								screenType,
								o.f == false ? 0
										: 1, o.e, o.g, o.h,
										videoCodecType, encodeBitRateTypeOverride, encodeStandard, encodeLevelIdcOverride,
										refreshFrameIVal);
						q.c("reconnectionCount:" + reconnectionCount + ", package:" + o.e);
					}else {
						q.c("reconnectionCount:" + reconnectionCount + ", package:NULL");
						boolValue = fingerPlayer.startPlay(
								screenType,
								o.f == false ? 0
										: 1,  null, o.g, o.h,
										videoCodecType, encodeBitRateTypeOverride, encodeStandard, encodeLevelIdcOverride,
										refreshFrameIVal);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				q.b( "start to connect:" + boolValue);
				msg.obj = boolValue;
				// Reads the field once into a local so the null check and the send use the same
				// reference even if releaseData clears the field.
				Handler handler = playMessageHandler;
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
			return null;
		}
	}

	/**
	 * 此方法用来设置播放SDK连接回调
	 */
	public void setOnRemotePlayFailedListener(p playFailedListener) {
		this.playCallback = playFailedListener;
	}

	/**
	 * 此方法用来注册控制时间剩余回调
	 */
	public void setCountdownListener(i countdownListener) {
		this.countdownListener = countdownListener;
	}

	/**
	 * 此方法用来注册其他参数回调
	 */
	public void setOnSwitchQualityListener(m onSwitchQualityListener) {
		this.onSwitchQualityListener = onSwitchQualityListener;
	}

	private PlayerEventHandler playerEventHandler = new PlayerEventHandler() {

		@Override
		public void eventSurfaceTextureOnFrameAvailable() {
			// The texture is updated only in the foreground, while the surface view is resumed.
			if (isResumedStatus && playerSurfaceView != null) {
				playerSurfaceView.getSurfaceTexture().updateTexImage();
			}
		}

		@Override
		public void getAudioData(byte[] data) {

			if (audioPlayerHandler == null) {
				// The first chunk fixes the audio buffer size, and play mode is 1 on a first
				// connect or 0 after a retry; later chunks go straight to b.
				int playMode = 1;
				if (reconnectionCount != 3) {
					playMode = 0;
				}

				audioPlayerHandler = new h(data.length, playMode);
				audioPlayerHandler.a(data);

			} else {
				audioPlayerHandler.b(data);

			}
		}

		@Override
		public void getVideoData(byte[] data) {
			// Passes the raw buffer and then its length as two separate calls to the s handler.
			if (videoPlayerHandler != null) {
				videoPlayerHandler.a(data);
				videoPlayerHandler.a(data.length);
			}

		}

		@Override
		public void getVideoRenderEvent(int event, long msurface) {
			if (videoPlayerHandler != null) {
				videoPlayerHandler.a(
						event, msurface);
			}

		}

		@Override
		public void decodeSpsPpsCallBack(byte[] data, int index) {
			if (videoPlayerHandler != null) {
				videoPlayerHandler.a(data, index);
			}
		}
	};

	public int getReconnectNumber(){
		return reConnectNum;
	}

	public int getDisconnectNumber(){
		return disConnectNum;
	}
	
	/**
	 * Restores the full retry budget and clears both counters, so the next Connect counts as a
	 * first connection.
	 */
	public void resetValue(){
		reconnectionCount = 3;
		reConnectNum = 0;
		disConnectNum = 0;
		isFirstBuffer = true;
	}

	/**
	 * Assigned in onCreateView and handed to the s handler; releaseData nulls it.
	 */
	private j decodingAbnormalListener;
}
