/*
 * Runs the main screen. It switches among six pages in one container, the five bottom pages plus a
 * web page, by hiding and showing fragments. A page can be requested by the injected
 * pendingPosition, which onResume applies once, or by a PageSwitchEvent tag; both go through
 * showFragment, which keeps currentIndex in step. On creation it also reports a bury point in
 * login mode, obtains the OAID for SDK setup and one-time activation, and checks the server
 * version to offer an update dialog. GameEvent statuses time a ball game and count levels, then
 * the server is asked whether the session earns a reward.
 */
package com.ixrirex.workapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.meituan.android.walle.WalleChannelReader;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.entity.GameRequirementEntity;
import com.ixrirex.workapp.entity.VersionControlEntity;
import com.ixrirex.workapp.eventbus.BottomSwitchEvent;
import com.ixrirex.workapp.eventbus.GameEvent;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.eventbus.SwitchTaskPageEvent;
import com.ixrirex.workapp.fragment.BottomBarFragment;
import com.ixrirex.workapp.fragment.CouponFragment;
import com.ixrirex.workapp.fragment.MineFragment;
import com.ixrirex.workapp.fragment.NewDiscoveryFragment;
import com.ixrirex.workapp.fragment.NewHomeFragment;
import com.ixrirex.workapp.fragment.TaskMainFragment;
import com.ixrirex.workapp.fragment.WebFragment;
import com.ixrirex.workapp.oaid.OaidHelper;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TimeUtils;
import com.ixrirex.workapp.widget.ActivityStack;
import com.ixrirex.workapp.widget.dialog.UpdateDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/mainPage", extras = 1)
public class MainActivity extends BaseActivity2 {

    @Autowired
    boolean fromSplash;
    /**
     * gameStartTime is set by the first status-1 event while awaitingGameStart is true, and
     * levelCount grows with each status-2 event; both feed the reward check.
     */
    private long gameStartTime;
    private long gameEndTime;
    private int levelCount;
    /**
     * Indexed in step with fragmentTags and fragmentClasses: slot i holds the fragment tagged
     * fragmentTags.get(i) and built from fragmentClasses.get(i), so the three lists must keep the
     * same order and length.
     */
    private Fragment[] fragments = new Fragment[6];
    private List<String> fragmentTags = Arrays.asList("home_fragment", "task_fragment",
            "discovery_fragment", "coupon_fragment", "profile_fragment", BottomBarFragment.WEB_FRAGMENT_TAG);
    private List<Class<? extends Fragment>> fragmentClasses = Arrays.asList(NewHomeFragment.class, TaskMainFragment.class,
            NewDiscoveryFragment.class, CouponFragment.class, MineFragment.class, WebFragment.class);//五个碎片 + 网页
    //当前选中的碎片位置
    private int currentIndex = 0;
    /**
     * 10 is the sentinel for no requested page; onResume shows any other value once and then
     * resets it, so only 0 to 5 are valid requests.
     */
    @Autowired
    int pendingPosition = 10;//未指定标志

    /**
     * "-1" marks no task id; onResume forwards any other value with the BottomSwitchEvent.
     */
    @Autowired
    String taskId = "-1";
    /**
     * 启动小球即将开始计时
     */
    private boolean awaitingGameStart = true;
    private long lastBackPressTime = 0;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered before the fragments are set up and released only in onDestroy, so
        // page-switch and game events reach this activity for its whole lifetime.
        EventBus.getDefault().register(this);
        if (fromSplash){
            ActivityStack.getInstance().finishSplash();
        }
        //不是未登录模式则上报后台
        if (MainApplication.getInstance().isLoginMode()) {
            reportBuryPoint();
        }
        // The network calls below return later on the main thread through RxLife.asOnMain, which
        // also ties each request to this activity's lifecycle.
        initFragments(savedInstanceState);
        fetchOaid();
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEvent(GameEvent msg) {
        if (msg == null) return;
        // Status 1 starts timing, 2 counts one finished level, 0 ends the session; any other
        // status is ignored.
        switch (msg.status) {
            case 1:
                // Only the first start after a reset is timed; later status-1 events are dropped
                // until resetGameState sets the flag again, so the clock does not restart within a
                // session.
                if (!awaitingGameStart) return;
                awaitingGameStart = false;
                gameStartTime = System.currentTimeMillis();
                Log.e("game", "开始时间：" + gameStartTime);
                break;
            case 2:
                Log.e("game", "一局结束后开始时间：" + gameStartTime);
                levelCount++;
                break;
            case 0:
                gameEndTime = System.currentTimeMillis();
                // Elapsed whole seconds, e.g. a start at 1000 ms and an end at 125500 ms give
                // 124500 / 1000 = 124.
                long sec = (gameEndTime - gameStartTime) / 1000;
                Log.e("game", "总共时间：" + TimeUtils.getMinutes(sec) + "分钟等级：" + levelCount);
                checkGameReward(Integer.parseInt(TimeUtils.getMinutes(sec)));
                break;
        }
    }

