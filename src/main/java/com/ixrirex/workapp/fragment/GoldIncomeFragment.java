/*
 * Shows a paged, vertical list of the current user's gold income records, each amount with a plus
 * sign in front. initView reads the user id, builds the adapter and loads page 1, and onLoadMore
 * asks for the next page; onRefresh has an empty body. Both loads go through loadGoldList, which
 * queries the gold list endpoint with goldStatus 1, replaces the rows for page 1 and appends them
 * for later pages. The shared pageIndex field holds the latest page asked for, and the error
 * callback rolls it back.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.RefreshListFragment;
import com.ixrirex.workapp.entity.GoldListEntity;
import com.ixrirex.workapp.entity.GoldListInfo;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

/**
 * The type Gold income fragment.
 */
public class GoldIncomeFragment extends RefreshListFragment {


    private UserInfoEntity userInfo;
    /**
     * Stays null when UserManager returns no user info. Otherwise it holds the stored long id as
     * text, or "-1" when none is stored.
     */
    private String userId;

    private BaseQuickAdapter<GoldListInfo, BaseViewHolder> goldAdapter;
    /**
     * Package-private page counter, set to 1 in initView. The error callback compares against it
     * before rolling it back.
     */
    int pageIndex;


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; a failed load moves the counter back, so the next load
        // asks for the same page again.
        pageIndex++;
        loadGoldList(pageIndex);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void initView(@NonNull View view) {
        super.initView(view);

        userInfo = UserManager.getInstance().getUserInfo(getContext());

        if (userInfo != null) {
            // String concatenation turns the stored long into decimal text, so 1234 becomes
            // "1234". With no stored value, the default gives "-1".
            userId = PreferenceUtils.getLong("user_id", (long) -1) + "";
        }

        refreshLayout.setEnableAutoLoadMore(false);

        goldAdapter = new BaseQuickAdapter<GoldListInfo, BaseViewHolder>(R.layout.item_gold_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GoldListInfo goldListInfo) {
                holder.setText(R.id.tv_name, goldListInfo.getContent());
                holder.setText(R.id.tv_time, goldListInfo.getTime());
                // The plus sign is put before whatever getGold returns, so a value of 50 shows as
                // "+50".
                holder.setText(R.id.tv_money, "+" + goldListInfo.getGold());
            }
        };
        recyclerView.setAdapter(goldAdapter);
        pageIndex = 1;
        loadGoldList(1);
    }

    private void loadGoldList(final int page) {
        RxHttp.get("/center/gold/list")
                .add("userId", userId)
                .add("goldStatus", 1)
                .add("pageNum", page)
                .asResponse(GoldListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(new Consumer<GoldListEntity>() {
                    @Override
                    public void accept(GoldListEntity entity) throws Exception {
                        // Page 1 replaces every row. Later pages end the load-more state and
                        // append.
                        if (page == 1) {
                            goldAdapter.replaceData(entity.getList());
                        } else {
                            refreshLayout.finishLoadMore();
                            goldAdapter.addData(entity.getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolls back only when the failed page is still the latest one asked for.
                        // For example, with pageIndex 4, a failure of page 4 sets it to 3, so the
                        // next onLoadMore asks for 4 again.
                        if (page > 1 && page == pageIndex) {
                            pageIndex--;
                        }
                        // Runs for every failed page, page 1 included. This differs from the
                        // success path, which ends load-more only for later pages.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

}
