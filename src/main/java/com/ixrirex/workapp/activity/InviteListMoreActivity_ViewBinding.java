/*
 * Binds InviteListMoreActivity's three view fields from a root view and clears them again on
 * unbind; the one-argument constructor uses the activity window's decor view as that root.
 */
package com.ixrirex.workapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.LoadingLayout;

public class InviteListMoreActivity_ViewBinding implements Unbinder {
  private InviteListMoreActivity target;

  @UiThread
  public InviteListMoreActivity_ViewBinding(InviteListMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListMoreActivity_ViewBinding(InviteListMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all three ids.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcInviteList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcInviteList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListMoreActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.refreshLayout = null;
    target.rcInviteList = null;
  }
}
