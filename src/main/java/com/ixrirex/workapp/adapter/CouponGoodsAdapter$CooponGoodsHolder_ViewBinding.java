/*
 * Looks up the twelve views of CooponGoodsHolder by id under the source view and stores them in
 * the holder's fields, checking each one's class. Any id that is missing or of the wrong class
 * makes the constructor throw, with the field name in the message. unbind clears target before
 * anything else, so a second call throws IllegalStateException, and then nulls every field so the
 * holder no longer refers to the views.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class CouponGoodsAdapter$CooponGoodsHolder_ViewBinding implements Unbinder {
  private CouponGoodsAdapter.CooponGoodsHolder target;

  @UiThread
  public CouponGoodsAdapter$CooponGoodsHolder_ViewBinding(CouponGoodsAdapter.CooponGoodsHolder target, View source) {
    this.target = target;

    target.ivCouponGoods = Utils.findRequiredViewAsType(source, R.id.iv_coupon_goods, "field 'ivCouponGoods'", ImageView.class);
    // The field name orders its words differently from the id; the layout id is
    // iv_coupon_goods_suspension.
    target.ivSuspensionCouponGoods = Utils.findRequiredViewAsType(source, R.id.iv_coupon_goods_suspension, "field 'ivSuspensionCouponGoods'", ImageView.class);
    target.ivGoodsPlatform = Utils.findRequiredViewAsType(source, R.id.iv_goods_platform, "field 'ivGoodsPlatform'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPriceAfterCoupon = Utils.findRequiredViewAsType(source, R.id.tv_price_after_coupon, "field 'tvPriceAfterCoupon'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvWillEarn = Utils.findRequiredViewAsType(source, R.id.tv_will_earn, "field 'tvWillEarn'", TextView.class);
    target.tvAlreadySold = Utils.findRequiredViewAsType(source, R.id.tv_already_sold, "field 'tvAlreadySold'", TextView.class);
    target.tvBtnCouponBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_coupon_buy, "field 'tvBtnCouponBuy'", TextView.class);
    // This is the button the adapter shows in place of tvBtnCouponBuy in its suspension mode.
    target.tvBtnCouponBuyOval = Utils.findRequiredViewAsType(source, R.id.tv_btn_coupon_buy_oval, "field 'tvBtnCouponBuyOval'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the guard and the nulling below
    // work on the same object.
    CouponGoodsAdapter.CooponGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCouponGoods = null;
    target.ivSuspensionCouponGoods = null;
    target.ivGoodsPlatform = null;
    target.tvGoodsTitle = null;
    target.tvPriceAfterCoupon = null;
    target.tvOriginalPrice = null;
    target.tvWillEarn = null;
    target.tvAlreadySold = null;
    target.tvBtnCouponBuy = null;
    target.tvBtnCouponBuyOval = null;
    target.rlContainer = null;
    target.tvCouponAmount = null;
  }
}
