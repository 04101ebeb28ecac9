/*
 * Base for dialog fragments where each subclass supplies a layout and binds its views, while this
 * class sets the title style, touch-outside cancelling and the window geometry. showDialog adds
 * the fragment under its tag. onCreate applies the style, and onCreateView inflates getLayoutId
 * and passes the root to initViews. onStart then dims, sizes and places the window from the
 * overridable getters and passes the result through applyLayoutParams. An optional DestroyCallback
 * is notified after the view is torn down.
 */
package com.ixrirex.workapp.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrirex.workapp.R;

public abstract class BaseBottomDialogFragment extends DialogFragment {

    /**
     * Set through setDestroyCallback; while null, onDestroyView notifies no one.
     */
    private DestroyCallback destroyCallback;
    private static final String DEFAULT_TAG = "base_bottom_dialog";
    private static final float DEFAULT_DIM_AMOUNT = 0.2F;
    protected int styleRes;

    public void showDialog(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, getDialogTag());
        // Allowing state loss lets this run after the host has saved its state without throwing,
        // at the cost that the add may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, getStyleRes());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the subclass hook each time a view is created, so overriding
        // isCancelableOnTouchOutside is enough to change the behaviour.
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (destroyCallback != null) {
            destroyCallback.onDestroy();
        }
    }

    protected int getStyleRes() {
        return R.style.dialog;
    }

    /**
     * Last step of onStart: receives params that already hold the dim, size and gravity, and
     * whatever it returns is what the window gets.
     */
    protected WindowManager.LayoutParams applyLayoutParams(WindowManager.LayoutParams lp) {
        return lp;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();
            // A positive width is used as pixels and -2 means wrap content; anything else,
            // including the default -1, becomes -1 (match parent).
            if (getWidth() > 0) {
                lp.width = getWidth();
            } else if (getWidth() == -2) {
                lp.width = -2;
            } else {
                lp.width = -1;
            }
            // Height keeps only positive values; every other value, the default -1 included,
            // becomes -2 (wrap content), so with no overrides the window is full width and as tall
            // as its content.
            if (getHeight() > 0) {
                lp.height = getHeight();
            } else {
                lp.height = -2;
            }
            lp.gravity = getGravity();
            window.setAttributes(applyLayoutParams(lp));
        }
    }

    public void setDestroyCallback(DestroyCallback destroyCallback) {
        this.destroyCallback = destroyCallback;
    }

    public boolean isCancelableOnTouchOutside() { return true; }

    /**
     * Read in onStart as pixels when positive or as -2 for wrap content; all other values give
     * full width.
     */
    public int getWidth() { return -1; }

    public int getHeight() { return -1; }

    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    public String getDialogTag() { return DEFAULT_TAG; }

    protected int getGravity() { return Gravity.CENTER; }

    public abstract void initViews(View view);

    public interface DestroyCallback {
        void onDestroy();
    }
}
