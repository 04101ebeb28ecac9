package com.ixrirex.workapp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BenefitsOrderListAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.BenefitsOrderListEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 充值记录：待支付的订单继续支付，充值成功的订单查看详情
 */
@Route(path = "/workapp/benefits_order_list", extras = 2)
public class BenefitsOrderListActivity extends StatusBarCompatActivity
        implements BenefitsOrderListAdapter.OnCountdownEndListener {
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private BenefitsOrderListAdapter orderAdapter;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits_order_list);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "充值记录");

        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rcList = findViewById(R.id.rc_list);
        orderAdapter = new BenefitsOrderListAdapter(this, this);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> openOrder(orderAdapter.getItem(position)));
        refreshLayout.setOnRefreshListener(layout -> loadOrders(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadOrders(pageNum + 1));
        loadOrders(1);
    }

    private void loadOrders(int page) {
        RxHttp.get(ApiEndpoints.ORDER_LIST_URL)
                .add("pageNum", page)
                .add("pageSize", PAGE_SIZE)
                .asResponse(BenefitsOrderListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> showOrders(page, entity.getOrderDOList()), BenefitsOrderListErrorHandler.INSTANCE);
    }

    private void showOrders(int page, List<BenefitsOrderListEntity.BenefitsOrderBean> orders) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (orders == null) {
            return;
        }
        pageNum = page;
        if (page == 1) {
            orderAdapter.cancelTimer();
            orderAdapter.replaceData(orders);
        } else {
            orderAdapter.addData(orders);
        }
        refreshLayout.setEnableLoadMore(orders.size() >= PAGE_SIZE);
    }

    private void openOrder(BenefitsOrderListEntity.BenefitsOrderBean order) {
        if (order == null) {
            return;
        }
        if ("0".equals(order.getStatus())) {
            ARouter.getInstance().build("/workapp/benefits_order_detail")
                    .withString("outTradeNo", order.getOutTradeNo())
                    .navigation();
        } else if ("4".equals(order.getStatus()) && System.currentTimeMillis() < order.getPayEndTime()) {
            finish();
            ARouter.getInstance().build("/workapp/benefits_order_pay")
                    .withString("mAmount", order.getMoney())
                    .withString("mOutTradeNo", order.getOutTradeNo())
                    .withString("mProductName", order.getSkyOrderId())
                    .withLong("mLeftTime", order.getPayEndTime())
                    .navigation();
        }
    }

    /**
     * 待支付订单倒计时结束：通知服务端超时后刷新列表
     */
    @Override
    public void onCountdownEnd(String orderId) {
        RxHttp.postJson(ApiEndpoints.ORDER_TIMEOUT_URL)
                .add("outTradeNo", orderId)
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(result -> loadOrders(1), BenefitsOrderListErrorHandler.INSTANCE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderAdapter.cancelTimer();
    }

    static void onRequestError(ErrorInfo info) {
        info.show();
    }
}
