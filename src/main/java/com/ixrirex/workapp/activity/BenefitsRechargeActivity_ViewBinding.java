/*
 * Finds the recharge screen's views by id inside a root view and stores them in the activity's
 * fields. It sends taps on the recharge button and on the content container to the activity's
 * onViewClicked. The binding keeps the activity and both clickable views until unbind. unbind may
 * run only once: it clears every field it set and detaches both listeners.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class BenefitsRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity; unbind sets it to null, and that null is how a
   * second call is detected.
   */
  private BenefitsRechargeActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so that unbind can remove their
   * listeners.
   */
  private View tvButtonRechargeView;

  private View llContentView;

  @UiThread
  public BenefitsRechargeActivity_ViewBinding(BenefitsRechargeActivity target) {
    // Searches the activity's whole window, so every bound id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BenefitsRechargeActivity_ViewBinding(final BenefitsRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so a layout mismatch fails at bind time.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.etRechargeAccount = Utils.findRequiredViewAsType(source, R.id.et_recharge_account, "field 'etRechargeAccount'", EditText.class);
    target.recBenefitsType = Utils.findRequiredViewAsType(source, R.id.rec_benefits_type, "field 'recBenefitsType'", RecyclerView.class);
    target.tvTipRecharge = Utils.findRequiredViewAsType(source, R.id.tv_tip_recharge, "field 'tvTipRecharge'", TextView.class);
    target.llRechargeTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_recharge_tip_container, "field 'llRechargeTipContainer'", LinearLayout.class);
    target.recBenefitsPrice = Utils.findRequiredViewAsType(source, R.id.rec_benefits_price, "field 'recBenefitsPrice'", RecyclerView.class);
    target.tvTipWarm = Utils.findRequiredViewAsType(source, R.id.tv_tip_warm, "field 'tvTipWarm'", TextView.class);
    target.llWarmTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_warm_tip_container, "field 'llWarmTipContainer'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button_recharge, "method 'onViewClicked'");
    tvButtonRechargeView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, and that state is shared by all such listeners, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitsRechargeActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated call throw here
    // instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductName = null;
    target.etRechargeAccount = null;
    target.recBenefitsType = null;
    target.tvTipRecharge = null;
    target.llRechargeTipContainer = null;
    target.recBenefitsPrice = null;
    target.tvTipWarm = null;
    target.llWarmTipContainer = null;
    target.tvPrice = null;

    tvButtonRechargeView.setOnClickListener(null);
    tvButtonRechargeView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
