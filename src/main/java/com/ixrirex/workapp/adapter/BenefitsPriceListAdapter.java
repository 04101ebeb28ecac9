/*
 * Binds price option rows and marks one row as selected by comparing selectedPosition with each
 * holder's layout position. Changing the selection rebinds every row so both the old and the new
 * row update, and replacing the data resets the selection to the first row.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.BenefitsPriceListEntity;
import com.ixrirex.workapp.utils.NumberFormatUtils;

import java.util.Collection;

public class BenefitsPriceListAdapter extends BaseQuickAdapter<BenefitsPriceListEntity.BenefitsPriceBean, BaseViewHolder> {
    private Context context;
    /**
     * Defaults to the first row and is not range-checked, so a value past the end leaves no row
     * selected.
     */
    private int selectedPosition = 0;

    public BenefitsPriceListAdapter(Context context) {
        super(R.layout.item_benefits_price_view);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, BenefitsPriceListEntity.BenefitsPriceBean item) {
        TextView tvUserPrice = (TextView) holder.getView(R.id.tv_user_price);
        TextView tvOriginalPrice = (TextView) holder.getView(R.id.tv_original_price);
        TextView tvProductNorms = (TextView) holder.getView(R.id.tv_product_norms);
        TextView tvActivity = (TextView) holder.getView(R.id.tv_activity);
        RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl_content);

        tvActivity.setVisibility(item.getIsActivity() == 0 ? View.INVISIBLE : View.VISIBLE);

        tvProductNorms.setText(item.getProductNorms());
        tvUserPrice.setText(NumberFormatUtils.formatNumber(item.getUserPrice()));

        tvOriginalPrice.setText(String.format("官方价¥%s", NumberFormatUtils.formatNumber(item.getOfficialPrice())));
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // is set again on the next line; swapping the two lines would drop it.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.getPaint().setAntiAlias(true);
        if (selectedPosition == holder.getLayoutPosition()) {
            rlContent.setSelected(true);
        } else {
            rlContent.setSelected(false);
        }
    }

    @Override
    public void replaceData(@NonNull Collection<? extends BenefitsPriceListEntity.BenefitsPriceBean> data) {
        // Reset before super.replaceData so the rebinds it causes already see row 0 as selected.
        selectedPosition = 0;
        super.replaceData(data);
    }

    public void setSelectedPosition(int i) {
        // Returning early on the same index skips a needless full rebind.
        if (i == this.selectedPosition) {
            return;
        }
        this.selectedPosition = i;
        notifyDataSetChanged();
    }
}
