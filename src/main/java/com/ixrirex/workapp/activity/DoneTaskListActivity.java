package com.ixrirex.workapp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskDoneAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.LoadingLayout;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;

import rxhttp.wrapper.param.RxHttp;

/**
 * 历史阅读 / 历史观看：TaskListActivity 右上角进入，按任务类型（extra "type"）分页显示已完成的任务
 */
@Route(path = "/workapp/doneTaskList", extras = 2)
public class DoneTaskListActivity extends StatusBarCompatActivity {

    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private TaskDoneAdapter adapter;
    private int taskType;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        taskType = getIntent().getIntExtra("type", 0);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, taskType == 45 ? "历史阅读" : "历史观看");

        refreshLayout = findViewById(R.id.refresh_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(this, 15.0F)));
        adapter = new TaskDoneAdapter(this);
        rcList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 1;
            loadDoneList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageNum++;
            loadDoneList();
        });
        loadDoneList();
    }

    /**
     * 获取已完成任务列表
     */
    private void loadDoneList() {
        RxHttp.get("/task/getUserDoneTaskList")
                .add("taskType", taskType)
                .add("pageNum", pageNum)
                .asResponse(CanDoTaskEntity.class)
                .doFinally(() -> refreshLayout.finishRefresh())
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    if (entity.getUserTaskListDOList() != null && !entity.getUserTaskListDOList().isEmpty()) {
                        refreshLayout.finishLoadMore();
                        if (pageNum == 1) {
                            adapter.setItems(entity.getUserTaskListDOList());
                        } else {
                            adapter.addAll(entity.getUserTaskListDOList());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (adapter.isEmpty()) {
                        loadingLayout.showEmpty();
                    } else {
                        loadingLayout.showContent();
                    }
                }, (OnError) this::onLoadError);
    }

    public void onLoadError(ErrorInfo errorInfo) throws Exception {
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
        loadingLayout.showError(errorInfo.getErrorMsg());
    }
}
