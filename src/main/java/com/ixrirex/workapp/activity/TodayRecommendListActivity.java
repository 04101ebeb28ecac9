/*
 * Shows recommended tasks from "/task/recommend/list" (fromType 3, ten per page) in a two-column
 * grid with a banner ad, pull-to-refresh and load-more. onCreate must run initView before
 * initListener, because the listener setup calls into the adapter that initView creates. The
 * shared pageNum picks between replacing items (page 1) and appending them. Load-more advances it,
 * and a failed request steps it back. Tapping a task opens its detail with the routed userId, and
 * when the returned callback fires, page 1 is reloaded.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.TaskRecommendListAdapter;
import com.ixrirex.workapp.base.StatusBarActivity;
import com.ixrirex.workapp.callback.TimeCallback;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.utils.BannerAdManager;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;
import com.ixrirex.workapp.utils.TaskUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.LoadingLayout;
import com.ixrirex.workapp.widget.decoration2.GridDividerDecoration;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/todayRecommend", extras = 2)
public class TodayRecommendListActivity extends StatusBarActivity {
    /**
     * The routed user id is handed to TaskUtils.navigateToTaskDetail on each item click.
     */
    @Autowired
    String userId;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.fl_recommend_banner_ad)
    FrameLayout flRecommendBannerAd;

    private int pageNum = 1;
    private TaskRecommendListAdapter adapter;


    /**
     * The banner width is the screen width converted from pixels to dp. For example, 1080 px at
     * density 3 gives 360, and 45 is passed as the second size.
     */
    private void loadBannerAd() {
        BannerAdManager.loadBanner(this, flRecommendBannerAd,
                DensityUtils.pxToDp(this, ScreenUtils2.getScreenWidth(this)), 45);
    }

    private void initListener() {
        // Pull-to-refresh restarts at page 1, so the reply replaces the grid through setItems.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            pageNum = 1;
            loadRecommendList();
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; an empty page leaves it advanced and a
                // failed page moves it back.
                pageNum += 1;
                loadRecommendList();
            }
        });
        // This needs adapter to be non-null already, which is why onCreate calls initView first.
        adapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<CanDoTaskEntity.UserTaskListDOListBean>() {
            @Override
            public void onItemLongClick(View itemView, int position, CanDoTaskEntity.UserTaskListDOListBean data) {
            }

            @Override
            public void onItemClick(View view, int position, CanDoTaskEntity.UserTaskListDOListBean data) {
                // When the detail flow reports back through onResult, the list is reloaded from
                // page 1. The countTime value is not used here.
                TaskUtils.navigateToTaskDetail(userId, data, data.getTaskTypeId(), new TimeCallback() {

                    @Override
                    public void onResult(long countTime) {
                        pageNum = 1;
                        loadRecommendList();
                    }
                });


            }
        });
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        rcList.setLayoutManager(layoutManager);
        // The divider decoration is told the grid has 2 columns, with 13 as its spacing argument.
        rcList.addItemDecoration(new GridDividerDecoration(context, 2, 13));
        adapter = new TaskRecommendListAdapter(this);
        rcList.setAdapter(adapter);
    }

    private void setupTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "今日推荐");
    }

    private void loadRecommendList() {
        RxHttp
                .get("/task/recommend/list")
                .add("fromType", 3)
                .add("pageNum", pageNum)
                .add("pageSize", 10)
                .asResponse(CanDoTaskEntity.class)
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // A null or empty task list ends load-more with the no-more-data state and
                    // leaves the adapter untouched. pageNum stays at the advanced value.
                    if (entity.getUserTaskListDOList() == null
                            || entity.getUserTaskListDOList().isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                        if (pageNum == 1) {
                            adapter.setItems(entity.getUserTaskListDOList());
                        } else {
                            adapter.addAll(entity.getUserTaskListDOList());
                        }
                        // The whole grid is redrawn after either replacing or appending items.
                        adapter.notifyDataSetChanged();
                    }
                    // The loading layout's empty or content state is decided from the adapter
                    // after every reply, not from the reply alone.
                    if (adapter.isEmpty()){
                        loadingLayout.showEmpty();
                    }else {
                        loadingLayout.showContent();
                    }
                }, throwable -> {
                    // A failed page 2 moves pageNum back to 1, so the next load-more asks for 2
                    // again. finishLoadMore(false) ends the footer in its failed state.
                    if (pageNum > 1) {
                        pageNum -= 1;
                    }
                    refreshLayout.finishLoadMore(false);
                    if (adapter.isEmpty()) {
                        loadingLayout.showEmpty();
                    } else {
                        loadingLayout.showContent();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_recommend_list);
        ButterKnife.bind(this);
        setupTitleBar();
        initView();
        // The banner is loaded independently of the list request that follows.
        loadBannerAd();
        initListener();
        loadRecommendList();


    }
}
