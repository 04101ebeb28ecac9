/*
 * Binds the fragment's bottom-bar views. The constructor looks up each required view by id, casts
 * it, and stores it in the fragment field of the matching name. Each of the five tab containers
 * gets a debounced click listener that calls onBottomClick. The containers are also kept here so
 * unbind can later detach those listeners. unbind clears every field and listener, and it works
 * only once per binding.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class BottomBarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private BottomBarFragment target;

  /**
   * These click views are held only so unbind can remove their listeners.
   */
  private View homeClickView;

  private View profileClickView;

  private View taskClickView;

  private View discoveryClickView;

  private View couponClickView;

  @UiThread
  public BottomBarFragment_ViewBinding(final BottomBarFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
    // The same container is stored in the field and gets the listener, so the fragment's field and
    // the click source are one view.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onBottomClick'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    homeClickView = view;
    // DebouncingOnClickListener folds taps that come in quick succession into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five containers call the same method, and onBottomClick tells them apart by view id.
        target.onBottomClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'llProfile' and method 'onBottomClick'");
    target.llProfile = Utils.castView(view, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomClick(clickedView);
      }
    });
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onBottomClick'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    taskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomClick(clickedView);
      }
    });
    target.imgDiscovery = Utils.findRequiredViewAsType(source, R.id.img_discovery, "field 'imgDiscovery'", ImageView.class);
    target.tvDiscovery = Utils.findRequiredViewAsType(source, R.id.tv_discovery, "field 'tvDiscovery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discovery, "field 'llDiscovery' and method 'onBottomClick'");
    target.llDiscovery = Utils.castView(view, R.id.ll_discovery, "field 'llDiscovery'", LinearLayout.class);
    discoveryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomClick(clickedView);
      }
    });
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onBottomClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.tvHome = null;
    target.imgProfile = null;
    target.tvProfile = null;
    target.llHome = null;
    target.llProfile = null;
    target.imgTask = null;
    target.tvTask = null;
    target.llTask = null;
    target.imgDiscovery = null;
    target.tvDiscovery = null;
    target.llDiscovery = null;
    target.imgCoupon = null;
    target.tvCoupon = null;
    target.llCoupon = null;

    // The listeners capture the fragment, so detaching them stops a destroyed view from calling
    // back into it.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    taskClickView.setOnClickListener(null);
    taskClickView = null;
    discoveryClickView.setOnClickListener(null);
    discoveryClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
  }
}
