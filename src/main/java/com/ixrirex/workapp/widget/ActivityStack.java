/*
 * Keeps one process-wide list of activities that callers push themselves onto, and finishes groups
 * of them, hiding each one's soft keyboard first. A single shared instance comes from getInstance
 * through a holder class. Only removeAndFinish and finishAll take entries out of the list;
 * finishSplash and finishAllExceptMain finish activities but leave them in it.
 */
package com.ixrirex.workapp.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;

import java.util.Stack;

public class ActivityStack {
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * The class loader initialises INSTANCE once, the first time getInstance reads it, so the
     * instance is built lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    public void finishSplash() {
        // The keyboard is hidden for every listed activity, not only the splash ones that are then
        // finished.
        for (Activity activity : activityStack) {
            hideKeyboard(activity);
            if (activity instanceof SplashActivity) {
                activity.finish();
            }
        }
    }

    public void removeAndFinish(Activity activity) {
        hideKeyboard(activity);
        activity.finish();
        // Removal follows finish, so an activity not in the list is still finished.
        activityStack.remove(activity);
    }

    public void finishAllExceptMain() {
        for (Activity activity : activityStack) {
            hideKeyboard(activity);
            if (activity instanceof MainActivity) {
                continue;
            } else {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : activityStack) {
            hideKeyboard(activity);
            activity.finish();
        }
        // Clearing after the loop, not inside it, avoids changing the stack while the for-each
        // iterates it.
        activityStack.clear();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard can only be hidden through a focused view's window token, so an activity
        // with no focused view is left as is.
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
