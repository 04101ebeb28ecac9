/*
 * Wires CommissionListHolder's three text fields to views found by id under the source view, and
 * unbind sets them back to null. The constructor throws if any of the ids is missing or has
 * another type. A second unbind throws IllegalStateException, since the first one clears target.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class CommissionListAdapter$CommissionListHolder_ViewBinding implements Unbinder {
  private CommissionListAdapter.CommissionListHolder target;

  @UiThread
  public CommissionListAdapter$CommissionListHolder_ViewBinding(CommissionListAdapter.CommissionListHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionListAdapter.CommissionListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMoney = null;
    target.tvName = null;
  }
}
