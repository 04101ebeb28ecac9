/*
 * Binds the tip TextView and the banner-ad FrameLayout of a WeChatDrawSuccessActivity to its
 * fields, and clears them in unbind. There are no click listeners, so unbinding only nulls the two
 * fields. A second unbind call throws IllegalStateException, because the first call clears target.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class WeChatDrawSuccessActivity_ViewBinding implements Unbinder {
  private WeChatDrawSuccessActivity target;

  @UiThread
  public WeChatDrawSuccessActivity_ViewBinding(WeChatDrawSuccessActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatDrawSuccessActivity_ViewBinding(WeChatDrawSuccessActivity target, View source) {
    this.target = target;

    target.tcTips = Utils.findRequiredViewAsType(source, R.id.tc_tips, "field 'tcTips'", TextView.class);
    target.flDrawSuccessBannerAd = Utils.findRequiredViewAsType(source, R.id.fl_draw_success_banner_ad, "field 'flDrawSuccessBannerAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatDrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tcTips = null;
    target.flDrawSuccessBannerAd = null;
  }
}
