/*
 * Shows one task's details and lets the user claim it, submit proof for it, resubmit it, or share
 * it, with the layout driven by the arguments given at navigation and by the server's detail
 * response. onCreate binds the views, sets up the title bar and adapters, and then loads the
 * detail through loadTaskDetail. That response reaches bindTaskDetail, which sets the shared
 * fields taskDetail, taskTitle and downloadUrl and starts the countdown. The claimability checks
 * and the click handlers depend on those fields. Image picks come back through onActivityResult
 * and are uploaded into the example slot held in currentExample, and submitTask or recommitTask
 * later read every slot's URL from the adapter.
 */
package com.ixrirex.workapp.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskPicExampleAdapter;
import com.ixrirex.workapp.adapter.TaskStepAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.callback.PicExampleCallback;
import com.ixrirex.workapp.entity.PicExampleEntity;
import com.ixrirex.workapp.entity.TaskAdBean;
import com.ixrirex.workapp.entity.TaskBean;
import com.ixrirex.workapp.entity.TaskDetailEntity;
import com.ixrirex.workapp.entity.TaskListEntity;
import com.ixrirex.workapp.entity.UploadResult;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.BindPhoneSuccessEvent;
import com.ixrirex.workapp.eventbus.RefreshTaskPageEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.ImageUploader;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TimeUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.GlideImageEngine;
import com.ixrirex.workapp.widget.decoration.BottomSpacingItemDecoration;
import com.ixrirex.workapp.widget.dialog.DoTaskNoticeDialog;
import com.ixrirex.workapp.widget.dialog.ShareTaskSetAwardDialog;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registered as an ARouter route at this path, with the extras flag passed as given.
 */
