/*
 * Fills ShareTaskListFragment's eight view fields from the inflated layout and sends taps on the
 * jump button to its onViewClicked; unbind reverses this. Each lookup throws if its id is missing
 * or if the view has the wrong class. Only the jump button gets a listener, so it alone is also
 * kept here for unbind to detach.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;

public class ShareTaskListFragment_ViewBinding implements Unbinder {
  private ShareTaskListFragment target;

  /**
   * Held so unbind can clear the listener after the fragment's tvJumpBtn field has been nulled.
   */
  private View tvJumpBtnView;

  @UiThread
  public ShareTaskListFragment_ViewBinding(ShareTaskListFragment target, View source) {
    this.target = target;

    View view;
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    target.tvShareGold = Utils.findRequiredViewAsType(source, R.id.tv_share_gold, "field 'tvShareGold'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", ConstraintLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_btn, "field 'tvJumpBtn' and method 'onViewClicked'");
    target.tvJumpBtn = Utils.castView(view, R.id.tv_jump_btn, "field 'tvJumpBtn'", TextView.class);
    tvJumpBtnView = view;
    // Debounced so that taps arriving before the main thread re-enables clicks are dropped, and
    // the jump runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Single use: a second call throws because the first one cleared target. The local copy lets the
   * fragment's fields still be reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareTaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.mRefreshLayout = null;
    target.ivBack = null;
    target.tvRules = null;
    target.tvShareGold = null;
    target.emptyView = null;
    target.tvEmpty = null;
    target.tvJumpBtn = null;

    tvJumpBtnView.setOnClickListener(null);
    tvJumpBtnView = null;
  }
}
