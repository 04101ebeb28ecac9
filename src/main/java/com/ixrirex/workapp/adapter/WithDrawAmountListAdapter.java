/*
 * Binds withdrawal amount options into cells sized so that three fit across the screen, and marks
 * exactly one cell as selected. The selected index lives only in this adapter: convert compares it
 * with each holder's layout position, and setSelectedPosition changes it and then rebinds every
 * row.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.WithDrawAmountListEntity;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;

public class WithDrawAmountListAdapter extends BaseQuickAdapter<WithDrawAmountListEntity.AmountBean, BaseViewHolder> {

    /**
     * Kept so convert can measure the screen width and convert dp values each time a row is bound.
     */
    private Context context;

    /**
     * Starts at 0, so the first amount appears selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public WithDrawAmountListAdapter(Context context) {
        super(R.layout.item_amount_draw_select_view);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithDrawAmountListEntity.AmountBean item) {
        TextView tvAmount = helper.getView(R.id.tv_amount);
        ImageView iv = helper.getView(R.id.iv_check_amount);
        ImageView ivAccountImmediate = helper.getView(R.id.iv_account_immediate);
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        ViewGroup.LayoutParams lp = tvAmount.getLayoutParams();
        //总宽度 减左边距 减两个条目间距 和 右边距 = 三个条目总宽度
        lp.width = (screenWidth - (DensityUtils.dpToPx(context, 15.0F) + DensityUtils.dpToPx(context, 12.0F)) * 2) / 3;
        // Keeps the cell at a 107:42 shape. Multiplying before dividing limits integer truncation.
        // Continuing the example, 126 * 306 / 321 = 120 px.
        lp.height = DensityUtils.dpToPx(context, 42.0F) * lp.width / DensityUtils.dpToPx(context, 107.0F);
        tvAmount.setLayoutParams(lp);
        tvAmount.setText(String.format("%s元", NumberFormatUtils.formatNumber(item.getAmount())));
        int sPosition = selectedPosition;
        int layoutPosition = helper.getLayoutPosition();

        if (sPosition == layoutPosition) {
            tvAmount.setSelected(true);
            iv.setVisibility(View.VISIBLE);

        } else {
            tvAmount.setSelected(false);
            iv.setVisibility(View.INVISIBLE);
        }
        // Only the value 1 shows the badge. INVISIBLE keeps the badge's space, so rows do not
        // shift between items that have it and items that lack it.
        ivAccountImmediate.setVisibility(item.getIsImmediate() == 1 ? View.VISIBLE : View.INVISIBLE);

    }

    public void setSelectedPosition(int newPosition) {
        int oldPosition = selectedPosition;
        // Returning early avoids a full rebind when the same cell is tapped again.
        if (newPosition == oldPosition) {
            return;
        }
        selectedPosition = newPosition;
        // A full refresh is used because both the old and the new position must be rebound, and
        // only the new index is stored.
        notifyDataSetChanged();
    }
}
