/*
 * Base activity whose onCreate stores itself as context, hides the soft keyboard, optionally
 * registers with EventBus, creates a handler and fragment manager, and lets ARouter inject fields.
 * Subclasses get loading-dialog helpers, handler-backed post methods, back handling that pops the
 * fragment back stack first, and fragment add/find helpers keyed by simple class name. A
 * LogOutEvent shows its message and runs logOut, which clears stored state, finishes every tracked
 * activity and routes to a start page.
 */
package com.ixrirex.workapp.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.eventbus.LogOutEvent;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.ActivityStack;
import com.ixrirex.workapp.widget.dialog.LoadingDialog2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity2 extends FragmentActivity {
    public FragmentManager fragmentManager;
    protected Context context;
    /**
     * Null until onCreate runs, so post and postDelayed return false and removeCallbacks does
     * nothing before then.
     */
    public Handler handler = null;

    static class WeakHandler extends Handler {

        private final WeakReference<BaseActivity2> activityRef;

        WeakHandler(BaseActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    private Handler getHandler() {
        return handler;
    }

    public final boolean post(Runnable r) {
        return null != this.getHandler() && this.getHandler().post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return null != this.getHandler() && this.getHandler().postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        if (null != this.getHandler()) {
            this.getHandler().removeCallbacks(r);
        }
    }

    public LoadingDialog2 loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            // Built on the first call and reused after that; it reads context, which is set in
            // onCreate, so this must run after onCreate.
            loadingDialog = new LoadingDialog2(context, getResources().getColor(R.color.gray_6d));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


     //   不设置字体大小
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration replaces the resource configuration on every call, so
        // settings such as the system font scale return to their defaults whenever resources are
        // fetched.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    /**
     * 回退栈中有 Fragment 时先弹出 Fragment
     */
    @Override
    public void onBackPressed() {
        // fragmentManager is assigned in onCreate; each press pops one back-stack transaction
        // until none remain, and only then does the activity handle back.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // useEventBus must return the same value here and in onDestroy, because registration and
        // unregistration are each guarded by it.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        handler = new WeakHandler(this);

        fragmentManager = getSupportFragmentManager();
        //自动注入依赖
        ARouter.getInstance().inject(this);
    }

    public void onInitComplete() {
    }

    /**
     * 是否需要Eventbus
     *
     * @return 是否需要
     */
    protected boolean useEventBus() {
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // A showing dialog is dismissed with the activity, and the field is cleared so no dialog
        // is kept past destruction.
        hideLoading();
        loadingDialog = null;
    }

    /**
     * 退出成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogOutEvent event) {
        // Delivered on the main thread and only while this activity is registered, so it takes
        // effect only in subclasses whose useEventBus returns true.
        if (null != event) {
            SystemUtils.showShortToast(event.getMsg());
            logOut();
        }
    }

    /**
     * 执行退出操作
     */
    public void logOut() {
        //清除 Checked 偏好
        SharedPreferences sp = getSharedPreferences("Checked", MODE_PRIVATE);
        // commit writes the cleared Checked preferences synchronously, so they are empty before
        // activities are finished and user info is cleared.
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();

        //清除用户信息
        ActivityStack.getInstance().finishAll();
        UserManager.getInstance().clearUserInfo(this);

        //跳转Main/版本管理控制页
        if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
            // When the stored isLocalEqualsMarket flag is true (default false) the version control
            // page opens; otherwise the main page opens with flag 4, started from this activity
            // with request code 1.
            ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE")
                    .navigation();
        } else {
            ARouter.getInstance().build("/workapp/mainPage")
                    .withInt("flag", 4)
                    .navigation(this, 1);
        }
    }

    /**
     * 按类名查找已添加的Fragment
     *
     * @param clx 要查找的Fragment类型
     * @param <T> Fragment
     */
    public <T extends Fragment> T findFragment(Class clx) {
        // Looks up by simple class name, the tag addFragment uses; null comes back when no
        // fragment has that tag, and the unchecked cast fails at the caller if T does not match.
        return (T) getSupportFragmentManager().findFragmentByTag(clx.getSimpleName());
    }

    public void addFragment(@IdRes int tId, @NonNull Fragment fragment) {
        // commitAllowingStateLoss lets the add run after state is saved instead of throwing,
        // though the add may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(tId, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

}
