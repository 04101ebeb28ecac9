package com.ixrirex.workapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$workapp;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/**
 * Where the app navigated: the route path of the started activity (from the route table), or the
 * path of a route that no screen in this build declares (ARouter logs it as lost).
 */
public final class Nav {
    private static String lostPath;

    /** Stand-in destination for routes whose screen belongs to another part of the app. */
    public static class Elsewhere extends Activity {
    }

    private Nav() {
    }

    static void record() throws ReflectiveOperationException {
        lostPath = null;
        ARouter.setLogger(new DefaultLogger() {
            @Override
            public void warning(String tag, String message) {
                Matcher m = Pattern.compile("match the path \\[([^\\]]+)\\]").matcher(message);
                if (m.find()) {
                    lostPath = m.group(1);
                }
            }
        });
    }

    static void stop() {
        ARouter.setLogger(new DefaultLogger());
    }

    /** Makes a route that no screen of this build declares start {@link Elsewhere}. */
    static void routeElsewhere(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Elsewhere.class, path, "workapp", null, -1, Integer.MIN_VALUE)));
        }
    }

    /** The next started activity's intent (consumed), or null. */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Path of the last navigation: the started activity's route, else the lost route. */
    static String last() {
        Intent next = nextIntent();
        if (next == null) {
            String p = lostPath;
            lostPath = null;
            return p;
        }
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$workapp().loadInto(routes);
        for (RouteMeta meta : routes.values()) {
            if (meta.getDestination().getName().equals(next.getComponent().getClassName())) {
                return meta.getPath();
            }
        }
        return next.getComponent().getClassName();
    }

    /** Logs a server user in the way the login screens leave the app (token, user id, user info). */
    public static ServerState.User login(WorkappServer server, String phone) {
        PreferenceUtils.putString("token", server.loginUser(phone));
        ServerState.User u = server.userByPhone(phone);
        PreferenceUtils.put("user_id", u.id);
        UserInfoEntity info = new UserInfoEntity();
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
        return u;
    }
}
