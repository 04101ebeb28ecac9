/*
 * Hosts the task progress list screen. It sets the layout and a title bar with a back button,
 * title and gray right-hand text, then places one TaskListProgressFragment in the container. Once
 * the base class reports init complete, it opens the /workapp/task_ques_progress route.
 */
package com.ixrirex.workapp.activity.setting;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.fragment.TaskListProgressFragment;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

@Route(extras = 2, path = "/workapp/task_progress")
public class TaskListProgressActivity extends StatusBarCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progress);
        initTitleBar();
        showProgressFragment();
    }

    /**
     * 添加 任务进度list page
     */
    private void showProgressFragment() {
        // If a fragment of this class is already found, nothing is added, which keeps a repeat
        // call from stacking a second copy in the container.
        TaskListProgressFragment progressFragment = findFragment(TaskListProgressFragment.class);
        if (progressFragment == null) {
            progressFragment = new TaskListProgressFragment();
            addFragment(R.id.container, progressFragment);
        }
    }


    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "任务进度");
        TitleBarStyleUtils.setRightText(this, "代理问卷");
        TitleBarStyleUtils.setRightTextColor(this, getResources().getColor(R.color.gray_32));
    }

    @Override
    public void onInitComplete() {
        // The base handling runs first, and then navigation starts with no extras.
        super.onInitComplete();
        ARouter.getInstance()
                    .build("/workapp/task_ques_progress")
                    .navigation();
    }
}
