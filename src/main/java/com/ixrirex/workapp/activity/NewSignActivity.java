/*
 * Drives a daily check-in screen with three parts: a month calendar that marks signed days from
 * the server, a sign-in button, and five reward coins that each play a rewarded video ad and then
 * claim coins from the server. onCreate binds the views and loads the current month's sign data.
 * Every onResume, and every successful award, reloads the coin list, which puts each coin into a
 * countdown, a clickable bouncing state or a done-for-today state. A coin tap passes a login check
 * and a rapid-click check, opens the shared loading dialog, then starts an ad either directly, as
 * coin four does, or through the NewSignPermissions helper. The list handler and the countdown
 * callbacks share the remaining-count fields and the per-coin Disposable timers.
 */
package com.ixrirex.workapp.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.callarex.ad.RewardVideoAd;
import com.callarex.ad.listener.IRewardVideoAdListener;
import com.pw.WinLib;
import com.pw.us.IRewardAdListener;
import com.pw.us.Setting;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.ad.AdManager;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.entity.SignedEntity;
import com.ixrirex.workapp.entity.WatchAdVideoEntity;
import com.ixrirex.workapp.entity.WatchAdVideoRewardEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.MessagePop;
import com.ixrirex.workapp.widget.dialog.LoadingDialog2;
import com.ixrirex.workapp.widget.dialog.SignStatementDialog;
import com.ixrirex.workapp.widget.dialog.SignSuccessDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxhttp.wrapper.param.RxHttp;

/**
 * All five permission-annotated methods below list the same three permissions.
 * PermissionsDispatcher pairs the rationale, denied and never-ask handlers with the guarded
 * methods by that set, so any change to one list has to be made to all of them.
 */
