/*
 * Process-wide holder of the AuthConfig, which is loaded from PrefsStore when the single instance
 * is first built. Its mutators are native and synchronized on that instance.
 */
package com.mobile.auth.task.config;

import android.content.Context;

import com.mobile.auth.model.AuthConfig;
import com.mobile.auth.util.PrefsStore;

public class ConfigManager implements ConfigProvider {
    private static volatile ConfigManager instance;
    private AuthConfig config;
    private Context context;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public ConfigManager(Context context) {
        this.context = context;
        this.config = PrefsStore.a(this.context);
    }

    public static ConfigManager getInstance(Context context) {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads. Only the first call's context is used; later contexts are ignored.
        if (ConfigManager.instance == null) {
            synchronized (ConfigManager.class) {
                if (ConfigManager.instance == null) {
                    ConfigManager.instance = new ConfigManager(context);
                }
            }
        }
        return ConfigManager.instance;
    }

    native public synchronized void a(AuthConfig authConfig);

    @Override
    native public synchronized boolean a();

    native public synchronized void b();
    native public synchronized void c();
}
