package com.ixrirex.workapp.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.TaskDetailEntity;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import rxhttp.wrapper.param.RxHttp;

/**
 * 视频、广告类任务详情页的基类：按路由参数加载任务详情，交给子类展示
 */
public abstract class BaseDetailActivity extends StatusBarCompatActivity {

    @Autowired
    String taskNo;
    @Autowired
    boolean isAutoEnd;
    @Autowired
    int awardType;
    @Autowired
    int taskPublishType;

    public abstract int getLayoutId();

    public abstract void showTask(TaskDetailEntity entity);

    protected void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "任务详情");
    }

    private void loadTaskDetail() {
        RxHttp.get("/task/getTaskDetail")
                .add("taskPublishType", taskPublishType)
                .add("taskNo", taskNo)
                .add("isAutoEnd", isAutoEnd ? 1 : 0)
                .asResponse(TaskDetailEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showTask, (OnError) error -> error.show());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTitleBar();
        loadTaskDetail();
    }
}
