/*
 * Shows a paged list of task-progress entries, filtered by one of six status tabs drawn in a
 * MagicIndicator that has no ViewPager behind it. A tab click, onResume, the adapter's refresh()
 * callback, the first view setup and the footer's load-more gesture all end in loadPage. loadPage
 * requests "/invite/task" with userId, a page number and the tab's status code. A successful reply
 * goes to onPageLoaded, which replaces the adapter data for page 1 and appends it for later pages.
 * pageNum and selectedTab are the shared state these paths read and write, and an adapter data
 * observer keeps the empty layout in step with the item count.
 */
package com.ixrirex.workapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskProgressAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.entity.TaskProgressListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.ColorFlipPagerTitleView;
import com.ixrirex.workapp.widget.SingleSelectPop;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements TaskProgressAdapter.RefreshListener so the adapter can call back into refresh(),
 * which is handed to it in initView.
 */
public class TaskListProgressFragment extends BaseFragment2 implements TaskProgressAdapter.RefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_empty)
    ConstraintLayout emptyView;
    @BindView(R.id.tab_task_progress)
    MagicIndicator tabTaskProgress;

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private TaskProgressAdapter adapter;
    private SingleSelectPop selectPop;
    /**
     * Only checked for null in initView, to decide whether userId gets a value.
     */
    private UserInfoEntity userInfo;

    /**
     * String form of the stored "user_id" long, so a missing preference gives "-1"; stays null
     * when no user info exists, and loadPage sends it as is.
     */
    private String userId;
    /**
     * Last page number requested; 1 means the first page, load-more raises it before the fetch and
     * onLoadError lowers it again.
     */
    int pageNum = 1;

    /**
     * Shows the empty layout only when the adapter exists and holds zero items; the data observer
     * calls it after every adapter change.
     */
    private void updateEmptyView() {
        if (adapter != null && (adapter.getItemCount() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private List<String> tabList = new ArrayList<>();
    /**
     * Index-aligned with tabStatusCodes: getCount uses this array's length while loadPage indexes
     * the codes, so both must keep the same length and order.
     */
    private String[] tabTitles = new String[]{
            "待提交",
            "审核中",
            "未通过",
            "审核通过",
            "复审中",
            "已失效"
    };

    /**
     * Codes are not in position order, e.g. selectedTab 2 sends status "4" and selectedTab 3 sends
     * "3".
     */
    private String[] tabStatusCodes = new String[]{
            "1",
            "2",
            "4",
            "3",
            "6",
            "5"
    };

    /**
     * Index into both tab arrays; starts on the first tab and is read by loadPage at call time.
     */
    private int selectedTab = 0;

    /**
     * Builds the tab bar with no ViewPager bound, so selection has to be pushed into the indicator
     * by hand wherever selectedTab changes.
     */
    private void initTabs() {
        tabTaskProgress.setBackgroundColor(context.getResources().getColor(R.color.white));
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorFlipPagerTitleView pagerTitleView = new ColorFlipPagerTitleView(context);
                pagerTitleView.setText(tabTitles[position]);
                pagerTitleView.setTextSize(14);
                pagerTitleView.setNormalColor(Color.parseColor("#666565"));
                pagerTitleView.setSelectedColor(Color.parseColor("#0278F1"));
                pagerTitleView.setOnClickListener((view) -> {
                    // Clicking the tab already shown does not reload it.
                    if (selectedTab == position)
                        return;
                    selectedTab = position;
                    // Both calls are needed to move the highlight and the line, since no pager
                    // drives the indicator.
                    tabTaskProgress.onPageSelected(position);
                    tabTaskProgress.onPageScrolled(position, 0f, 0);
                    // Resets paging so the next load-more after this tab change asks for page 2.
                    pageNum = 1;
                    loadPage(1);
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3D));
                indicator.setLineWidth(UIUtil.dip2px(context, 25D));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5D));
                indicator.setColors(Color.parseColor("#0278F1"));
                return indicator;
            }
        });
        tabTaskProgress.setNavigator(navigator);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Example: pageNum 1 becomes 2 and page 2 is requested; if that fails, onLoadError puts
     * pageNum back to 1.
     */
    public void loadNextPage() {
        pageNum++;
        loadPage(pageNum);
    }

    public void reloadFirstPage() {
        pageNum = 1;
        loadPage(1);
    }

    @Override
    protected void initView(View view) {

        // Binding must run first, because initTabs and the lines below use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initTabs();
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能

        ClassicsFooter footer = new ClassicsFooter(context);
        // A zero finish duration makes the footer leave its finished state at once after
        // finishLoadMore.
        footer.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(footer);


        mRecycleView.setLayoutManager(createLayoutManager());
        mRecycleView.setHasFixedSize(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        // The user object only gates the id; the id itself is read from preferences.
        userInfo = UserManager.getInstance().getUserInfo(getContext());

        if(userInfo != null) {
            userId = PreferenceUtils.getLong("user_id", -1L) + "";
        }

        adapter = new TaskProgressAdapter(activity, this);
        adapter.setHasStableIds(true);
        mRecycleView.setAdapter(adapter);
        // Opens the detail route with the tapped entity passed as a Serializable under
        // "taskProgressEntity".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskProgressListEntity.TaskProgressEntity item = (TaskProgressListEntity.TaskProgressEntity) adapter.getItem(position);
                Log.e("tag", "taskPublishType------------------------------>" + item.getTaskPublishType());
                Log.e("tag", "TsStatus----------------------------------->" + item.getTsStatus());
                Log.e("tag", "TaskStatus----------------------------------->" + item.getTaskStatus());
                if (item != null) {
                    ARouter.getInstance().build("/workapp/taskProgressDetail")
                            .withSerializable("taskProgressEntity", item)
                            .navigation();
                }
            }
        });

        // Every kind of adapter notification re-runs the empty-view check, so replaceData, addData
        // and clearing all keep the empty layout in step.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                updateEmptyView();
            }
        });
        // First load when the view is set up; onResume repeats a page-1 load each time the
        // fragment resumes.
        pageNum = 1;
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields, so code running after this must not touch them.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_progress_list;
    }

    @Override
    public void onResume() {
        // Reloads page 1 of the current tab on every resume, dropping any pages loaded by
        // load-more.
        pageNum = 1;
        loadPage(1);
        super.onResume();
    }

    @Override
    public void refresh() {

        // Jumps to the third tab (status code "4") and moves the indicator there by hand, as in a
        // tab click.
        selectedTab = 2;
        tabTaskProgress.onPageSelected(selectedTab);
        tabTaskProgress.onPageScrolled(selectedTab, 0f, 0);

        pageNum = 1;
        loadPage(1);
    }

    /**
     * Every load reads selectedTab and userId at call time, and a reply that arrives after the tab
     * has changed is dropped, only ending its load-more. userId stays null when no user info was
     * found.
     */
    private void loadPage(int page) {
        final int tab = selectedTab;
        // hideLoading is paired with this in onPageLoaded and onLoadError.
        showLoading();
        RxHttp.get("/invite/task")
                .add("userId", userId)
                .add("pageNum", page)
                .add("status", tabStatusCodes[tab])
                .asResponse(TaskProgressListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                            if (tab == selectedTab) onPageLoaded(page, r.getList());
                            else mRefreshLayout.finishLoadMore();
                        },
                        new TaskListProgressErrorHandler(this));
    }

    /**
     * Ends both the refresh and the load-more animations, because the failed request may have come
     * from either gesture. pageNum is rolled back, so a failed next page is asked for again by the
     * following load-more.
     */
    public void onLoadError(ErrorInfo error) throws Exception {
        hideLoading();
        // Example: a failed page 3 sets pageNum back to 2, so the next load-more asks for 3 again;
        // a page-1 failure leaves it at 1.
        if (pageNum > 1) pageNum--;
        LogUtils.d("error = " + error.getErrorMsg());
        error.show();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * page 1 ends the refresh animation and replaces the list, and any other page ends the
     * load-more animation and appends to it.
     */
    private void onPageLoaded(int page, List<TaskProgressListEntity.TaskProgressEntity> collections) {
        hideLoading();
        if (page == 1) {
            List<TaskProgressListEntity.TaskProgressEntity> entities = adapter.getData();
            // Empties the adapter's backing list in place; replaceData then fills it and notifies,
            // which triggers the empty-view check.
            if (!entities.isEmpty()) {
                entities.clear();
            }
            mRefreshLayout.finishRefresh();
            adapter.replaceData(collections);
        } else {
            mRefreshLayout.finishLoadMore();
            adapter.addData(collections);
        }
    }
}
