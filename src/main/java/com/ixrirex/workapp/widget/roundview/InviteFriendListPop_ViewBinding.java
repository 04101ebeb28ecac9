/*
 * ButterKnife binder for InviteFriendListPop. The constructor looks up each required view in the
 * inflated layout and casts it into the target's field. It wires the two tab views and the empty
 * view to target.onViewClicked through DebouncingOnClickListener, and keeps those three views so
 * unbind can clear their listeners. unbind also nulls the target's fields and may run only once.
 */
package com.ixrirex.workapp.widget.roundview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class InviteFriendListPop_ViewBinding implements Unbinder {
  private InviteFriendListPop target;

  private View inviteNumView;

  private View arrivalAccountView;

  private View emptyView;

  @UiThread
  public InviteFriendListPop_ViewBinding(InviteFriendListPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tab_invite_num, "field 'tvTabInviteNum' and method 'onViewClicked'");
    target.tvTabInviteNum = Utils.castView(view, R.id.tv_tab_invite_num, "field 'tvTabInviteNum'", TextView.class);
    inviteNumView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_arrival_Account, "field 'tvTabArrivalAccount' and method 'onViewClicked'");
    target.tvTabArrivalAccount = Utils.castView(view, R.id.tv_tab_arrival_Account, "field 'tvTabArrivalAccount'", TextView.class);
    arrivalAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list only needs its field set; it gets no listener, so no reference to it is kept here.
    target.recyPopFriendList = Utils.findRequiredViewAsType(source, R.id.recy_pop_friend_list, "field 'recyPopFriendList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView' and method 'onViewClicked'");
    target.llEmptyView = Utils.castView(view, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendListPop target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabInviteNum = null;
    target.tvTabArrivalAccount = null;
    target.recyPopFriendList = null;
    target.llEmptyView = null;

    // Listeners are removed from the stored views so clicks no longer reach the old target.
    inviteNumView.setOnClickListener(null);
    inviteNumView = null;
    arrivalAccountView.setOnClickListener(null);
    arrivalAccountView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
