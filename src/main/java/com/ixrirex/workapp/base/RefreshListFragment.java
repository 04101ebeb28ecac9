/*
 * List fragment base that wires the refresh layout, RecyclerView and empty layout from
 * fragment_recycle_base and forwards the refresh layout's refresh and load-more callbacks to
 * abstract methods.
 */
package com.ixrirex.workapp.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.R;

public abstract class RefreshListFragment extends BaseFragment2 {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    protected ConstraintLayout emptyLayout;

    @Override
    protected void initView(View rootView) {
        // Runs from BaseFragment2.onCreateView, so the inflated layout must contain the
        // refreshLayout, recyclerView and layout_empty ids.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh starts off and only load-more is on, so a pull reaches onRefresh only if
        // a subclass turns refresh back on.
        refreshLayout.setEnableRefresh(false);
        // A finish duration of 0 ends the footer's finish state with no delay.
        refreshLayout.setRefreshFooter((com.scwang.smart.refresh.layout.api.RefreshFooter) new ClassicsFooter(context).setFinishDuration(0));

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        // Tells RecyclerView that its own size does not depend on adapter contents.
        recyclerView.setHasFixedSize(true);

        emptyLayout = rootView.findViewById(R.id.layout_empty);

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                RefreshListFragment.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                RefreshListFragment.this.onLoadMore();
            }
        });
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void onRefresh();

    public abstract void onLoadMore();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_base;
    }
}
