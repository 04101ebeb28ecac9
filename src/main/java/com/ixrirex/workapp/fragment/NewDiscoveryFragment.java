/*
 * Builds a discovery tab that shows the user's sign-in streak, coin balance, a four-step weekly
 * challenge track and a list of week tasks, and routes taps to other screens, EventBus tab
 * switches or third-party ad and game SDKs. initView binds views and starts the first loads;
 * onResume and onHiddenChanged repeat them whenever the tab becomes visible, and pull-to-refresh
 * reloads only the two week-task requests. Each request is bound to the fragment's lifecycle
 * through RxLife and renders its response on the main thread. The week-track state stores
 * claimable task ids in fields that the container clicks later read, and it may start a per-second
 * countdown that must be cancelled before the views are unbound. A device identifier is fetched
 * once into oaid, either directly or after a runtime permission grant, and is passed to the ad
 * wall when the third task row is tapped.
 */
package com.ixrirex.workapp.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.pw.WinLib;
import com.pw.us.IAppWallListener;
import com.pw.us.Setting;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.WeekTaskDetailAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.entity.SignedEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.entity.WatchAdVideoRewardEntity;
import com.ixrirex.workapp.entity.WeekTaskDetailEntity;
import com.ixrirex.workapp.entity.WeekTaskStateEntity;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.oaid.OaidHelper;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.share.JumpToGame;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TimeUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.WeekTaskStatementDialog;
import com.dalraria.gamelibrary.GameBoxImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.ixrirex.workapp.rxhttp.OnError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rxhttp.wrapper.param.RxHttp;

