/*
 * Connects TaskBaseFragment's @BindView fields to views in an inflated layout and later releases
 * them. ButterKnife.bind creates it with the fragment and its root view, and the constructor
 * resolves each of the 17 view ids into its matching field. unbind, called from the fragment's
 * onDestroyView, nulls the same 17 fields and the stored target, so the fragment keeps no
 * references to a destroyed view hierarchy.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

/**
 * Implementing Unbinder lets the fragment hold this as a plain handle and release it without
 * knowing which fields it set.
 */
public class TaskBaseFragment_ViewBinding implements Unbinder {
  private TaskBaseFragment target;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view is not
   * of the given class, and the quoted field description goes into the message. A layout that
   * lacks any of these ids therefore fails at bind time, not later through a null field.
   */
  @UiThread
  public TaskBaseFragment_ViewBinding(TaskBaseFragment target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llTaskSortSelector = Utils.findRequiredViewAsType(source, R.id.ll_task_sort_selector, "field 'llTaskSortSelector'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTaskTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_task_type_all, "field 'tvTaskTypeAll'", TextView.class);
    target.tvTaskTypePlaform = Utils.findRequiredViewAsType(source, R.id.tv_task_type_plaform, "field 'tvTaskTypePlaform'", TextView.class);
    target.tvTaskTypePersonal = Utils.findRequiredViewAsType(source, R.id.tv_task_type_personal, "field 'tvTaskTypePersonal'", TextView.class);
    target.tvPhoneTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_phone_type_all, "field 'tvPhoneTypeAll'", TextView.class);
    target.tvPhoneTypeIos = Utils.findRequiredViewAsType(source, R.id.tv_phone_type_ios, "field 'tvPhoneTypeIos'", TextView.class);
    target.tvPhoneTypeAndroid = Utils.findRequiredViewAsType(source, R.id.tv_phone_type_android, "field 'tvPhoneTypeAndroid'", TextView.class);
    target.tvPriceTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_price_type_all, "field 'tvPriceTypeAll'", TextView.class);
    target.tvPriceTypeHighLow = Utils.findRequiredViewAsType(source, R.id.tv_price_type_high_low, "field 'tvPriceTypeHighLow'", TextView.class);
    target.tvPriceTypeLowHigh = Utils.findRequiredViewAsType(source, R.id.tv_price_type_low_high, "field 'tvPriceTypeLowHigh'", TextView.class);
    target.tvTimeTypeNew = Utils.findRequiredViewAsType(source, R.id.tv_time_type_new, "field 'tvTimeTypeNew'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rlDrawerContent = Utils.findRequiredViewAsType(source, R.id.rl_drawer_content, "field 'rlDrawerContent'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBaseFragment target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call sees null and throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of the assignments below does not matter; each one drops the fragment's reference
    // to a view from the destroyed layout.
    target.ivArrow = null;
    target.llTaskSortSelector = null;
    target.llContent = null;
    target.tvTaskTypeAll = null;
    target.tvTaskTypePlaform = null;
    target.tvTaskTypePersonal = null;
    target.tvPhoneTypeAll = null;
    target.tvPhoneTypeIos = null;
    target.tvPhoneTypeAndroid = null;
    target.tvPriceTypeAll = null;
    target.tvPriceTypeHighLow = null;
    target.tvPriceTypeLowHigh = null;
    target.tvTimeTypeNew = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.rlDrawerContent = null;
    target.drawerLayout = null;
  }
}