@RuntimePermissions
@Route(path = "/workapp/appNewSign", extras = 2)
public class NewSignActivity extends BaseActivity2 implements CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    /**
     * 广告类型：点击四
     */
    private static final String REWARD_VIDEO_FOUR = "reward_video_four";
    /**
     * 广告类型：点击二
     */
    private static final String REWARD_VIDEO_TWO = "reward_video_two";
    /**
     * 广告类型：点击三
     */
    private static final String REWARD_VIDEO_THREE = "reward_video_three";
    /**
     * 广告类型：点击五
     */
    private static final String REWARD_VIDEO_FIVE = "reward_video_five";
    /**
     * 广告类型：点击一
     */
    private static final String REWARD_VIDEO_ONE = "reward_video_one";
    /**
     * 广告类型：点击立即签到
     */
    private static final String REWARD_VIDEO_SIGN = "reward_video_sign";
    private static final String REWARD_TAG_MANIS_AD = "manis_ad";
    private static final int TOAST_DURATION = 5 * 1000;
    /**
     * 动画持续时间, 3秒
     */
    private static final int SLIDE_IN_DURATION = 3 * 1000;
    /**
     * 金币的图标
     */
    @BindView(R.id.iv_ad_one)
    ImageView ivAdOne;
    @BindView(R.id.iv_ad_two)
    ImageView ivAdTwo;
    @BindView(R.id.iv_ad_three)
    ImageView ivAdThree;
    @BindView(R.id.iv_ad_four)
    ImageView ivAdFour;
    @BindView(R.id.iv_ad_five)
    ImageView ivAdFive;
    /**
     * 金币的容器
     */
    @BindView(R.id.ll_ad_coin_one)
    LinearLayout llAdCoinOne;
    @BindView(R.id.ll_ad_coin_two)
    LinearLayout llAdCoinTwo;
    @BindView(R.id.ll_ad_coin_three)
    LinearLayout llAdCoinThree;
    @BindView(R.id.ll_ad_coin_four)
    LinearLayout llAdCoinFour;
    @BindView(R.id.ll_ad_coin_five)
    LinearLayout llAdCoinFive;
    /**
     * 金币计时的容器
     */
    @BindView(R.id.ll_time_container_one)
    LinearLayout llTimeContainerOne;
    @BindView(R.id.ll_time_container_two)
    LinearLayout llTimeContainerTwo;
    @BindView(R.id.ll_time_container_three)
    LinearLayout llTimeContainerThree;
    @BindView(R.id.ll_time_container_four)
    LinearLayout llTimeContainerFour;
    @BindView(R.id.ll_time_container_five)
    LinearLayout llTimeContainerFive;
    /**
     * 倒计时中隐藏，倒计时结束后显示领取状态
     */
    @BindView(R.id.tv_ad_title_one)
    TextView tvAdTitleOne;
    @BindView(R.id.tv_ad_title_two)
    TextView tvAdTitleTwo;
    @BindView(R.id.tv_ad_title_three)
    TextView tvAdTitleThree;
    @BindView(R.id.tv_ad_title_four)
    TextView tvAdTitleFour;
    @BindView(R.id.tv_ad_title_five)
    TextView tvAdTitleFive;
    /**
     * 倒计时的时间
     */
    @BindView(R.id.tv_ad_time_one)
    TextView tvAdTimeOne;
    @BindView(R.id.tv_ad_time_two)
    TextView tvAdTimeTwo;
    @BindView(R.id.tv_ad_time_three)
    TextView tvAdTimeThree;
    @BindView(R.id.tv_ad_time_four)
    TextView tvAdTimeFour;
    @BindView(R.id.tv_ad_time_five)
    TextView tvAdTimeFive;
    /**
     * 日历
     */
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    /**
     * 已签到
     */
    @BindView(R.id.ll_has_sign)
    LinearLayout llHasSign;
    /**
     * 顶部右边的箭头
     */
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * 顶部左边的箭头
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * 顶部显示年月
     */
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    /**
     * 立即签到
     */
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    /**
     * 显示连续签到的天数
     */
    @BindView(R.id.tv_bai)
    TextView tvBai;
    /**
     * 显示今天的日期
     */
    @BindView(R.id.tv_today)
    TextView tvToday;
    /**
     * 签到的日期
     */
    @BindView(R.id.tv_sign_today)
    TextView tvSignToday;
    /**
     * 金币的动画
     */
    private YoYo.YoYoString coinOneAnimation;
    private YoYo.YoYoString coinTwoAnimation;
    private YoYo.YoYoString coinThreeAnimation;
    private YoYo.YoYoString coinFourAnimation;
    private YoYo.YoYoString coinFiveAnimation;
    /**
     * activityId
     */
    @Autowired
    String activityId;
    private String currentAdId;
    /**
     * 广告列表
     */
    private List<WatchAdVideoEntity.AdVideoBean> adVideoList;
    /**
     * Coin value taken from the last ad-list response. It is shown as "+N" on coins with no
     * countdown and passed as the reward amount in loadRewardVideoAd's AdSlot, where it is still 0
     * if no list has loaded yet.
     */
    private int sdkAward;
    private AdSlot adSlot;
    /**
     * Created once in onCreate through AdManager. loadRewardVideoAd calls it, so it must exist
     * before any coin tap can reach that method.
     */
    private TTAdNative ttAdNative;
    TTRewardVideoAd ttRewardVideoAd;
    /**
     * Replaced on every tap of coin four. The anonymous listener reads it back through this field
     * in onAdSuccess, so the ad it checks and shows is always the most recently built one.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * One countdown subscription per coin. Only startCountdown writes these, and only disposeTimer
     * nulls them, so each is null before its coin's first countdown and again after a cancel.
     */
    private Disposable timerOne, timerTwo, timerThree, timerFour, timerFive;
    private String extraText = "";
    private SignStatementDialog statementDialog;
    /**
     * 广告剩余次数
     */
    private int adOneRemaining, adTwoRemaining, adThreeRemaining, adFourRemaining, adFiveRemaining;
    private SignSuccessDialog rewardDialog;
    /**
     * The one loading dialog for the screen, built on the first showLoading call. Every ad path,
     * the award call and the list load show and hide this same instance.
     */
    public LoadingDialog2 loadingDialog4;

    /**
     * Registers the month-change listener so that swipes and the arrow buttons reload sign data,
     * and seeds the title with the month the calendar opens on.
     */
    private void initView() {
        calendarView.setOnMonthChangeListener(this);
        updateMonthLabel(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Fetches the state of all five coins in one GET, with buildAdIds as the ids parameter, and
     * redraws each coin whose id appears in the response. A coin missing from the response keeps
     * its current views. RxLife.asOnMain delivers on the main thread and ties the request to this
     * activity's lifecycle, so the view updates below need no thread switch.
     */
    private void loadAdList() {
        // Closed in the first line of either handler. awardSdkReward relies on this, because after
        // a successful claim it leaves its own dialog for this reload to close.
        showLoading();
        RxHttp.get("/center/sdk/list")
                .add("ids", buildAdIds())
                .asResponse(WatchAdVideoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    hideLoading();
                    // A null or empty response only closes the dialog. sdkAward, the remaining
                    // counts and every coin view keep their previous values.
                    if (entity == null || entity.getList().isEmpty())
                        return;
                    // 更新状态
                    sdkAward = entity.getSdkAward();
                    adVideoList = entity.getList();
                    // The five id blocks below differ only in views and counters. Interval -1
                    // means no countdown, and any other value is passed to startCountdown as
                    // seconds. For example, interval -1 with displayNumber 2 gives a clickable
                    // bouncing "+N" coin; interval -1 with displayNumber 0 gives a blue coin
                    // reading "明天再来哟"; interval 30 starts a countdown instead.
                    for (WatchAdVideoEntity.AdVideoBean bean : adVideoList) {
                        if (REWARD_VIDEO_ONE.equals(bean.getId())) {
                            // Stored before the interval branch, so a countdown started on this
                            // pass reads this count when it ends.
                            adOneRemaining = bean.getDisplayNumber();
                            // 计时器金币处理
                            if (bean.getInterval() != -1) {
                                // Skips the animation and label setup below; the countdown
                                // callback sets those views on every tick. A negative interval
                                // other than -1 makes intervalRange throw here, which ends this
                                // handler before the later coins are drawn.
                                startCountdown(bean.getInterval(), bean.getId());
                            } else {
                                // 没有在倒计时
                                tvAdTimeOne.setText(String.format("+%s", sdkAward));
                                tvAdTitleOne.setVisibility(View.VISIBLE);
                                // Zero or fewer views left today: the bounce is stopped, the
                                // amount is hidden, the icon becomes the blue coin and taps are
                                // disabled.
                                if (adOneRemaining <= 0) {
                                    // 没有倒计时，并且明天再来了
                                    ivAdOne.setClickable(false);
                                    stopCoinOneAnimation();
                                    tvAdTimeOne.setVisibility(View.INVISIBLE);
                                    tvAdTitleOne.setText("明天再来哟");
                                    tvAdTitleOne.setTextSize(10);
                                    tvAdTitleOne.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    ivAdOne.setImageResource(R.mipmap.ic_coin_blue);
                                } else {
                                    // 没有倒计时，可以点击
                                    startCoinOneAnimation();
                                    ivAdOne.setClickable(true);
                                    tvAdTimeOne.setVisibility(View.VISIBLE);
                                    tvAdTitleOne.setText("点击领取");
                                    tvAdTitleOne.setTextSize(9);
                                    tvAdTitleOne.setBackground(getDrawable(R.drawable.sp_round7_red));
                                    ivAdOne.setImageResource(R.mipmap.ic_coin_bubble);
                                }
                            }
                        }
                        // Same handling as coin one, using coin two's views, adTwoRemaining and
                        // the two animation helpers.
                        if (REWARD_VIDEO_TWO.equals(bean.getId())) {
                            adTwoRemaining = bean.getDisplayNumber();
                            // 计时器金币处理
                            if (bean.getInterval() != -1) {
                                startCountdown(bean.getInterval(), bean.getId());
                            } else {
                                // 没有在倒计时
                                tvAdTimeTwo.setText(String.format("+%s", sdkAward));
                                tvAdTitleTwo.setVisibility(View.VISIBLE);
                                if (adTwoRemaining <= 0) {
                                    // 没有倒计时，并且明天再来了
                                    tvAdTimeTwo.setVisibility(View.INVISIBLE);
                                    stopCoinTwoAnimation();
                                    ivAdTwo.setClickable(false);
                                    tvAdTitleTwo.setText("明天再来哟");
                                    tvAdTitleTwo.setTextSize(10);
                                    tvAdTitleTwo.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    ivAdTwo.setImageResource(R.mipmap.ic_coin_blue);
                                } else {
                                    // 没有倒计时，可以点击
                                    tvAdTimeTwo.setVisibility(View.VISIBLE);
                                    startCoinTwoAnimation();
                                    ivAdTwo.setClickable(true);
                                    tvAdTitleTwo.setText("点击领取");
                                    tvAdTitleTwo.setTextSize(9);
                                    tvAdTitleTwo.setBackground(getDrawable(R.drawable.sp_round7_red));
                                    ivAdTwo.setImageResource(R.mipmap.ic_coin_bubble);
                                }
                            }
                        }
                        // Same handling as coin one, using coin three's views and
                        // adThreeRemaining.
                        if (REWARD_VIDEO_THREE.equals(bean.getId())) {
                            adThreeRemaining = bean.getDisplayNumber();
                            // 计时器金币处理
                            if (bean.getInterval() != -1) {
                                startCountdown(bean.getInterval(), bean.getId());
                            } else {
                                // 没有在倒计时
                                tvAdTimeThree.setText(String.format("+%s", sdkAward));
                                tvAdTitleThree.setVisibility(View.VISIBLE);
                                if (adThreeRemaining <= 0) {
                                    // 没有倒计时，并且明天再来了
                                    tvAdTimeThree.setVisibility(View.INVISIBLE);
                                    stopCoinThreeAnimation();
                                    ivAdThree.setClickable(false);
                                    tvAdTitleThree.setText("明天再来哟");
                                    tvAdTitleThree.setTextSize(10);
                                    tvAdTitleThree.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    ivAdThree.setImageResource(R.mipmap.ic_coin_blue);
                                } else {
                                    // 没有倒计时，可以点击
                                    tvAdTimeThree.setVisibility(View.VISIBLE);
                                    startCoinThreeAnimation();
                                    ivAdThree.setClickable(true);
                                    tvAdTitleThree.setText("点击领取");
                                    tvAdTitleThree.setTextSize(9);
                                    tvAdTitleThree.setBackground(getDrawable(R.drawable.sp_round7_red));
                                    ivAdThree.setImageResource(R.mipmap.ic_coin_bubble);
                                }
                            }
                        }
                        // Same handling as coin one, using coin four's views and adFourRemaining.
                        if (REWARD_VIDEO_FOUR.equals(bean.getId())) {
                            adFourRemaining = bean.getDisplayNumber();
                            // 计时器金币处理
                            if (bean.getInterval() != -1) {
                                startCountdown(bean.getInterval(), bean.getId());
                            } else {
                                // 没有在倒计时
                                tvAdTimeFour.setText(String.format("+%s", sdkAward));
                                tvAdTitleFour.setVisibility(View.VISIBLE);
                                if (adFourRemaining <= 0) {
                                    // 没有倒计时，并且明天再来了
                                    tvAdTimeFour.setVisibility(View.INVISIBLE);
                                    stopCoinFourAnimation();
                                    ivAdFour.setClickable(false);
                                    tvAdTitleFour.setText("明天再来哟");
                                    tvAdTitleFour.setTextSize(10);
                                    tvAdTitleFour.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    ivAdFour.setImageResource(R.mipmap.ic_coin_blue);
                                } else {
                                    // 没有倒计时，可以点击
                                    tvAdTimeFour.setVisibility(View.VISIBLE);
                                    startCoinFourAnimation();
                                    ivAdFour.setClickable(true);
                                    tvAdTitleFour.setText("点击领取");
                                    tvAdTitleFour.setTextSize(9);
                                    tvAdTitleFour.setBackground(getDrawable(R.drawable.sp_round7_red));
                                    ivAdFour.setImageResource(R.mipmap.ic_coin_bubble);
                                }
                            }
                        }
                        // Same handling as coin one, using coin five's views and adFiveRemaining.
                        if (REWARD_VIDEO_FIVE.equals(bean.getId())) {
                            adFiveRemaining = bean.getDisplayNumber();
                            // 计时器金币处理
                            if (bean.getInterval() != -1) {
                                startCountdown(bean.getInterval(), bean.getId());
                            } else {
                                // 没有在倒计时
                                tvAdTimeFive.setText(String.format("+%s", sdkAward));
                                tvAdTitleFive.setVisibility(View.VISIBLE);
                                if (adFiveRemaining <= 0) {
                                    // 没有倒计时，并且明天再来了
                                    tvAdTimeFive.setVisibility(View.INVISIBLE);
                                    stopCoinFiveAnimation();
                                    ivAdFive.setClickable(false);
                                    tvAdTitleFive.setText("明天再来哟");
                                    tvAdTitleFive.setTextSize(10);
                                    tvAdTitleFive.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    ivAdFive.setImageResource(R.mipmap.ic_coin_blue);
                                } else {
                                    // 没有倒计时，可以点击
                                    tvAdTimeFive.setVisibility(View.VISIBLE);
                                    startCoinFiveAnimation();
                                    ivAdFive.setClickable(true);
                                    tvAdTitleFive.setText("点击领取");
                                    tvAdTitleFive.setTextSize(9);
                                    tvAdTitleFive.setBackground(getDrawable(R.drawable.sp_round7_red));
                                    ivAdFive.setImageResource(R.mipmap.ic_coin_bubble);
                                }
                            }
                        }
                    }
                }, (OnError) this::onAdListError);
    }

    /**
     * 构建广告IDs
     */
    private String buildAdIds() {
        // Gives
        // "reward_video_one,reward_video_two,reward_video_three,reward_video_four,reward_video_five".
        // REWARD_VIDEO_SIGN is not in this list, so the sign-in ad path never gets a coin state
        // from the server.
        return REWARD_VIDEO_ONE + "," +
                REWARD_VIDEO_TWO + "," +
                REWARD_VIDEO_THREE + "," +
                REWARD_VIDEO_FOUR + "," +
                REWARD_VIDEO_FIVE;
    }

    /**
     * 初始化广告
     */
    private void initAdNative() {
        // Built from the application context, so the ad loader holds no reference to this
        // activity.
        ttAdNative = AdManager.get().createAdNative(getApplicationContext());
    }

    private void initTitleBar() {
        TitleBarStyleUtils.setTitle(this, "签到");
        TitleBarStyleUtils.setRightText(this, "签到说明");
    }

    /* 去拉激励视频广告 */

    private void loadRewardVideo() {
        // Each tap on coin four builds a new ad object and replaces the previous one. The ad is
        // shown from onAdSuccess, and the reward is requested from onReward, not when the landing
        // page closes.
        rewardVideoAd = new RewardVideoAd(this, "YOUR_APP_ID", "YOUR_AD_ID", "YOUR_APP_KEY", new IRewardVideoAdListener() {

            @Override
            public void onAdClick(long time) {
                // 广告点击回调
            }

            @Override
            public void onAdFailed(String msg) {
                // 请求激励视频广告失败回调
                hideLoading();
            }

            @Override
            public void onAdPreSuccess() {
                // 请求激励视频素材缓存成功回调
            }

            @Override
            public void onAdSuccess() {
                // 请求激励视频广告成功回调
                if (rewardVideoAd.isReady()) {
                    rewardVideoAd.showAd();
                } else {
                    ToastUtils.showLong("请稍后");
                }
            }

            @Override
            public void onLandingPageClose() {
                // 广告落地页关闭回调
            }

            @Override
            public void onLandingPageOpen() {
                // 广告落地页打开回调
            }

            @Override
            public void onReward(HashMap<String, String> rewardInfo) {
                // 广告激励回调
                Log.e("tag", "要給獎勵");
                // awardSdkReward opens the loading dialog again and, on success, reloads the coin
                // list, so coin four's count and countdown come from the server after the claim.
                awardSdkReward(REWARD_VIDEO_FOUR);
            }

            @Override
            public void onVideoPlayClose(long time) {
                // 激励视频播放关闭回调
                hideLoading();
            }

            @Override
            public void onVideoPlayComplete() {
                // 激励视频播放完回调
            }

            @Override
            public void onVideoPlayError(String msg) {
                // 激励视频播放错误回调
                hideLoading();
            }

            // The dialog is closed when playback starts and again on close or error. hideLoading's
            // isShowing check makes these repeated calls harmless.
            @Override
            public void onVideoPlayStart() {
                // 激励视频播放开始回调
                hideLoading();
            }
        });
    }

    /**
     * 显示签到声明弹窗
     */
    private void showStatementDialog() {
        // Built lazily and then reused, so repeated calls show the same dialog instance instead of
        // stacking new ones.
        if (statementDialog == null) {
            statementDialog = new SignStatementDialog(this);
        }
        statementDialog.show();
    }

    /* 开启第五个金币的动画 */

    private void startCoinFiveAnimation() {
        // Slides the container in over SLIDE_IN_DURATION, then onAnimationEnd starts an endless
        // reversing bounce on the same container. Only the bounce handle is kept in
        // coinFiveAnimation, and that handle is what stopCoinFiveAnimation stops.
        YoYo.with(Techniques.SlideInDown)
                .duration(SLIDE_IN_DURATION)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 滚动完毕之后弹跳
                        coinFiveAnimation = YoYo.with(Techniques.Bounce)
                                .duration(1800)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .repeat(ValueAnimator.INFINITE)
                                .repeatMode(ValueAnimator.REVERSE)
                                .playOn(llAdCoinFive);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(llAdCoinFive);
    }

    /* 开启第四个金币的动画 */

    private void startCoinFourAnimation() {
        // Same slide-then-bounce sequence as coin five, on llAdCoinFour, with the handle stored in
        // coinFourAnimation.
        YoYo.with(Techniques.SlideInDown)
                .duration(SLIDE_IN_DURATION)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 滚动完毕之后弹跳
                        coinFourAnimation = YoYo.with(Techniques.Bounce)
                                .duration(3000)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .repeat(ValueAnimator.INFINITE)
                                .repeatMode(ValueAnimator.REVERSE)
                                .playOn(llAdCoinFour);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(llAdCoinFour);
    }

    /* 开启第一个金币的动画 */

    private void startCoinOneAnimation() {
        // Same slide-then-bounce sequence, on llAdCoinOne, with the handle stored in
        // coinOneAnimation.
        YoYo.with(Techniques.SlideInDown)
                .duration(SLIDE_IN_DURATION)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 滚动完毕之后弹跳
                        coinOneAnimation = YoYo.with(Techniques.Bounce)
                                .duration(1600)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .repeat(ValueAnimator.INFINITE)
                                .repeatMode(ValueAnimator.REVERSE)
                                .playOn(llAdCoinOne);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(llAdCoinOne);
    }

    /* 开启第三个金币的动画 */

    private void startCoinThreeAnimation() {
        // Same slide-then-bounce sequence, on llAdCoinThree, with the handle stored in
        // coinThreeAnimation.
        YoYo.with(Techniques.SlideInDown)
                .duration(SLIDE_IN_DURATION)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 滚动完毕之后弹跳
                        coinThreeAnimation = YoYo.with(Techniques.Bounce)
                                .duration(1500)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .repeat(ValueAnimator.INFINITE)
                                .repeatMode(ValueAnimator.REVERSE)
                                .playOn(llAdCoinThree);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(llAdCoinThree);
    }

    /* 开启第二个金币的动画 */

    private void startCoinTwoAnimation() {
        // Same slide-then-bounce sequence, on llAdCoinTwo, with the handle stored in
        // coinTwoAnimation.
        YoYo.with(Techniques.SlideInDown)
                .duration(SLIDE_IN_DURATION)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 滚动完毕之后弹跳
                        coinTwoAnimation = YoYo.with(Techniques.Bounce)
                                .duration(2200)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .repeat(ValueAnimator.INFINITE)
                                .repeatMode(ValueAnimator.REVERSE)
                                .playOn(llAdCoinTwo);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(llAdCoinTwo);
    }

    /* 结束第五个金币的动画 */

    private void stopCoinFiveAnimation() {
        // The handle is null until the first bounce starts. stop(true) asks YoYo to stop the
        // animator and reset the view.
        if (coinFiveAnimation != null) {
            coinFiveAnimation.stop(true);
        }
    }

    /* 结束第四个金币的动画 */

    private void stopCoinFourAnimation() {
        if (coinFourAnimation != null) {
            coinFourAnimation.stop(true);
        }
    }

    /* 结束第一个金币的动画 */

    private void stopCoinOneAnimation() {
        if (coinOneAnimation != null) {
            coinOneAnimation.stop(true);
        }
    }

    /* 结束第三个金币的动画 */

    private void stopCoinThreeAnimation() {
        if (coinThreeAnimation != null) {
            coinThreeAnimation.stop(true);
        }
    }

    /* 结束第二个金币的动画 */

    private void stopCoinTwoAnimation() {
        if (coinTwoAnimation != null) {
            coinTwoAnimation.stop(true);
        }
    }

    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    void onVideoPermissionDenied() {
        SystemUtils.showShortToast("获取视频广告权限被拒绝");
        hideLoading();
    }

    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    void onVideoPermissionNeverAsk() {
        SystemUtils.showShortToast("请手动跳转到设置获取视频广告的权限");
        hideLoading();
    }

    /** 获取权限之后请求视频广告 */

    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    void requestVideoAdWithWinLib() {
        WinLib.load(this, new Setting(this, 3, "YOUR_PLACEMENT_ID", new IRewardAdListener() {
            @Override
            public void onClosed() {
                // 广告关闭回调
                Log.e("ad11", "关闭了广告");
                awardSdkReward(REWARD_VIDEO_TWO);
            }

            @Override
            public void onDownloadFinished(String s, String s1) {
                // 下载完毕回调
            }

            @Override
            public void onDownloadStarted(String s) {
                // 下载开始回调
            }

            @Override
            public void onError(String s) {
                // 加载或展示广告出错，参数是失败原因
                Log.e("ad11", "错误" + s);
                // A load or show error claims nothing and only closes the dialog.
                hideLoading();
            }

            @Override
            public void onInstalled(String s, String s1) {
                // 安装完毕回调
            }

            @Override
            public void onLoaded(Setting settings) {
                // 广告加载完成后展示
                WinLib.show(NewSignActivity.this, settings);
            }

            @Override
            public void onShowed() {
                // 在展示广告时回调
                Log.e("ad11", "展示了广告");
                hideLoading();
            }

            @Override
            public void onVideoComplete() {
                // 视频播放结束回调
                Log.e("ad11", "播放完成广告");
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_new);
        // Must run before any line below that touches a bound view.
        ButterKnife.bind(this);
        initStatusBar();
        // Has to come before any coin tap can reach loadRewardVideoAd, which uses ttAdNative.
        initAdNative();
        initTitleBar();
        initView();
        // Only loads the calendar and sign-in state. Coin state is loaded in onResume, which
        // follows onCreate.
        loadSignData(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops each coin's bounce. A coin whose bounce never started has a null handle, and its
        // stop call does nothing.
        stopCoinOneAnimation();
        stopCoinTwoAnimation();
        stopCoinThreeAnimation();
        stopCoinFourAnimation();
        stopCoinFiveAnimation();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to the NewSignPermissions helper, which the tap handlers use
        // to start the permission-guarded flows.
        NewSignPermissions.handlePermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the remaining counts and countdowns are fetched
        // again each time.
        loadAdList();
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.iv_ad_five, R.id.iv_ad_four,
            R.id.iv_ad_three, R.id.iv_ad_two, R.id.iv_ad_one, R.id.ll_sign, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // img_left closes the screen, while iv_left, a separate view, moves the calendar back
            // one month.
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_left:
                // The calendar scroll fires onMonthChange, which relabels the title and loads that
                // month's signed days.
                calendarView.scrollToPre(true);
                break;
            case R.id.img_right:
                calendarView.scrollToNext(true);
                break;
            case R.id.ll_sign:
                // 防止快速点击
                if (SystemUtils.isRapidClick()) {
                    return;
                }
                // An activityId of "-1" turns sign-in into an ad flow by handing REWARD_VIDEO_SIGN
                // to the permission helper. Any other value is posted to /center/sign/in directly.
                if (activityId.equals("-1")) {
                    NewSignPermissions.withStoragePermissionCheck(this, REWARD_VIDEO_SIGN);
                } else {
                    RxHttp.postJson("/center/sign/in")
                            .add("activityId", activityId)
                            .asResponse(String.class)
                            .as(RxLife.asOnMain(this))
                            .subscribe(result -> {
                                SystemUtils.showShortToast("签到成功");
                                // Reloading the current month makes isTodaySigned true, which
                                // swaps the sign button for the signed-in view and updates the
                                // streak.
                                loadSignData(calendarView.getCurYear(), calendarView.getCurMonth());
                            }, ErrorInfoShowHandler.INSTANCE);
                }
                // Sent for both sign-in branches once the rapid-click check passes; both its
                // result and any error are ignored.
                RxHttp.get("/activity/conversion/pv")
                        .add("type", 5)
                        .add("activityId", activityId)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(result -> {

                        }, (OnError) error -> {

                        });
                break;
            case R.id.iv_ad_five:
                // Coins need a login. The login check runs before the rapid-click check, and a
                // logged-out tap only opens the login route.
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                if (SystemUtils.isRapidClick()) {
                    return;
                }
                // The dialog opens before the permission check, so the denial and never-ask
                // handlers are the ones that close it.
                showLoading();
                // 申请权限后加载广告
                NewSignPermissions.withStoragePermissionCheck(this, REWARD_VIDEO_FIVE);
                break;
            case R.id.iv_ad_four:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                if (SystemUtils.isRapidClick()) {
                    return;
                }
                showLoading();
                // Coin four needs no permission check; it builds the ad object directly, and that
                // object's callbacks close the dialog.
                loadRewardVideo();
                break;
            case R.id.iv_ad_one:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                if (SystemUtils.isRapidClick()) {
                    return;
                }
                showLoading();
                // 申请权限后加载广告
                NewSignPermissions.withStoragePermissionCheck(this, REWARD_VIDEO_ONE);
                break;
            case R.id.iv_ad_three:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                if (SystemUtils.isRapidClick()) {
                    return;
                }
                showLoading();
                // 申请权限后加载广告
                NewSignPermissions.withStoragePermissionCheck(this, REWARD_VIDEO_THREE);
                break;
            case R.id.iv_ad_two:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                if (SystemUtils.isRapidClick()) {
                    return;
                }
                showLoading();
                // 申请权限后加载广告
                NewSignPermissions.withPhonePermissionCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Null-safe and idempotent, so callbacks that fire after the dialog is already closed do
        // nothing.
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            loadingDialog4.dismiss();
        }
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.blue3)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void updateMonthLabel(int year, int month) {
        // Pads single-digit months for the title: month 3 shows as "03", and month 12 stays "12".
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        tvYearMonth.setText(year + "-" + monthStr);
    }

    private String getRewardTypeName(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog4 == null) {
            // Built on first use with the base class's context and reused after that.
            loadingDialog4 = new LoadingDialog2(context, getResources().getColor(R.color.gray_6d));
        }

        // The showing check lets a tap, then awardSdkReward, then loadAdList each call showLoading
        // without opening a second dialog.
        if (!loadingDialog4.isShowing()) {
            loadingDialog4.show();
        }
    }

    /**
     * 加载签到数据
     */
    final void loadSignData(int year, int month) {
        // The month is not padded here, so month 3 is sent as "3", unlike the "03" shown in the
        // title.
        final String date = year + "-" + month;
        RxHttp.get("/center/sign/data")
                .add("date", date)
                .asResponse(SignedEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // The two views are mutually exclusive: exactly one of the sign button and the
                    // signed-in view is visible after each load.
                    if (entity.isTodaySigned()) {
                        // 已签到，ll_has_sign展示，ll_sign隐藏
                        llHasSign.setVisibility(View.VISIBLE);
                        llSign.setVisibility(View.GONE);
                    } else {
                        // 去签到，ll_has_sign隐藏，ll_sign展示
                        llHasSign.setVisibility(View.GONE);
                        llSign.setVisibility(View.VISIBLE);
                    }
                    int clockContinuation = entity.getClockContinuation();
                    // Shows the consecutive sign-in count from the response as a plain number.
                    tvBai.setText(String.valueOf(clockContinuation));
                    List<String> list = entity.getList();
                    Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                    // Each entry is split on "-" into year, month and day. An entry that is not
                    // three dash-separated integers throws, and the rest of this update, including
                    // the today labels, is skipped.
                    for (String s : list) {
                        String[] str = s.split("-");
                        // The key comes from createCalendar's toString, and the value carries the
                        // green scheme with the text "signed" that the calendar draws on that day.
                        map.put(createCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2])).toString(),
                                createSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), R.color.green, "signed"));
                    }
                    // Replaces every mark at once, so only the days returned for this request stay
                    // marked.
                    calendarView.setSchemeDate(map);
                    // Both labels show today's date from the calendar, unpadded, whatever month is
                    // being viewed.
                    tvToday.setText(String.format("%s-%s-%s", calendarView.getCurYear(),
                            calendarView.getCurMonth(), calendarView.getCurDay()));
                    tvSignToday.setText(String.format("%s-%s-%s", calendarView.getCurYear(),
                            calendarView.getCurMonth(), calendarView.getCurDay()));
                }, (OnError) error -> {

                });
    }

    // 对计时器进行处理
    private void disposeTimer(String adId) {
        // Ids with no timer, such as REWARD_VIDEO_SIGN, fall to the default and do nothing. A
        // countdown that already finished reports isDisposed, so its field is left as it is until
        // a new countdown replaces it.
        switch (adId) {
            case REWARD_VIDEO_ONE:
                if (timerOne != null && !timerOne.isDisposed()) {
                    timerOne.dispose();
                    timerOne = null;
                }
                break;
            case REWARD_VIDEO_TWO:
                if (timerTwo != null && !timerTwo.isDisposed()) {
                    timerTwo.dispose();
                    timerTwo = null;
                }
                break;
            case REWARD_VIDEO_THREE:
                if (timerThree != null && !timerThree.isDisposed()) {
                    timerThree.dispose();
                    timerThree = null;
                }
                break;
            case REWARD_VIDEO_FOUR:
                if (timerFour != null && !timerFour.isDisposed()) {
                    timerFour.dispose();
                    timerFour = null;
                }
                break;
            case REWARD_VIDEO_FIVE:
                if (timerFive != null && !timerFive.isDisposed()) {
                    timerFive.dispose();
                    timerFive = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取权限后加载穿山甲激励视频
     */

    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    void loadRewardVideoAd(String id) {
        adSlot = new AdSlot.Builder().setCodeId("YOUR_CODE_ID")
                .setSupportDeepLink(true)
                .setRewardName("金币")
                .setRewardAmount(sdkAward)  //奖励的数量
                .setAdCount(1)
                .setUserID("")
                .setOrientation(1)
                .build();
        //穿山甲
        ttAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, id));
    }

    /**
     * Used only to produce the map key in loadSignData. The scheme added here is empty.
     */
    private com.haibin.calendarview.Calendar createCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    /**
     * 奖励广告领取
     */
    void awardSdkReward(String sdkId) {
        showLoading();
        RxHttp.postJson("/center/sdk/award")
                .add("sdkId", sdkId)
                .asResponse(WatchAdVideoRewardEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    SystemUtils.showShortToast("恭喜您获得" + entity.getAward() + "金币");
                    loadAdList();
                }, (OnError) this::onAwardError);
    }

    /**
     * consecutiveTime is used only when the dialog is first built. Later calls show the same
     * instance with that first value.
     */
    final void showRewardDialog(int consecutiveTime) {
        if (rewardDialog == null) {
            rewardDialog = new SignSuccessDialog(this, consecutiveTime);
        }
        rewardDialog.show();
    }

    /**
     * 领取奖励失败时关闭加载框
     */
    public void onAwardError(ErrorInfo error) throws Exception {
        hideLoading();
    }

    /**
     * Builds the value side of the scheme map, a calendar day carrying the given color and text.
     */
    private com.haibin.calendarview.Calendar createSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(color, text);
        return calendar;
    }

    @Override
    public void onInitComplete() {
        showStatementDialog();
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    void showPermissionRationale(PermissionRequest request) {
        MessagePop messagePop = new MessagePop(this);
        messagePop.setContent("观看广告视频需要此权限");
        messagePop.setConfirmText("授权");
        messagePop.setCancelText("拒绝");
        messagePop.show(getWindow().getDecorView());
        messagePop.setOnActionListener(new MessagePop.OnActionListener() {
            @Override
            public void confirm() {
                request.proceed();
            }

            @Override
            public void cancel() {
                request.cancel();
            }
        });
    }

    /* 广告倒计时的逻辑 time：倒计时的时间*/

    private void startCountdown(long time, String id) {
        // 先停止已有的计时器
        disposeTimer(id);
        switch (id) {
            case REWARD_VIDEO_ONE:
                // intervalRange emits the values 1 to time, with the first at once and then one
                // per second. Zero emits nothing, so the coin keeps whatever views it had before.
                timerOne = Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Counts down from time-1 to 0. For example, time 3 emits 1, 2 and
                                // 3 at 0, 1 and 2 seconds, showing "2s", "1s", then "0s", when the
                                // claim label comes back.
                                final long deadTime = time - aLong;
                                Log.e("timer", " deadTime = " + deadTime);
                                // Each tick puts the coin back into its waiting state: bubble
                                // icon, taps disabled and title hidden.
                                ivAdOne.setImageResource(R.mipmap.ic_coin_bubble);
                                ivAdOne.setClickable(false);
                                tvAdTitleOne.setVisibility(View.GONE);
                                tvAdTimeOne.setText(deadTime + "s");
                                // Only the last emission reaches zero, and it chooses between the
                                // claimable and done-for-today states using the latest
                                // adOneRemaining.
                                if (deadTime == 0L) {
                                    tvAdTitleOne.setVisibility(View.VISIBLE);
                                    // 判断可不可点
                                    if (adOneRemaining <= 0) {
                                        // 没有倒计时，并且明天再来了
                                        ivAdOne.setClickable(false);
                                        tvAdTitleOne.setText("明天再来哟");
                                        tvAdTitleOne.setTextSize(10);
                                        tvAdTitleOne.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        ivAdOne.setImageResource(R.mipmap.ic_coin_blue);
                                    } else {
                                        // 没有倒计时，可以点击
                                        ivAdOne.setClickable(true);
                                        tvAdTitleOne.setText("点击领取");
                                        tvAdTitleOne.setTextSize(9);
                                        tvAdTitleOne.setBackground(getDrawable(R.drawable.sp_round7_red));
                                        ivAdOne.setImageResource(R.mipmap.ic_coin_bubble);
                                    }
                                }
                            }
                        }).subscribe();
                break;
            case REWARD_VIDEO_TWO:
                // Same countdown as coin one, driving coin two's views and reading adTwoRemaining
                // at zero.
                timerTwo = Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                final long deadTime = time - aLong;
                                Log.e("timer", " deadTime = " + deadTime);
                                ivAdTwo.setImageResource(R.mipmap.ic_coin_bubble);
                                ivAdTwo.setClickable(false);
                                tvAdTitleTwo.setVisibility(View.GONE);
                                tvAdTimeTwo.setText(deadTime + "s");
                                if (deadTime == 0L) {
                                    tvAdTitleTwo.setVisibility(View.VISIBLE);
                                    // 判断可不可点
                                    if (adTwoRemaining <= 0) {
                                        // 没有倒计时，并且明天再来了
                                        ivAdTwo.setClickable(false);
                                        tvAdTitleTwo.setText("明天再来哟");
                                        tvAdTitleTwo.setTextSize(10);
                                        tvAdTitleTwo.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        ivAdTwo.setImageResource(R.mipmap.ic_coin_blue);
                                    } else {
                                        // 没有倒计时，可以点击
                                        ivAdTwo.setClickable(true);
                                        tvAdTitleTwo.setText("点击领取");
                                        tvAdTitleTwo.setTextSize(9);
                                        tvAdTitleTwo.setBackground(getDrawable(R.drawable.sp_round7_red));
                                        ivAdTwo.setImageResource(R.mipmap.ic_coin_bubble);
                                    }
                                }
                            }
                        }).subscribe();
                break;
            case REWARD_VIDEO_THREE:
                // Same countdown as coin one, driving coin three's views and reading
                // adThreeRemaining at zero.
                timerThree = Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                long deadTime = time - aLong;
                                Log.e("timer", " deadTime = " + deadTime);
                                ivAdThree.setImageResource(R.mipmap.ic_coin_bubble);
                                ivAdThree.setClickable(false);
                                tvAdTitleThree.setVisibility(View.GONE);
                                tvAdTimeThree.setText(deadTime + "s");
                                if (deadTime == 0L) {
                                    tvAdTitleThree.setVisibility(View.VISIBLE);
                                    // 判断可不可点
                                    if (adThreeRemaining <= 0) {
                                        // 没有倒计时，并且明天再来了
                                        ivAdThree.setClickable(false);
                                        tvAdTitleThree.setText("明天再来哟");
                                        tvAdTitleThree.setTextSize(10);
                                        tvAdTitleThree.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        ivAdThree.setImageResource(R.mipmap.ic_coin_blue);
                                    } else {
                                        // 没有倒计时，可以点击
                                        ivAdThree.setClickable(true);
                                        tvAdTitleThree.setText("点击领取");
                                        tvAdTitleThree.setTextSize(9);
                                        tvAdTitleThree.setBackground(getDrawable(R.drawable.sp_round7_red));
                                        ivAdThree.setImageResource(R.mipmap.ic_coin_bubble);
                                    }
                                }
                            }
                        }).subscribe();
                break;
            case REWARD_VIDEO_FOUR:
                // Same countdown as coin one, driving coin four's views and reading
                // adFourRemaining at zero.
                timerFour = Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                final long deadTime = time - aLong;
                                Log.e("timer", " deadTime = " + deadTime);
                                ivAdFour.setImageResource(R.mipmap.ic_coin_bubble);
                                ivAdFour.setClickable(false);
                                tvAdTitleFour.setVisibility(View.GONE);
                                tvAdTimeFour.setText(deadTime + "s");
                                if (deadTime == 0L) {
                                    tvAdTitleFour.setVisibility(View.VISIBLE);
                                    // 判断可不可点
                                    if (adFourRemaining <= 0) {
                                        // 没有倒计时，并且明天再来了
                                        ivAdFour.setClickable(false);
                                        tvAdTitleFour.setText("明天再来哟");
                                        tvAdTitleFour.setTextSize(10);
                                        tvAdTitleFour.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        ivAdFour.setImageResource(R.mipmap.ic_coin_blue);
                                    } else {
                                        // 没有倒计时，可以点击
                                        ivAdFour.setClickable(true);
                                        tvAdTitleFour.setText("点击领取");
                                        tvAdTitleFour.setTextSize(9);
                                        tvAdTitleFour.setBackground(getDrawable(R.drawable.sp_round7_red));
                                        ivAdFour.setImageResource(R.mipmap.ic_coin_bubble);
                                    }
                                }
                            }
                        }).subscribe();
                break;
            case REWARD_VIDEO_FIVE:
                // Same countdown as coin one, driving coin five's views and reading
                // adFiveRemaining at zero.
                timerFive = Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                final long deadTime = time - aLong;
                                Log.e("timer", " deadTime = " + deadTime);
                                ivAdFive.setImageResource(R.mipmap.ic_coin_bubble);
                                ivAdFive.setClickable(false);
                                tvAdTitleFive.setVisibility(View.GONE);
                                tvAdTimeFive.setText(deadTime + "s");
                                if (deadTime == 0L) {
                                    tvAdTitleFive.setVisibility(View.VISIBLE);
                                    // 判断可不可点
                                    if (adFiveRemaining <= 0) {
                                        // 没有倒计时，并且明天再来了
                                        ivAdFive.setClickable(false);
                                        tvAdTitleFive.setText("明天再来哟");
                                        tvAdTitleFive.setTextSize(10);
                                        tvAdTitleFive.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        ivAdFive.setImageResource(R.mipmap.ic_coin_blue);
                                    } else {
                                        // 没有倒计时，可以点击
                                        ivAdFive.setClickable(true);
                                        tvAdTitleFive.setText("点击领取");
                                        tvAdTitleFive.setTextSize(9);
                                        tvAdTitleFive.setBackground(getDrawable(R.drawable.sp_round7_red));
                                        ivAdFive.setImageResource(R.mipmap.ic_coin_bubble);
                                    }
                                }
                            }
                        }).subscribe();
                break;
            default:
                break;
        }
    }

    /**
     * 加载广告列表失败时关闭加载框
     */
    public void onAdListError(ErrorInfo error) throws Exception {
        // The list load failed; only the dialog is closed, and each coin keeps the state from the
        // previous successful load.
        hideLoading();
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The label and the sign data follow the viewed month, while the today labels always show
        // the current date.
        updateMonthLabel(year, month);
        loadSignData(year, month);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Toasts the day number only when the picked day's month number equals the current month
        // and its day number is below today's.
        if (calendar.getDay() < calendarView.getCurDay()
                && calendar.getMonth() == calendarView.getCurMonth()) {
            ToastUtils.showLong("点击了" + calendar.getDay() + "号");
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }
}
