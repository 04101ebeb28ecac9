package com.ixrirex.workapp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.CouponGoodsAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 某一分类（物料id）的优惠券商品，分页；点击商品经登录、淘宝授权后打开商品详情
 */
@Route(path = "/workapp/coupon_goods", extras = 2)
public class CouponGoodsActivity extends StatusBarCompatActivity {
    //大额券，上新券，品牌券，母婴精选，猫超满减，天天特卖（mCouponType 0~5）
    private static final String[] TITLES = {"大额券", "上新券", "品牌券", "母婴精选", "猫超满减", "天天特卖"};
    private static final int PAGE_SIZE = 10;

    @Autowired
    int mCouponType;
    @Autowired
    int mCategoryId;
    @Autowired
    int tbAuthorization;

    private SmartRefreshLayout refreshLayout;
    private CouponGoodsAdapter goodsAdapter;
    private CouponGoodsOpener opener;
    private int pageNum = 1;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_goods);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, mCouponType >= 0 && mCouponType < TITLES.length ? TITLES[mCouponType] : "");

        opener = new CouponGoodsOpener(tbAuthorization);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rcList = findViewById(R.id.rc_list);
        goodsAdapter = new CouponGoodsAdapter(this, 1);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(goodsAdapter);
        goodsAdapter.setListener(opener);
        refreshLayout.setOnRefreshListener(layout -> loadGoods(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadGoods(pageNum + 1));
        loadGoods(1);
    }

    private void loadGoods(int page) {
        RxHttp.get(ApiEndpoints.GOODS_TYPE_LIST_URL)
                .add("pageNum", page)
                .add("pageSize", PAGE_SIZE)
                .add("type", 1)
                .add("materialId", mCategoryId)
                .asResponse(CouponGoodsEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> showGoods(page, entity.getGoodsDOList()), new CouponGoodsErrorHandler(this));
    }

    private void showGoods(int page, List<CouponGoodsEntity.CouponGoods> goods) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (goods == null) {
            return;
        }
        pageNum = page;
        if (page == 1) {
            goodsAdapter.setItems(goods);
        } else {
            goodsAdapter.addAll(goods);
        }
        goodsAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(goods.size() >= PAGE_SIZE);
    }

    public void onLoadError(ErrorInfo errorInfo) {
        errorInfo.show();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthorizedSuccessEvent(AuthorizedSuccessEvent event) {
        opener.onAuthorized(event);
    }
}
