/*
 * Shows one task-progress record handed in through routing: it fills the header fields, then picks
 * a status-dependent set of bottom buttons and texts, and sends the user's choice to the server.
 * initView writes the fixed fields and then calls refreshStatus. refreshStatus caches taskStatus,
 * sets labels and visibility, and may start a one-second countdown toward the record's time. When
 * that deadline is reached, getHandler fetches the record again and runs initView once more. Click
 * handling reads the cached taskStatus, and for the second button its label, to cancel, delete,
 * show the failure reason or open the task detail screen.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.entity.CancelAuditTaskEntity;
import com.ixrirex.workapp.entity.TaskAuditNotPassEntity;
import com.ixrirex.workapp.entity.TaskProgressListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TimeUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.TaskProgressNotPassReasonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registers this screen under the route path that other screens build to open it.
 */
@Route(path = "/workapp/taskProgressDetail", extras = 2)
public class TaskProgressDetailActivity extends BaseActivity2 {

    /**
     * Marked for ARouter field injection; initView guards against it still being null, and
     * getHandler replaces it with the fetched record.
     */
    @Autowired
    TaskProgressListEntity.TaskProgressEntity taskProgress;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;

    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_taskTypeName)
    TextView tvTaskTypeName;

    @BindView(R.id.tv_typePhone)
    TextView tvTypePhone;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_task_no)
    TextView tvTaskNo;

    @BindView(R.id.tv_task_create_time)
    TextView tvTaskCreateTime;

    @BindView(R.id.tv_task_progress_about_time)
    TextView tvTaskProgressAboutTime;

    @BindView(R.id.tv_task_progress_time_deadline)
    TextView tvTaskProgressTimeDeadline;

    @BindView(R.id.tv_task_progress_bottom_button_one)
    TextView tvTaskProgressBottomButtonOne;

    @BindView(R.id.tv_task_progress_bottom_button_two)
    TextView tvTaskProgressBottomButtonTwo;

    @BindView(R.id.tv_task_state_desc)
    TextView tvTaskStateDesc;

    @BindView(R.id.ll_task_progress_detail_button_container)
    LinearLayout llTaskProgressDetailButtonContainer;

    @BindView(R.id.ll_task_progress_detail_container)
    LinearLayout llTaskProgressDetailContainer;

    @BindView(R.id.tv_task_progress_bottom_text_desc)
    TextView tvTaskProgressBottomTextDesc;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Built on the first showMessageDialog call and reused afterwards, so the reason given to the
     * constructor is the one kept by this instance.
     */
    private TaskProgressNotPassReasonDialog loadingDialog5;
    /**
     * Handle of the running countdown; cancelCountdown disposes it and sets it to null, so at most
     * one timer writes to the time text.
     */
    private Disposable timerDisposable;

    /**
     * Used only to decide whether userId is filled in; when it is null, userId stays null and
     * openTaskDetail passes null as the "userId" extra.
     */
    private UserInfoEntity userInfo;
    private String userId;

    /**
     * Expects time to be a deadline in epoch milliseconds, the same scale as
     * System.currentTimeMillis, and taskStatus to be set already, because each tick reads it.
     */
    private void startCountdown(long time) {
        // 取消上一个倒计时
        cancelCountdown();
        Log.e("tag", "deadTime       " + time);

        final long deadTime = time;

        // 获取现在时间
        long nowTime = System.currentTimeMillis();
        Log.e("tag", "nowTime       " + nowTime);

        // A deadline already gone means nothing to count down, so the record is fetched again at
        // once. Equal times fall through: remainTime 0 gives totalSeconds 0, intervalRange emits a
        // single 0 immediately, and that tick calls getHandler.
        if (nowTime > deadTime) {
            getHandler();
           return;
        }

        final long remainTime = deadTime - nowTime;
        Log.e("tag", "remainTime       " + remainTime);

        // The timer ticks once a second with along counting up from 0 to totalSeconds, the
        // remaining time rounded up to whole seconds. For example, remainTime 5500 gives
        // totalSeconds 6, so timerSecond reads 6, 5, 4, 3, 2, 1, 0, and the last tick lands at or
        // just after the deadline.
        final long totalSeconds = (remainTime + 999) / 1000;
        timerDisposable = Observable.intervalRange(0, totalSeconds + 1, 0, 1000, TimeUnit.MILLISECONDS)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnNext(new Consumer<Long>() {
                      @Override
                      public void accept(Long along) throws Exception {
                          LogUtils.d("startTimerTask along = " + along + " deadTime = " + deadTime);
                          // 剩余秒数
                          long timerSecond = totalSeconds - along;

                          // Reads the field on each tick rather than a copy, so the wording
                          // follows the status cached by the latest refreshStatus. Statuses other
                          // than 0 and 5 leave the text unchanged.
                          if (taskStatus == 0) {
                              tvTaskProgressAboutTime.setText(TimeUtils.formatDuration(timerSecond) + "后任务失效");
                          } else if (taskStatus == 5) {
                              tvTaskProgressAboutTime.setText(TimeUtils.formatDuration(timerSecond) + "后任务单复审提交失败");
                          }

                          // 倒计时结束刷新页面
                          if (timerSecond == 0l) {
                              // The final tick fetches the record again; intervalRange then
                              // completes on its own, so no explicit cancel is needed here.
                              getHandler();
                          }
                      }
                  }).subscribe();
    }

    // 展示未通过原因的弹框
    private void showMessageDialog(String nopassReason) {

        // Only the first call builds the dialog, and later calls show that same instance again.
        if (loadingDialog5 == null) {
            loadingDialog5 = new TaskProgressNotPassReasonDialog(this, nopassReason);
        }
        loadingDialog5.show();
    }

    /**
     * 刷新页面，重新获取任务进度信息
     */
    private void getHandler() {
        // Posts the task number, the cached status and the publish type. A non-empty result list
        // replaces taskProgress with its first entry and rebuilds the whole screen. RxLife ties
        // the request to this activity and delivers the result on the main thread, so the views
        // can be touched in the callback.
        RxHttp.postJson("/task/info")
                .add("taskNo", taskProgress.getTaskNum())
                .add("taskStatus", taskStatus)
                .add("type", taskProgress.getTaskPublishType())
                .asResponse(TaskProgressListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<TaskProgressListEntity>() {
                    @Override
                    public void accept(TaskProgressListEntity taskProgressListEntity) throws Exception {
                        // A null or empty result leaves the current record and views as they are.
                        if (taskProgressListEntity != null && taskProgressListEntity.getList().size() > 0) {
                            taskProgress = taskProgressListEntity.getList().get(0);
                            // Rebuilding goes through initView and refreshStatus, which can start
                            // a new countdown; startCountdown cancels any earlier one first.
                            initView();
                        }
                    }
                }, (OnError) ErrorInfo::show);
    }

    private void initImmersionBar() {
        // Colors the status bar orange with dark icons and the navigation bar white.
        // fitsSystemWindows keeps content from drawing under the bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_orange_ff703a)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Copy of taskProgress's status, taken at the top of refreshStatus. The countdown ticks,
     * getHandler's request and every click branch read this copy, not the record.
     */
    private int taskStatus;

    /**
     * 根据 taskStatus 刷新页面 控件显示内容
     */
    private void refreshStatus() {
        // Runs in two passes. The first block sets the state text and the default buttons for each
        // status. The block below then overrides the button area for statuses 3, 5 and 7, based on
        // publish type, channel and tsStatus. Views a branch does not touch keep what the previous
        // call left on them.
        taskStatus = taskProgress.getTaskStatus();
        if (taskStatus == 0) { // 待提交
            // A pending task whose deadline has passed is not shown with a countdown; the server
            // is asked for the record's current state instead.
            if (isDeadlinePassed()) {
                getHandler();
            } else {
                tvTaskStateDesc.setText("等待提交任务");
                // The countdown starts before the visibility changes; its first tick is posted to
                // the main thread, so the text shows once this method returns.
                startCountdown(taskProgress.getTime());
                tvTaskProgressAboutTime.setVisibility(View.VISIBLE);
                tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                tvTaskProgressBottomButtonOne.setText("取消领取");
                tvTaskProgressBottomButtonTwo.setText("继续");
                tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_gray));
                tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.color_black_2d2d2d));
                tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_blue));
                tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
            }

        } else if (taskStatus == 1) { // 审核通过
            tvTaskStateDesc.setText("任务单审核通过");
            tvTaskProgressAboutTime.setVisibility(View.INVISIBLE);
            tvTaskProgressBottomTextDesc.setVisibility(View.VISIBLE);
            tvTaskProgressBottomButtonOne.setVisibility(View.GONE);
            tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
            tvTaskProgressBottomTextDesc.setText("恭喜您，金币已发放，请前往“我的-当前金币”查看");

        } else if (taskStatus == 3) { // 已失效
            // Only the state text is set here; the bottom buttons for status 3 are chosen in the
            // publish-type block below.
            tvTaskStateDesc.setText("任务单已失效");
            tvTaskProgressAboutTime.setVisibility(View.INVISIBLE);

        } else if (taskStatus == 4) { // 审核中
            tvTaskStateDesc.setText("任务单审核中");
            tvTaskProgressAboutTime.setVisibility(View.VISIBLE);
            // Publish type 1 shows the 1-3 working-day review estimate, and any other type shows
            // 2-3.
            tvTaskProgressAboutTime.setText(taskProgress.getTaskPublishType() == 1 ? "任务审核时间需1-3个工作日" : "任务审核时间需2-3个工作日");
            tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
            tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
            tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
            tvTaskProgressBottomButtonOne.setText("取消审核");
            tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_gray));
            tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.color_black_2d2d2d));

        } else if (taskStatus == 5 || taskStatus == 7) { // 审核未通过
            // The buttons for statuses 5 and 7 come entirely from the publish-type block below.
            tvTaskStateDesc.setText("任务单审核未通过");

        } else if (taskStatus == 6) { // 复审中
            tvTaskStateDesc.setText("任务单复审中");
            tvTaskProgressAboutTime.setVisibility(View.VISIBLE);
            tvTaskProgressAboutTime.setText(taskProgress.getTaskPublishType() == 1 ? "任务审核时间需1-3个工作日" : "任务审核时间需2-3个工作日");
            tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
            tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
            tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
            tvTaskProgressBottomButtonOne.setText("取消复审");
            tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_gray));
            tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.color_black_2d2d2d));
        }

        // Only type 1 gets the platform label and blue background; every other value, not just 2,
        // is shown as personal with the red one.
        if (taskProgress.getTaskPublishType() == 1) {
            tvPublishType.setText("平台发布");
            tvPublishType.setBackground(context.getDrawable(R.mipmap.bg_blue_trans_label));
        } else {
            tvPublishType.setText("个人发布");
            tvPublishType.setBackground(context.getDrawable(R.mipmap.bg_red_trans_label));
        }

        // Platform records, and personal records published on the platform channel, treat tsStatus
        // 1, 2 and 4 as ended. The "self" channel below uses 5 to 9 instead.
        if (taskProgress.getTaskPublishType() == 1
                || (taskProgress.getTaskPublishType() == 2 && "platform".equals(taskProgress.getTaskPlatform()))) { // 平台发布 或 个人发布 && 发布渠道为 平台
            if (taskProgress.getTsStatus() == 1 || taskProgress.getTsStatus() == 2 || taskProgress.getTsStatus() == 4) { // 任务已结束
                // On an ended task an expired claim offers no action, only a text telling the user
                // to pick another task.
                if (taskStatus == 3) {
                    tvTaskProgressBottomTextDesc.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonOne.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
                    tvTaskProgressBottomTextDesc.setText("该任务已结束，选择其他任务吧");

                } else if (taskStatus == 5 || taskStatus == 7) {
                    tvTaskProgressAboutTime.setVisibility(View.INVISIBLE);
                    tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonOne.setText("查看原因");
                    tvTaskProgressBottomButtonTwo.setText("删除");
                    tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_orange));
                    tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                    tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_red));
                    tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else {
                if (taskStatus == 3) { // 已失效-可重新领取
                    tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonOne.setText("重新领取");
                    tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_yellow));
                    tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));

                } else if (taskStatus == 5 || taskStatus == 7) { // 未通过
                    // Only status 5 can still be submitted for re-review, and only while its
                    // deadline is open. After it, the record is fetched again.
                    if (taskStatus == 5) { // 可提交复审
                        if (isDeadlinePassed()) {
                            getHandler();
                        } else {
                            startCountdown(taskProgress.getTime());

                            tvTaskProgressAboutTime.setVisibility(View.VISIBLE);
                            tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                            tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                            tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                            tvTaskProgressBottomButtonOne.setText("查看原因");
                            // The "提交复审" label is what onViewClicked compares against to choose
                            // resubmission, so the two strings must stay identical.
                            tvTaskProgressBottomButtonTwo.setText("提交复审");
                            tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_orange));
                            tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                            tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_blue));
                            tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else {
                        tvTaskProgressAboutTime.setVisibility(View.INVISIBLE);
                        tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                        tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                        tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                        tvTaskProgressBottomButtonOne.setText("查看原因");
                        // The "删除" label is what onViewClicked compares against to call
                        // deleteTaskProgress.
                        tvTaskProgressBottomButtonTwo.setText("删除");
                        tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_orange));
                        tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                        tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_red));
                        tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        } else if (taskProgress.getTaskPublishType() == 2 && "self".equals(taskProgress.getTaskPlatform())) { // 个人发布 && 渠道：自行渠道
            if (taskProgress.getTsStatus() == 5 || taskProgress.getTsStatus() == 6 || taskProgress.getTsStatus() == 7 || taskProgress.getTsStatus() == 8 || taskProgress.getTsStatus() == 9) { // 任务已结束
                if (taskStatus == 3) {
                    tvTaskProgressBottomTextDesc.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonOne.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
                    tvTaskProgressBottomTextDesc.setText("该任务已结束，选择其他任务吧");

                } else if (taskStatus == 5 || taskStatus == 7) {
                    tvTaskProgressAboutTime.setVisibility(View.INVISIBLE);
                    tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonOne.setText("查看原因");
                    tvTaskProgressBottomButtonTwo.setText("删除");
                    tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_orange));
                    tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                    tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_red));
                    tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else {
                // Not ended and expired: a single re-claim button that opens the task detail
                // screen.
                if (taskStatus == 3) {
                    tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonTwo.setVisibility(View.GONE);
                    tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                    tvTaskProgressBottomButtonOne.setText("重新领取");
                    tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_yellow));
                    tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                } else if (taskStatus == 5 || taskStatus == 7) {
                    if (taskStatus == 5) { // 可提交复审
                        if (isDeadlinePassed()) {
                            getHandler();
                        } else {
                            startCountdown(taskProgress.getTime());

                            tvTaskProgressAboutTime.setVisibility(View.VISIBLE);
                            tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                            tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                            tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                            tvTaskProgressBottomButtonOne.setText("查看原因");
                            tvTaskProgressBottomButtonTwo.setText("提交复审");
                            tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_orange));
                            tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                            tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_blue));
                            tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else {
                        tvTaskProgressAboutTime.setVisibility(View.INVISIBLE);
                        tvTaskProgressBottomTextDesc.setVisibility(View.GONE);
                        tvTaskProgressBottomButtonOne.setVisibility(View.VISIBLE);
                        tvTaskProgressBottomButtonTwo.setVisibility(View.VISIBLE);
                        tvTaskProgressBottomButtonOne.setText("查看原因");
                        tvTaskProgressBottomButtonTwo.setText("删除");
                        tvTaskProgressBottomButtonOne.setBackground(context.getDrawable(R.drawable.sp_round22_orange));
                        tvTaskProgressBottomButtonOne.setTextColor(context.getResources().getColor(R.color.white));
                        tvTaskProgressBottomButtonTwo.setBackground(context.getDrawable(R.drawable.sp_round22_red));
                        tvTaskProgressBottomButtonTwo.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        }
    }


    /**
     * 刷新页面 控件数据 & 内容
     */
    private void initView() {
        // A missing record shows a toast and leaves the layout as inflated, with no status
        // handling and no countdown.
        if (taskProgress == null) {
            SystemUtils.showShortToast( "获取数据失败");
            return;
        }

        // 投放平台
        if (taskProgress.getShowPlatform() == 0) {
            tvTypePhone.setText("所有");
        } else if (taskProgress.getShowPlatform() == 1) {
            tvTypePhone.setText("ios");
        } else if (taskProgress.getShowPlatform() == 2) {
            tvTypePhone.setText("安卓");
        }

        // 是否推荐任务
        ivRecommend.setVisibility(taskProgress.getIsRecommend() == 1 ? View.VISIBLE : View.GONE);

        // 任务发布方图片
        ivPic.setImageDrawable(getDrawable(taskProgress.getTaskPublishType() == 1 ?
                R.mipmap.ic_task_type_platform : R.mipmap.ic_task_type_personal));

        // 任务名称
        tvContent.setText(taskProgress.getTaskTittle());
        // 任务类型名称
        tvTaskTypeName.setText(taskProgress.getTaskTypeNameStr());
        // 金币数
        tvNumber.setText("+" + taskProgress.getTaskGold());
        // 任务单号
        tvTaskNo.setText(String.valueOf(taskProgress.getTaskNum()));
        // 创建时间
        tvTaskCreateTime.setText(taskProgress.getCreateTi());
        // 截止时间说明文字
        tvTaskProgressTimeDeadline.setText("截止时间：" + taskProgress.getEndTime());

        // 根据状态刷新
        refreshStatus();
    }

    /**
     * Uses >=, so a deadline equal to now counts as passed, while startCountdown only refreshes on
     * a strictly later now. Example: time 1000 and now 1000 gives true here.
     */
    private boolean isDeadlinePassed() {
        return System.currentTimeMillis() >= taskProgress.getTime();
    }

    /**
     * Passes the record's own status and tsStatus to the detail screen. isAutoEnd is true only
     * when the flag equals 1, and awardType is always sent as 1. userId may be null when no user
     * info was found.
     */
    private void openTaskDetail() {
        ARouter.getInstance().build("/workapp/taskDetail")
                .withString("taskNo", (taskProgress.getTaskNum())+"")
                .withBoolean("isAutoEnd", taskProgress.getIsAutoEnd() == 1)
                .withInt("awardType", 1)
                .withString("userId", userId)
                .withInt("taskPublishType", taskProgress.getTaskPublishType())
                .withInt("taskStatus", taskProgress.getTaskStatus())
                .withInt("tsStatus", taskProgress.getTsStatus())
                .navigation();
    }

    /**
     * Calling it with no timer, or with one already disposed, does nothing.
     */
    private void cancelCountdown() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, and binding must finish before
        // initView, because initView writes to the bound views.
        setContentView(R.layout.activity_task_progress_detail);
        ButterKnife.bind(this);

        initImmersionBar();

        userInfo = UserManager.getInstance().getUserInfo(context);
        if (userInfo != null) {
            // The id comes from preferences, not from userInfo. A missing key gives the text "-1".
            userId = PreferenceUtils.getLong("user_id", -1L) + "";
        }

        // 刷新界面
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so that no tick writes to views or starts a request after the screen
        // is gone.
        cancelCountdown();

        // A dialog still showing is dismissed so that its window is not left attached to a
        // destroyed activity.
        if (loadingDialog5 != null && loadingDialog5.isShowing())
            loadingDialog5.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.tv_task_progress_bottom_button_one
    , R.id.tv_task_progress_bottom_button_two, R.id.ll_task_progress_detail_container})
    public void onViewClicked(View view) {
        // The first button's action follows the cached taskStatus. The second button's action for
        // statuses 5 and 7 is chosen by its current label, because refreshStatus gives it either
        // the resubmit or the delete text.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            // Tapping the task card opens the detail screen and closes this one.
            case R.id.ll_task_progress_detail_container:  // 进入任务详情
                openTaskDetail();
                finish();
                break;

            case R.id.tv_task_progress_bottom_button_one:

                if (taskStatus == 0) { // 待提交-取消领取
                    cancelReceive(taskProgress.getTaskNum(), taskProgress.getTaskPublishType());

                } else if (taskStatus == 4 || taskStatus == 6) { // 审核中-取消审核
                    cancelAudit(taskProgress.getTaskNum(), taskProgress.getTaskPublishType(), taskStatus);

                } else if (taskStatus == 3) { // 重新领取
                    // Re-claiming opens the detail screen but, unlike the other navigation
                    // branches, keeps this screen open.
                    openTaskDetail();

                } else if (taskStatus == 5 || taskStatus == 7) { // 未通过-查看原因
                    // 弹框 失败原因
                    loadLatestReason(taskProgress.getTaskNum());
                }

                break;

            case R.id.tv_task_progress_bottom_button_two: // 按钮2 三个用途-继续 提交复审 删除

                // Continuing a pending task opens the detail screen for submission and closes this
                // one.
                if (taskStatus == 0) { // 按钮2-继续
                    openTaskDetail();
                    finish();
                } else if (taskStatus == 5 || taskStatus == 7) { // 未通过
                    if (tvTaskProgressBottomButtonTwo.getText().toString().equals("提交复审")) { // 跳转详情页 复审上传

                        openTaskDetail();
                        finish();
                    } else if (tvTaskProgressBottomButtonTwo.getText().toString().equals("删除")) {
                        // 删除任务进度
                        deleteTaskProgress(taskProgress.getTaskNum(), taskProgress.getTaskPublishType());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the latest review-failure reason for the task number and hands it to
     * showMessageDialog. A failed request shows an error instead.
     */
    private void loadLatestReason(long taskNum) {
        RxHttp.get("/task/check/latest/reason")
                .add("taskNo", taskNum)
                .asResponse(TaskAuditNotPassEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<TaskAuditNotPassEntity>() {
                    @Override
                    public void accept(TaskAuditNotPassEntity taskAuditNotPassEntity) throws Exception {
                        showMessageDialog(taskAuditNotPassEntity.getLatestReason());
                    }
                }, (OnError) errorInfo -> errorInfo.show("查看原因失败"));
    }

    /**
     * 按钮2-删除-任务进度
     */
    private void deleteTaskProgress(long taskNum, int taskPublishType) {
        // Asks the server to delete this progress record. The response body is ignored: any
        // success shows a toast and closes the screen.
        RxHttp.get("/task/delete/task/progress")
                .add("taskNo", taskNum)
                .add("taskPublishType", taskPublishType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<String>() {
                      @Override
                      public void accept(String response) throws Exception {
                          SystemUtils.showShortToast( "删除成功");
                          finish();
                      }
                  }, (OnError) errorInfo -> errorInfo.show("删除失败"));
    }

    /**
     * 按钮1-取消审核-审核中
     */
    private void cancelAudit(long taskNo, int taskPublishType, int taskStatus) {
        // The taskStatus parameter shadows the field and carries the status at click time, 4 or 6.
        // On success, the status returned by the server is written into the record, and the record
        // is sent, serialized, to the cancel-success screen with type 0.
        RxHttp.get("/task/user/cancel/audit")
                .add("taskNo", taskNo)
                .add("taskPublishType", taskPublishType)
                .add("taskStatus", taskStatus)
                .asResponse(CancelAuditTaskEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<CancelAuditTaskEntity>() {
                      @Override
                      public void accept(CancelAuditTaskEntity response) throws Exception {
                          taskProgress.setTaskStatus(response.getTaskStatus());

                          ARouter.getInstance().build("/workapp/success_cancel_task")
                                  .withInt("type", 0)
                                  .withSerializable("taskProgressEntity", taskProgress)
                                  .navigation();
                          finish();
                      }
                  }, (OnError) errorInfo -> errorInfo.show("取消失败"));
    }

    /**
     * 按钮1-取消领取-待提交
     */
    private void cancelReceive(long taskNo, int taskPublishType) {
        // On success, opens the cancel-success screen with type 1 and no record, then closes this
        // screen. The response body is not read.
        RxHttp.get("/task/user/cancel/receive")
                .add("taskNo", taskNo)
                .add("taskPublishType", taskPublishType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<String>() {
                      @Override
                      public void accept(String response) throws Exception {
                          ARouter.getInstance().build("/workapp/success_cancel_task")
                                  .withInt("type", 1)
                                  .navigation();
                          finish();
                      }
                  }, (OnError) errorInfo -> errorInfo.show("取消失败"));
    }
}
