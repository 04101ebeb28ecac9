package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.DrawCashActivity;
import com.ixrirex.workapp.activity.DrawSelectActivity;
import com.ixrirex.workapp.activity.DrawSelectNewActivity;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.WeChatDrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Wallet: from the profile tab to the WeChat withdrawal and the withdraw records; withdrawal by a chosen amount:
 * profile "提现" (drawCash) and home "我的钱包" (draw_select_new).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private WorkappServer server;
    private ProfileSteps.ServerUser user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        user = ProfileSteps.login(server);
        ServerState.User u = user.get();
        u.openid = "wx-openid-1";
        u.wxNickname = "微信昵称";
        u.withdrawPassword = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WeChatDrawActivity openWeChatDraw() throws Exception {
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_money).performClick();
        Activity wallet = ProfileSteps.followRoute();
        assertTrue(wallet instanceof DrawSelectActivity);
        assertTrue(AppHarness.visibleTexts(wallet.getWindow().getDecorView()).contains("1.5"));
        wallet.findViewById(R.id.ll_wechat_draw).performClick();
        return (WeChatDrawActivity) ProfileSteps.followRoute();
    }

    @Test
    public void withdrawingToWechatTakesTheCashAndShowsInTheRecords() throws Exception {
        WeChatDrawActivity draw = openWeChatDraw();
        ((EditText) draw.findViewById(R.id.et_draw_money)).setText("1");
        draw.findViewById(R.id.btn_confirm).performClick();
        AppHarness.settle();
        ProfileSteps.firstEdit(ProfileSteps.popupContent()).setText("123456");
        AppHarness.waitFor("withdrawal", () -> user.get().usableCash < 1.5);
        assertEquals(0.5, user.get().usableCash, 1e-9);
        AppHarness.waitFor("screen closes", draw::isFinishing);
        Activity success = ProfileSteps.followRoute();
        assertTrue(AppHarness.visibleTexts(success.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("请留意微信!")));

        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_money).performClick();
        Activity wallet = ProfileSteps.followRoute();
        AppHarness.waitFor("withdraw record", () -> AppHarness.visibleTexts(wallet.getWindow().getDecorView()).contains("-1"));
        assertTrue(AppHarness.visibleTexts(wallet.getWindow().getDecorView()).contains("微信昵称：微信昵称"));
    }

    @Test
    public void aUserWithoutAPasswordSetsOneFirst() throws Exception {
        user.get().withdrawPassword = false;
        openWeChatDraw();
        Activity password = ProfileSteps.followRoute();
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        ((EditText) password.findViewById(R.id.et_password_again)).setText("654321");
        password.findViewById(R.id.tv_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_password_again)).setText("123456");
        password.findViewById(R.id.tv_confirm).performClick();
        AppHarness.waitFor("password set", () -> user.get().withdrawPassword);
        Activity tip = ProfileSteps.followRoute();
        assertTrue(AppHarness.visibleTexts(tip.getWindow().getDecorView()).contains("密码添加成功!"));
    }

    @Test
    public void amountsOutsideTheLimitsAreRefusedBeforeAskingForThePassword() throws Exception {
        WeChatDrawActivity draw = openWeChatDraw();
        EditText money = draw.findViewById(R.id.et_draw_money);
        money.setText("2");
        draw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("不能大于可提现的金额", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        money.setText("0.1");
        draw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("不能少于单次最小提现金额", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        money.setText(".");
        draw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        AppHarness.settle();
        assertEquals(1.5, user.get().usableCash, 1e-9);
    }

    /** Waits for the amounts and taps the one showing the text. */
    private static void pick(Activity draw, String text) throws Exception {
        RecyclerView amounts = draw.findViewById(R.id.rc_amount);
        AppHarness.waitFor("amounts", () -> amounts.getChildCount() > 0);
        AppHarness.settle();
        android.view.View v = ProfileSteps.withText(amounts, text);
        while (v.getParent() != amounts) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aChosenAmountIsWithdrawnAfterThePassword() throws Exception {
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_withdrawal).performClick();
        Activity draw = ProfileSteps.followRoute();
        assertTrue(draw instanceof DrawCashActivity);
        AppHarness.waitFor("balance", () -> AppHarness.visibleTexts(draw.getWindow().getDecorView()).contains("微信昵称"));
        pick(draw, "1元");
        draw.findViewById(R.id.btn_confirm).performClick();
        AppHarness.settle();
        ProfileSteps.firstEdit(ProfileSteps.popupContent()).setText("123456");
        AppHarness.waitFor("withdrawal", () -> user.get().usableCash < 1.5);
        assertEquals(0.5, user.get().usableCash, 1e-9);
        Activity success = ProfileSteps.followRoute();
        assertEquals(1, success.getIntent().getIntExtra("isImmediate", -1));
    }

    @Test
    public void homeWalletRefusesAnAmountAboveTheBalance() throws Exception {
        MainActivity main = ProfileSteps.openMain();
        main.findViewById(R.id.ll_my_wallet).performClick();
        Activity draw = ProfileSteps.followRoute();
        assertTrue(draw instanceof DrawSelectNewActivity);
        AppHarness.waitFor("balance", () -> AppHarness.visibleTexts(draw.getWindow().getDecorView()).contains("1.5"));
        pick(draw, "5元");
        draw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("不能大于可提现的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5, user.get().usableCash, 1e-9);
    }
}
