package com.ixrirex.workapp.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Steps shared by the profile tests: log a seeded user in, open the tab, follow ARouter, use popups. */
final class ProfileSteps {
    static final String PHONE = "13800000000";

    private ProfileSteps() {
    }

    /** Logs the seeded user in the way the login screens leave it (token + cached user). */
    static ServerUser login(WorkappServer server) throws Exception {
        String token = server.loginUser(PHONE);
        PreferenceUtils.putString("token", token);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
        return new ServerUser(server, token);
    }

    static final class ServerUser {
        final WorkappServer server;
        final String token;

        ServerUser(WorkappServer server, String token) {
            this.server = server;
            this.token = token;
        }

        com.ixrirex.server.ServerState.User get() {
            return server.userOfToken(token);
        }
    }

    /** Starts the app: the main screen on its home tab. */
    static MainActivity openMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = (MainActivity) AppHarness.followStarted(splash);
        AppHarness.settle();
        return main;
    }

    /** Starts the app and switches to the profile tab. */
    static MainActivity openProfile() throws Exception {
        MainActivity main = openMain();
        main.findViewById(id(main, "ll_profile")).performClick();
        AppHarness.settle();
        return main;
    }

    /** The texts the activity's window shows. */
    static String texts(Activity a) {
        return String.valueOf(AppHarness.visibleTexts(a.getWindow().getDecorView()));
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Starts the activity ARouter asked the application to start. */
    @SuppressWarnings("unchecked")
    static Activity followRoute() throws Exception {
        Intent[] started = new Intent[1];
        AppHarness.waitFor("a started activity", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent next = started[0];
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, next).setup().resume().get();
        AppHarness.settle();
        return a;
    }

    static View popupContent() {
        PopupWindow p = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        return p.getContentView();
    }

    static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
