/*
 * Shows commission records one row per entry, each with the formatted brokerage amount, a title
 * built from the nickname and type name, and the creation time. Rows are CommissionListHolder
 * instances whose text views ButterKnife wires when the holder is built.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CommissionListEntity;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class CommissionListAdapter extends BaseRecycleAdapter<CommissionListEntity.ListBean> {

    public CommissionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        return new CommissionListHolder(LayoutInflater.from(context).inflate(R.layout.item_commission, parent, false));
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        CommissionListEntity.ListBean item = getItem(position);
        // Only CommissionListHolder rows are filled; any other holder type is left unchanged.
        if (holder instanceof CommissionListHolder) {
            CommissionListHolder holder1 = (CommissionListHolder) holder;
            // The amount is formatted first and then placed into the plus_str string resource as
            // its argument.
            holder1.tvMoney.setText(context.getString(R.string.plus_str, NumberFormatUtils.formatNumber(item.getBrokerage())));
            holder1.tvName.setText(context.getString(R.string.commission_title, item.getNickname(), item.getTypeName()));
            holder1.tvDate.setText(item.getCreateTime());
        }
    }

    class CommissionListHolder extends ItemViewHolder2 {

        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        CommissionListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
