/*
 * Shows the user's task-progress list and turns taps on each row into server calls or navigation.
 * convert chooses icons, labels and the two action buttons from the publish type, the taskPlatform
 * string, tsStatus and taskStatus. The click handlers branch on the same taskStatus to cancel a
 * claim, cancel an audit, fetch a rejection reason, delete the record or open the task-detail
 * route. Every RxHttp request is bound to the adapter as an RxLife Scope; its Disposables collect
 * in one CompositeDisposable, which is disposed when the owning fragment's lifecycle reaches
 * ON_DESTROY. A successful delete asks the fragment to refresh.
 */
package com.ixrirex.workapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CancelAuditTaskEntity;
import com.ixrirex.workapp.entity.TaskAuditNotPassEntity;
import com.ixrirex.workapp.entity.TaskProgressListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.fragment.TaskListProgressFragment;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.TaskProgressNotPassReasonDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

/**
 * The annotation silences the restricted-API lint warning that comes from implementing
 * androidx.lifecycle's GenericLifecycleObserver.
 */
@SuppressLint("RestrictedApi")
public class TaskProgressAdapter extends BaseQuickAdapter<TaskProgressListEntity.TaskProgressEntity, BaseViewHolder> implements Scope, GenericLifecycleObserver {
    /**
     * Created lazily by addDisposable on the first request; stays null if no request was ever
     * made, which disposeAll checks for.
     */
    private CompositeDisposable disposables;
    private Activity activity;
    /**
     * Set to the fragment passed in, and called only after a successful delete.
     */
    private RefreshListener refreshListener;
    //用户信息
    private UserInfoEntity userInfo;
    /**
     * Stays null when UserManager had no user info; otherwise it is the stored id as text, or "-1"
     * when the user_id preference is absent.
     */
    private String userId;
    /**
     * Holds the last reason dialog shown; each reason lookup replaces it.
     */
    private TaskProgressNotPassReasonDialog reasonDialog;


    /**
     * The constructor assigns the fragment to this type, so TaskListProgressFragment must
     * implement it.
     */
    public interface RefreshListener {
        void refresh();
    }

