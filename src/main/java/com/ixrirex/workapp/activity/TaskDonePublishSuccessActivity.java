/*
 * Confirms a submitted task and lists further tasks from the injected userRewardTaskList. onCreate
 * binds the views, then initView sets the title and message, reads the stored user id and builds
 * the list. Tapping an item routes to the task detail screen with that task's fields and closes
 * this screen. The get-more button also just closes it, while back closes it with RESULT_OK.
 */
package com.ixrirex.workapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.TaskHomeAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.TaskListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;

import java.util.ArrayList;

@Route(path = "/workapp/success_done_task_tip", extras = 2)
public class TaskDonePublishSuccessActivity extends StatusBarCompatActivity {
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private UserInfoEntity userInfo;
    /**
     * Stays null when no user info is stored, and is then passed as null to the detail screen.
     */
    private String userId;
    private TaskHomeAdapter adapter;
    @Autowired
    ArrayList<TaskListEntity.UserRewardTaskListBean> userRewardTaskList;

    @BindView(R.id.rc_list)
    RecyclerView mRecycleView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Never changed here, so every item tap sends the string -1 as activityId.
     */
    private String activityId = "-1";//活动id


    private void loadUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo(this);
        if (userInfo != null) {
            // Concatenation turns the stored long into text; with no stored value, the default
            // gives the string -1.
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }
    }

    private void setupRecyclerView() {
        mRecycleView.setVisibility(View.VISIBLE);
        // Turns off nested scroll dispatch from the list, so it does not coordinate its scrolling
        // with its scrolling ancestors.
        mRecycleView.setNestedScrollingEnabled(false);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        //添加分割线，顶部10dp
        mRecycleView.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(this, 10.0F)));
        adapter = new TaskHomeAdapter(this);
        // Hands over the injected list, which is null if the launching intent lacked the extra;
        // nothing here reloads it later.
        adapter.setItems(userRewardTaskList);
        mRecycleView.setAdapter(adapter);
        adapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<TaskListEntity.UserRewardTaskListBean>() {
            @Override
            public void onItemClick(View view, int position, TaskListEntity.UserRewardTaskListBean data) {
                // Keys such as taskNo, isAutoEnd and tsStatus are the ones TaskDetailActivity's
                // injector reads; adding an empty string turns the task number into text whatever
                // its type.
                ARouter.getInstance().build("/workapp/taskDetail")
                        .withString("taskNo", data.getTaskNo() + "")
                        .withBoolean("isAutoEnd", data.isAutoEnd())
                        .withInt("awardType", data.getAwardType())
                        .withString("userId", userId)
                        .withInt("taskPublishType", data.getTaskPublishType())
                        .withInt("taskResidueNum", data.getTaskResidueNum())
                        .withInt("taskStatus", data.getTaskStatus())
                        .withInt("tsStatus", data.getTsStatus())
                        .withString("activityId", activityId)
                        .navigation();
                // Closes this screen after starting the detail route, so it is not left behind in
                // the back stack.
                finish();
            }

            @Override
            public void onItemLongClick(View view, int postion, TaskListEntity.UserRewardTaskListBean data) {

            }
        });

    }

    private void initView() {
        TitleBarStyleUtils.setTitle(this, "提交成功");
        TitleBarStyleUtils.setLeftBackButton(this);
        imgPic.setImageResource(R.mipmap.ic_dagou);
        tvDesc.setText("提交成功");

        loadUserInfo();
        setupRecyclerView();


    }


    @Override
    public void onBackPressed() {
        // Lets a caller that started this screen for a result see success on back; the item-tap
        // and get-more paths finish without setting a result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_done_publish_success);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only resets the scroll position to the top. The new intent is not read, so the list and
        // the injected fields keep their values.
        scrollView.scrollTo(0, 0);
    }

    @OnClick(R.id.tv_get_more_task)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_more_task:
                finish();
                break;
            default:
                break;
        }
    }
}
