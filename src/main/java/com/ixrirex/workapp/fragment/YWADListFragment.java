package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.YWCPAAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.entity.YWCPAEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 任务大厅“金币任务”页：YW 推荐下载任务列表，点击进入 YwSDK 的任务页。
 */
public class YWADListFragment extends BaseFragment2 {

    private SmartRefreshLayout refreshLayout;
    private YWCPAAdapter adapter;

    public static YWADListFragment newInstance() {
        return new YWADListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yw_ad_list;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new YWCPAAdapter(getActivity());
        adapter.setOnItemClickListener((a, v, position) -> YwSDK_WebActivity.Companion.open(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadAds());
        loadAds();
    }

    private void loadAds() {
        RxHttp.get("/yw/cpa/list")
                .add("mediaUserId", PreferenceUtils.getLong("user_id", -1))
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(json -> {
                    refreshLayout.finishRefresh();
                    YWCPAEntity entity = GsonUtil.fromJson(json, YWCPAEntity.class);
                    if (entity != null && entity.data != null) {
                        adapter.setList(entity.data);
                    }
                }, error -> {
                    refreshLayout.finishRefresh();
                    YWADListErrorHandler.INSTANCE.accept(error);
                });
    }

    static void handleLoadError(ErrorInfo info) {
        info.show();
    }
}
