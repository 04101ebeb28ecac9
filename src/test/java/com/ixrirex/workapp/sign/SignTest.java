package com.ixrirex.workapp.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.callarex.ad.manager.AdManager;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.NewSignActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.entity.DecoObject;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.SignSuccessDialog;
import com.pw.WinLib;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
    private static final String PHONE = "13800000001";
    private WorkappServer server;
    private ServerState.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        PreferenceUtils.putString("token", server.loginUser(PHONE));
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
        user = server.userByPhone(PHONE);
        java.lang.reflect.Field last = SystemUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        server.stop();
        TTAdSdk.rewardVideoFill = WinLib.rewardVideoFill = AdManager.rewardVideoFill = false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        // the screen ignores a second tap within a second (SystemUtils.isRapidClick)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        a.findViewById(id).performClick();
    }

    private boolean requested(String path, String param, String value) {
        synchronized (server.state()) {
            return server.state().requests.stream().anyMatch(r -> r.path.equals(path) && value.equals(r.params.get(param)));
        }
    }

    private NewSignActivity openFromTab(String tab, int button) throws Exception {
        Activity main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.settle();
        main.findViewById(main.getResources().getIdentifier(tab, "id", main.getPackageName())).performClick();
        AppHarness.settle();
        main.findViewById(button).performClick();
        AppHarness.settle();
        return (NewSignActivity) AppHarness.followStarted(main);
    }

    @Test
    public void profileAndDiscoveryOpenTheCalendarFromTheServer() throws Exception {
        LocalDate today = server.state().today();
        user.signDates.add(today.minusDays(1));
        user.signDates.add(today.minusDays(2));
        String[][] entries = {{"ll_profile", String.valueOf(R.id.btn_sign)},
                {"ll_discovery", String.valueOf(R.id.ll_discovery_sign_container)}};
        for (String[] entry : entries) {
            NewSignActivity sign = openFromTab(entry[0], Integer.parseInt(entry[1]));
            AppHarness.waitFor("sign data", () -> text(sign, R.id.tv_bai).equals("2"));
            assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_sign).getVisibility());
            assertEquals(View.GONE, sign.findViewById(R.id.ll_has_sign).getVisibility());
            assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy-MM")), text(sign, R.id.tv_year_month));
            // five coin slots, each with the server's award and views left
            AppHarness.waitFor("coin slots", () -> text(sign, R.id.tv_ad_time_five).equals("+30"));
            assertEquals("点击领取", text(sign, R.id.tv_ad_title_one));
            // the calendar pages by month and reloads that month
            tap(sign, R.id.iv_left);
            assertEquals(today.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-MM")), text(sign, R.id.tv_year_month));
            String previous = today.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-M"));
            AppHarness.waitFor("previous month", () -> requested("/center/sign/data", "date", previous));
            tap(sign, R.id.img_right);
            assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy-MM")), text(sign, R.id.tv_year_month));
        }
        assertFalse(user.signDates.contains(today));
    }

    @Test
    public void webPageSignInForAnActivityIsRecordedAndPaid() throws Exception {
        Activity main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // a web page's "go sign in" (JS bridge goCheck) for activity 12
        new DecoObject((BaseActivity2) main, "", "", null).goCheck("12");
        AppHarness.settle();
        NewSignActivity sign = (NewSignActivity) AppHarness.followStarted(main);
        AppHarness.waitFor("sign data", () -> text(sign, R.id.tv_bai).equals("0"));
        double gold = user.usableGold;
        tap(sign, R.id.ll_sign);
        AppHarness.waitFor("signed", () -> sign.findViewById(R.id.ll_has_sign).getVisibility() == View.VISIBLE);
        assertTrue(user.signDates.contains(server.state().today()));
        assertEquals(gold + server.state().settings.signAward, user.usableGold, 0.001);
        assertEquals("1", text(sign, R.id.tv_bai));
        assertEquals(View.GONE, sign.findViewById(R.id.ll_sign).getVisibility());
    }

    private NewSignActivity openForAds(String tab, int button) throws Exception {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6071");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        NewSignActivity sign = openFromTab(tab, button);
        AppHarness.waitFor("coin slots", () -> text(sign, R.id.tv_ad_time_one).equals("+30"));
        return sign;
    }

    @Test
    public void withoutAnAdEachProviderClosesTheLoadingDialogAndPaysNothing() throws Exception {
        NewSignActivity sign = openForAds("ll_profile", R.id.btn_sign);
        double gold = user.usableGold;
        // one: Pangle, two: WinLib, four: callarex RewardVideoAd, sign button: Pangle sign video
        for (int id : new int[]{R.id.iv_ad_one, R.id.iv_ad_two, R.id.iv_ad_four, R.id.ll_sign}) {
            tap(sign, id);
            AppHarness.settle();
            assertFalse(sign.loadingDialog4 != null && sign.loadingDialog4.isShowing());
        }
        assertEquals(gold, user.usableGold, 0.001);
        assertFalse(user.signDates.contains(server.state().today()));
        // the sign button's tap is counted for the activity it was opened for
        assertTrue(requested("/activity/conversion/pv", "activityId", "-1"));
    }

    @Test
    public void aWatchedPangleSignVideoSignsInPaysAndShowsTheDialog() throws Exception {
        TTAdSdk.rewardVideoFill = true;
        NewSignActivity sign = openForAds("ll_discovery", R.id.ll_discovery_sign_container);
        double gold = user.usableGold;
        tap(sign, R.id.ll_sign);
        AppHarness.waitFor("signed and paid", () -> user.usableGold == gold + 30);
        assertTrue(user.signDates.contains(server.state().today()));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SignSuccessDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        assertEquals("+30", ((TextView) dialog.findViewById(R.id.tv_add_coin_num)).getText().toString());
    }

    @Test
    public void aWatchedWinLibVideoPaysCoinTwo() throws Exception {
        WinLib.rewardVideoFill = true;
        watch(R.id.iv_ad_two, "reward_video_two");
    }

    @Test
    public void aWatchedCallarexVideoPaysCoinFour() throws Exception {
        AdManager.rewardVideoFill = true;
        watch(R.id.iv_ad_four, "reward_video_four");
    }

    private void watch(int coin, String slot) throws Exception {
        NewSignActivity sign = openForAds("ll_profile", R.id.btn_sign);
        double gold = user.usableGold;
        tap(sign, coin);
        AppHarness.waitFor("paid", () -> user.usableGold == gold + 30);
        LocalDate today = server.state().today();
        assertEquals(1, user.activityCount("sdk:" + slot, today, today));
    }

    @Test
    public void usedUpAndWaitingSlotsCannotBeTappedAndLoggedOutTapsAskForALogin() throws Exception {
        LocalDate today = server.state().today();
        for (int i = 0; i < 3; i++) {
            user.addActivity("sdk:reward_video_one", today);
        }
        award("reward_video_three");
        NewSignActivity sign = openFromTab("ll_profile", R.id.btn_sign);
        AppHarness.waitFor("coin slots", () -> text(sign, R.id.tv_ad_title_one).equals("明天再来哟"));
        assertFalse(sign.findViewById(R.id.iv_ad_one).isClickable());
        AppHarness.waitFor("countdown", () -> text(sign, R.id.tv_ad_time_three).matches("[1-5]?[0-9]s"));
        assertFalse(sign.findViewById(R.id.iv_ad_three).isClickable());
        assertEquals("+30", text(sign, R.id.tv_ad_time_five));

        // logged out, a tap goes to the login route (/workapp/login_use_wechat) instead of loading an ad
        UserManager.getInstance().clearUserInfo(RuntimeEnvironment.getApplication());
        tap(sign, R.id.iv_ad_five);
        assertTrue(sign.loadingDialog4 == null || !sign.loadingDialog4.isShowing());
    }

    private void award(String slot) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                server.baseUrl() + "/center/sdk/award").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", PreferenceUtils.getString("token", ""));
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"sdkId\":\"" + slot + "\"}").getBytes("UTF-8"));
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"award\":30"));
    }
}
