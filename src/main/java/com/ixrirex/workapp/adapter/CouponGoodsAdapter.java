/*
 * Binds coupon goods rows with title, prices, coupon amount, commission, sales count and a
 * platform icon, then loads the picture in one of three ways chosen by the display mode fixed at
 * construction. Each bound row gets a click listener that passes its position and item to the base
 * class's listener. Rows are CooponGoodsHolder instances whose views ButterKnife binds when each
 * holder is created.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

public class CouponGoodsAdapter extends BaseRecycleAdapter<CouponGoodsEntity.CouponGoods> {

    /**
     * Values the constructor's mode argument is matched against; any other value leaves the
     * picture views untouched.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_PLATFORM = 1;
    private static final int MODE_SUSPENSION = 2;

    /**
     * Set only in the constructor, so every row of one adapter takes the same branch below and a
     * recycled view never needs the suspension-mode visibility changes undone.
     */
    private int displayMode;

    public CouponGoodsAdapter(Context context, int mode) {
        super(context);
        this.displayMode = mode;
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        CouponGoodsEntity.CouponGoods item = getItem(position);

        if (holder instanceof CooponGoodsHolder) {
            CooponGoodsHolder holder1 = (CooponGoodsHolder) holder;

            holder1.tvGoodsTitle.setText(item.getTitle());
            // Must follow the setText above, because highlightPrefix reads the text already in the
            // view.
            highlightPrefix(holder1.tvGoodsTitle);
            holder1.tvPriceAfterCoupon.setText(item.getActualBuyPrice());
            holder1.tvOriginalPrice.setText("¥" + item.getZkFinalPrice());
            // setFlags replaces all paint flags with strike-through only; the next line restores
            // anti-aliasing.
            holder1.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder1.tvOriginalPrice.getPaint().setAntiAlias(true);
            holder1.tvCouponAmount.setText("¥" + item.getCouponAmount());
            holder1.tvWillEarn.setText(item.getShareCommissionGold() + "金币");
            holder1.tvAlreadySold.setText("已售" + item.getVolume() + "件");

            //判断商品来源  1天猫  其他淘宝
            holder1.ivGoodsPlatform.setImageDrawable(item.getUserType() == 1 ? getContext().getDrawable(R.mipmap.ic_tmall) : getContext().getDrawable(R.mipmap.ic_taobao));

            Log.e("tag", "图片地址：      " + item.getPictUrl());

            switch (displayMode) {
                case MODE_NORMAL:
                    //普通模式
                    ImageLoader2.getInstance().loadCircle(context, item.getPictUrl(), holder1.ivCouponGoods);
                    break;
                case MODE_PLATFORM:
                    //平台推荐模式
                    ImageLoader2.getInstance().loadCircle(context, "http:" + item.getPictUrl(), holder1.ivCouponGoods);
                    break;
                case MODE_SUSPENSION:
                    //悬浮标模式
                    holder1.tvBtnCouponBuy.setVisibility(View.GONE);
                    holder1.tvBtnCouponBuyOval.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the normal picture's space in the layout
                    // while the suspension picture is shown.
                    holder1.ivCouponGoods.setVisibility(View.INVISIBLE);
                    holder1.ivSuspensionCouponGoods.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadRoundedScaled(context, "http:" + item.getPictUrl(), holder1.ivSuspensionCouponGoods, 5F, false, false, true, true);
                    break;
            }

            // The position is captured at bind time and goes stale if rows move without a rebind.
            holder.itemView.setOnClickListener(v -> {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position, item);
                }
            });

        }
    }

    // 标题前加两个透明字符
    private void highlightPrefix(TextView tvView) {
        // The prefix is two characters, matching the span's end index of 2; changing its length
        // without the span would leave characters visible or hide part of the title.
        SpannableStringBuilder ssb = new SpannableStringBuilder("缩1" + tvView.getText());
        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvView.setText(ssb);
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_coupon_list whatever the viewType, since the base class leaves
        // getItemViewType at its default.
        return new CooponGoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false));
    }

    class CooponGoodsHolder extends ItemViewHolder2 {
        @BindView(R.id.iv_coupon_goods)
        ImageView ivCouponGoods;
        @BindView(R.id.iv_coupon_goods_suspension)
        ImageView ivSuspensionCouponGoods;
        @BindView(R.id.iv_goods_platform)
        ImageView ivGoodsPlatform;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_price_after_coupon)
        TextView tvPriceAfterCoupon;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_will_earn)
        TextView tvWillEarn;
        @BindView(R.id.tv_already_sold)
        TextView tvAlreadySold;
        @BindView(R.id.tv_btn_coupon_buy)
        TextView tvBtnCouponBuy;
        @BindView(R.id.tv_btn_coupon_buy_oval)
        TextView tvBtnCouponBuyOval;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.tv_coupon_amount)
        TextView tvCouponAmount;

        CooponGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound by CouponGoodsAdapter_ViewBinding to the tv_btn_coupon_buy view found under the source
     * view it is given.
     */
    @OnClick(R.id.tv_btn_coupon_buy)
    public void onViewClicked() {
    }
}
