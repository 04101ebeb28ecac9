package com.ixrirex.workapp.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.OrderApi;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.BenefitsActivity;
import com.ixrirex.workapp.activity.BenefitsOrderDetailActivity;
import com.ixrirex.workapp.activity.BenefitsOrderListActivity;
import com.ixrirex.workapp.activity.BenefitsOrderPayActivity;
import com.ixrirex.workapp.activity.BenefitsRechargeActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Clock;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BenefitsTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        PreferenceUtils.putString("token", server.loginUser("13800000000"));
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-enable clicks for the next test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void clickItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Home → member benefits → first product → recharge screen with its first price chosen. */
    private Activity rechargeScreen() throws Exception {
        Activity main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        main.findViewById(R.id.ll_discount).performClick();
        Activity benefits = AppHarness.followStarted(main);
        assertTrue(benefits instanceof BenefitsActivity);
        RecyclerView products = benefits.findViewById(R.id.rc_list);
        AppHarness.waitFor("products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertEquals(server.state().benefitProducts.stream().filter(p -> p.classifyId == 1).count(),
                products.getAdapter().getItemCount());
        clickItem(products, 0);
        Activity recharge = AppHarness.followStarted(benefits);
        assertTrue(recharge instanceof BenefitsRechargeActivity);
        AppHarness.waitFor("prices", () -> ((TextView) recharge.findViewById(R.id.tv_price)).length() > 0);
        return recharge;
    }

    /** Orders the first price for the account; answers the pay screen. */
    private BenefitsOrderPayActivity order(Activity recharge, String account) throws Exception {
        ((EditText) recharge.findViewById(R.id.et_recharge_account)).setText(account);
        recharge.findViewById(R.id.tv_button_recharge).performClick();
        AppHarness.waitFor("order", () -> recharge.isFinishing());
        return (BenefitsOrderPayActivity) AppHarness.followStarted(recharge);
    }

    private OrderApi.Order onlyOrder() {
        assertEquals(1, server.state().benefitOrders.size());
        return server.state().benefitOrders.values().iterator().next();
    }

    @Test
    public void rechargeNeedsAnAccountThenCreatesAnUnpaidOrder() throws Exception {
        Activity recharge = rechargeScreen();
        OrderApi.Norm norm = server.state().equities.get(0).norms.get(0);
        assertEquals(NumberFormatUtils.formatNumber(norm.userPrice), ((TextView) recharge.findViewById(R.id.tv_price)).getText().toString());

        recharge.findViewById(R.id.tv_button_recharge).performClick();
        assertEquals("账号输入不能为空", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        assertTrue(server.state().benefitOrders.isEmpty());

        BenefitsOrderPayActivity pay = order(recharge, " 10086 ");
        OrderApi.Order o = onlyOrder();
        assertEquals("10086", o.chargeAccount);
        assertEquals(norm.merchantCode, o.merchantProductCode);
        assertEquals(OrderApi.STATUS_UNPAID, o.status);
        assertEquals(o.outTradeNo, pay.getIntent().getStringExtra("mOutTradeNo"));
        assertEquals("腾讯视频(VIP会员)", ((TextView) pay.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void aCardKindWithoutPricesKeepsNoPriceOfTheKindBefore() throws Exception {
        // the product's second card kind (兑换卡) has no price options left
        server.state().equities.stream().filter(e -> e.id == 12).findFirst().get().norms.clear();
        Activity recharge = rechargeScreen();
        RecyclerView prices = recharge.findViewById(R.id.rec_benefits_price);
        assertEquals(2, prices.getAdapter().getItemCount());
        // each kind fills the row's width: swipe to the second one and tap it
        RecyclerView kinds = recharge.findViewById(R.id.rec_benefits_type);
        kinds.scrollToPosition(1);
        clickItem(kinds, 1);
        AppHarness.waitFor("prices of the second kind", () -> ((TextView) recharge.findViewById(R.id.tv_price)).length() == 0);
        assertEquals(0, prices.getAdapter().getItemCount());

        ((EditText) recharge.findViewById(R.id.et_recharge_account)).setText("10086");
        recharge.findViewById(R.id.tv_button_recharge).performClick();
        assertEquals("未获取到相应的规格", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        assertTrue(server.state().benefitOrders.isEmpty());
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidUntilThePlatformConfirmsIt() throws Exception {
        BenefitsOrderPayActivity pay = order(rechargeScreen(), "10086");
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        OrderApi.Order o = onlyOrder();
        AppHarness.waitFor("pay request", () -> o.payType == 2);
        assertEquals(OrderApi.STATUS_UNPAID, o.status);

        // WeChat answers the payment through the app's WXPayEntryActivity
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "wx" + o.outTradeNo;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        Intent fromWechat = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup();
        AppHarness.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        assertTrue(OrderApi.confirmPaid(server, o.outTradeNo));
        Activity list = AppHarness.followStarted(pay);
        assertTrue(list instanceof BenefitsOrderListActivity);
        RecyclerView orders = list.findViewById(R.id.rc_list);
        AppHarness.waitFor("orders", () -> orders.getAdapter().getItemCount() == 1);
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(orders).contains("充值成功"));
        clickItem(orders, 0);
        Activity detail = AppHarness.followStarted(list);
        assertTrue(detail instanceof BenefitsOrderDetailActivity);
        AppHarness.waitFor("detail", () -> ((TextView) detail.findViewById(R.id.tv_recharge_account)).length() > 0);
        assertEquals("10086", ((TextView) detail.findViewById(R.id.tv_recharge_account)).getText().toString());
    }

    @Test
    public void alipayWithoutTheAlipayAppFailsAndTheOrderStaysUnpaid() throws Exception {
        BenefitsOrderPayActivity pay = order(rechargeScreen(), "10086");
        pay.findViewById(R.id.rl_ali_pay).performClick();
        AppHarness.settle();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        AppHarness.waitFor("alipay result", () -> pay.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        OrderApi.Order o = onlyOrder();
        assertEquals(3, o.payType);
        assertEquals(OrderApi.STATUS_UNPAID, o.status);
    }

    @Test
    public void payScreenCountdownTimesTheOrderOut() throws Exception {
        Activity recharge = rechargeScreen();
        // the order is created 2.5 s before the end of its pay time
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(-(15 * 60000 - 2500))));
        BenefitsOrderPayActivity pay = order(recharge, "10086");
        server.setClock(Clock.systemDefaultZone());
        OrderApi.Order o = onlyOrder();
        AppHarness.waitFor("timeout", () -> OrderApi.STATUS_TIMED_OUT.equals(o.status));
        AppHarness.waitFor("pay screen closed", () -> pay.isFinishing());
        assertFalse(OrderApi.confirmPaid(server, o.outTradeNo));
    }
}
