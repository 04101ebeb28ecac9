package com.ixrirex.workapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.LoginActivity;
import com.ixrirex.workapp.activity.LoginWechatActivity;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.rxhttp.ResponseParser;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.wxapi.WXEntryActivity;
import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login gate → code login / WeChat / one-click, and logout on an invalid token. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        ResponseParser.resetLogOutEventGate();
    }

    @After
    public void tearDown() {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private Activity gate() {
        return Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
    }

    private Activity codeLoginScreen() throws Exception {
        Activity gate = gate();
        AppHarness.settle();
        shadowOf(gate).getNextStartedActivity();
        Clicks.click(gate.findViewById(R.id.tv_login_use_code));
        AppHarness.settle();
        Activity login = AppHarness.followStarted(gate);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeLoginSendsACodeAndLogsTheUserIn() throws Exception {
        server.loginUser("13800000011");
        Activity login = codeLoginScreen();
        type(login, R.id.et_phone, "13800000011");
        Clicks.click(login.findViewById(R.id.btn_get_code));
        AppHarness.waitFor("sms code", () -> server.smsCode("13800000011") != null);
        AppHarness.settle();
        TextView getCode = login.findViewById(R.id.btn_get_code);
        assertTrue("countdown runs", !getCode.isEnabled());
        type(login, R.id.et_code, server.smsCode("13800000011"));
        Clicks.click(login.findViewById(R.id.btn_login));
        AppHarness.waitFor("user saved", () -> UserManager.getInstance().getUserInfo(login) != null);
        assertEquals("13800000011", UserManager.getInstance().getUserInfo(login).getPhone());
        assertEquals("13800000011", server.userOfToken(PreferenceUtils.getString("token", "")).phone);
        assertTrue(AppHarness.followStarted(login) instanceof MainActivity);
    }

    @Test
    public void newUserEntersInviterCodeAndSetsAPassword() throws Exception {
        server.loginUser("13800000014");
        String inviterCode = server.userByPhone("13800000014").invitationCode;
        Activity login = codeLoginScreen();
        type(login, R.id.et_phone, "13800000015");
        Clicks.click(login.findViewById(R.id.btn_get_code));
        AppHarness.waitFor("sms code", () -> server.smsCode("13800000015") != null);
        type(login, R.id.et_code, server.smsCode("13800000015"));
        Clicks.click(login.findViewById(R.id.btn_login));
        AppHarness.waitFor("new user", () -> server.userByPhone("13800000015") != null);
        AppHarness.settle();
        Activity invite = AppHarness.followStarted(login);
        type(invite, R.id.et_invite_code, inviterCode);
        Clicks.click(invite.findViewById(R.id.btn_ok));
        AppHarness.waitFor("referrer", () -> server.userByPhone("13800000015").referrerId != null);
        AppHarness.settle();
        Activity password = AppHarness.followStarted(invite);
        type(password, R.id.et_password, "123456");
        type(password, R.id.et_password_again, "123457");
        Clicks.click(password.findViewById(R.id.btn_ok));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_password_again, "123456");
        Clicks.click(password.findViewById(R.id.btn_ok));
        AppHarness.waitFor("user saved", () -> UserManager.getInstance().getUserInfo(password) != null);
        assertTrue(server.userByPhone("13800000015").withdrawPassword);
        assertTrue(AppHarness.followStarted(password) instanceof MainActivity);
    }

    @Test
    public void codeLoginChecksItsFieldsAndTheCode() throws Exception {
        Activity login = codeLoginScreen();
        Clicks.click(login.findViewById(R.id.btn_get_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        Clicks.click(login.findViewById(R.id.btn_get_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000012");
        Clicks.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_code, "123");
        Clicks.click(login.findViewById(R.id.btn_login));
        assertEquals("验证码为6位数字", ShadowToast.getTextOfLatestToast());
        Clicks.click(login.findViewById(R.id.btn_get_code));
        AppHarness.waitFor("sms code", () -> server.smsCode("13800000012") != null);
        String wrong = server.smsCode("13800000012").equals("000000") ? "111111" : "000000";
        type(login, R.id.et_code, wrong);
        Clicks.click(login.findViewById(R.id.btn_login));
        AppHarness.waitFor("error shown", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getUserInfo(login));
        assertNull(server.userByPhone("13800000012"));
    }

    @Test
    public void wechatAnswerLogsTheUserIn() throws Exception {
        ServerState.User u = new ServerState.User();
        u.openid = "wx_code42";
        u.nickname = "老用户";
        u.userStatus = 1;
        server.state().addUser(u);
        Activity gate = gate();
        Clicks.click(gate.findViewById(R.id.tv_login_wechat_button));
        AppHarness.settle();
        shadowOf(gate).clearNextStartedActivities();

        // WeChat's part: answer the auth request through the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code42";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = gate.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + com.ixrirex.workapp.share.WXShare.APP_ID;
        args.token = "com.tencent.mm.openapi.token";
        Context wechat = RuntimeEnvironment.getApplication();
        MMessageActV2.send(wechat, args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();

        AppHarness.waitFor("user saved", () -> UserManager.getInstance().getUserInfo(gate) != null);
        assertEquals("老用户", UserManager.getInstance().getUserInfo(gate).getNickname());
        assertEquals("code42", server.lastRequest("/wx/app/login").params.get("code"));
        assertTrue(AppHarness.followStarted(gate) instanceof MainActivity);
    }

    @Test
    public void oneClickLoginFallsBackToCodeLogin() throws Exception {
        Activity gate = gate();
        AppHarness.waitFor("sdk key", () -> server.lastRequest("/login/phone/key") != null);
        AppHarness.settle();
        Clicks.click(gate.findViewById(R.id.tv_login_use_phone));
        assertEquals("本机不可用,请检查是否插卡或是否开启了4G网络", ShadowToast.getTextOfLatestToast());

        TelephonyManager tm = (TelephonyManager) gate.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46000");
        shadowOf(gate).clearNextStartedActivities();
        Clicks.click(gate.findViewById(R.id.tv_login_use_phone));
        AppHarness.settle();
        // the carrier adapters' code is native (its library does not load here): 700001 -> code login
        assertTrue(AppHarness.followStarted(gate) instanceof LoginActivity);
        assertNull(server.lastRequest("/login/phone/login"));
    }

    /** The carrier's answer, as the number-auth helper hands it to the listener the app registered. */
    private static void carrierAnswers(String code, String token) throws ReflectiveOperationException {
        java.lang.reflect.Field instance = PhoneNumberAuthHelper.class.getDeclaredField("instance");
        java.lang.reflect.Field listener = PhoneNumberAuthHelper.class.getDeclaredField("listener");
        instance.setAccessible(true);
        listener.setAccessible(true);
        TokenResultListener app = (TokenResultListener) listener.get(instance.get(null));
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setToken(token);
        if ("600000".equals(code)) {
            app.onTokenSuccess(JSON.toJSONString(ret));
        } else {
            app.onTokenFailed(JSON.toJSONString(ret));
        }
    }

    private Activity gateWithKey() {
        Activity gate = gate();
        AppHarness.waitFor("sdk key", () -> server.lastRequest("/login/phone/key") != null);
        AppHarness.settle();
        shadowOf(gate).clearNextStartedActivities();
        return gate;
    }

    @Test
    public void oneClickCarrierTokenLogsTheUserIn() throws Exception {
        server.loginUser("13800000016");
        Activity gate = gateWithKey();
        carrierAnswers("600000", server.issueCarrierToken("13800000016"));
        AppHarness.waitFor("user saved", () -> UserManager.getInstance().getUserInfo(gate) != null);
        assertEquals("13800000016", UserManager.getInstance().getUserInfo(gate).getPhone());
        assertEquals("13800000016", server.userOfToken(PreferenceUtils.getString("token", "")).phone);
        assertTrue(AppHarness.followStarted(gate) instanceof MainActivity);
    }

    @Test
    public void oneClickRefusalAndUnissuedTokenLogNobodyIn() throws Exception {
        Activity gate = gateWithKey();
        carrierAnswers("600011", null);
        AppHarness.settle();
        assertEquals("授权失败,请切换到其他方式登录", ShadowToast.getTextOfLatestToast());
        carrierAnswers("600000", "not-issued");
        AppHarness.waitFor("refused", () -> "一键登录失败,请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getUserInfo(gate));
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void invalidTokenLogsOutWithNoUncaughtError() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        String token = server.loginUser("13800000013");
        PreferenceUtils.putString("token", token);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson().fromJson("{\"phone\":\"13800000013\"}",
                        com.ixrirex.workapp.entity.UserInfoEntity.class));
        server.invalidateToken(token);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = AppHarness.followStarted(splash);
        AppHarness.waitFor("logged out", () -> UserManager.getInstance().getUserInfo(main) == null);
        AppHarness.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(4, next.getIntExtra("flag", -1));
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }
}
