/*
 * Binds the name, amount and date TextViews of an income-list row holder from the row view, and
 * nulls them on unbind so the row views are no longer referenced. Each lookup throws an
 * IllegalStateException naming the field if its id is absent, and unbind throws if called twice.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class IncomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeListAdapter.ViewHolder target;

  @UiThread
  public IncomeListAdapter$ViewHolder_ViewBinding(IncomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvDate = null;
  }
}
