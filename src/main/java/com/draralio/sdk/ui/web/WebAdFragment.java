/*
 * Shows an ad landing page in a WebView and reports what the user does there, with every report
 * tagged by one random task ID per fragment. The fragment is created through newInstance, and init
 * runs from onActivityCreated. init reads the views and arguments, installs the settings, the JS
 * bridges, FSWebViewClient and CustomVideoClient, and then loads the URL. The two client classes
 * update the shared flags to decide when to report open, load success, load error and jump events.
 * Non-http links are handed to other apps, ".apk" links start a download through Adjump, and
 * fullscreen video toggles window flags and screen orientation.
 */
package com.draralio.sdk.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.MD5Util;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.VideoEnabledWebChromeClient;
import com.draralio.sdk.uibase.ui.widget.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class WebAdFragment extends Fragment implements JsBridge.JsBridgeOwner {

    public final static String   TAG   = "WebFragment";
    public final static String   URL   = "url";
    public final static String   TITLE = "title";

	/**
	 * Starts as the TITLE argument, is replaced by usable page titles in onReceivedTitle, and
	 * becomes the subtitle of an ".apk" download.
	 */
	private String    mTitleStr;
	/** 加载网页索引 **/
	private String    taskID = UUID.randomUUID().toString();
	/** 加载网页的url **/
	private String    trueUrl = "";
	/** 跳转的url **/
	private String    jumpUrl = "";
	/** 是否加载完成? **/
	private boolean   loadFinish = false;
	/** 是否已退出页面 **/
	private boolean   isFinish = false;
	/** 标记是否是加载失败的标识 **/
	private boolean   loadFailed = false;
	/** 最近一次放行加载的url **/
	private String	  lastUrl = "";
	/** 标记是否执行过加载监控 **/
	private boolean   isBegin = false;
	/** 标记是否加载成功过 **/
	private boolean   isSuccess = false;


    private CustomVideoClient webChromeClient;
    private VideoEnabledWebView mWebView = null;
    private ViewGroup  mVideoLayout;
    private FrameLayout mNoVideoLayout;

    private OnVideoChangeListener mOnVideoChangeListener;
    private OnTitleListener 	  mTitleListener;

    /**
     * Holds the last value passed to the fullscreen toggle callback.
     */
    private boolean mFullScreenState;

    private LoadingView mLoadingView;
	/**
	 * The pending 1.5 s toast scheduled in init; onPageFinished cancels it.
	 */
	private Job job;

    public static boolean deepLink(Context context, String url) {
    	if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            return false;
        }
	    try {
	    	Uri uri = Uri.parse(url);
	    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       	// Resolving before starting means an unhandled scheme returns false instead of
	       	// throwing; an empty or null list also falls through to false.
	       	List<ResolveInfo> resolves= context.getPackageManager().queryIntentActivities(intent,0);
	        if (resolves != null && !resolves.isEmpty()) {
	            context.startActivity(intent);
	    	    return true;
	        }
	    } catch (Exception e) {
	       
	    }
	     return false;
	}

    /**
     * Needs getView() and getArguments() to be non-null. The settings and clients are installed
     * before loadUrl, so the very first navigation already passes through FSWebViewClient.
     */
    private void init() {
        mWebView = getView().findViewById(R.id.webView);
        mLoadingView = getView().findViewById(R.id.loading_view);
        mNoVideoLayout = getView().findViewById(R.id.layout_no_video);
        mVideoLayout = getView().findViewById(R.id.layout_video);

        mLoadingView.show();
       	mTitleStr = getArguments().getString(TITLE);
        setWebViewSettings();
        setWebViewCallBack();
        setListener();
        loadUrl();

       	mWebView.setOnScrollListener(new VideoEnabledWebView.onScrollListener() {
			@Override
			public void hasScrolledPercent(float d) {
				// The fraction is multiplied by 100 before reporting, so 0.45 is sent as 45.
				YLReport.instance().reportUserEventAd(UserEvent.AD_SCROLL, taskID, trueUrl, jumpUrl, d*100);
			}


			@Override
			public void hasScrolled(int scrollY) {

			}
		});

	     // After 1500 ms, if the page has not finished and progress is below 30, a toast shows the
	     // URL cut to 20 characters plus "...". A 35-character URL therefore shows its first 20
	     // characters followed by "...".
	     job = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
	     	@Override
		    public void run() {
	     		if (null != mWebView && !loadFinish && mWebView.getProgress() < 30 && mWebView != null) {
	     			String urlString = getUrl();
	     			urlString = urlString.length() > 20 ? urlString.substring(0, 20) + "..." : urlString;
			 	    Toast.makeText(mWebView.getContext(), "正在为您打开："+urlString, Toast.LENGTH_SHORT).show();
	     		}
	     	}
	     }, 1500);
	}

    public static WebAdFragment newInstance(String url, String title) {
        WebAdFragment fragment = new WebAdFragment();
        Bundle bundle = new Bundle();
        // The URL is passed through JsBridge.appendParameter before it is stored, so getUrl
        // returns the changed form.
        bundle.putString(URL, JsBridge.appendParameter(url));
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity; returns null for a
     * null context or a chain with no Activity.
     */
    @Nullable
	private Activity scanForActivity(Context cont)
	{
		if (cont == null)
			return null;
		else if (cont instanceof Activity)
			return (Activity)cont;
		else if (cont instanceof ContextWrapper)
			return scanForActivity(((ContextWrapper)cont).getBaseContext());

		return null;
	}

    /** 全屏展示 */
    private void setFullVideo() {
	    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getActivity().getWindow().setAttributes(attrs);
		if (android.os.Build.VERSION.SDK_INT >= 14) {
			getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
		Activity activity = scanForActivity(getContext());
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		if (null != mOnVideoChangeListener) {
			mOnVideoChangeListener.onState(true);
		}
    }

    /** 竖屏 */
    private void setNormalVideo() {
		WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getActivity().getWindow().setAttributes(attrs);
		if (android.os.Build.VERSION.SDK_INT >= 14) {
			getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
		Activity activity = scanForActivity(getContext());
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (null != mOnVideoChangeListener) {
			mOnVideoChangeListener.onState(false);
		}
    }

    private void showLoadingError() {
        // The NONET state offers retry, which setListener wires to reload the page.
        mLoadingView.show(LoadingView.Type.NONET);
    }

    @Override
	public Activity getHostActivity() {
		return getActivity();
	}

	public String getTaskID() {
    	return taskID;
	}

	public String getTrueUrl() {
    	return trueUrl;
	}

    /**
     * Returns "" when no arguments were set.
     */
    protected String getUrl() {
        if (getArguments() != null) {
            return getArguments().getString(URL);
        }
        return "";
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Loads with an empty header map; any Throwable from the load is swallowed.
     */
    protected void loadUrl() {
	    HashMap<String, String> header = new HashMap<>();
	    try {
	    	mWebView.loadUrl(getUrl(), header);
	    } catch (Throwable t) {
	    }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The video listener is taken only from a host context that implements OnVideoChangeListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnVideoChangeListener) {
            mOnVideoChangeListener = (OnVideoChangeListener) context;
        }
    }

    /**
     * The chrome client gets the first chance to use the back press, then the web history. Only
     * when neither uses it does the fragment mark itself finished, report AD_CLOSE and return
     * false so the host handles back. isFinish then keeps onPause from also reporting
     * AD_BACKGROUND.
     */
    public boolean onBackPress() {
    	if (webChromeClient.onBackPressed()) {
    		return true;
    	} else if (mWebView.canGoBack()) {
		    mWebView.goBack();
		    return true;
	    } else {
	    	isFinish = true;
	    	YLReport.instance().reportUserEventAd(UserEvent.AD_CLOSE, taskID, trueUrl, "");
		    return false;
	    }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yl_web_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent before destroy, and mWebView is nulled so
        // callbacks that run later can check for null.
        if (null != mWebView && mWebView.getParent() != null) {
	        ((ViewGroup)mWebView.getParent()).removeView(mWebView);
	        mWebView.stopLoading();
	        mWebView.clearHistory();
	        mWebView.clearView();
	        mWebView.removeAllViews();
	        mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mWebView != null) {
            mWebView.onPause();
        }
        // Injected script pauses the first video element on the page, if there is one.
        StringBuilder jsSb = new StringBuilder();
		jsSb.append("javascript:");
		jsSb.append("var video = document.getElementsByTagName('video')[0];");
		jsSb.append("if (video != undefined) {");
		jsSb.append("video.pause();");
		jsSb.append("}");
		mWebView.loadUrl(jsSb.toString());

		// AD_BACKGROUND is reported only when the pause is not caused by closing through
		// onBackPress.
		if (!isFinish) {
			YLReport.instance().reportUserEventAd(UserEvent.AD_BACKGROUND, taskID, trueUrl, "");
		}
    }

    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    protected void setListener() {
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                loadUrl();
            }
        });
    }

    public void setOnTitleListener(OnTitleListener listener) {
    	this.mTitleListener = listener;
    }

	protected void setWebViewCallBack() {
		FSWebViewClient webViewClient = new FSWebViewClient();

		// The loading view argument is null; the fragment shows loading through its own
		// LoadingView instead.
		webChromeClient = new CustomVideoClient(mNoVideoLayout, mVideoLayout, null, mWebView) {
		};
		// The chrome client reports each fullscreen change here, and the fragment switches window
		// state to match.
		webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
			@Override
			public void toggledFullscreen(boolean fullscreen) {
				mFullScreenState = fullscreen;
				if (fullscreen) {
					setFullVideo();
				} else {
					setNormalVideo();
				}
			}
		});
        mWebView.setWebViewClient(webViewClient);
		mWebView.setWebChromeClient(webChromeClient);
	}

	@SuppressLint("SetJavaScriptEnabled")
    protected void setWebViewSettings() {
    	WebSettings settings = mWebView.getSettings();
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	        // Lets media start without a user gesture, which the play script injected in
	        // onPageFinished relies on.
	        settings.setMediaPlaybackRequiresUserGesture(false);
		}
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS打开新窗口
        settings.setGeolocationEnabled(true);//允许地理定位
        settings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        settings.setSupportZoom(true);//支持缩放
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDefaultTextEncodingName("utf-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets an https page load some http subresources.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// The same bridge type is registered under two JavaScript names, "jsbridge" and
		// "YlJsBridge", so pages can call it by either name.
		JsBridge jsBridge = new JsBridge(this, mWebView);
		JsBridge jsbridge = new JsBridge(this, mWebView);
		mWebView.addJavascriptInterface(jsbridge, "jsbridge");
		mWebView.addJavascriptInterface(jsBridge, "YlJsBridge");
		mWebView.requestFocus();
        mWebView.setInitialScale(100);
        mWebView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条不占位置
        // Downloads are handed to an ACTION_VIEW intent; if no app can handle it, the exception is
        // ignored and nothing happens.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    @Override
	public Fragment getFragment() {
		return this;
	}

	public interface OnVideoChangeListener {
        void onState(boolean fullScreen);
    }

    public interface OnTitleListener {
    	void onTitleReceived(String title);
    }
	
	/**
	 * Reports page events through the shared flags, and routes navigations to other apps,
	 * downloads, or the WebView.
	 */
	public class FSWebViewClient extends WebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			// The first resource whose URL differs from both lastUrl and the initial URL triggers
			// AD_OPEN, with trueUrl taken from lastUrl. If no navigation has been let through yet,
			// lastUrl is still "" and that is what gets reported.
			if (!isBegin && !url.equals(lastUrl) && !url.equals(getUrl())) {
				isBegin = true;
				trueUrl = lastUrl;
				YLReport.instance().reportUserEventAd(UserEvent.AD_OPEN, taskID, trueUrl, "");
			}
		}

		@Override
		public void onPageFinished(final WebView view, String url) {
			super.onPageFinished(view, url);
			// The loading view is hidden. 500 ms later a script plays the first video element on
			// the page.
			mLoadingView.setVisibility(View.GONE);
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					StringBuilder jsSb = new StringBuilder();
					jsSb.append("javascript:");
					jsSb.append("var video = document.getElementsByTagName('video')[0];");
					jsSb.append("if (video != undefined) {");
					jsSb.append("video.play();");
					jsSb.append("}");
					view.loadUrl(jsSb.toString());
				}
			}, 500);

			if (job != null) {
				job.cancel();
				job = null;
			}

			// First finish: records the URL and reports success unless an error flagged this load.
			// Later finishes with an http(s) URL different from trueUrl: record jumpUrl and report
			// AD_JUMP.
			if (!isSuccess) {
				trueUrl = url;
				isSuccess = true;
				if (!loadFailed)
					YLReport.instance().reportUserEventAd(UserEvent.AD_LOAD_SUCCESS, taskID, trueUrl, "");
			} else {
		    	if ((url.startsWith("https:") || url.startsWith("http:")) && !url.equals(trueUrl)) {
		    		jumpUrl = url;
					YLReport.instance().reportUserEventAd(UserEvent.AD_JUMP, taskID, trueUrl, jumpUrl);
				}
			}
			loadFinish = true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Clears the error flag for each new page, so an error on one page does not block
			// success on the next.
			loadFailed = false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Stops and blanks the page, switches to the no-network view, flags the failure, and
			// reports AD_LOAD_ERROR with the current URLs.
			view.stopLoading();
			view.clearView();
			showLoadingError();
			loadFailed = true;
			YLReport.instance().reportUserEventAd(UserEvent.AD_LOAD_ERROR, taskID, trueUrl, jumpUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling stops the load; the failure is flagged and reported the same way as other
			// load errors.
			handler.cancel();
			loadFailed = true;
			YLReport.instance().reportUserEventAd(UserEvent.AD_LOAD_ERROR, taskID, trueUrl, jumpUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in this order: tel/sms links go to an external app, then deep links, then
            // ".apk" downloads. Anything left is recorded in lastUrl and loaded by the WebView,
            // signalled by returning false.
            final Context context = getContext();
            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

			if (deepLink(context, url)) {
				return true;
			} else if (url.endsWith(".apk")) {
				// Runs on the main dispatcher and checks mWebView because the view may be gone by
				// then. Builds an AdEntity with one material; down_hash is the MD5 of the URL, pkg
				// and channel are empty, and clktype is 1. The subtitle becomes mTitleStr when a
				// title is known.
				YLCoroutineScope.instance.execute(Dispatcher.MAIN, new Runnable() {
					@Override
		            public void run() {
		            	if (null != mWebView) {
					    	Toast.makeText(mWebView.getContext(), "开始下载", Toast.LENGTH_SHORT).show();
		            		AdEntity ad = new AdEntity();
		            		ad.setMaterials(new ArrayList<AdEntity.Material>());
							ad.getMaterials().add(new AdEntity.Material());
							ad.getExtraData().getConf().setDown_hash(MD5Util.getMD5(url));
							ad.getExtraData().getConf().setPkg("");
							ad.setChannelID("");
							ad.getExtraData().setClktype(1);
							ad.getMaterials().get(0).setDownloadUrl(url);
							ad.getMaterials().get(0).setTitle("正在下载");
							ad.getMaterials().get(0).setSubTitle("正在下载");
							if (null != mTitleStr) {
								ad.getMaterials().get(0).setSubTitle(mTitleStr);
							}
							Adjump.downloadNow(mWebView.getContext(), ad);
		            	}
		            }
		        });
				return true;
			}
			lastUrl = url;
			return false;
		}
	}

	/**
	 * Adds title handling on top of the video-capable chrome client; progress updates are passed
	 * straight to the base class.
	 */
	public class CustomVideoClient extends VideoEnabledWebChromeClient {

		public CustomVideoClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
			super(activityNonVideoView, activityVideoView, loadingView, webView);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A title containing "404 Not Found" stops the load and blanks the view.
			if (!TextUtils.isEmpty(title) && title.indexOf("404 Not Found") != -1) {
				view.stopLoading();
				view.clearView();
			}
			// A title counts only if it is non-empty and not part of the current URL, so a title
			// equal to the URL itself is skipped. Accepted titles go to mTitleStr and the title
			// listener.
			if (!TextUtils.isEmpty(title) && !view.getUrl().contains(title)) {
				mTitleStr = title;
				if (null != mTitleListener) {
					mTitleListener.onTitleReceived(mTitleStr);
				}
			}
		}
	};
}
