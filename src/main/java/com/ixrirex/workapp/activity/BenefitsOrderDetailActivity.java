package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.BenefitsOrderDetailEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import rxhttp.wrapper.param.RxHttp;

/**
 * 订单详情：充值账号、规格、使用说明和卡密
 */
@Route(path = "/workapp/benefits_order_detail", extras = 2)
public class BenefitsOrderDetailActivity extends StatusBarCompatActivity {
    @Autowired
    String outTradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits_order_detail);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "订单详情");
        RxHttp.get(ApiEndpoints.ORDER_DETAIL_URL)
                .add("outTradeNo", outTradeNo)
                .asResponse(BenefitsOrderDetailEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showDetail, BenefitsOrderDetailErrorHandler.INSTANCE);
    }

    private void showDetail(BenefitsOrderDetailEntity entity) {
        BenefitsOrderDetailEntity.OrderDetail order = entity.getKaisiOrderDO();
        if (order != null) {
            ((TextView) findViewById(R.id.tv_product_norms)).setText(order.getProductNorms());
            ((TextView) findViewById(R.id.tv_recharge_account)).setText(order.getChargeAccount());
            ((TextView) findViewById(R.id.tv_order_no)).setText(order.getMerchantOrderId());
            ((TextView) findViewById(R.id.tv_use_instruction)).setText(order.getUseInstruction());
        }
        if (entity.getCardDOList() != null && !entity.getCardDOList().isEmpty()) {
            BenefitsOrderDetailEntity.CardKey card = entity.getCardDOList().get(0);
            findViewById(R.id.ll_card_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_card_number)).setText(card.getCardNumber());
            ((TextView) findViewById(R.id.tv_card_password)).setText(card.getCardPassword());
            ((TextView) findViewById(R.id.tv_expire_time)).setText(card.getExpireTime());
        }
    }

    static void onRequestError(ErrorInfo info) {
        info.show();
    }
}
