/*
 * Connects GoldCoinsDetailActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * looks up each id and assigns it. unbind nulls every field and the target, so a second call
 * throws.
 */
package com.ixrirex.workapp.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrirex.workapp.R;

public class GoldCoinsDetailActivity_ViewBinding implements Unbinder {
  private GoldCoinsDetailActivity target;
  
  @UiThread
  public GoldCoinsDetailActivity_ViewBinding(GoldCoinsDetailActivity activity) {
    // The decor view holds the whole window, so every id set by setContentView can be found; this
    // must run after the layout is set.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so any later unbind finds null and reaches the
    // IllegalStateException below.
    GoldCoinsDetailActivity goldCoinsDetailActivity = this.target;
    if (goldCoinsDetailActivity != null) {
      this.target = null;
      goldCoinsDetailActivity.tvText = null;
      goldCoinsDetailActivity.llDay = null;
      goldCoinsDetailActivity.tvTextAdd = null;
      goldCoinsDetailActivity.llMoreny = null;
      goldCoinsDetailActivity.rlView = null;
      goldCoinsDetailActivity.tabLayout = null;
      goldCoinsDetailActivity.tvXian = null;
      goldCoinsDetailActivity.viewpager = null;
      goldCoinsDetailActivity.tvTodayCoin = null;
      goldCoinsDetailActivity.tvTotalCoin = null;
      goldCoinsDetailActivity.topView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
  
  @UiThread
  public GoldCoinsDetailActivity_ViewBinding(GoldCoinsDetailActivity activity, View source) {
    this.target = activity;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that message.
    activity.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    activity.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    activity.tvTextAdd = Utils.findRequiredViewAsType(source, R.id.tv_text_add, "field 'tvTextAdd'", TextView.class);
    activity.llMoreny = Utils.findRequiredViewAsType(source, R.id.ll_moreny, "field 'llMoreny'", LinearLayout.class);
    activity.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    activity.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewpager'", ViewPager.class);
    activity.tvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_coin, "field 'tvTodayCoin'", TextView.class);
    activity.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    // topView is declared as a plain View, so only its presence is checked, not its type.
    activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }
}
