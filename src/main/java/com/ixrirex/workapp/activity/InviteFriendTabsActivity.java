package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.CommissionListAdapter;
import com.ixrirex.workapp.adapter.FriendListAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.CommissionListEntity;
import com.ixrirex.workapp.entity.FriendListEntity;
import com.ixrirex.workapp.entity.InviteSumEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 邀请好友：邀请码和合计（邀请人数、佣金），好友列表 / 佣金明细两个标签
 */
@Route(path = "/workapp/invite_center", extras = 2)
public class InviteFriendTabsActivity extends StatusBarCompatActivity {

    private TextView tvSumNum;
    private TextView tvSumCash;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rcList;
    private FriendListAdapter friendAdapter;
    private CommissionListAdapter commissionAdapter;
    private String invitationCode;
    /** 0 好友 1 佣金 */
    private int tab;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_tabs);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "邀请好友");
        tvSumNum = findViewById(R.id.tv_sum_num);
        tvSumCash = findViewById(R.id.tv_sum_cash);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            pageNum++;
            loadList();
        });
        rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        friendAdapter = new FriendListAdapter(this);
        commissionAdapter = new CommissionListAdapter(this);
        findViewById(R.id.tv_invite_now).setOnClickListener(v -> ShareUtils.showInviteDialog(this, invitationCode));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("我的好友"));
        tabLayout.addTab(tabLayout.newTab().setText("我的佣金"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                selectTab(t.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        loadSum();
        selectTab(0);
    }

    public void onError(ErrorInfo info) {
        info.show();
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishLoadMore();
    }

    private void selectTab(int position) {
        tab = position;
        pageNum = 1;
        rcList.setAdapter(tab == 0 ? friendAdapter : commissionAdapter);
        loadList();
    }

    private void loadSum() {
        RxHttp.get("/setting/invite/sum")
                .asResponse(InviteSumEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    invitationCode = entity.getInvitationCode();
                    ((TextView) findViewById(R.id.tv_invite_code)).setText(invitationCode);
                    tvSumNum.setText(String.valueOf(entity.getSumNum()));
                    tvSumCash.setText(String.valueOf(entity.getSunCash()));
                }, new InviteFriendTabsErrorHandler(this));
    }

    private void loadList() {
        if (tab == 0) {
            RxHttp.get("/setting/friend/list")
                    .add("pageNum", pageNum)
                    .asResponse(FriendListEntity.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(entity -> showPage(friendAdapter, entity.getList(), entity.getTotal()),
                            new InviteFriendTabsErrorHandler(this));
        } else {
            RxHttp.get("/setting/commission/list")
                    .add("pageNum", pageNum)
                    .asResponse(CommissionListEntity.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(entity -> showPage(commissionAdapter, entity.getList(), entity.getTotal()),
                            new InviteFriendTabsErrorHandler(this));
        }
    }

    private <T> void showPage(com.ixrirex.workapp.adapter.BaseRecycleAdapter<T> adapter, List<T> list, int total) {
        if (pageNum == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
