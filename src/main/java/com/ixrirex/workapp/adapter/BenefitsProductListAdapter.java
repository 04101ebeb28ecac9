/*
 * Binds product rows, loading each product's image URL into a circular image view through
 * ImageLoader2 and showing the product name beside it.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.BenefitsProductListEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

public class BenefitsProductListAdapter extends BaseQuickAdapter<BenefitsProductListEntity.BenefitsProductBean, BaseViewHolder> {
    private Context context ;
    public BenefitsProductListAdapter(Context context){
        super(R.layout.item_benefits_product);
        this.context = context ;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BenefitsProductListEntity.BenefitsProductBean item) {
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);

        // The context given to the constructor is kept only for this image load.
        ImageLoader2.getInstance().loadCircle(context,item.getUrl(),ivProduct);
        tvProductName.setText(item.getProductName());
    }
}
