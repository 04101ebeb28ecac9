/*
 * Binds the fragment container and the bottom tab indicator of VersionControlMainActivity from the
 * given root view into its fields, and unbind clears them. There are no click listeners, so
 * unbinding only nulls the two fields, and a second unbind throws.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VersionControlMainActivity_ViewBinding implements Unbinder {
    private VersionControlMainActivity target;

    @UiThread
    public VersionControlMainActivity_ViewBinding(VersionControlMainActivity target) {
        // Uses the window's decor view, so setContentView must run before this constructor or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionControlMainActivity_ViewBinding(VersionControlMainActivity target, View source) {
        this.target = target;

        target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
        target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionControlMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContentContainer = null;
        target.bottomTabs = null;
    }
}
