/*
 * Loads /center/cash/list page by page into an IncomeListAdapter. initData fetches page 1; after
 * that, each load-more raises pageNum and fetches again. The result replaces the items when
 * pageNum is 1 and is appended otherwise.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.IncomeListAdapter;
import com.ixrirex.workapp.base.CallbackLazyFragment;
import com.ixrirex.workapp.entity.IncomeListEntity;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;

import rxhttp.wrapper.param.RxHttp;

/**
 * 收入列表
 */
public class IncomeListFragment extends CallbackLazyFragment {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private IncomeListAdapter adapter;
    private int pageNum = 1;

    public static IncomeListFragment newInstance() {
        return new IncomeListFragment();
    }

    private void tryLazyLoad() {
        RxHttp.get("/center/cash/list")
                .add("pageNum", pageNum)
                .asResponse(IncomeListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(data -> {
                    // A null or empty page puts the footer into its no-more-data state, which
                    // stops further load-more, and returns without touching the items or pageNum.
                    if (data.getList() == null || data.getList().isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    refreshLayout.finishLoadMore();
                    if (pageNum == 1) {
                        adapter.setItems(data.getList());
                    } else {
                        adapter.addAll(data.getList());
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    // Page 1 is never stepped back; a later failed page is, before the footer is
                    // ended as failed and the error is shown.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    refreshLayout.finishLoadMore(false);
                    ShowErrorHandler.INSTANCE.accept(throwable);
                });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(re -> {
            // pageNum is raised before the request; if that request fails it is lowered again, so
            // the page is fetched again.
            pageNum++;
            tryLazyLoad();
        });
    }

    @Override
    public void initViews() {
        // Nested scrolling is off; getScrollableView returns this same list to the lazy base
        // class.
        rcList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(manager);
        rcList.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(getContext(), 15.0F)));
        adapter = new IncomeListAdapter(getContext());
        rcList.setAdapter(adapter);
    }

    @Override
    public View getScrollableView() {
        return rcList;
    }

    @Override
    public void initData() {
        tryLazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_page;
    }

}
