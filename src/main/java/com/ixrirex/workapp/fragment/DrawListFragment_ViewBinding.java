/*
 * Binds the list and refresh layout of DrawListFragment by id and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and clearing target
 * first makes a second unbind throw.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;

public class DrawListFragment_ViewBinding implements Unbinder {
    private DrawListFragment target;

    @UiThread
    public DrawListFragment_ViewBinding(DrawListFragment target, View source) {
        this.target = target;

        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.refreshLayout = null;
    }
}