    /**
     * 上报游戏，验证是否可得到奖励
     *
     * @param minutes 游戏时长
     */
    @SuppressLint("CheckResult")
    private void checkGameReward(int minutes) {
        // Fetches the thresholds anew for each session; assembly is disabled, so RxHttp's global
        // parameter assembly is not applied to this request.
        RxHttp.get("/center/small/ball/data")
                .setAssemblyEnabled(false)
                .asResponse(GameRequirementEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Both thresholds must be met, e.g. with timeLimit 5 and levelsLimit 3, a
                    // 6-minute session of 2 levels goes to the reset branch. On a request error
                    // neither branch runs, so the counters and the flag keep their values.
                    if (minutes >= bean.timeLimit && levelCount >= bean.levelsLimit) {//奖励条件达成
                        reportGameResult(minutes);
                    } else {
                        resetGameState();
                    }
                }, ErrorInfoShowHandler.INSTANCE);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back exits only on a second release within 2000 ms: a first press at t shows a toast and
        // is consumed, a second at t+1500 finishes the activity, and one at t+2500 shows the toast
        // again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long curTs = System.currentTimeMillis();
            if (curTs - lastBackPressTime > 2000) {
                SystemUtils.showToast("再按一次退出多一点");
                lastBackPressTime = curTs;
                return true;
            }
            finish();
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Asks OaidHelper for the OAID; the callback stores a non-empty one, starts the SDK only while
     * MainApplication.ywSdkInitMark is empty, and reports activation while need_activate is unset
     * or true.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void fetchOaid() {
        new OaidHelper().getOaid(this, new OaidHelper.OaidCallback() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onOaidResult(boolean supported, String oaid) {
                Log.e("oaid", oaid + "   main");
                if (!TextUtils.isEmpty(oaid)) {
                    PreferenceUtils.putString("oaid", oaid);
                    if (TextUtils.isEmpty(MainApplication.ywSdkInitMark)) {
                        YwSDK.Companion.init(MainApplication.getInstance(), "YOUR_YW_APP_KEY", "YOUR_YW_APP_ID",
                                String.valueOf(PreferenceUtils.getLong("user_id", -1L)), oaid);
                    }
                    if (PreferenceUtils.getBoolean("need_activate", true)) {//是否需要上报激活
                        // From Android 10 (Q) the OAID itself is reported; on older versions the
                        // IMEI is reported in its place and skipped when empty.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activateApp(oaid);
                        } else {
                            String imei = ShareUtils.getImei(MainActivity.this);
                            if (!TextUtils.isEmpty(imei)) {
                                activateApp(imei);
                            }
                        }
                    }
                }
            }
        });

        // Runs right after getOaid returns, apart from the callback, so below Android 10 a
        // non-empty IMEI is stored even when no OAID arrives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = ShareUtils.getImei(MainApplication.getInstance());
            if (!TextUtils.isEmpty(imei)) {
                PreferenceUtils.putString("imei", imei);
            }
        }
    }

    /**
     * Posts the identifier under the "oaid" key with the Walle channel, or "Others" when none is
     * embedded; success clears need_activate so later launches skip activation, while a failure
     * leaves it true for the next attempt.
     */
    @SuppressLint("CheckResult")
    private void activateApp(String oaid) {
        RxHttp.postJson("/login/activation/app")
                .setAssemblyEnabled(false)
                .add("oaid", oaid)
                .add("market", WalleChannelReader.getChannel(this, "Others"))
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(res -> PreferenceUtils.putBoolean("need_activate", false),
                        MainErrorHandler.INSTANCE);
    }

    /**
     * 上报埋点
     */
    private void reportBuryPoint() {
        // The response body is ignored; only errors go to the handler.
        RxHttp.postJson("/active/bury/point")
                .add("type", 1)
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                }, ErrorInfoShowHandler.INSTANCE);
    }

    /**
     * Runs on create and again on each new intent. The server's mark is compared with the built-in
     * "1.0.25" to record review mode, and a zero-padded local number is compared with markNum to
     * decide on the update dialog.
     */
    @SuppressLint("CheckResult")
    private void checkVersion() {
        RxHttp.get("/version/routine")
                .add("platform", "android")
                .setAssemblyEnabled(false)
                .asResponse(VersionControlEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    String channelVName = bean.getMarkNum();
                    //判断本地版本号和渠道版本号是否一致（判断是否是在审核模式中）
                    String channel = bean.getMark();
                    // Both versions become their three parts joined without padding: local
                    // "1.0.25" gives 1025, so a mark of "1.0.25" yields true and "1.0.26" yields
                    // false; a mark with fewer than three parts throws.
                    String[] channelVNames = channel.split("\\.");
                    String[] vNames = "1.0.25".split("\\.");
                    boolean isLocalEqualsMarket =
                            Integer.parseInt(vNames[0] + vNames[1] + vNames[2]) == Integer.parseInt(channelVNames[0] + channelVNames[1] + channelVNames[2]);
                    Log.e("version", "是否为审核环境：" + isLocalEqualsMarket);
                    PreferenceUtils.putBoolean("isLocalEqualsMarket", isLocalEqualsMarket);
                    // Builds the number compared with markNum; traced for "1.0.25": the major 1
                    // becomes "10", the minor 0 becomes "00", and the revision "25" stays, giving
                    // "100025".
                    String ver = Integer.parseInt(vNames[0]) < 10 ? vNames[0] + "0" : vNames[0];
                    String minor = Integer.parseInt(vNames[1]) < 10 ? "0" + vNames[1] : vNames[1];
                    String rev = Integer.parseInt(vNames[2]) < 10 ? "0" + vNames[2] : vNames[2];
                    String localVerNum = ver + minor + rev;
                    String applicationName = "com.tencent.android.qqdownloader";          //应用市场包名：应用宝
                    String huaweiApplicationName = "com.huawei.appmarket";          //应用市场包名：华为应用市场
                    String oppoApplicationName = "com.oppo.market";          //应用市场包名：oppo 应用市场
                    String qikuApplicationName = "com.qihoo.appstore";          //应用市场包名：360手机助手
                    String vivoApplicationName = "com.bbk.appstore";          //应用市场包名：vivo 应用市场
                    String baiduApplicationName = "com.baidu.appsearch";          //应用市场包名：百度手机助手
                    String
                            xiaomiApplicationName =
                            "com.xiaomi.market";          //应用市场包名：小米应用商店

                    // The dialog appears only when markNum parses to a larger number and login
                    // mode is on.
                    if (Integer.parseInt(localVerNum) < Integer.parseInt(channelVName) && MainApplication.getInstance().isLoginMode()) {//本地版本号小于渠道版本号，且不是未登录模式
                        UpdateDialog updateDialog = new UpdateDialog(this);
                        updateDialog.setConfirmListener(() -> {
                            // The markets are tried in the order declared above, and the first one
                            // installed opens this app's details page; with none installed, or
                            // when any attempt throws, the download link opens in a browser.
                            try {
                                if (ShareUtils.isAppInstalled(context, applicationName)) {
                                    openMarket("com.ixrirex.workapp", applicationName);
                                } else if (ShareUtils.isAppInstalled(context, huaweiApplicationName)) {
                                    openMarket("com.ixrirex.workapp", huaweiApplicationName);
                                } else if (ShareUtils.isAppInstalled(context, oppoApplicationName)) {
                                    openMarket("com.ixrirex.workapp", oppoApplicationName);
                                } else if (ShareUtils.isAppInstalled(context, qikuApplicationName)) {
                                    openMarket("com.ixrirex.workapp", qikuApplicationName);
                                } else if (ShareUtils.isAppInstalled(context, vivoApplicationName)) {
                                    openMarket("com.ixrirex.workapp", vivoApplicationName);
                                } else if (ShareUtils.isAppInstalled(context, baiduApplicationName)) {
                                    openMarket("com.ixrirex.workapp", baiduApplicationName);
                                } else if (ShareUtils.isAppInstalled(context, xiaomiApplicationName)) {
                                    openMarket("com.ixrirex.workapp", xiaomiApplicationName);
                                } else {
                                    Intent downloadIntent = new Intent();
                                    downloadIntent.setAction(Intent.ACTION_VIEW);
                                    downloadIntent.setData(Uri.parse("https://download.example/app/workapp.apk"));
                                    startActivity(downloadIntent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent downloadIntent = new Intent();
                                downloadIntent.setAction(Intent.ACTION_VIEW);
                                downloadIntent.setData(Uri.parse("https://download.example/app/workapp.apk"));
                                startActivity(downloadIntent);
                            }
                        }).show();
                        // Applied after show(): an enforced update passes true to setCloseHidden
                        // and blocks dismissal by the back key or an outside touch.
                        boolean enforce = bean.isEnforcement();
                        updateDialog.setCloseHidden(enforce);
                        updateDialog.setCanceledOnTouchOutside(!enforce);
                        updateDialog.setCancelable(!enforce);
                    }
                }, throwable -> Log.e("version", "版本检查失败", throwable));
    }

    /**
     * 重置游戏状态
     */
    private void resetGameState() {
        // Re-arms timing for the next status-1 event and zeroes the level count; it is called
        // after a successful report or a failed threshold check.
        awaitingGameStart = true;
        levelCount = 0;
    }

    /**
     * 上报游戏体验结果
     *
     * @param mins 游戏时长
     */
    @SuppressLint("CheckResult")
    private void reportGameResult(int mins) {
        // Sends the session minutes and the current level count; the game state is reset only
        // after this post succeeds.
        RxHttp.postJson("/center/small/ball")
                .add("time", mins)
                .add("levels", levelCount)
                .asString().as(RxLife.asOnMain(this)).subscribe(res -> {
            resetGameState();
        }, ErrorInfoShowHandler.INSTANCE);
    }

    /**
     * 激活上报失败时不打扰用户，下次启动会再次上报。
     */
    static void onRequestError(ErrorInfo info) {
        Log.e("activate", info.getErrorMsg());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Called when an intent is delivered to this existing instance; it runs the version check
        // again.
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BottomSwitchEvent msg = new BottomSwitchEvent();//发送页面变更通知，方便其他界面做相应处理
        // Applies a page requested through the launch extras once: it shows the page, announces
        // its position and any task id, then restores the sentinel so later resumes leave the
        // current page alone.
        if (pendingPosition != 10) {
            showFragment(pendingPosition);
            msg.setPosition(pendingPosition);
            if (!"-1".equals(taskId)) {//如果包含任务id，一并传递到底层
                msg.setTaskId(taskId);
            }
            EventBus.getDefault().post(msg);
            pendingPosition = 10;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page index is saved; initFragments reads it back under the same "currentId"
        // key.
        outState.putInt("currentId", currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchingPages(PageSwitchEvent data) {
        if (data == null) return;
        // Unknown tags are ignored; a known tag maps to its index, e.g. "coupon_fragment" to 3.
        if (fragmentTags.contains(data.tag)) {
            showFragment(fragmentTags.indexOf(data.tag));
            // Only the task tag at index 1 with isToPageTwo set also asks the task page to move to
            // its second page.
            if (data.tag.equals(fragmentTags.get(1)) && data.isToPageTwo) {
                fragmentManager.executePendingTransactions();//任务页首次显示时先创建它，再通知切到第二页
                EventBus.getDefault().post(new SwitchTaskPageEvent());
            }
        }
    }

    /**
     * Opens this app's market details page; startActivity throws when no app handles the URI, and
     * the update dialog's catch then opens the browser download.
     */
    public void openMarket(String packageName, String marketPackageName) throws Exception {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //如果传了应用市场的pkg，则在对应应用市场上查找，否则让用户选择
        if (!TextUtils.isEmpty(marketPackageName)) {
            intent.setPackage(marketPackageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 尝试恢复之前状态，并初始化碎片列表
     */
    private void initFragments(Bundle savedInstanceState) {
        // Reuses fragments that the fragment manager restored under their tags after recreation,
        // creates only the missing ones, and hides each restored one so it does not overlap the
        // page shown next.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(fragmentTags.get(i));
            if (fragments[i] == null) {
                try {
                    fragments[i] = fragmentClasses.get(i).newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (fragments[i].isAdded()) {
                fragmentManager.beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        if (savedInstanceState != null) {
            int fargmentId = savedInstanceState.getInt("currentId", 0);
            // Only 0 to 4 are restored; a saved 5, the web page, or any other value leaves
            // currentIndex at 0.
            if (fargmentId >= 0 && fargmentId <= 4) {
                currentIndex = fargmentId;
            }
        }
        showFragment(currentIndex);
    }

    /**
     * Adds the target under its tag on first use, hides the current page and shows the target,
     * then records it as current; when position equals currentIndex, the hide and show cancel out
     * and the page stays visible. Position must be 0 to 5, and commitAllowingStateLoss lets this
     * run even after state has been saved.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragments[position].isAdded()) {
            transaction.add(R.id.content_frame, fragments[position], fragmentTags.get(position));
        }
        transaction.hide(fragments[currentIndex]);
        transaction.hide(fragments[position]);
        transaction.show(fragments[position]);
        transaction.commitAllowingStateLoss();
        currentIndex = position;
    }
}
