package com.ixrirex.workapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.BindPhoneSuccessEvent;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bind / change phone, bind Alipay, unbind WeChat and Taobao, each opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {
    private WorkappServer server;
    private ServerState.User user;
    private BindPhoneSuccessEvent bound;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A logged-in user as the login screens leave it (token + saved user info). */
    private void logIn(String phone, String openid, int tbAuthId) {
        user = new ServerState.User();
        user.phone = phone;
        user.openid = openid;
        user.tbAuthId = tbAuthId;
        user.userStatus = 1;
        server.state().addUser(user);
        PreferenceUtils.putString("token", server.state().issueToken(user));
        UserInfoEntity info = new com.google.gson.Gson().fromJson(
                "{\"phone\":" + (phone == null ? "null" : "\"" + phone + "\"") + "}", UserInfoEntity.class);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
    }

    private Activity open(String path, int fromPageType) throws Exception {
        ARouter.getInstance().build(path).withInt("fromPageType", fromPageType).navigation();
        AppHarness.settle();
        return AppHarness.followStarted(Robolectric.buildActivity(Activity.class).get());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code and types the one the server sent to {@code phone}. */
    private void enterCode(Activity a, String phone) {
        Clicks.click(a.findViewById(R.id.btn_get_code));
        AppHarness.waitFor("sms code", () -> server.smsCode(phone) != null);
        type(a, R.id.et_code, server.smsCode(phone));
    }

    @Subscribe
    public void onBound(BindPhoneSuccessEvent e) {
        bound = e;
    }

    @Test
    public void bindPhoneRefusesATakenNumberAndBindsAFreeOne() throws Exception {
        server.loginUser("13800000021");
        logIn(null, "wx_a", 0);
        EventBus.getDefault().register(this);
        Activity a = open("/workapp/bindPhone", 1);
        assertEquals("绑定手机号码", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.et_bind_mobile, "13800000021");
        Clicks.click(a.findViewById(R.id.btn_get_code));
        AppHarness.waitFor("refusal", () -> "该手机号已经注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.smsCode("13800000021"));

        type(a, R.id.et_bind_mobile, "13800000022");
        enterCode(a, "13800000022");
        Clicks.click(a.findViewById(R.id.btn_ok));
        AppHarness.waitFor("bound", () -> bound != null);
        EventBus.getDefault().unregister(this);
        assertEquals("13800000022", user.phone);
        assertEquals("13800000022", UserManager.getInstance().getUserInfo(a).getPhone());
    }

    @Test
    public void bindAlipaySavesAccountAfterCodeToOwnPhone() throws Exception {
        logIn("13800000023", null, 0);
        Activity a = open("/workapp/bindAlipay", 0);
        type(a, R.id.et_alipay_account, "pay@example.org");
        type(a, R.id.et_real_name, "张三");
        enterCode(a, "13800000023");
        Clicks.click(a.findViewById(R.id.btn_ok));
        AppHarness.waitFor("saved", () -> "pay@example.org".equals(
                UserManager.getInstance().getUserInfo(a).getAlipayAccount()));
        assertEquals("张三", user.realName);
    }

    @Test
    public void unbindWechatAndTaobaoWithACode() throws Exception {
        logIn("13800000024", "wx_b", 7);
        Activity a = open("/workapp/unBindWeChat", 0);
        Clicks.click(a.findViewById(R.id.btn_ok));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        enterCode(a, "13800000024");
        Clicks.click(a.findViewById(R.id.btn_ok));
        AppHarness.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertNull(user.openid);
        Dialog d = ShadowDialog.getLatestDialog();
        Clicks.click(d.findViewById(R.id.positive));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        AppHarness.waitFor("closed", a::isFinishing);

        Activity t = open("/workapp/unBindTaoBao", 0);
        enterCode(t, "13800000024");
        Clicks.click(t.findViewById(R.id.btn_ok));
        AppHarness.waitFor("unbound", () -> user.tbAuthId == 0);
    }
}
