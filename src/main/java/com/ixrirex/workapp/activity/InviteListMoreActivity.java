/*
 * Shows a paged list of invited friends, ten per page, inside a pull-to-refresh and load-more
 * layout. onCreate binds the views, builds the adapter, registers the listeners and then fetches
 * page 1. A refresh resets pageNum to 1 and a load-more advances it, and both then call
 * loadFriendList. That method decides whether a page replaces or extends the adapter, and whether
 * the empty state or the content shows. onLoadError undoes a failed page step, so pageNum is the
 * state these calls share.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.InviteCenterFriendListAdapter;
import com.ixrirex.workapp.base.StatusBarActivity;
import com.ixrirex.workapp.entity.InviteFriendListEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/invite_friend_more", extras = 2)
public class InviteListMoreActivity extends StatusBarActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcInviteList;

    /**
     * 1-based page number sent with each request; it never drops below 1, because onLoadError only
     * decrements values above 1.
     */
    private int pageNum = 1;
    private InviteCenterFriendListAdapter adapter;

    @Autowired
    String userId;

    private void loadFriendList() {
        // finishRefresh sits in doFinally so the refresh spinner stops on success and on failure
        // alike, and RxLife ties the subscription to this activity and delivers results on the
        // main thread.
        RxHttp.get("/setting/invite/friend")
                .add("pageNum", pageNum)
                .add("pageSize", 10)
                .asResponse(InviteFriendListEntity.class)
                .doFinally(() -> refreshLayout.finishRefresh())
                .as(RxLife.asOnMain(this))
                .subscribe((entity) -> {
                    // An empty page ends paging: the layout stops offering load-more and the
                    // adapter is left unchanged.
                    if (entity.getList().isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                        // Page 1 replaces the existing rows so a pull-to-refresh does not
                        // duplicate them, and later pages append; for example, pageNum 3 adds its
                        // rows after the 20 already shown.
                        if (pageNum == 1) {
                            adapter.replaceData(entity.getList());
                        } else {
                            adapter.addData(entity.getList());
                        }
                    }
                    // This tests the adapter, not the page, so an empty page 4 after three full
                    // pages still shows content rather than the empty state.
                    if (adapter.getItemCount() == 0) {
                        loadingLayout.showEmpty();
                    } else {
                        loadingLayout.showContent();
                    }
                }, new InviteListMoreErrorHandler(this));
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) refreshLayout -> {
            pageNum = 1;
            loadFriendList();
        });
        // Load-more asks for the next page; pageNum is stepped back if that request fails.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            pageNum++;
            loadFriendList();
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcInviteList.setLayoutManager(linearLayoutManager);
        adapter = new InviteCenterFriendListAdapter(context);
        rcInviteList.setAdapter(adapter);
    }

    private void initTitle() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "我的好友");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_list_more);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
        loadFriendList();
    }

    /**
     * Steps back only past page 1: a failed page 3 returns pageNum to 2 so the next load-more asks
     * for 3 again, while a failed page 1 stays at 1. It then stops both spinners.
     */
    public void onLoadError(ErrorInfo error) throws Exception {
        error.show();
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