    public TaskProgressAdapter(Activity mContext, TaskListProgressFragment fragment) {
        super(R.layout.item_task_progress);
        this.activity = mContext;
        this.refreshListener = fragment;
        // Registering here lets onStateChanged see the fragment's ON_DESTROY, which is where
        // pending requests are disposed.
        fragment.getLifecycle().addObserver(this);
        //用户信息
        userInfo = UserManager.getInstance().getUserInfo(activity);
        if (userInfo != null) {
            // The user_id preference is read only when user info exists, and a missing preference
            // falls back to -1.
            String mUserId = PreferenceUtils.getLong("user_id", -1L) + "";
            userId = mUserId;
        }

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Unregisters first, then disposes every request started through this Scope; a
        // CompositeDisposable that is already disposed disposes anything added to it afterwards at
        // once.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            disposeAll();
        }
    }

    /**
     * 删除任务
     *
     * @param taskNo          任务编号
     * @param taskPublishType 任务分类类型 （1：平台，2：个人）
     */
    private void deleteTask(long taskNo, int taskPublishType) {
        // On success, shows a toast and calls the refresh listener so the list reloads without the
        // deleted record; on failure, OnError shows "删除失败".
        RxHttp.get("/task/delete/task/progress")
                .add("taskNo", taskNo)
                .add("taskPublishType", taskPublishType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    SystemUtils.showShortToast("删除成功");
                    if (refreshListener != null) {
                        refreshListener.refresh();
                    }
                }, (OnError) error -> error.show("删除失败"));
    }

    /**
     * 审核不通过原因
     */
    private void showReason(String latestReason) {
        // Uses the adapter's own context; a new dialog is created for every lookup.
        reasonDialog = new TaskProgressNotPassReasonDialog(getContext(), latestReason);
        reasonDialog.show();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskProgressListEntity.TaskProgressEntity entity) {
        int position = holder.getAdapterPosition();
        ImageView ivPic = holder.getView(R.id.iv_pic);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivTaskStatus = holder.getView(R.id.iv_task_status);
        LinearLayout llItem = holder.getView(R.id.ll_item);
        TextView tvTypePhone = holder.getView(R.id.tv_typePhone);
        TextView tvRecommend = holder.getView(R.id.tv_recommend);
        TextView tvPublishType = holder.getView(R.id.tv_publish_type);
        TextView tvTaskTypeName = holder.getView(R.id.tv_taskTypeName);
        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView tvNagButton = holder.getView(R.id.tv_nag_button);
        TextView tvPosButton = holder.getView(R.id.tv_pos_button);
        TextView tvStatusDesc = holder.getView(R.id.tv_task_progress_status_desc);

        // Publish type 1 gets the platform icon; any other value, including 2, gets the personal
        // icon.
        if (entity.getTaskPublishType() == 1) {//平台
            ivPic.setImageDrawable(activity.getDrawable(R.mipmap.ic_task_type_platform));
        } else {//个人
            ivPic.setImageDrawable(activity.getDrawable(R.mipmap.ic_task_type_personal));
        }
        tvContent.setText(entity.getTaskTittle());
        tvTaskTypeName.setText(entity.getTaskTypeNameStr());
        // The gold is joined as text, so 30 shows as "+30".
        tvNumber.setText("+" + entity.getTaskGold());
        tvTime.setText(entity.getCreateTi());
        //是否推荐
        tvRecommend.setVisibility(entity.getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
        //显示平台
        if (entity.getShowPlatform() == 0) {
            tvTypePhone.setText("所有");
        } else if (entity.getShowPlatform() == 1) {
            tvTypePhone.setText("ios");
        } else if (entity.getShowPlatform() == 2) {
            tvTypePhone.setText("安卓");
        }

        // Read once so the click listeners below act on the status this row was bound with.
        int taskStatus = entity.getTaskStatus();

        // This first pass covers statuses 0, 1, 4 and 6, whose layout does not depend on tsStatus;
        // statuses 3, 5 and 7 are styled in the publish-type blocks further down, so their
        // branches here are empty.
        if (taskStatus == 0) {
            tvStatusDesc.setVisibility(View.GONE);

            // Status 0 shows two buttons: a gray "取消领取" that cancels the claim and an orange "继续"
            // that opens the detail page.
            tvNagButton.setVisibility(View.VISIBLE);
            tvPosButton.setVisibility(View.VISIBLE);
            tvNagButton.setText("取消领取");
            tvPosButton.setText("继续");
            tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
            tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
            tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_orange_button_box));
            tvPosButton.setTextColor(getContext().getResources().getColor(R.color.orange_FF6101));
        } else if (taskStatus == 1) {//已完成
            // Status 1 hides both buttons and shows only the reward-issued note.
            tvStatusDesc.setVisibility(View.VISIBLE);
            tvNagButton.setVisibility(View.GONE);
            tvPosButton.setVisibility(View.GONE);
            tvStatusDesc.setText("恭喜您，金币已发放，请前往“我的-当前金币”查看");
        } else if (taskStatus == 4) { //审核中
            // Status 4 keeps only the right-hand button, relabelled "取消审核", which the click
            // handler sends to cancelAudit.
            tvStatusDesc.setVisibility(View.GONE);
            tvNagButton.setVisibility(View.GONE);
            tvPosButton.setVisibility(View.VISIBLE);
            tvPosButton.setText("取消审核");
            tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
            tvPosButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
        } else if (taskStatus == 5) {//审核未通过
        } else if (taskStatus == 7) {

        } else if (taskStatus == 6) {//提交复审
            // Status 6 matches status 4 except for the label; both go to cancelAudit with their
            // own status sent as the old status.
            tvStatusDesc.setVisibility(View.GONE);
            tvNagButton.setVisibility(View.GONE);
            tvPosButton.setVisibility(View.VISIBLE);
            tvPosButton.setText("取消复审");
            tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
            tvPosButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
        }


        //taskPublishType 任务分类类型 （1：平台，2：个人）
        if (entity.getTaskPublishType() == 1) {
            //平台发布--->
            tvPublishType.setText("平台发布");
            // Publish type 1 gets the blue "平台发布" label and every other value the red "个人发布"
            // label, the same split as the icon above.
            tvPublishType.setBackground(getContext().getDrawable(R.mipmap.bg_blue_trans_label));
        } else {
            //个人发布--->
            tvPublishType.setText("个人发布");
            tvPublishType.setBackground(getContext().getDrawable(R.mipmap.bg_red_trans_label));
        }

        // 平台分类的任务 ------开始
        if (entity.getTaskPublishType() == 1 || (entity.getTaskPublishType() == 2 && "platform".equals(entity.getTaskPlatform()))) {
            //平台任务
            int tsStatus = entity.getTsStatus();
            //任务状态
            if (tsStatus == 1 || tsStatus == 2 || tsStatus == 4) {
                // For platform tasks, tsStatus 1, 2 or 4 means the task itself is finished. The
                // finished badge shows, status 3 becomes a closing note with no buttons, and
                // statuses 5 and 7 offer only the reason and a red delete.
                ivTaskStatus.setBackgroundResource(R.mipmap.ic_task_finished);
                ivTaskStatus.setVisibility(View.VISIBLE);
                if (taskStatus == 3) {
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvNagButton.setVisibility(View.GONE);
                    tvPosButton.setVisibility(View.GONE);
                    tvStatusDesc.setText("该任务已结束，选择其他任务吧");
                } else if (taskStatus == 5) {//审核未通过
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("删除");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_red_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.red_ff37));
                } else if (taskStatus == 7) {
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("删除");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_red_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.red_ff37));
                }
            } else {
                // Task still running: status 3 offers a blue "重新领取", status 5 offers the reason
                // plus an orange "提交复审", and status 7 offers the reason plus delete. For example,
                // type 1, tsStatus 0 and taskStatus 5 show "查看原因" and "提交复审".
                ivTaskStatus.setVisibility(View.GONE);
                if (taskStatus == 3) {
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.GONE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvPosButton.setText("重新领取");
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_blue_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.blue_409));
                } else if (taskStatus == 5) {//审核未通过
                    // 审核不通过 可以提交复审
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("提交复审");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_orange_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.orange_FF6101));
                } else if (taskStatus == 7) {
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("删除");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_red_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.red_ff37));
                }
            }
        }
        // 平台分类的任务 ------结束

        // 个人分类的任务 ------开始
        if (entity.getTaskPublishType() == 2 && "self".equals(entity.getTaskPlatform())) {
            //个人任务
            int tsStatus = entity.getTsStatus();
            //任务状态
            if (tsStatus == 5 || tsStatus == 6 || tsStatus == 7 || tsStatus == 8 || tsStatus == 9) {
                // Personal tasks whose taskPlatform is "self" count tsStatus 5 through 9 as
                // finished instead of 1, 2 or 4; the button layout for each taskStatus is the same
                // as in the platform block.
                ivTaskStatus.setBackgroundResource(R.mipmap.ic_task_finished);
                ivTaskStatus.setVisibility(View.VISIBLE);
                if (taskStatus == 3) {
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvNagButton.setVisibility(View.GONE);
                    tvPosButton.setVisibility(View.GONE);
                    tvStatusDesc.setText("该任务已结束，选择其他任务吧");
                } else if (taskStatus == 5) {//审核未通过
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("删除");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_red_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.red_ff37));
                } else if (taskStatus == 7) {
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("删除");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_red_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.red_ff37));
                }
            } else {
                // Same open-task layout as the platform block, so a rejected personal task (status
                // 5) can also be resubmitted for re-review.
                ivTaskStatus.setVisibility(View.GONE);
                if (taskStatus == 3) {
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.GONE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvPosButton.setText("重新领取");
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_blue_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.blue_409));
                } else if (taskStatus == 5) {//审核未通过
                    // 审核不通过 可以提交复审
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("提交复审");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_orange_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.orange_FF6101));
                } else if (taskStatus == 7) {
                    tvStatusDesc.setVisibility(View.GONE);
                    tvNagButton.setVisibility(View.VISIBLE);
                    tvPosButton.setVisibility(View.VISIBLE);
                    tvNagButton.setText("查看原因");
                    tvPosButton.setText("删除");
                    tvNagButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_gray_button_box));
                    tvNagButton.setTextColor(getContext().getResources().getColor(R.color.gray_73));
                    tvPosButton.setBackground(getContext().getDrawable(R.drawable.sp_round15_red_button_box));
                    tvPosButton.setTextColor(getContext().getResources().getColor(R.color.red_ff37));
                }
            }
        }
        // 个人分类的任务 ------结束


        tvNagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskStatus == 0) {
                    //取消领取
                    cancelReceive(entity.getTaskNum(), entity.getTaskPublishType());
                } else if (taskStatus == 5 || taskStatus == 7) {
                    //查看原因
                    checkLatestReason(entity.getTaskNum());
                }
            }
        });
        // For statuses 5 and 7 the action follows the label set above: "提交复审" opens the detail
        // page and "删除" deletes. The strings compared here must match the ones set in the
        // publish-type blocks exactly, or the tap does nothing.
        tvPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 0 and 3 both open the detail page; the taskStatus sent along lets the
                // detail screen tell continuing apart from re-claiming.
                if (taskStatus == 0) {
                    //继续
                    navigateToDetail(entity);
                } else if (taskStatus == 4 || taskStatus == 6) {//审核中||提交复审
                    //取消审核
                    cancelAudit(entity, taskStatus);
                } else if (taskStatus == 3) {
                    //重新领取
                    navigateToDetail(entity);
                } else if (taskStatus == 5 || taskStatus == 7) {
                    //提交复审
                    if (tvPosButton.getText().toString().equals("提交复审")) {
                        navigateToDetail(entity);
                    } else if (tvPosButton.getText().toString().equals("删除")) {
                        //删除
                        deleteTask(entity.getTaskNum(), entity.getTaskPublishType());
                    }
                }
            }
        });
    }

    /**
     * Called through onScopeStart for each request, so every request bound with asOnMain(this)
     * ends up in the same composite.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Does nothing when no request was ever started, because the composite is only created on
     * first use.
     */
    private void disposeAll() {
        if (disposables == null) {
            return;
        }
        disposables.dispose();
    }

    /**
     * 跳转详情
     */
    private void navigateToDetail(TaskProgressListEntity.TaskProgressEntity entity) {
        // The route carries the task number as text, isAutoEnd true only when the flag is 1, a
        // fixed awardType of 1, the stored userId (possibly null), and the entity's publish type
        // and both statuses.
        ARouter.getInstance().build("/workapp/taskDetail")
                .withString("taskNo", entity.getTaskNum() + "")
                .withBoolean("isAutoEnd", entity.getIsAutoEnd() == 1)//是否自动结束
                .withInt("awardType", 1)
                .withString("userId", userId)
                .withInt("taskPublishType", entity.getTaskPublishType())
                .withInt("taskStatus", entity.getTaskStatus())
                .withInt("tsStatus", entity.getTsStatus())
                .navigation();
    }


    /**
     * 审核不通过查看原因
     */
    private void checkLatestReason(long taskNum) {
        // Fetches the latest rejection reason for this task number and shows it in the reason
        // dialog; on failure, shows "查看原因失败".
        RxHttp.get("/task/check/latest/reason")
                .add("taskNo", taskNum)
                .asResponse(TaskAuditNotPassEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    showReason(s.getLatestReason());
                }, (OnError) error -> error.show("查看原因失败"));
    }

    /**
     * 取消审核
     */
    private void cancelAudit(TaskProgressListEntity.TaskProgressEntity entity, int oldStatus) {
        // Sends the status the row had (4 or 6) as taskStatus. On success the entity's status is
        // overwritten with the one the server returns, and the entity is passed as a Serializable
        // to the cancel-success screen with type 0.
        RxHttp.get("/task/user/cancel/audit")
                .add("taskNo", entity.getTaskNum())
                .add("taskPublishType", entity.getTaskPublishType())
                .add("taskStatus", oldStatus)
                .asResponse(CancelAuditTaskEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    entity.setTaskStatus(s.getTaskStatus());
                    ARouter.getInstance().build("/workapp/success_cancel_task")
                            .withInt("type", 0)//0：审核
                            .withSerializable("taskProgressEntity", entity)
                            .navigation();
                }, (OnError) error -> error.show("取消失败"));
    }

    /**
     * 取消领取
     */
    private void cancelReceive(long taskNum, int taskPublishType) {
        // On success, opens the cancel-success screen with type 1 and no entity attached; on
        // failure, shows "取消失败".
        RxHttp.get("/task/user/cancel/receive")
                .add("taskNo", taskNum)
                .add("taskPublishType", taskPublishType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    ARouter.getInstance().build("/workapp/success_cancel_task")
                            .withInt("type", 1)//1取消领取
                            .navigation();
                }, (OnError) error -> error.show("取消失败"));
    }

    /**
     * RxLife calls this when a request bound with asOnMain(this) subscribes; keeping the
     * Disposable here lets disposeAll cancel it on ON_DESTROY.
     */
    @Override
    public void onScopeStart(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Left empty; cleanup happens all at once in disposeAll.
     */
    @Override
    public void onScopeEnd() {

    }
}
