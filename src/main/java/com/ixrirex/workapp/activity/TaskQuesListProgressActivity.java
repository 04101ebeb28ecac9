/*
 * Shows a paged list of questionnaire progress entries from "/task/questionnaire/data", ten per
 * request, growing only by load-more because pull-to-refresh is switched off. onCreate binds the
 * views, sets up the title and list, then requests page 1. The shared pageNum drives each request.
 * Load-more raises it before the request, and onLoadError lowers it again after a failure. A
 * successful reply replaces the adapter data when pageNum is 1 and appends it otherwise, then the
 * empty view is updated from the adapter's item count.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskQuesListProgressAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.TaskQuesProgressListEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/task_ques_progress",extras = 2)
public class TaskQuesListProgressActivity extends StatusBarCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;

    private TaskQuesListProgressAdapter adapter;
    private int pageNum = 1;

    /**
     * The empty layout shows only when an adapter exists and holds zero items. A null adapter
     * hides it.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getItemCount() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mRefreshLayout.setEnableLoadMore(true);
        // With the pull gesture off, the refresh listener below is still registered but is not
        // reached by pulling.
        mRefreshLayout.setEnableRefresh(false);
        // A finish duration of 0 hides the footer as soon as a load-more ends, with no delay.
        mRefreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(context).setFinishDuration(0));
        mRecycleView.setLayoutManager(createLayoutManager());
        // The RecyclerView's own size is declared independent of adapter contents, so item changes
        // do not trigger a relayout of the list view.
        mRecycleView.setHasFixedSize(true);
        adapter = new TaskQuesListProgressAdapter(context);
        mRecycleView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler replace the list instead of
                // appending to it.
                pageNum = 1;
                loadProgressList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request goes out; a failed load steps it back.
                pageNum++;
                loadProgressList();
            }
        });
    }


    private void setupTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "代理问卷");
    }

    /**
     * 加载任务进度列表
     */
    private void loadProgressList() {
        // The reply is delivered on the main thread and the subscription is tied to this
        // activity's lifecycle through RxLife, so it can touch the views directly.
        RxHttp.get("/task/questionnaire/data")
                .add("pageNum", pageNum)
                .add("pageSize", 10)
                .asResponse(TaskQuesProgressListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe((entity) -> {
                    // Page 1 clears the adapter's current list before replaceData and ends a
                    // refresh. Later pages end the load-more and append.
                    if (pageNum == 1) {
                        List<TaskQuesProgressListEntity.TaskQuesProgressEntity> data = adapter.getData();
                        if (!data.isEmpty()) {
                            data.clear();
                        }
                        mRefreshLayout.finishRefresh();
                        adapter.replaceData(entity.list);
                    } else {
                        mRefreshLayout.finishLoadMore();
                        adapter.addData(entity.list);
                    }

                    // This runs after both branches, so the empty state follows the adapter after
                    // any successful reply.
                    updateEmptyView();
                }, new TaskQuesListProgressErrorHandler(this));
    }

    /**
     * This is a vertical, non-reversed list. It is public, so the layout can be chosen by
     * overriding it.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_ques_progress_list);
        // Binding must follow setContentView and precede initView, because initView uses the bound
        // fields. Otherwise they would still be null.
        ButterKnife.bind(this);
        setupTitleBar();
        initView();
        loadProgressList();
    }

    /**
     * A failure on page 3 moves pageNum back to 2, so the next load-more asks for page 3 again.
     * Page 1 is never lowered below 1. Both finish calls run because the failing request may have
     * come from either a refresh or a load-more.
     */
    public void onLoadError(ErrorInfo error) throws Exception {
        error.show();
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