@Route(path = "/workapp/taskDetail", extras = 0x2)
public class TaskDetailActivity extends StatusBarCompatActivity implements PicExampleCallback {

    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    /**
     * Free-text validation input; submitTask and recommitTask only require and send its text while
     * it is VISIBLE.
     */
    @BindView(R.id.mess_edit)
    EditText messEditPhone;
    /**
     * Lists the TaskAdBean entries from the detail response, filled through stepAdapter.
     */
    @BindView(R.id.recy_program)
    RecyclerView recyStep;
    @BindView(R.id.ll_shenhea)
    LinearLayout llShenhea;
    @BindView(R.id.ll_shenhe)
    LinearLayout llShenhe;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_lianjie)
    TextView tvLianjie;
    /**
     * The single action button; bindTaskDetail sets its label, and onViewClicked picks the action
     * from the same shareType and claimability checks.
     */
    @BindView(R.id.mess_but)
    TextView messButton;
    @BindView(R.id.ll_mess)
    LinearLayout llMess;
    /**
     * Shown when taskStatus is 4 or 6, both in initView and in the not-doing branch of
     * bindTaskDetail.
     */
    @BindView(R.id.tv_shenhe)
    LinearLayout tvShenhe;
    @BindView(R.id.iv_shenhe)
    ImageView ivShenhe;
    /**
     * Its background alpha follows the scroll position, from transparent to opaque over the
     * measured height of rlTopContainer.
     */
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.task_title)
    TextView taskTitleTv;
    @BindView(R.id.task_reward)
    TextView taskRewardTv;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.mess_time)
    TextView taskDeadLine;
    /**
     * One row per validation example; each PicExampleEntity keeps the example image URL and, once
     * uploaded or returned by the server, the user's own image URL.
     */
    @BindView(R.id.recy_example)
    RecyclerView recyExample;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_validationway)
    TextView tvValidationWay;
    @BindView(R.id.tv_taskReviewTime)
    TextView tvTaskReviewTime;
    @BindView(R.id.tv_publish_type)
    TextView tvPublishType;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_opt)
    LinearLayout llOperation;
    @BindView(R.id.tv_taskTypeName)
    TextView tvTaskTypeName;
    @BindView(R.id.tv_restrict)
    TextView tvRestrict;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Marked for ARouter injection; 0 or 3 (publish type 1) and 4 or 10 (publish type 2) are the
     * values that reveal the action area in bindTaskDetail.
     */
    @Autowired
    int tsStatus;
    @Autowired
    boolean autoEnd;
    /**
     * Task identifier sent with every request made here and passed on to the share screen and
     * share dialog.
     */
    @Autowired
    String taskNo;
    /**
     * An empty value or "-1" makes doTaskNow leave the activityId parameter out; any other value
     * is sent.
     */
    @Autowired
    String activityId;
    /**
     * Chooses the result icon in initView, and 5 routes the action button to recommitTask.
     */
    @Autowired
    int taskStatus;
    /**
     * 1 or 2 selects which tsStatus values reveal the action area; 1 also switches the tip, label,
     * icon and fixed review-time text.
     */
    @Autowired
    int taskPublishType;
    /**
     * When true, a non-claimable press goes to recommitTask instead of submitTask; both set it
     * after a successful send.
     */
    @Autowired
    boolean needRecommit;
    /**
     * Sent as the "award" parameter and carried in the RefreshTaskPageEvent posted after a
     * successful send.
     */
    @Autowired
    int awardType;
    /**
     * -1 is the normal mode; any other value turns the screen into share mode, with a share title
     * action and a share button.
     */
    @Autowired
    int shareType = -1;

    private String taskTitle;
    /**
     * Stays null when UserManager returns no user info; otherwise it is the stored "user_id"
     * preference as text, "-1" if unset.
     */
    private String userId;
    private UserInfoEntity userInfo;
    /**
     * Null until the first bindTaskDetail; isTaskDoing and isTaskClaimable read it, so they need a
     * loaded detail.
     */
    private TaskDetailEntity taskDetail;
    private TaskPicExampleAdapter exampleAdapter;
    private TaskStepAdapter stepAdapter;
    /**
     * The slot the user last tapped in onPicExampleRemoved; onActivityResult writes the uploaded
     * URL into it.
     */
    private PicExampleEntity currentExample;
    /**
     * Not bound to the lifecycle, so onDestroy and every restart of the countdown dispose it
     * explicitly.
     */
    private io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * URL opened by tapping tvLianjie; the last step of bindTaskDetail overwrites it on every
     * bind, even with an empty value.
     */
    private String downloadUrl;
    private ShareTaskSetAwardDialog shareAwardDialog;
    /**
     * Set after a successful submit or recommit so that a countdown reaching zero afterwards does
     * not send an abandon request.
     */
    private boolean taskSubmitted;
    /**
     * Read once in initView from the "Checked" preferences file; the dialog's checkbox writes the
     * same key but does not update this field.
     */
    private boolean noticeChecked;

    /**
     * Kept in a field so the dialog instance is reachable after show; the award given here is
     * passed to the dialog unchanged.
     */
    private void showShareAwardDialog(int award) {
        shareAwardDialog = new ShareTaskSetAwardDialog(context, taskNo, award, taskTitle, userId);
        shareAwardDialog.show();
    }

    /**
     * Fire-and-forget call: no lifecycle binding; the result and any error are ignored.
     */
    private void abandonTask() {
        // Returns early once a proof has been sent, so the countdown's expiry call cannot abandon
        // a task that was already handed in.
        if (taskSubmitted) {
            return;
        }
        RxHttp.get("/task/userAbandonTask")
                .add("userId", userId)
                .add("taskPublishType", taskPublishType)
                .add("taskNo", taskNo)
                .add("award", awardType)
                .asResponse(String.class)
                .subscribe(response -> { }, throwable -> { });
    }

    /**
     * First-time proof submission: gathers one URL per example slot, checks the validation text,
     * and posts everything to /task/userDoneTask.
     */
    private void submitTask() {
        List<String> urlList = new ArrayList<>();
        List<PicExampleEntity> examples = exampleAdapter.getData();
        // Every slot must hold an uploaded URL; with three examples and only two uploads, the
        // third empty slot shows a toast and nothing is sent. With no slots, an empty list is
        // sent.
        if (examples.size() > 0) {
            for (PicExampleEntity entity : examples) {
                if (TextUtils.isEmpty(entity.getUrl())) {
                    SystemUtils.showShortToast("图片提交不完全");
                    return;
                } else {
                    urlList.add(entity.getUrl());
                }
            }
        }
        String _validationWay = "";
        // The text is only required when the input is visible, which bindTaskDetail decides from
        // the task's validationWay; when hidden, an empty string is sent.
        if (messEditPhone.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(messEditPhone.getText().toString().trim())) {
                SystemUtils.showShortToast("验证信息不能为空");
                return;
            }
            _validationWay = messEditPhone.getText().toString();
        }
        // Bound to this activity through RxLife on the main thread, so the callbacks below cannot
        // touch views after the screen is destroyed.
        RxHttp.postJson("/task/userDoneTask")
                .add("taskPublishType", taskPublishType)
                .add("userId", userId)
                .add("taskNo", taskNo)
                .add("award", awardType)
                .add("isAutoEnd", autoEnd ? 1 : 0)
                .add("validationPictureUrl", urlList)
                .add("validationContent", _validationWay)
                .asResponse(TaskListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new io.reactivex.functions.Consumer<TaskListEntity>() {
                    @Override
                    public void accept(TaskListEntity o) throws Exception {
                        // needRecommit is set so that any later press on this instance goes to
                        // recommitTask rather than resubmitting.
                        taskSubmitted = true;
                        needRecommit = true;
                        EventBus.getDefault().post(new RefreshTaskPageEvent(awardType));
                        SystemUtils.showShortToast("提交成功");
                        // The reward list from the response is passed on to the success screen
                        // before this one finishes.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/workapp/success_done_task_tip")
                                .withSerializable("userRewardTaskList", o.getUserRewardTaskList())
                                .navigation();
                        finish();
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        error.show("提交失败");
                    }
                });
    }

    /**
     * View.setOnScrollChangeListener needs API 23, hence the target annotation.
     */
    @TargetApi(23)
    private void initListener() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Measured on every scroll event, so the fade range follows the header's current
                // height.
                int height_trans = rlTopContainer.getMeasuredHeight();

                // At the top (scrollY 0 or below) the bar is fully transparent; past the header it
                // is fully opaque.
                if (scrollY <= 0) {
                    llTopContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                    Log.e("scroll", "scrollY < 0:" + scrollY);
                } else if (scrollY > 0 && scrollY <= height_trans) {
                    Log.e("scroll", "scrollY > 0:" + scrollY);
                    Log.e("scroll", "height:" + height_trans);
                    // Alpha grows linearly with scroll: with a 400 px header and scrollY 100,
                    // scale is 0.25 and alpha becomes 63 after the cast.
                    float scale = (float) scrollY / height_trans;
                    float alpha = scale * 255;
                    Log.e("scroll", "alpha:" + alpha);
                    llTopContainer.setBackgroundColor(Color.argb((int) alpha, 0xF4, 0xF5, 0xF9));

                } else {
                    Log.e("scroll", "scrollY else:" + scrollY);
                    llTopContainer.setBackgroundColor(Color.argb(255, 0xF4, 0xF5, 0xF9));
                }
            }
        });
    }

    /**
     * Prepares the state that bindTaskDetail relies on, namely userId and both adapters, and hides
     * every optional section until the detail arrives.
     */
    private void initView() {
        userInfo = UserManager.getInstance().getUserInfo(this);
        SharedPreferences sharedPreferences = getSharedPreferences("Checked", Context.MODE_PRIVATE);
        noticeChecked = sharedPreferences.getBoolean("chedked", false);
        Log.e("CMCC", "详情页的user是===" + userInfo);
        // userId is only filled when user info exists, so requests from a session without it send
        // a null userId.
        if (userInfo != null) {
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }

        recyExample.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyExample.addItemDecoration(new BottomSpacingItemDecoration(SizeUtils.dp2px(10)));

        recyStep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyStep.addItemDecoration(new BottomSpacingItemDecoration(SizeUtils.dp2px(10)));

        exampleAdapter = new TaskPicExampleAdapter(this, this);
        recyExample.setAdapter(exampleAdapter);
        recyExample.setNestedScrollingEnabled(false);

        stepAdapter = new TaskStepAdapter(this, this);
        recyStep.setAdapter(stepAdapter);
        recyStep.setNestedScrollingEnabled(false);
        title1.setVisibility(View.GONE);

        // Everything optional starts hidden; bindTaskDetail reveals the sections that fit the
        // response.
        label2.setVisibility(View.GONE);
        messEditPhone.setVisibility(View.GONE);
        llShenhea.setVisibility(View.GONE);
        llShenhe.setVisibility(View.GONE);
        llEndtime.setVisibility(View.GONE);
        tvLianjie.setVisibility(View.GONE);
        messButton.setVisibility(View.GONE);
        llMess.setVisibility(View.GONE);
        tvShenhe.setVisibility(View.GONE);
        ivShenhe.setVisibility(View.GONE);

        // Statuses 5 and 7 show the fail image, 1 and 2 the success image, and 4 and 6 show the
        // tvShenhe layout instead; any other value shows neither.
        switch (taskStatus) {
            case 5:
            case 7:
                tvShenhe.setVisibility(View.GONE);
                ivShenhe.setVisibility(View.VISIBLE);
                ivShenhe.setImageResource(R.mipmap.ic_fail);
                break;
            case 1:
            case 2:
                tvShenhe.setVisibility(View.GONE);
                ivShenhe.setVisibility(View.VISIBLE);
                ivShenhe.setImageResource(R.mipmap.ic_success_bg);
                break;
            case 4:
            case 6:

                tvShenhe.setVisibility(View.VISIBLE);

                break;
            default:
                ivShenhe.setVisibility(View.GONE);
        }

        // Only publish type 1 shows the tip; the label text and its background also switch on that
        // same value.
        tvTip.setVisibility(taskPublishType == 1 ? View.VISIBLE : View.GONE);
        tvPublishType.setText(taskPublishType==1? "平台发布":"个人发布");
        tvPublishType.setBackground(getDrawable(taskPublishType==1? R.mipmap.bg_blue_trans_label:R.mipmap.bg_red_trans_label));
    }

    /**
     * Fetches the detail for taskNo and hands it to bindTaskDetail; on failure it only toasts the
     * server's message and leaves the hidden layout from initView in place.
     */
    private void loadTaskDetail() {
        Log.e("tag", "方法走到来获取数据了");
        RxHttp.get("/task/getTaskDetail")
                .add("taskPublishType", taskPublishType)
                .add("taskNo", taskNo)
                .add("isAutoEnd", autoEnd ? 1 : 0)
                .asResponse(TaskDetailEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new io.reactivex.functions.Consumer<TaskDetailEntity>() {
                    @Override
                    public void accept(TaskDetailEntity data) throws Exception {
                        Log.e("tag", "方法走到网络成功回调了");
                        bindTaskDetail(data);
                    }
                }, (OnError) error -> SystemUtils.showShortToast(error.getErrorMsg()));
    }

    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitleBarBackground(this, R.color.transparent);
        TitleBarStyleUtils.setTitleColor(this, getResources().getColor(R.color.white));
        TitleBarStyleUtils.setTitle(this, "活动详情");
        TitleBarStyleUtils.setLeftIcon(this, R.mipmap.ic_arrow_left_white);
        TitleBarStyleUtils.setBottomLineVisibility(this, View.GONE);
        // The share action text is only added in normal mode; share mode uses the main button for
        // sharing instead.
        if (shareType == -1) {
            TitleBarStyleUtils.setRightText(this, "分享任务");
            TitleBarStyleUtils.setRightTextColor(this, getResources().getColor(R.color.white));
        }
    }

    /**
     * "0" and "5" count as in progress; this decides whether the countdown and the editable proof
     * area appear and whether tapping a slot picks a new image.
     */
    private boolean isTaskDoing() {
        String userTaskStatus = taskDetail.getUserTaskStatus();
        Log.e("tag", "userTaskStatus---------------detail-------------------->" + userTaskStatus);
        return TextUtils.equals(userTaskStatus, "0") || TextUtils.equals(userTaskStatus, "5");
    }

    /**
     * "-1" and "3" count as claimable, turning the main button into a claim action that calls
     * doTaskNow.
     */
    private boolean isTaskClaimable() {
        String userTaskStatus = taskDetail.getUserTaskStatus();
        return TextUtils.equals(userTaskStatus, "-1") || TextUtils.equals(userTaskStatus, "3");
    }

    /**
     * Rebuilds the whole screen from a detail response; it is called after the first load and
     * again after each doTaskNow, so every branch sets visibility explicitly instead of relying on
     * an earlier state.
     */
    private void bindTaskDetail(TaskDetailEntity data) {
        taskDetail = data;
        TaskBean taskBean = data.getTask();

        taskTitle = taskBean.getTaskTittle();
        taskTitleTv.setText(taskTitle);
        // A reward of zero or less hides the reward text; otherwise it shows with a leading plus
        // sign.
        if (taskBean.getTaskAward() <= 0) {
            taskRewardTv.setVisibility(View.GONE);
        } else {
            taskRewardTv.setVisibility(View.VISIBLE);
            taskRewardTv.setText("+" + taskBean.getTaskAward());
        }

        ivHead.setImageDrawable(getDrawable(taskPublishType == 1 ? R.mipmap.ic_task_type_platform : R.mipmap.ic_task_type_personal));

        tvTaskTypeName.setText(taskBean.getTaskTypeName());
        // Publish type 1 shows a fixed review time; other types show the server's taskReviewTime
        // in working days.
        tvTaskReviewTime.setText(taskPublishType==1?"任务审核时间：1-3个工作日":"任务审核时间: " + data.getTaskReviewTime() + "个工作日");

        taskDeadLine.setText("剩" + data.getTaskResidueNum() + "个可参与");

        tvRestrict.setText(taskBean.getApplicationConditions());

        // When the stored "version" preference equals this exact string, only the step list and
        // the review section are shown, and the method returns before any action button logic
        // runs.
        String version = PreferenceUtils.getString("version", "");
        boolean normal = TextUtils.equals(version, "1.0.25");
        if (normal) {
            title1.setVisibility(View.GONE);

            label2.setVisibility(View.GONE);
            messEditPhone.setVisibility(View.GONE);
            llShenhea.setVisibility(View.GONE);
            llShenhe.setVisibility(View.VISIBLE);
            llEndtime.setVisibility(View.GONE);
            tvLianjie.setVisibility(View.GONE);
            messButton.setVisibility(View.GONE);
            llMess.setVisibility(View.GONE);
            tvShenhe.setVisibility(View.GONE);

            List<TaskAdBean> adList = data.getTaskAd();
            if (adList == null) {
                adList = new ArrayList<>();
            }

            String url = taskBean.getAnDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                downloadUrl = url;
            }

            stepAdapter.replaceData(adList);
            return;
        }
        // Normal path: reveal the proof sections, then narrow them down by publish type, status
        // and mode below.
        title1.setVisibility(View.VISIBLE);
        label2.setVisibility(View.VISIBLE);
        messEditPhone.setVisibility(View.VISIBLE);
        llShenhea.setVisibility(View.VISIBLE);
        llShenhe.setVisibility(View.VISIBLE);
        llEndtime.setVisibility(View.VISIBLE);
        tvLianjie.setVisibility(View.VISIBLE);


        // The action area only appears for specific tsStatus values: 0 for type 1, and 4 for type
        // 2. tsStatus 10 on type 2 only shows a toast here.
        if (taskPublishType==1){
            if (tsStatus == 0) {
                messButton.setVisibility(View.VISIBLE);
                llMess.setVisibility(View.VISIBLE);
                tvShenhe.setVisibility(View.GONE);
            }

        }else if (taskPublishType==2){
            Log.e("tsStatus",""+tsStatus);
            if (tsStatus == 4) {
                messButton.setVisibility(View.VISIBLE);
                llMess.setVisibility(View.VISIBLE);
                tvShenhe.setVisibility(View.GONE);
            } else if (tsStatus == 10) {
                SystemUtils.showShortToast("任务已被领完");
            }
        }

        // Share mode wins over the status checks: the deadline, the review sections and the link
        // are hidden, and the button shares.
        if (shareType != -1) {
            llShenhe.setVisibility(View.GONE);
            llEndtime.setVisibility(View.GONE);
            tvLianjie.setVisibility(View.GONE);
            messButton.setText("立即分享");
        } else if (isTaskClaimable()) {
            llShenhe.setVisibility(View.GONE);
            llEndtime.setVisibility(View.GONE);
            tvLianjie.setVisibility(View.GONE);
            messButton.setText("立即抢活动");
        } else {
            llShenhe.setVisibility(View.VISIBLE);
            llEndtime.setVisibility(View.VISIBLE);
            tvLianjie.setVisibility(View.VISIBLE);
            messButton.setText("提交审核");

            // One PicExampleEntity per example URL from the task; the user's uploaded URLs are
            // matched to them by position below.
            List<PicExampleEntity> exampleList = new ArrayList<>();
            List<String> userMessage = data.getUserValidationMsgList();
            // userMessage may be null here; it is logged as text before the null check below.
            Log.e("tag","用户验证信息         "+String.valueOf(userMessage));
            List<String> examples = taskBean.getJsonValidationMsg();
            if (examples != null && examples.size() > 0) {
                recyExample.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                for (String url : examples) {
                    PicExampleEntity entity = new PicExampleEntity();
                    entity.setExampleUrl(url);
                    exampleList.add(entity);
                }
            } else {
                recyExample.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
            }

            // Extra user URLs beyond the number of examples are dropped; with two examples and
            // three user URLs only the first two are used.
            if (userMessage != null && userMessage.size() > 0) {
                for (int i = 0; i < exampleList.size(); i++) {
                    if (i < userMessage.size()) {
                        exampleList.get(i).setUrl(userMessage.get(i));
                    }
                }
            }
            Log.e("tag","用户图片信息       "+exampleList.toString());
            exampleAdapter.replaceData(exampleList);
            List<TaskAdBean> adList = data.getTaskAd();
            if (adList == null) {
                adList = new ArrayList<>();
            }

            String url = taskBean.getAnDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                downloadUrl = url;
            }

            stepAdapter.replaceData(adList);

            // The text input and its section only appear when the task defines a validation way.
            if (StringUtils.isEmpty(taskBean.getValidationWay())) {
                messEditPhone.setVisibility(View.GONE);
                llShenhea.setVisibility(View.GONE);

            } else {
                messEditPhone.setVisibility(View.VISIBLE);
                llShenhea.setVisibility(View.VISIBLE);
            }

            tvValidationWay.setText(taskBean.getValidationWay());
            messEditPhone.setText(data.getUserValidationContent());

            // In-progress tasks get an editable proof area only when tsStatus also matches the
            // publish type's allowed values; otherwise the button stays as set above.
            if (isTaskDoing()) {   //需要根据不同状态显示不同的效果
                android.util.Log.e("tag", "TsStatus---------------detail-------------------->" + tsStatus);
                android.util.Log.e("tag", "TaskStatus----------------detail------------------->" + data.getUserTaskStatus());

                if (taskPublishType == 1) {
                    if (tsStatus == 0 || tsStatus==3) {
                        messButton.setVisibility(View.VISIBLE);
                        llMess.setVisibility(View.VISIBLE);
                        tvShenhe.setVisibility(View.GONE);
                        messEditPhone.setEnabled(true);
                    }
                } else if (taskPublishType == 2) {
                    if (tsStatus == 4 || tsStatus == 10) {
                        messButton.setVisibility(View.VISIBLE);
                        llMess.setVisibility(View.VISIBLE);
                        tvShenhe.setVisibility(View.GONE);
                        messEditPhone.setEnabled(true);
                    }
                }
                // A non-positive overdue time hides the deadline row instead of starting a
                // countdown that would end at once.
                if (taskBean.getOverdueTime() <= 0) {
                    llEndtime.setVisibility(View.GONE);
                    llEndtime.setVisibility(View.GONE);
                    tvLianjie.setVisibility(View.GONE);
                } else {
                    startCountdown(taskBean.getOverdueTime());
                }
            } else {
                // Finished or reviewed tasks: the proof is read-only, the button and deadline are
                // hidden, and the status row reappears for taskStatus 4 or 6.
                tvShenhe.setVisibility(taskStatus == 4 || taskStatus == 6 ? View.VISIBLE : View.GONE);
                messButton.setVisibility(View.GONE);
                llMess.setVisibility(View.GONE);
                messEditPhone.setEnabled(false);
                llEndtime.setVisibility(View.GONE);
                tvLianjie.setVisibility(View.GONE);
            }

        }

        // Runs for every normal-path bind, so the step list and the link visibility are set last
        // and override the tvLianjie choice made in the branches above.
        List<TaskAdBean> adList = data.getTaskAd();
        if (adList == null) {
            adList = new ArrayList<>();
        }
        // The link row is visible exactly when the download URL is non-empty.
        downloadUrl = taskBean.getAnDownloadUrl();
        if (StringUtils.isEmpty(downloadUrl)) {
            tvLianjie.setVisibility(View.GONE);
        } else {
            tvLianjie.setVisibility(View.VISIBLE);
        }
        stepAdapter.replaceData(adList);
    }

    /**
     * Shows the notice on every opening until the user has checked the box in an earlier session.
     */
    private void checkNoticeDialog() {
        if (!noticeChecked) {
            showNoticeDialog();
        }
    }

    /**
     * Same proof gathering and checks as submitTask, but posts to /task/recommit/task, expects a
     * plain String response, and finishes without opening the success screen.
     */
    private void recommitTask() {
        List<String> urlList = new ArrayList<>();
        List<PicExampleEntity> examples = exampleAdapter.getData();
        if (examples.size() > 0) {
            for (PicExampleEntity entity : examples) {
                if (TextUtils.isEmpty(entity.getUrl())) {
                    SystemUtils.showShortToast("图片提交不完全");
                    return;
                } else {
                    urlList.add(entity.getUrl());
                }
            }
        }
        String _validationWay = "";
        if (messEditPhone.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(messEditPhone.getText().toString().trim())) {
                SystemUtils.showShortToast("验证信息不能为空");
                return;
            }
            _validationWay = messEditPhone.getText().toString();
        }

        // publishType is sent last here, but as a named parameter its position does not matter.
        RxHttp.postJson("/task/recommit/task")
                .add("userId", userId)
                .add("taskNo", taskNo)
                .add("award", awardType)
                .add("isAutoEnd", autoEnd ? 1 : 0)
                .add("validationPictureUrl", urlList)
                .add("validationContent", _validationWay)
                .add("taskPublishType", taskPublishType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    taskSubmitted = true;
                    needRecommit = true;
                    EventBus.getDefault().post(new RefreshTaskPageEvent(awardType));
                    SystemUtils.showShortToast("提交成功");
                    finish();
                }, (OnError) error -> error.show("提交失败"));
    }

    /**
     * Claims the task; the three branches differ only in whether activityId is sent and how errors
     * are logged. Each success rebinds the screen with the returned detail.
     */
    private void doTaskNow() {
        if (StringUtils.isEmpty(activityId)) {
            RxHttp.get("/task/doTaskNow")
                    .add("userId", userId)
                    .add("taskPublishType", taskPublishType)
                    .add("taskNo", taskNo)
                    .add("isAutoEnd", autoEnd ? 1 : 0)
                    .asResponse(TaskDetailEntity.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(new Consumer<TaskDetailEntity>() {
                        @Override
                        public void accept(TaskDetailEntity data) throws Exception {
                            bindTaskDetail(data);
                        }
                    }, (OnError) error -> SystemUtils.showShortToast(error.getErrorMsg()));
        } else {
            // "-1" is treated like an empty activityId, so the parameter is omitted.
            if (activityId.equals("-1")) {
                Log.e("tag", "userId：     " + userId);
                Log.e("tag", "taskPublishType：     " + taskPublishType);
                Log.e("tag", "taskNo：     " + taskNo);
                Log.e("tag", "isAutoEnd：     " + autoEnd);
                RxHttp.get("/task/doTaskNow")
                        .add("userId", userId)
                        .add("taskPublishType", taskPublishType)
                        .add("taskNo", taskNo)
                        .add("isAutoEnd", autoEnd ? 1 : 0)
                        .asResponse(TaskDetailEntity.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(new Consumer<TaskDetailEntity>() {
                            @Override
                            public void accept(TaskDetailEntity data) throws Exception {
                                bindTaskDetail(data);
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                Log.e("tag", "我走到Error这里了");
                                Log.e("tag", "Error信息是：  " + error.getErrorMsg());
                                SystemUtils.showShortToast(error.getErrorMsg());
                            }
                        });
            } else {
                RxHttp.get("/task/doTaskNow")
                        .add("activityId", activityId)
                        .add("userId", userId)
                        .add("taskPublishType", taskPublishType)
                        .add("taskNo", taskNo)
                        .add("isAutoEnd", autoEnd ? 1 : 0)
                        .asResponse(TaskDetailEntity.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(new Consumer<TaskDetailEntity>() {
                            @Override
                            public void accept(TaskDetailEntity data) throws Exception {
                                bindTaskDetail(data);
                            }
                        }, (OnError) error -> SystemUtils.showShortToast(error.getErrorMsg()));
            }
        }
    }

    /**
     * Opens the share-copy screen with the title loaded by bindTaskDetail, so the title is null
     * until the detail has loaded.
     */
    private void shareTask() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/workapp/share_task_copy")
                .withString("taskTitle", taskTitle)
                .withString("userId", userId)
                .withString("taskNo", taskNo)
                .navigation();
    }

    /**
     * Main button order: share mode first, then claim, and then submit or recommit. Claiming needs
     * a bound phone, otherwise the user is sent to bind one.
     */
    @OnClick({R.id.mess_but, R.id.tv_lianjie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mess_but:
                if (shareType != -1) {
                    shareTask();
                } else if (isTaskClaimable()) {
                    if (ShareUtils.needsPhoneBinding(TaskDetailActivity.this)) {
                        SystemUtils.showLongToast("领取任务要先绑定手机号哦~");
                        // fromPageType 3 matches the action value that onBindPhoneSuccessEvent
                        // checks, so claiming resumes after binding.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/workapp/bindPhone")
                                .withInt("fromPageType", 3)
                                .navigation();
                    } else {
                        doTaskNow();
                    }
                } else {
                    // taskStatus 5 always resubmits; otherwise needRecommit decides between the
                    // first submit and a recommit.
                    if (taskStatus == 5) {
                        recommitTask();
                    } else {
                        if (needRecommit) {
                            recommitTask();
                        } else {
                            submitTask();
                        }
                    }
                }
                break;
            // Opens the download URL with ACTION_VIEW, leaving the choice of handler to the
            // system.
            case R.id.tv_lianjie:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(downloadUrl);
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    /**
     * The dialog's checkbox writes the preference that initView reads on the next opening;
     * confirming only dismisses the dialog.
     */
    private void showNoticeDialog() {
        DoTaskNoticeDialog noticeDialog = new DoTaskNoticeDialog(this);
        noticeDialog.setListener(new DoTaskNoticeDialog.DoTaskNoticeListener() {
            @Override
            public void onConfirm() {
                noticeDialog.dismiss();
            }

            @Override
            public void onCheckedChanged(boolean checked) {
                SharedPreferences sharedPreferences = getSharedPreferences("Checked", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (checked) {
                    editor.putBoolean("chedked", true);

                } else {
                    editor.putBoolean("chedked", false);
                }
                // commit writes synchronously, so the choice is stored before the dialog goes
                // away.
                editor.commit();
            }
        }).show();
    }

    /**
     * Shows a per-second countdown of deadTime ticks in tvEndtime and abandons the task when it
     * reaches zero; any earlier countdown is disposed first, so a rebind never leaves two timers
     * running.
     */
    private void startCountdown(long deadTime) {
        disposeCountdown();

        // Emits 1 through deadTime, the first at once and then one every second, delivered on the
        // main thread so the view can be updated.
        countdownDisposable = Observable.intervalRange(1, deadTime, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        LogUtils.d("startTimerTask along = " + along + " deadTime = " + deadTime);
                        // Remaining time is deadTime minus the tick: with deadTime 3, the ticks 1,
                        // 2 and 3 show 2, 1 and 0.
                        long left = deadTime - along;
                        tvEndtime.setText(TimeUtils.formatDuration(left));
                        // Zero only occurs on the last tick, so abandonTask is requested once per
                        // countdown.
                        if (left == 0) {
                            abandonTask();
                        }
                    }
                })
                .subscribe();
    }

    /**
     * The null reset lets a later check tell that no countdown is running.
     */
    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Configures the status and navigation bar colours, icon contrast and window fitting for this
     * screen through ImmersionBar.
     */
    protected void getHandler() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.blue3)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used by the gallery opened in onPicExampleRemoved; only that
        // result is handled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Prefers the compressed file, then the Android Q copy path on API 29 and above, and
            // the original path on older versions.
            String path = result.get(0).getCompressPath();
            if (TextUtils.isEmpty(path)) {
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    Log.e("path1", "10路径");

                    path = PictureSelector.obtainMultipleResult(data).get(0).getAndroidQToPath();
                } else {
                    Log.e("path1", "10以下路径");

                    path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                }
            }
            // The upload is lifecycle-bound; its URL goes into the tapped slot, and on failure
            // only the error message is toasted.
            ImageUploader uploader = new ImageUploader("img", path);
            Log.e("path1", path);
            uploader.upload()
                    .as(RxLife.asOnMain(this))

                    .subscribe(new io.reactivex.functions.Consumer<UploadResult>() {
                        @Override
                        public void accept(UploadResult uploadResult) throws Exception {
                            if (currentExample != null) {
                                currentExample.setUrl(uploadResult.getUrl());
                                Log.e("tag", "上传成功，图片是：    " + uploadResult.getUrl());
                            }
                            if (exampleAdapter != null) {
                                List<PicExampleEntity> data = exampleAdapter.getData();
                                int idx = 0;
                                // The tapped slot is found by its example URL, then written back
                                // and the whole list is rebound.
                                for (int i = 0; i < data.size(); i++) {
                                    PicExampleEntity entity = data.get(i);
                                    if (TextUtils.equals(currentExample.getExampleUrl(), entity.getExampleUrl())) {
                                        idx = i;
                                        break;
                                    }
                                }
                                data.set(idx, currentExample);
                                exampleAdapter.replaceData(data);
                            }
                        }
                    }, (OnError) error -> SystemUtils.showShortToast(error.getErrorMsg()));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneSuccessEvent(BindPhoneSuccessEvent event) {
        if (event == null) {
            return;
        }

        // Only action 3, the value sent when this screen asks for phone binding, retries the
        // claim.
        if (event.action == 3) {
            doTaskNow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the title bar, initView and the listener touch them. initView
        // must come before loadTaskDetail because bindTaskDetail fills the adapters that initView
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        Log.e("tag", " taskNo = " + taskNo + " awardType = " + awardType + " isAutoEnd = " + autoEnd + " userId = " + userId + " activityId =" + activityId + " taskStatus = " + taskStatus + " taskPublishType = " + taskPublishType+ " taskStatus = " + taskStatus+ " tsStatus = " + tsStatus);
        getHandler();
        initTitleBar();
        initView();
        initListener();
        checkNoticeDialog();
        loadTaskDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is not lifecycle-bound, so without this it would keep ticking and could
        // send an abandon request after the screen is gone.
        disposeCountdown();
    }

    @Override
    public void onPicExampleSelected(PicExampleEntity data) {
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(data.getExampleUrl());
        selectList.add(media);
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideImageEngine.getInstance())
                .openExternalPreview(0, selectList);
    }

    @Override
    public void onPicExampleRemoved(PicExampleEntity data) {
        // Remembered before the picker opens so that onActivityResult knows which slot the
        // uploaded image belongs to.
        currentExample = data;
        Log.e("path", "ExampleUrl:" + data.getExampleUrl());
        Log.e("path", "Url: " + data.getExampleUrl());
        // In-progress tasks open the gallery for exactly one compressed image with request code
        // 188; other states only preview the user's existing image.
        if (isTaskDoing()) {
            PictureSelector.create(TaskDetailActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageEngine(GlideImageEngine.getInstance())
                    .compress(true)
                    .previewEggs(true)// 预览图是否增强左右滑动
                    .minimumCompressSize(500)
                    .forResult(188);
        } else {
            List<LocalMedia> selectList = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            media.setPath(data.getUrl());
            selectList.add(media);
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .openExternalPreview(0, selectList);
        }
    }

    @Override
    public void onTaskAdSelected(TaskAdBean data) {
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(data.getAdUrl());
        selectList.add(media);
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideImageEngine.getInstance())
                .openExternalPreview(0, selectList);
    }

    @Override
    public void onInitComplete() {
        showShareAwardDialog(0);
    }
}
