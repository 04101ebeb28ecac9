/*
 * Binds benefit-type rows and highlights the row at selectedPosition. The selected row reports its
 * position to OnTypeSelectedListener while it is being bound, so setSelectedPosition, which
 * rebinds every row, leads to that callback for the new row once it is laid out.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.BenefitsTypeListEntity;

public class BenefitsTypeListAdapter extends BaseQuickAdapter<BenefitsTypeListEntity.BenefitsProductTypeBean, BaseViewHolder> {
    private Context context;
    private int selectedPosition = 0;
    private OnTypeSelectedListener listener;

    public BenefitsTypeListAdapter(Context context, OnTypeSelectedListener listener) {
        super(R.layout.item_benefits_type_view);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BenefitsTypeListEntity.BenefitsProductTypeBean item) {
        TextView tvBenefitsType = (TextView) holder.getView(R.id.tv_benefits_type);
        RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl_content);

        tvBenefitsType.setText(item.getEquityName());
        if (selectedPosition == holder.getLayoutPosition()) {
            tvBenefitsType.setSelected(true);
            // Runs on each bind of the selected row, including rebinds from scrolling, so the
            // listener can receive the same position more than once.
            listener.onTypeSelected(selectedPosition);
        } else {
            tvBenefitsType.setSelected(false);
        }
    }

    /**
     * The same index returns early, so selecting the current row again neither rebinds nor calls
     * the listener.
     */
    public void setSelectedPosition(int i) {
        if (i == this.selectedPosition) {
            return;
        }
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int position);
    }
}
