/*
 * Finds BenefitsFragment's view fields by id under the root view and wires the back icon and the
 * order-records text to onViewClicked. Each lookup throws if the view is missing or of the wrong
 * type, and the message names the field. The two clickable views are kept so unbind can detach
 * their listeners; unbind nulls every field and throws if called twice.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BenefitsFragment_ViewBinding implements Unbinder {
  private BenefitsFragment target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131297642;

  private View view2131296710;

  @UiThread
  public BenefitsFragment_ViewBinding(final BenefitsFragment target, View source) {
    this.target = target;

    View view;
    target.tabBenefitsCate = Utils.findRequiredViewAsType(source, R.id.tab_benefits_cate, "field 'tabBenefitsCate'", MagicIndicator.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // ivBack is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297642 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_benefits_view, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_benefits_order_records, "method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitsFragment target = this.target;
    // target also marks whether the bindings are live: it is cleared first, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBenefitsCate = null;
    target.rcList = null;
    target.mRefreshLayout = null;
    target.ivBack = null;
    target.banner = null;

    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
