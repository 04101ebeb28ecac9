/*
 * Confirms a cancelled task and offers one follow-up button chosen by the routed type. onCreate
 * binds the views, sets the title, back button and check image, reads the user id, then fills the
 * description and button text from type. A tap with type 0 opens the task detail route built from
 * taskProgressEntity and closes this screen. Any other type posts a PageSwitchEvent for
 * "task_fragment" and asks ActivityStack to finish every activity but the main one.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.TaskProgressListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.ActivityStack;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬赏中 取消时候的页面
 * type 为 0 时 回到任务详情重新上传
 * 其他 回到任务tab
 */
@Route(path = "/workapp/success_cancel_task", extras = 2)
public class TaskProgressCancelSuccessActivity extends StatusBarCompatActivity {

    @Autowired
    int type;

    @Autowired
    TaskProgressListEntity.TaskProgressEntity taskProgressEntity;

    private UserInfoEntity userInfo;

    private String userId;

    private String defaultUserId = "-1";
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * userId stays null when no user info exists. Otherwise it takes the "user_id" preference as
     * text, or "-1" when that preference is missing.
     */
    private void loadUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo(this);
        if (userInfo != null) {
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }
    }

    private void showCancelSuccess() {
        TitleBarStyleUtils.setTitle(this,"取消成功");
        TitleBarStyleUtils.setLeftBackButton(this);

        imgPic.setImageResource(R.mipmap.ic_dagou);


        // Runs in onCreate, before any tap, so jumpToTaskDetail already has userId to send.
        loadUserInfo();
    }

    private void initView() {
        if (type == 0) {
            tvDesc.setText("任务单已取消");
            tvButton.setText("重新上传验证信息");
        } else {
            tvDesc.setText("任务单已取消，看看其他的吧");
            tvButton.setText("查看其他任务");
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progress_cancel_success);
        ButterKnife.bind(this);
        showCancelSuccess();
        initView();
    }


    @OnClick(R.id.tv_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // type 0 needs taskProgressEntity to be non-null, because jumpToTaskDetail reads
                // it.
                if (type == 0) {
                    jumpToTaskDetail();
                    finish();
                } else {
                    EventBus.getDefault().post(new PageSwitchEvent("task_fragment"));
                    ActivityStack.getInstance().finishAllExceptMain();
                }
                break;
            default:
                break;
        }
    }
    private void jumpToTaskDetail(){
        // The task number is sent as text. isAutoEnd is true only when getIsAutoEnd() is 1, and
        // awardType is always 1.
        ARouter.getInstance().build("/workapp/taskDetail")
                .withString("taskNo", taskProgressEntity.getTaskNum() + "")
                .withBoolean("isAutoEnd", taskProgressEntity.getIsAutoEnd() == 1)
                .withInt("awardType", 1)
                .withString("userId", userId)
                .withInt("taskPublishType", taskProgressEntity.getTaskPublishType())
                .withInt("taskStatus", taskProgressEntity.getTaskStatus())
                .withInt("tsStatus", taskProgressEntity.getTsStatus())
                .navigation();
    }
}