@RuntimePermissions
public class NewDiscoveryFragment extends BaseFragment2 {
    @BindView(R.id.fl_discovery_content)
    FrameLayout flDiscoveryContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.tv_current_coin)
    TextView tvCurrentCoin;
    @BindView(R.id.tv_week_task_rest_time)
    TextView tvWeekTaskRestTime;

    @BindView(R.id.rl_week_task_container_one)
    RelativeLayout rlWeekTaskContainerOne;
    @BindView(R.id.tv_week_task_week_one)
    TextView tvWeekTaskWeekOne;
    @BindView(R.id.tv_week_task_state_one)
    TextView tvWeekTaskStateOne;
    @BindView(R.id.tv_week_task_coin_num_one)
    TextView tvWeekTaskCoinNumOne;
    @BindView(R.id.iv_label_get_coin_one)
    ImageView ivLabelGetCoinOne;
    @BindView(R.id.v_week_one_next)
    View vWeekOneNext;

    @BindView(R.id.rl_week_task_container_two)
    RelativeLayout rlWeekTaskContainerTwo;
    @BindView(R.id.tv_week_task_week_two)
    TextView tvWeekTaskWeekTwo;
    @BindView(R.id.tv_week_task_state_two)
    TextView tvWeekTaskStateTwo;
    @BindView(R.id.tv_week_task_coin_num_two)
    TextView tvWeekTaskCoinNumTwo;
    @BindView(R.id.iv_label_get_coin_two)
    ImageView ivLabelGetCoinTwo;
    @BindView(R.id.v_week_two_next)
    View vWeekTwoNext;
    @BindView(R.id.v_week_two_pre)
    View vWeekTwoPre;

    @BindView(R.id.rl_week_task_container_three)
    RelativeLayout rlWeekTaskContainerThree;
    @BindView(R.id.tv_week_task_week_three)
    TextView tvWeekTaskWeekThree;
    @BindView(R.id.tv_week_task_state_three)
    TextView tvWeekTaskStateThree;
    @BindView(R.id.tv_week_task_coin_num_three)
    TextView tvWeekTaskCoinNumThree;
    @BindView(R.id.iv_label_get_coin_three)
    ImageView ivLabelGetCoinThree;
    @BindView(R.id.v_week_three_next)
    View vWeekThreeNext;
    @BindView(R.id.v_week_three_pre)
    View vWeekThreePre;

    @BindView(R.id.rl_week_task_container_four)
    RelativeLayout rlWeekTaskContainerFour;
    @BindView(R.id.tv_week_task_week_four)
    TextView tvWeekTaskWeekFour;
    @BindView(R.id.tv_week_task_state_four)
    TextView tvWeekTaskStateFour;
    @BindView(R.id.tv_week_task_coin_num_four)
    TextView tvWeekTaskCoinNumFour;
    @BindView(R.id.iv_label_get_coin_four)
    ImageView ivLabelGetCoinFour;
    @BindView(R.id.v_week_four_pre)
    View vWeekFourPre;

    @BindView(R.id.rcy_week_task_list)
    RecyclerView rcyWeekTaskList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.ll_read_container)
    LinearLayout llReadContainer;
    @BindView(R.id.ll_watch_video_container)
    LinearLayout llWatchVideoContainer;
    @BindView(R.id.ll_classic_game_container)
    LinearLayout llClassicGameContainer;
    @BindView(R.id.ll_xianwan_container)
    LinearLayout llXianwanContainer;
    @BindView(R.id.ll_recommend_app_container)
    LinearLayout llRecommendAppContainer;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;


    private Unbinder unbinder;

    private int signDays;//更新页面需要

    /**
     * Created lazily on the first tip tap and reused afterwards; onDestroyView dismisses it if it
     * is still showing so it does not outlive the view.
     */
    private WeekTaskStatementDialog statementDialog;

    private WeekTaskDetailAdapter taskAdapter;

    /**
     * Indexed by list position in showWeekTasks, so the i-th task returned by the server gets the
     * i-th icon regardless of its content.
     */
    private int[] taskIcons = new int[]{
            R.mipmap.ic_week_task_do_task,
            R.mipmap.ic_week_task_watch_video,
            R.mipmap.ic_week_task_play_game,
            R.mipmap.ic_week_task_share,
            R.mipmap.ic_week_task_invite
    };

    /**
     * Paired with taskIcons by the same position index; each title overwrites the title of the
     * matching server item.
     */
    private String[] taskTitles = new String[]{
            "",
            "",
            "",
            "",
            ""
    };

    /**
     * One list instance reused across refreshes: showWeekTasks clears and refills it, then hands
     * the same reference to the adapter.
     */
    private List<WeekTaskDetailEntity.WeekTaskDetail> taskList = new ArrayList<>();

    private Disposable timerDisposable;//倒计时

    /**
     * Filled only by bindTaskState when a track step reports status 3; the matching container
     * click sends a claim only when its id is non-empty.
     */
    private String taskIdOne;
    private String taskIdTwo;
    private String taskIdThree;
    private String taskIdFour;

    /**
     * String form of the stored user id, or "-1" when no id is saved; it is passed to the game and
     * ad SDKs when the matching views are tapped.
     */
    private String userId;
    private static final String TAG_AD = "manis_ad";
    /**
     * Starts empty and is filled asynchronously by fetchOaid or requestDeviceId, so a tap that
     * reads it before either callback arrives sends the empty value.
     */
    private String oaid = "";

    private UserInfoEntity userInfo;

    /**
     * Picks how oaid is filled: on API 29 and above the OAID helper is called directly, while
     * older versions go through the permission dispatcher, and requestDeviceId runs only after the
     * phone-state and storage permissions are granted.
     */
    private void requestOaid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10 and later: use the OAID
            fetchOaid();
        } else {
            NewDiscoveryFragmentPermissionsDispatcher.requestDeviceIdWithPermissionCheck(this);
        }
    }

    /**
     * Asynchronous: the field is overwritten only when the helper invokes the callback, and the
     * support flag it passes is ignored.
     */
    private void fetchOaid() {
        new OaidHelper().getOaid(context, (isOaidSupported, oaid1) -> {
            this.oaid = oaid1;
            Log.e("oaid", oaid + "oaid");
        });
    }

    /**
     * Invoked from the app-wall reward callback; it posts to the server and toasts the award the
     * response reports, and a failure only hides the loading indicator.
     */
    private void loadAdReward() {
        RxHttp.postJson("/center/zz")
                .asResponse(WatchAdVideoRewardEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    SystemUtils.showShortToast("" + entity.getAward() + "");
                }, (OnError) this::onCoinError);
    }

    /**
     * Refreshes userInfo from the local cache; userId is rebuilt only when a cached user exists,
     * so a logged-out state keeps any previous userId value.
     */
    private void loadLocalUser() {
        userInfo = UserManager.getInstance().getUserInfo(getContext());
        if (userInfo != null) {
            // The string concatenation turns the stored long into text, so a missing preference
            // yields "-1".
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }
    }

    private void initWorkWall() {
        String adWall = "";
        com.pceggs.workwall.b.a_2.a(adWall);
    }

    /**
     * Must run before initListener, which attaches the click listener to taskAdapter and would
     * fail on a null adapter.
     */
    private void initRecyclerView() {
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        rcyWeekTaskList.setNestedScrollingEnabled(false);
        taskAdapter = new WeekTaskDetailAdapter(context);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        rcyWeekTaskList.setLayoutManager(manager);
        rcyWeekTaskList.setAdapter(taskAdapter);
    }

    /**
     * Fetches the week task list for the RecyclerView; on error onLoadError shows the message and
     * stops the refresh spinner so a pull-to-refresh does not hang.
     */
    private void loadWeekTasks() {
        RxHttp.get("/challenge/current/challenge")
                .asResponse(WeekTaskDetailEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    showWeekTasks(entity);
                }, (OnError) this::onLoadError);
    }

    /**
     * Fetches the four-step weekly track and its deadline; it is also re-run after a successful
     * claim and when the countdown reaches zero.
     */
    private void loadWeekTaskState() {
        RxHttp.get("/challenge/week/data")
                .asResponse(WeekTaskStateEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    showWeekTaskStates(entity);
                }, (OnError) this::onRefreshError);
    }

    /**
     * Requests the sign-in data for the current month and stores the continuous-day count shown in
     * tvSignDays.
     */
    private void loadSignData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;// Calendar.MONTH is 0-based
        // The month is not zero-padded: Calendar.MONTH returns 2 for March, so the parameter
        // becomes the year followed by "-3".
        String date = year + "-" + month;
        RxHttp.get("/center/sign/data")
                .add("date", date)
                .asResponse(SignedEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // Kept in a field so that other page updates can read the last streak value
                    // without another request.
                    signDays = entity.getClockContinuation();
                    SystemUtils.showShortToast(signDays);
                    tvSignDays.setText(String.valueOf(signDays));
                }, (OnError) this::onSignError);

    }

    /**
     * Saves the server profile into the local cache and shows its usable coin balance; hideLoading
     * is called here and in onUserInfoError, ending the showLoading started before this request.
     */
    private void loadUserInfoRemote() {
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // A null entity leaves the loading indicator shown, because hideLoading is
                    // only reached inside this branch.
                    if (entity != null) {
                        UserManager.getInstance().saveUserInfo(context, entity);
                        tvCurrentCoin.setText(NumberFormatUtils.formatNumber(entity.getUsableGold()));
                        hideLoading();
                    }
                }, (OnError) this::onUserInfoError);
    }

    /**
     * Reuses one dialog instance, so repeated taps on the tip icon show the same dialog again.
     */
    private void showStatementDialog() {
        if (statementDialog == null)
            statementDialog = new WeekTaskStatementDialog(context);
        statementDialog.show();
    }

    /**
     * Safe to call repeatedly: the null and isDisposed checks skip an absent or finished timer,
     * and the field is cleared so a later call does nothing.
     */
    private void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * The tag lets this status-bar setup be told apart from other tabs' setups; it asks for dark
     * status-bar text and dark navigation icons on a white navigation bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .addTag("discovery_tab")
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_new;
    }

    /**
     * Order matters: views must be bound before any field is touched, the adapter must exist
     * before initListener, and the OAID request starts early so oaid is more likely to be set
     * before the user taps the task list.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Only pull-to-refresh is used; load-more is disabled because the page has no paging.
        refreshLayout.setEnableLoadMore(false);

        initImmersionBar();

        initRecyclerView();

        initListener();

        // The call this method makes is given an empty string.
        initWorkWall();
        requestOaid();

        loadLocalUser();

        // The week track and task list load for every visitor, while sign data and the coin
        // balance below require a login.
        loadWeekTaskState();
        loadWeekTasks();

        // showLoading is paired with the hideLoading calls in loadUserInfoRemote and the error
        // handlers; calling it without those requests would leave the indicator shown.
        if (MainApplication.getInstance().isLogin()) {
            showLoading();
            loadSignData();
            loadUserInfoRemote();
        }
    }

    /**
     * Teardown order: the timer is cancelled before unbinding because its callback writes into
     * tvWeekTaskRestTime, which is no longer bound after unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelTimer();
        unbinder.unbind();

        if (statementDialog != null && statementDialog.isShowing())
            statementDialog.dismiss();
    }

    /**
     * Fires when a containing FragmentManager hides or shows this tab; on becoming visible it
     * repeats the same loads as onResume so returning to the tab shows fresh coins and task
     * states.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (MainApplication.getInstance().isLogin()) {
                showLoading();
                loadSignData();
                loadUserInfoRemote();
            }
            loadLocalUser();
            loadWeekTaskState();
            loadWeekTasks();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * onResume also fires while the tab is hidden behind another one, so isHidden keeps a hidden
     * tab from sending requests; isAdded avoids running before the fragment is attached.
     */
    @Override
    public void onResume() {
        if (isAdded() && !isHidden()) {
            if (MainApplication.getInstance().isLogin()) {
                showLoading();
                loadSignData();
                loadUserInfoRemote();
            }
            loadLocalUser();
            loadWeekTaskState();
            loadWeekTasks();
        }
        super.onResume();
    }

    /**
     * Pull-to-refresh reloads only the week track and task list; both success paths and both error
     * handlers call finishRefresh to end the spinner.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                loadWeekTaskState();
                loadWeekTasks();
            }
        });

        // The action is chosen by list position, not by the task data, so it relies on the server
        // returning tasks in a fixed order matching taskIcons.
        taskAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<WeekTaskDetailEntity.WeekTaskDetail>() {
            @Override
            public void onItemClick(View view, int position, WeekTaskDetailEntity.WeekTaskDetail data) {
                // Position 0 asks the task tab to open its second page, 1 opens the sign-in
                // screen, 2 opens the ad wall after a login check, 3 switches to the coupon tab
                // and 4 opens the invite centre.
                switch (position) {
                    case 0:
                        // open the second page of the task tab
                        PageSwitchEvent event = new PageSwitchEvent("task_fragment");
                        event.isToPageTwo = true;
                        EventBus.getDefault().post(event);
                        break;
                    case 1:
                        ARouter.getInstance().
                                build("/workapp/appNewSign")
                                .withString("taskId", "-1")
                                .navigation();
                        break;
                    case 2:
                        Log.e("oaid", "oaid-------" + oaid);
                        // Logged-out users are sent to WeChat login and nothing else happens for
                        // this tap.
                        if (!MainApplication.getInstance().isLogin()) {
                            ARouter.getInstance().
                                    build("/workapp/login_use_wechat")
                                    .navigation();
                            return;
                        }
                        // On API 29 and above the OAID is passed in both identifier slots; older
                        // versions pass a device-info string from ShareUtils as the last argument
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10 and later: use the OAID
                            com.pceggs.workwall.b.a_2.a(activity, "", "", userId, oaid, oaid);
                        } else {
                            com.pceggs.workwall.b.a_2.a(activity, "", "", userId, oaid, ShareUtils.getDeviceInfo(context));
                        }
                        break;
                    case 3:
                        EventBus.getDefault().post(new PageSwitchEvent("coupon_fragment"));
                        break;
                    case 4:
                        ARouter.getInstance().
                                build("/workapp/new_invite_center")
                                .navigation();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, WeekTaskDetailEntity.WeekTaskDetail data) {

            }
        });
    }


    /**
     * One ButterKnife handler for all clickable views on the page; the login-gated items send
     * logged-out users to the WeChat login route and stop there.
     */
    @OnClick({R.id.ll_discovery_sign_container, R.id.iv_week_task_tip,
            R.id.rl_week_task_container_one, R.id.rl_week_task_container_two, R.id.rl_week_task_container_three, R.id.rl_week_task_container_four,
            R.id.ll_xwz_game_container, R.id.ll_discovery_feed_video,
            R.id.ll_read_container, R.id.ll_watch_video_container,
            R.id.ll_classic_game_container, R.id.ll_xianwan_container, R.id.ll_recommend_app_container, R.id.iv_benefits_container,
            R.id.ll_app_wall_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_benefits_container:
                ARouter.getInstance().
                        build("/workapp/member_benefits")
                        .navigation();
                break;
            case R.id.ll_recommend_app_container:

                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().
                            build("/workapp/login_use_wechat")
                            .navigation();
                    return;
                }
                // The user id and an app secret are pushed into the SDK before opening its web
                // page, so the page opens with the current userId; the two containers differ only
                // in the second argument.
                YwSDK.Companion.refreshMediaUserId(userId);
                YwSDK.Companion.refreshAppSecret("", "1477");
                YwSDK_WebActivity.Companion.open(activity);
                break;
            case R.id.ll_classic_game_container:

                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().
                            build("/workapp/login_use_wechat")
                            .navigation();
                    return;
                }
                YwSDK.Companion.refreshMediaUserId(userId);
                YwSDK.Companion.refreshAppSecret("", "1179");
                YwSDK_WebActivity.Companion.open(activity);

                break;
            case R.id.ll_watch_video_container:
                ARouter.getInstance().
                        build("/workapp/little_video")
                        .navigation();
                break;
            case R.id.ll_read_container:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().
                            build("/workapp/login_use_wechat")
                            .navigation();
                    return;
                }
                ARouter.getInstance().
                        build("/workapp/appWeb")
                        .withString("url", "")
                        .navigation();
                break;
            case R.id.ll_xwz_game_container:
                GameBoxImpl.start(activity, false);
                break;
            case R.id.ll_discovery_feed_video:
                ARouter.getInstance().
                        build("/workapp/ax5Web")
                        .withString("url", "")
                        .navigation();
                break;
            case R.id.ll_discovery_sign_container:
                ARouter.getInstance().
                        build("/workapp/appNewSign")
                        .withString("taskId", "-1")
                        .navigation();
                break;
            case R.id.ll_xianwan_container:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().
                            build("/workapp/login_use_wechat")
                            .navigation();
                    return;
                }
                new JumpToGame(getActivity()).jumpToXW(userId);
                break;
            case R.id.iv_week_task_tip:
                showStatementDialog();
                break;
            case R.id.ll_app_wall_container:
                // Goes through the permission dispatcher, so the app wall loads only after the
                // storage and phone-state permissions are granted.
                NewDiscoveryFragmentPermissionsDispatcher.loadAppWallWithPermissionCheck(this);
                break;
            // Each container claims only after bindTaskState has stored an id for it, which
            // happens only for status 3; a tap with no stored id does nothing.
            case R.id.rl_week_task_container_one:
                if (TextUtils.isEmpty(taskIdOne))
                    return;
                drawAward(taskIdOne);
                break;
            case R.id.rl_week_task_container_two:
                if (TextUtils.isEmpty(taskIdTwo))
                    return;
                drawAward(taskIdTwo);
                break;
            case R.id.rl_week_task_container_three:
                if (TextUtils.isEmpty(taskIdThree))
                    return;
                drawAward(taskIdThree);
                break;
            case R.id.rl_week_task_container_four:
                if (TextUtils.isEmpty(taskIdFour))
                    return;
                drawAward(taskIdFour);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewDiscoveryFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Used by loadWeekTaskState; like onLoadError it must end the refresh, otherwise a failed
     * pull-to-refresh would keep spinning.
     */
    public void onRefreshError(ErrorInfo error) throws Exception {
        error.show();
        refreshLayout.finishRefresh();
    }

    public void onLoadError(ErrorInfo error) throws Exception {
        error.show();
        refreshLayout.finishRefresh();
    }

    /**
     * Pairs with the showLoading before loadUserInfoRemote, and also shows the server's error
     * message.
     */
    public void onUserInfoError(ErrorInfo error) throws Exception {
        hideLoading();
        SystemUtils.showShortToast(error.getErrorMsg());
    }

    public void onSignError(ErrorInfo error) throws Exception {
        hideLoading();
    }

    public void onCoinError(ErrorInfo error) throws Exception {
        hideLoading();
    }

    /**
     * An empty or null response leaves the previous list and the refresh spinner untouched; only a
     * non-empty list ends the refresh and replaces the items.
     */
    private void showWeekTasks(WeekTaskDetailEntity entity) {
        if (entity != null && !entity.getList().isEmpty()) {
            refreshLayout.finishRefresh();
            if (!taskList.isEmpty())
                taskList.clear();
            // Items are indexed from 0, so the first server task takes taskIcons[0] and
            // taskTitles[0], the second takes index 1, and so on.
            taskList.addAll(entity.getList());
            for (int i = 0; i < taskList.size(); i++) {
                taskList.get(i).setImage(taskIcons[i]);
                taskList.get(i).setTitle(taskTitles[i]);
            }
            // The adapter receives the same list reference every time, followed by a full redraw.
            taskAdapter.setItems(taskList);
            taskAdapter.notifyDataSetChanged();
        }
    }


    // claims the reward of a finished week task
    private void drawAward(String taskId) {
        // Sends the stored task id; on success it reloads the track, so the claimed step is drawn
        // again from the server state, and reloads the profile to update the coin balance.
        RxHttp.postJson("/challenge/draw/award")
                .add("", taskId)
                .asResponse(String.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(s -> {
                    SystemUtils.showShortToast("");
                    loadWeekTaskState();
                    loadUserInfoRemote();
                }, (OnError) error -> SystemUtils.showShortToast(error.getErrorMsg()));
    }

    /**
     * Counts down from the server-given number of seconds and writes the remaining time into
     * tvWeekTaskRestTime each second, reloading the week state when it reaches zero.
     */
    private void startCountdown(String time) {
        // Any previous countdown is stopped first, so repeated state loads never leave two timers
        // writing to the same view.
        cancelTimer();
        // The time must parse as a long: a non-numeric string makes parseLong throw, and
        // intervalRange rejects a negative count.
        long timeStr = Long.parseLong(time);
        // Emits 1 up to timeStr, the first one immediately and then once per second, on the io
        // scheduler, with results delivered on the main thread.
        timerDisposable = Observable.intervalRange(1L, timeStr, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // With time "3" the emissions 1, 2 and 3 give 2, 1 and 0 seconds left, so
                        // the display starts one second below the server value and the last tick
                        // is zero.
                        long deadTime = timeStr - aLong;
                        Log.e("timer", " deadTime = " + deadTime);
                        tvWeekTaskRestTime.setText(TimeUtils.formatDuration(deadTime));
                        // At zero loadWeekTaskState runs again; if the server still sends no date,
                        // showWeekTaskStates starts a new countdown from its fresh time.
                        if (deadTime == 0) {
                            loadWeekTaskState();
                        }
                    }
                })
                .subscribe();
    }


    /**
     * Binds at most the first four steps, since bindWeekTask ignores positions beyond 3, then
     * shows either a fixed date text or a live countdown.
     */
    private void showWeekTaskStates(WeekTaskStateEntity entity) {
        if (entity != null && !entity.getList().isEmpty()) {
            refreshLayout.finishRefresh();
            for (int i = 0; i < entity.getList().size(); i++) {
                bindWeekTask(entity.getList().get(i), i);
            }

            // A literal "null" string is treated the same as a missing date, so only a real value
            // is shown as text.
            if (!TextUtils.isEmpty(entity.getDate()) && !"null".equals(entity.getDate())) {
                tvWeekTaskRestTime.setText(entity.getDate());
            } else {
                // The text is switched to red only in the countdown branch, and nothing in this
                // class switches it back, so it stays red after a later date response.
                tvWeekTaskRestTime.setTextColor(getResources().getColor(R.color.red));
                startCountdown(entity.getTime());
            }

        }
    }

    /**
     * Draws one track step from its status code; all five cases set the state text, the container
     * background, the coin amount and the claim label, so a rebind fully replaces the previous
     * look.
     */
    private void bindTaskState(WeekTaskStateEntity.WeekTaskState data,
                               TextView tvTaskState,
                               RelativeLayout rlContainer,
                               TextView tvCoinNum,
                               ImageView ivLabel) {
        // A status outside 0 to 4 matches no case and leaves the step as it was drawn before.
        switch (data.getStatus()) {
            // Statuses 0, 1 and 2 differ only in background: 1 uses the dark coin image, while 0
            // and 2 use the normal one; all three show the award in white without the label.
            case 0:
                tvTaskState.setText("");
                rlContainer.setBackgroundResource(R.mipmap.ic_coin_normal);

                tvCoinNum.setVisibility(View.VISIBLE);
                tvCoinNum.setText(data.getChallengeAward());
                tvCoinNum.setTextColor(getResources().getColor(R.color.white));

                ivLabel.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvTaskState.setText("");
                rlContainer.setBackgroundResource(R.mipmap.ic_coin_dark);

                tvCoinNum.setVisibility(View.VISIBLE);
                tvCoinNum.setText(data.getChallengeAward());
                tvCoinNum.setTextColor(getResources().getColor(R.color.white));

                ivLabel.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvTaskState.setText("");
                rlContainer.setBackgroundResource(R.mipmap.ic_coin_normal);

                tvCoinNum.setVisibility(View.VISIBLE);
                tvCoinNum.setText(data.getChallengeAward());
                tvCoinNum.setTextColor(getResources().getColor(R.color.white));

                ivLabel.setVisibility(View.INVISIBLE);
                break;
            case 3:// reward can be claimed: remember the task id for the click
                tvTaskState.setText("");
                rlContainer.setBackgroundResource(R.mipmap.ic_coin_normal);

                // The containers are matched by reference, and any container that is not one, two
                // or three is treated as the fourth.
                if (rlContainer == rlWeekTaskContainerOne) {
                    taskIdOne = data.getId();
                } else if (rlContainer == rlWeekTaskContainerTwo) {
                    taskIdTwo = data.getId();
                } else if (rlContainer == rlWeekTaskContainerThree) {
                    taskIdThree = data.getId();
                } else {
                    taskIdFour = data.getId();
                }

                tvCoinNum.setVisibility(View.VISIBLE);
                tvCoinNum.setText(data.getChallengeAward());
                tvCoinNum.setTextColor(getResources().getColor(R.color.red));

                ivLabel.setVisibility(View.VISIBLE);
                break;
            // The coin amount uses GONE rather than INVISIBLE, so it gives up its layout space on
            // this background.
            case 4:
                tvTaskState.setText("");
                rlContainer.setBackgroundResource(R.mipmap.ic_coin_draw);

                tvCoinNum.setVisibility(View.GONE);

                ivLabel.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Fills one of the four fixed slots and recolours the connector views between steps; because
     * showWeekTaskStates calls this for positions 0 to 3 in order, a later step's colouring
     * overwrites an earlier one.
     */
    private void bindWeekTask(WeekTaskStateEntity.WeekTaskState data, int position) {
        switch (position) {
            case 0:
                tvWeekTaskWeekOne.setText(String.format("", data.getChallengeName()));
                bindTaskState(data, tvWeekTaskStateOne, rlWeekTaskContainerOne, tvWeekTaskCoinNumOne, ivLabelGetCoinOne);
                // A first step in status 0 or 1 resets all six connectors to the light colour, so
                // the track starts light before later steps darken part of it.
                if (data.getStatus() == 0 || data.getStatus() == 1) {
                    vWeekOneNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekTwoPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekTwoNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekThreePre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekThreeNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekFourPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                }
                break;
            case 1:
                tvWeekTaskWeekTwo.setText(String.format("", data.getChallengeName()));
                bindTaskState(data, tvWeekTaskStateTwo, rlWeekTaskContainerTwo, tvWeekTaskCoinNumTwo, ivLabelGetCoinTwo);
                // A step in status 1 darkens the connectors up to and including its own left link;
                // for step three, the one-next, two-pre, two-next and three-pre links turn dark
                // while three-next and four-pre stay light.
                if (data.getStatus() == 1) {
                    vWeekOneNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekTwoPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekTwoNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekThreePre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekThreeNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekFourPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                }
                break;
            case 2:
                tvWeekTaskWeekThree.setText(String.format("", data.getChallengeName()));
                bindTaskState(data, tvWeekTaskStateThree, rlWeekTaskContainerThree, tvWeekTaskCoinNumThree, ivLabelGetCoinThree);
                if (data.getStatus() == 1) {
                    vWeekOneNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekTwoPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekTwoNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekThreePre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekThreeNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                    vWeekFourPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffe29b));
                }
                break;
            case 3:
                tvWeekTaskWeekFour.setText(String.format("", data.getChallengeName()));
                bindTaskState(data, tvWeekTaskStateFour, rlWeekTaskContainerFour, tvWeekTaskCoinNumFour, ivLabelGetCoinFour);
                if (data.getStatus() == 1) {
                    vWeekOneNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekTwoPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekTwoNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekThreePre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekThreeNext.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                    vWeekFourPre.setBackgroundColor(getResources().getColor(R.color.color_yellow_ffb233));
                }
                break;
        }
    }


    /**
     * Runs only after all three permissions are granted through the dispatcher; it fills oaid on
     * API levels below 29, where requestOaid takes this path.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void requestDeviceId() {
        // getDeviceId requires READ_PHONE_STATE, which the annotation above requests before this
        // method can run.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        oaid = manager.getDeviceId();
        Log.e("oaid", oaid + "--------deviceId");
        // When the telephony id comes back empty, the OAID helper is tried instead, and its
        // asynchronous result overwrites oaid later.
        if (TextUtils.isEmpty(oaid)) {
            Log.e("oaid", "");
            fetchOaid();
        }
    }

    /**
     * Opens the app wall once the same three permissions are granted; a reward reported by the
     * wall triggers loadAdReward so the server credits the user.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void loadAppWall() {
        String app_wall = "";
        // 106 and app_wall are passed straight to the SDK, with a listener whose callbacks arrive
        // later from the SDK.
        Setting setting = new Setting(activity, 106, app_wall, new IAppWallListener() {
            // The amount from the SDK is only logged; the reward shown comes from the server
            // response in loadAdReward.
            public void onReward(int eventType, int errCode, double amount) {
                Log.d("eventType", eventType + "" + amount);
                loadAdReward();
            }

            public void onClicked() {
                Log.d(TAG_AD, "");
            }

            public void onShowed() {
                Log.d(TAG_AD, "");
            }

            public void onError(String err) {
                Log.d(TAG_AD, "\u5e94\u7528\u5899 error, msg = " + err);
            }

            public void onLoaded(Setting setting) {
                Log.d(TAG_AD, "");
            }
        });
        // Visual setup of the wall: an opening coin value of 10, the golden coin icon, the
        // bottom-tab blue as its colour, and a title.
        setting.setAppWallOpenCoin(10.00)
                .setAppWallCoinResId(R.mipmap.ic_coin_golden)
                .setAppWallColor(activity.getResources().getColor(R.color.tab_bottom_blue))
                .setAppWallTitle("");
        // The wall opens only after the Setting is fully configured, because load receives it at
        // this point.
        WinLib.load(activity, setting);
    }
}
