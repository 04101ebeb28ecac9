package com.ixrirex.workapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskMyShareListAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.entity.TaskMyShareListEntity;
import com.ixrirex.workapp.eventbus.MarkSuccessEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 我分享的任务的领取人：标记（备注）领取人，未标记数
 */
public class MyShareTaskListFragment extends BaseFragment2 {

    private int shareId;
    private String taskNo;
    private int pageNum = 1;
    private TaskMyShareListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvUnRemark;
    private TextView tvEmpty;

    public MyShareTaskListFragment() {
    }

    public static MyShareTaskListFragment newInstance(int shareId, String taskNo) {
        MyShareTaskListFragment fragment = new MyShareTaskListFragment();
        Bundle args = new Bundle();
        args.putInt("id", shareId);
        args.putString("taskNo", taskNo);
        fragment.setArguments(args);
        return fragment;
    }

    public static void handleLoadError(ErrorInfo info) {
        info.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_share_task_list;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            shareId = getArguments().getInt("id");
            taskNo = getArguments().getString("taskNo");
        }
        view.findViewById(R.id.iv_back).setOnClickListener(v -> activity.onBackPressed());
        tvUnRemark = view.findViewById(R.id.tv_un_remark);
        tvEmpty = view.findViewById(R.id.tv_empty);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            pageNum++;
            loadList();
        });
        RecyclerView rcList = view.findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskMyShareListAdapter(context);
        rcList.setAdapter(adapter);
        loadList();
    }

    /** 标记成功后重新加载第一页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkSuccess(MarkSuccessEvent event) {
        pageNum = 1;
        loadList();
    }

    private void loadList() {
        RxHttp.get("/enjoy/receive/list")
                .add("id", shareId)
                .add("taskNo", taskNo)
                .add("pageNum", pageNum)
                .add("pageSize", 10)
                .asResponse(TaskMyShareListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    tvUnRemark.setText(String.format("未标记：%d人", entity.getUnRemarkCount()));
                    if (pageNum == 1) {
                        adapter.replaceData(entity.getList());
                    } else {
                        adapter.addData(entity.getList());
                    }
                    if (entity.getList().isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    refreshLayout.finishLoadMore(false);
                    MyShareTaskListErrorHandler.INSTANCE.accept(throwable);
                });
    }
}
