package com.ixrirex.workapp.coupon;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** ARouter initialises once per class loader and keeps the first test's application: give it this test's. */
public final class TestRouter {
    private TestRouter() {
    }

    public static void useThisTestsApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
