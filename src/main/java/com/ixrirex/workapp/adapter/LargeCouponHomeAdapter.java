package com.ixrirex.workapp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

/**
 * 首页大额优惠券商品：大图、标题、券后价、原价和券额，点击进入商品详情。
 */
public class LargeCouponHomeAdapter extends BaseRecycleAdapter<CouponGoodsEntity.CouponGoods> {

    public LargeCouponHomeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        CouponGoodsEntity.CouponGoods item = getItem(position);
        LargeCouponHolder h = (LargeCouponHolder) holder;
        ImageLoader2.getInstance().loadRoundedScaled(context, item.getPictUrl(), h.ivGoods, 5F, false, false, false, false);
        h.tvTitle.setText(item.getTitle());
        h.tvPrice.setText("¥" + item.getActualBuyPrice());
        h.tvOriginalPrice.setText("¥" + item.getZkFinalPrice());
        h.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        h.tvCouponAmount.setText(item.getCouponAmount() + "元券");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.itemView, position, item);
            }
        });
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new LargeCouponHolder(LayoutInflater.from(context).inflate(R.layout.item_large_coupon_home, parent, false));
    }

    static class LargeCouponHolder extends ItemViewHolder2 {
        final ImageView ivGoods;
        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvOriginalPrice;
        final TextView tvCouponAmount;

        LargeCouponHolder(android.view.View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_large_coupon_goods);
            tvTitle = itemView.findViewById(R.id.tv_large_coupon_title);
            tvPrice = itemView.findViewById(R.id.tv_large_coupon_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_large_coupon_original_price);
            tvCouponAmount = itemView.findViewById(R.id.tv_large_coupon_amount);
        }
    }
}
