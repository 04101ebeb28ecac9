/*
 * Loads /center/withdraw/list one page at a time into a DrawListAdapter. initData requests page 1,
 * each load-more raises pageNum and requests again, and the callback replaces the items on page 1
 * or appends later pages.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.DrawListAdapter;
import com.ixrirex.workapp.base.CallbackLazyFragment;
import com.ixrirex.workapp.entity.DrawListEntity;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;

import rxhttp.wrapper.param.RxHttp;

/**
 * 提现列表
 */
public class DrawListFragment extends CallbackLazyFragment {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private DrawListAdapter adapter;
    private int pageNum = 1;

    public static DrawListFragment newInstance() {
        return new DrawListFragment();
    }

    /**
     * An empty or null list ends load-more with no more data, which stops further load-more. Items
     * and pageNum are kept as they are; for example, an empty page 4 leaves pageNum at 4.
     */
    private void tryLazyLoad() {
        RxHttp.get("/center/withdraw/list")
                .add("pageNum", pageNum)
                .asResponse(DrawListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(data -> {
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
                    // A failed page 3 returns pageNum to 2. finishLoadMore(false) ends the footer
                    // in its failed state, and the error is then shown.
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
            // pageNum is raised before the request and lowered again if the request fails.
            pageNum++;
            tryLazyLoad();
        });
    }

    @Override
    public void initViews() {
        // Nested scrolling is off, and getScrollableView hands this list to the base class.
        rcList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(manager);
        rcList.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(getContext(), 15.0F)));
        adapter = new DrawListAdapter(getContext());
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
