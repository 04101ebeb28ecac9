/*
 * Finds the four views of TodayRecommendListActivity by id, assigns them to its fields, and nulls
 * them on unbind. The one-argument constructor searches the window's decor view. A missing id or a
 * view of the wrong type raises an exception naming the field.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.LoadingLayout;

public class TodayRecommendListActivity_ViewBinding implements Unbinder {
  private TodayRecommendListActivity target;

  @UiThread
  public TodayRecommendListActivity_ViewBinding(TodayRecommendListActivity target) {
    // The decor view is the root of the activity's whole view tree, so every id set by
    // setContentView can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayRecommendListActivity_ViewBinding(TodayRecommendListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view and casts it to the field's declared type in one step.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.flRecommendBannerAd = Utils.findRequiredViewAsType(source, R.id.fl_recommend_banner_ad, "field 'flRecommendBannerAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRecommendListActivity target = this.target;
    // Only the first unbind succeeds. Target is cleared here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.refreshLayout = null;
    target.rcList = null;
    target.flRecommendBannerAd = null;
  }
}
