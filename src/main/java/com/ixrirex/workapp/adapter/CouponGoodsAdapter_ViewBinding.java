/*
 * Attaches a debounced click listener to the tv_btn_coupon_buy view under source that calls the
 * adapter's onViewClicked, and keeps that view so unbind can remove the listener. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class CouponGoodsAdapter_ViewBinding implements Unbinder {
  private CouponGoodsAdapter target;

  private View couponBuyView;

  @UiThread
  public CouponGoodsAdapter_ViewBinding(final CouponGoodsAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_coupon_buy, "method 'onViewClicked'");
    couponBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    couponBuyView.setOnClickListener(null);
    couponBuyView = null;
  }
}
