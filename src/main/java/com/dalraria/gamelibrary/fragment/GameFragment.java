/*
 * Runs an HTML game in a WebView inside a fragment, either loading an unpacked local copy or first
 * downloading a zip, unpacking it and then loading its index.html. onCreateView reads the
 * arguments through initArguments, configures the WebView and its JS bridge, then picks one of
 * three start paths from mode and loadMode. In this class startGame, which hides the loading
 * overlay, is called only from MessageHandler, once both a page-complete message (what 1, from
 * ProgressChromeClient) and a timer message (what 2, scheduled only in mode 1) have arrived.
 * Lifecycle callbacks forward pause and resume to the WebView and the bridge's sound manager, and
 * onDestroy reports the finished game to GameBoxImpl.mGameCallback.
 */
package com.dalraria.gamelibrary.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.ads.adapter.chooser.ChooserHelper;
import app.ads.adapter.GameJsBridge;
import app.ads.adapter.HallConstants;
import app.ads.adapter.common.LogUtil;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.R;
import com.dalraria.gamelibrary.common.GameData;
import com.dalraria.gamelibrary.entity.GameInfoData;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameFragment extends BaseFragment {

    public WebView webView;
    public ProgressBar progressBar;
    public FrameLayout bannerContainer;
    public FrameLayout splashContainer;
    /**
     * Directory name under HallConstants.valueOne; an unpacked game lives at
     * valueOne/gameFolder/version.
     */
    public String gameFolder = "";
    public String url = "";
    public View rootView;
    public String gamePath = "";

    /**
     * hasError and pageReady are kept by GameWebViewClient to track overlapping navigations.
     */
    public boolean hasError = false;
    public boolean firstResume = true;
    public boolean pageReady = true;
    public boolean hideClose = false;

    //    0:本地资源 1:需要下载
    public int loadMode = 0;
    public Gson gson = new Gson();
    public RelativeLayout loadingContent;
    public ImageView loadingBg;
    public ImageView closeImage;
    public int gameId;
    public String backgroundColor;
    public Map<String, String> headers = new HashMap<>();
    public int version;
    /**
     * Taken from GameInfoData.getExtra(); any nonzero value forces loadMode 1, and only 1 gets the
     * remote-load branch with the timer in onCreateView.
     */
    public int mode = 0;
    /**
     * starX and starY go to jsBridge.starGame only when both are nonzero.
     */
    public int starX;
    public int starY;
    public TextView progressText;
    public GameJsBridge jsBridge;
    public SharedPreferences prefs;
    public ChooserHelper helper;
    /**
     * Built with the no-argument Handler constructor, so it delivers on the Looper of the thread
     * that constructs the fragment.
     */
    public MessageHandler handler = new MessageHandler();
    public boolean timerDone = false;
    public boolean loadDone = false;
    /**
     * Only written through setHallReady and only read through isHallReady.
     */
    public boolean hallReady = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // ChooserHelper exists only on API 21+, where onCreateView creates it.
        if ((helper != null) && (Build.VERSION.SDK_INT >= 21)) {
            helper.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls, so the views are looked up and the game load
        // is started only once; later calls just reuse the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.xwz_fragment_game_webview_layout, null);
            webView = rootView.findViewById(R.id.my_web_view);
            progressBar = rootView.findViewById(R.id.progress_bar);
            bannerContainer = rootView.findViewById(R.id.banner_container);
            loadingContent = rootView.findViewById(R.id.loading_content_rl);
            loadingBg = rootView.findViewById(R.id.loading_bg);
            closeImage = rootView.findViewById(R.id.close_img);
            progressText = rootView.findViewById(R.id.progress_tv);
            splashContainer = rootView.findViewById(R.id.splash_fl);
            // Same preferences file that downloadGame writes hall_version to; also supplies the
            // error toast texts.
            prefs = getContext().getSharedPreferences("HappyGame_Hall", 0);

            initArguments();
            bindCloseButton();
            // Unless backgroundColor was assigned before this runs, it is null here and falls back
            // to white.
            applyBackgroundColor();
            // Also fills headers, so it must run before any loadUrl(url, headers) below.
            configureWebSettings();

            // Mode 1 loads the remote url directly; the 3000 ms timer posts message 2, so the
            // overlay stays up at least 3 seconds and until the page reports 100%.
            if (mode == 1) {
                new Timer().schedule(new DelayedShowTask(), 3000);
                showLoading();
                webView.loadUrl(url, headers);
            } else if (loadMode == 0) {
                showLoading();
                webView.loadUrl(url, headers);
            } else {
                showProgress();
                progressText.setText("0%");
                downloadGame(false);
            }

            // Created once per fragment; every listener callback here is empty.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (helper == null)) {
                helper = ChooserHelper.create(this);
                helper.setListener(new ChooserHelper.Listener() {
                    public void onCancel() {
                    }

                    public void onResult(Bitmap bitmap, String imagePath) {
                    }

                    public void onPathChosen(String path) {
                    }

                    public void onDismiss() {
                    }

                    public void onFileChosen(String fileName) {
                    }

                    public void onCapture(String path) {
                    }
                });
            }
        }
        // rootView is inflated without a parent and reused, so it must be detached from any
        // earlier container before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // jsBridge is created in configureWebSettings, so these calls assume onCreateView has run.
        webView.clearCache(true);
        webView.destroy();
        jsBridge.releaseResources();
        stopLoadingAnimation();
        // The finish callback fires only for a real game (gameId nonzero), not for the hall page.
        if (gameId != 0 && GameBoxImpl.mGameCallback != null) {
            GameData gameData = new GameData();
            gameData.setGameId(gameId);
            gameData.setGameName(GameJsBridge.getGameName("" + gameId));
            GameBoxImpl.mGameCallback.onGameFinish(gameData);
        }
        // Mode 1 is the only mode that schedules the timer message, so pending messages are
        // cleared only there.
        if (mode == 1) {
            handler.removeCallbacksAndMessages(null);                   //移除消息队列
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        jsBridge.getSoundManager().pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1024 is ignored here; every other code goes to the chooser helper.
        if (requestCode == 1024) {
            return;
        }
        if ((helper != null) && (Build.VERSION.SDK_INT >= 21)) {
            helper.handlePermissionResult(requestCode, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // The first onResume follows the initial display, so only later resumes count as
        // returning.
        if (firstResume) {                                         //移除第一次调用
            firstResume = false;
        } else {
            // gameId 0 marks the hall page. For example, after game 42 set GameBoxImpl's id in
            // initArguments, coming back here calls natvieCallJs with enter_hall, code 1001 and
            // gameid 42, then resets the global id to 0.
            if (gameId == 0) {                                         //首页返回进入
                // This local shadows the field gameId, which is 0 on this path.
                int gameId = GameBoxImpl.getGameID();
                HashMap<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("code", 1001);
                jsonMap.put("gameid", gameId);
                callJs("enter_hall", jsonMap);
                GameBoxImpl.setGameID(0);
            }
        }
        jsBridge.getSoundManager().resume();
    }

    /**
     * The parcelable stored under gameInfoData is read back by initArguments.
     */
    public static GameFragment newInstance(GameInfoData gameInfoData) {
        GameFragment gameFragment = new GameFragment();
        Bundle args = new Bundle();
        args.putParcelable("gameInfoData", gameInfoData);
        gameFragment.setArguments(args);
        return gameFragment;
    }

    public final void initArguments() {
        GameInfoData gameInfoData = getArguments().getParcelable("gameInfoData");

        url = gameInfoData.getUrl();
        mode = gameInfoData.getExtra();
        if (mode == 0) {
            loadMode = needsDownload(gameInfoData) ? 1 : 0;
        } else {
            loadMode = 1;
        }
        gameFolder = gameInfoData.getFolder();
        gameId = gameInfoData.getGameId();
        version = gameInfoData.getVersion();
        if (loadMode == 0) {
//            直接访问网页
            gamePath = HallConstants.valueOne + "/" + gameFolder + "/" + version;
            url = "file://" + gamePath + "/index.html";
        }
        LogUtil.log("game", "loadUrl==" + url);
        // Publishes the game id globally; a hall fragment reads it back in onResume.
        GameBoxImpl.setGameID(gameId);
        hideClose = gameInfoData.isHideClose();
        starX = gameInfoData.getStarX();
        starY = gameInfoData.getStarY();
    }

    public final void bindCloseButton() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }

    public void applyBackgroundColor() {
        if (TextUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#ffffff";
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        webView.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    public final void configureWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
        // The bridge is exposed to page scripts as window.appMethod.
        jsBridge = new GameJsBridge(getActivity(), webView, bannerContainer, this);
        webView.addJavascriptInterface(jsBridge, "appMethod");
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new GameWebViewClient());
        // These headers travel with every loadUrl(url, headers) in this class.
        headers.put("fromapp", "WanZhu/1.0");
        headers.put("sysversion", "Android" + Build.VERSION.RELEASE);
    }

    public boolean isHallReady() {
        return hallReady;
    }

    /**
     * Hides the percentage text and shows the animated background.
     */
    public final void showLoading() {
        progressText.setVisibility(View.INVISIBLE);
        loadingBg.setVisibility(View.VISIBLE);
        startLoadingAnimation();
    }

    public final void showProgress() {
        progressText.setVisibility(View.VISIBLE);
        loadingBg.setVisibility(View.INVISIBLE);
    }

    public final void startLoadingAnimation() {
        // The background of loadingBg must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingBg.getBackground();
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    public final void stopLoadingAnimation() {
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingBg.getBackground();
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
    }

    /**
     * Only reloadGame sets this; while it is true startGame does nothing, and download completion
     * or error clears it again.
     */
    public boolean started = false;

    public void startGame() {
        if (!started) {
            if (hideClose) {
                closeImage.setVisibility(View.GONE);
            } else {
                closeImage.setVisibility(View.VISIBLE);
            }
            loadingContent.setVisibility(View.GONE);
            stopLoadingAnimation();
            // Both coordinates must be nonzero, so a point on either axis is never sent.
            if ((starX != 0) && (starY != 0)) {
                jsBridge.starGame(starX, starY);
            }
        }
    }

    public int getGameId() {
        return gameId;
    }

    public String getGamePath() {
        return gamePath;
    }

    public FrameLayout getSplashContainer() {
        return splashContainer;
    }

    /**
     * Saves what the game view shows to the photo gallery (JS saveScreen). Runs on the UI thread,
     * since the bridge calls it from the JavaScript thread.
     */
    public void saveScreen() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Skips when detached or not yet laid out, since createBitmap rejects zero sizes.
                if (getContext() == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) return;
                // ARGB_8888 takes 4 bytes per pixel, e.g. a 1080 by 1920 view needs about 8.3 MB.
                Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
                webView.draw(new Canvas(bitmap));
                String uri = null;
                try {
                    // insertImage returns null when it cannot store the image; that and any
                    // exception both lead to the failure toast.
                    uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "game_" + gameId + "_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmap.recycle();
                Toast.makeText(getContext(), uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class GameWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This host is loaded by the WebView itself, without the custom headers.
            if (url.startsWith("https://wx.tenpay.com")) {
                return false;
            }
            //  支付应用和其他站点在外部打开，不带 appMethod；只有游戏自己的来源在本页加载
            if (url.startsWith("alipays://") || url.startsWith("weixin://")
                    || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(GameFragment.this.url).getHost())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no app handles the intent, the exception is swallowed and the URL is
                    // still consumed.
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }
            // A new navigation arriving before the previous page finished is recorded in hasError.
            if (!pageReady) {
                hasError = true;
            }
            pageReady = false;
            view.loadUrl(url, headers);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!hasError) {
                pageReady = true;
            }
            if (!pageReady || hasError) {
                hasError = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageReady = false;
        }
    }

    /**
     * The zip is saved as valueOne/abc/abc/<millis>.zip for folder abc, unpacked into
     * valueOne/abc/abc, and that directory is then renamed to valueOne/abc/<version>, taking the
     * zip along with it.
     */
    public final void downloadGame(final boolean restart) {
        File f = new File(HallConstants.valueOne + "/" + gameFolder);
        if (!f.exists()) {
            f.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".zip";
        final String zipPathStr = f.getPath() + "/" + gameFolder + "/" + fileName;
        final String zipPath = f.getPath() + "/" + gameFolder;

        FileDownloader.getImpl().create(url).setPath(zipPathStr).setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // For 512 of 2048 bytes this gives 25. With totalBytes 0 the double division
                // yields NaN or Infinity, which Math.round maps to 0 or Long.MAX_VALUE.
                long total = Math.round(soFarBytes * 1.0 / totalBytes * 1.0 * 100);
                progressText.setText(total + "%");
            }

            @Override
            public void blockComplete(BaseDownloadTask task) {
            }

            @Override
            public void completed(BaseDownloadTask task) {
                // A reload is over, so startGame may run again.
                if (restart) {
                    started = false;
                }
                // UI updates happen only while attached, but unpacking proceeds either way.
                if (isAdded()) {
                    progressText.setText("100%");
                    showLoading();
                }
                ZipArchive.unzip(zipPathStr, zipPath, "");
                File source = new File(HallConstants.valueOne + "/" + gameFolder + "/" + gameFolder);
                String destPath = HallConstants.valueOne + "/" + gameFolder + "/" + version;
                File dest = new File(destPath);
                if (source.exists()) {
                    source.renameTo(dest);
                }
                // Only an archive with index.html at its top level switches url and gamePath;
                // otherwise nothing new is loaded.
                if (new File(destPath + "/index.html").exists()) {
                    url = "file://" + destPath + "/index.html";
                    gamePath = destPath;
                    if (isAdded()) {
                        webView.loadUrl(url, headers);
                    }
                    // A reload records its version as hall_version in the shared preferences file.
                    if (restart) {
                        SharedPreferences sp = GameBoxImpl.getApplication().getSharedPreferences("HappyGame_Hall", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("hall_version", version);
                        editor.apply();
                    }
                }
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                if (restart) {
                    started = false;
                }
                // A null error or a detached fragment shows nothing.
                if (e == null || !isAdded()) {
                    return;
                }
                // The message is matched by substring: timeout, then 404, then 403; anything else
                // gets the generic tip. Timeout and the generic case read the same preferences
                // key, and every case finishes the activity unless hideClose is set.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("timeout")) {
                    String loadingErrorTips = prefs.getString("loading_error_tips", getString(R.string.xwz_loading_error_tips));
                    Toast.makeText(GameBoxImpl.getApplication(), loadingErrorTips, Toast.LENGTH_SHORT).show();
                    if (!hideClose) {
                        getActivity().finish();
                    }
                } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("404")) {
                    String not_found = prefs.getString("not_found", getString(R.string.xwz_resource_not_found));
                    Toast.makeText(GameBoxImpl.getApplication(), not_found, Toast.LENGTH_SHORT).show();
                    if (!hideClose) {
                        getActivity().finish();
                    }
                } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("403")) {
                    String not_found = prefs.getString("forbidden", getString(R.string.xwz_resource_forbidden));
                    Toast.makeText(GameBoxImpl.getApplication(), not_found, Toast.LENGTH_SHORT).show();
                    if (!hideClose) {
                        getActivity().finish();
                    }
                } else {
                    String loadingErrorTips = prefs.getString("loading_error_tips", getString(R.string.xwz_loading_error_tips));
                    Toast.makeText(GameBoxImpl.getApplication(), loadingErrorTips, Toast.LENGTH_SHORT).show();
                    if (!hideClose) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            }
        }).start();
    }

    public void setHallReady(boolean isReady) {
        hallReady = isReady;
    }

    /**
     * The helper is only released on API 21+, matching where it is created.
     */
    public void releaseHelper() {
        if (helper != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                helper.release();
            }
        }
    }

    //  调用web页面对应js方法
    public void callJs(String code, HashMap jsonMap) {
        String params = gson.toJson(jsonMap);
        // Produces, e.g., javascript:natvieCallJs('enter_hall','{...json...}'); like other WebView
        // calls it must run on the UI thread.
        webView.loadUrl(String.format("javascript:natvieCallJs('%s','%s')", code, params));
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 can be reported more than once per page; loadDone simply stays true.
            if (newProgress == 100) {
                handler.sendEmptyMessage(1);
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * True when valueOne/folder/version/index.html is absent.
     */
    public final boolean needsDownload(GameInfoData gameInfoData) {
        String gamePath = HallConstants.valueOne + "/" + gameInfoData.getFolder() + "/" + gameInfoData.getVersion();
        return !new File(gamePath + "/index.html").exists();
    }

    /**
     * started is set first so startGame stays inert until the new download completes or fails;
     * version must be set before downloadGame, which names the target directory after it.
     */
    public void reloadGame(String url, int version) {
        started = true;
        this.version = version;
        showProgress();
        progressText.setText("0%");
        this.url = url;
        downloadGame(true);
    }

    /**
     * Runs on the Timer's own thread and hands the signal to the handler's Looper.
     */
    public class DelayedShowTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * The flags are never cleared, so once both have arrived every later message calls startGame
     * again.
     */
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadDone = true;
            }
            if (msg.what == 2) {
                timerDone = true;
            }
            if (timerDone && loadDone) {
                startGame();
            }
        }
    }
}
