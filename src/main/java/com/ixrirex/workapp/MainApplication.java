package com.ixrirex.workapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.draralio.sdk.YLInit;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.eventbus.GameEventCallback;
import com.dalraria.gamelibrary.GameBoxImpl;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.ActivityStack;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;

import io.reactivex.plugins.RxJavaPlugins;
import rxhttp.wrapper.param.RxHttp;

/**
 * 应用入口：初始化路由、网络环境，并记录每个启动的页面。
 */
public class MainApplication extends Application {

    private static MainApplication instance;
    /**
     * 非空表示 YwSDK 已经初始化过，MainActivity 不再重复初始化。
     */
    public static String ywSdkInitMark = "";

    /**
     * 路由表（arouter-api 自带的两张表在前）：ARouter 在设备上扫描 dex 找到它们，
     * 扫描不到时（如在 JVM 上运行）按类名注册，与 arouter-register 插件在构建时插入的注册相同。
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$workapp"};

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // 没有 onError 的订阅（如登录过期时的请求）出错只记日志，不让应用崩溃
        RxJavaPlugins.setErrorHandler(e -> Log.w("rxjava", e));
        // 下拉刷新的头部：SmartRefreshLayout 2.x 的内核不带头部，没有头部时 finishRefresh 结束不了刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        ApiEndpoints.CURRENT_ENV = PreferenceUtils.getInt("server_host", ApiEndpoints.CURRENT_ENV);
        ApiEndpoints.selectDomainForEnv();
        // 登录接口在响应头 token 里下发用户凭证，之后的请求（除 setAssemblyEnabled(false) 的）都带上它
        RxHttp.setOnResponse((request, response) -> {
            String token = response.header("token");
            if (token != null) {
                PreferenceUtils.putString("token", token);
            }
        });
        RxHttp.setOnParamAssembly(param -> {
            String token = PreferenceUtils.getString("token", "");
            if (!token.isEmpty()) {
                param.addHeader("token", token);
            }
        });
        ARouter.init(this);
        registerRoutes();
        // 游戏盒子；本机环境（env 2）下游戏包从本机服务下载
        GameBoxImpl.init(this, 0, "", ApiEndpoints.CURRENT_ENV == ApiEndpoints.ENV_PRODUCTION ? 0 : 1);
        if (ApiEndpoints.CURRENT_ENV == ApiEndpoints.ENV_LOCAL) GameBoxImpl.setCDN(ApiEndpoints.DEFAULT_DOMAIN + "/happygame/");
        GameBoxImpl.initAD("", "");
        GameBoxImpl.setGameCallback(new GameEventCallback());
        // 小视频 SDK：本机环境下它的配置服务也是本机服务
        if (ApiEndpoints.CURRENT_ENV == ApiEndpoints.ENV_LOCAL) Urls.CONFIG_URL = ApiEndpoints.DEFAULT_DOMAIN;
        YLInit.getInstance().setApplication(this).setAccessKey(getString(R.string.yl_access_key)).setAccessToken(getString(R.string.yl_access_token)).build();
        UserManager.getInstance().loginVideoSdk(this);
        AdConfig.getInstance().requestAdConfig();
    }

    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("route tables not registered", e);
        }
    }

    /**
     * 是否已登录（保存了用户信息）；未登录时为游客模式。
     */
    public boolean isLogin() {
        return UserManager.getInstance().getUserInfo(this) != null;
    }

    public boolean isLoginMode() {
        return isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean canProceed() {
        return isLogin();
    }
}
