/*
 * Lists income records on BaseRecycleAdapter. createItemViewHolder inflates item_income into a
 * ButterKnife-bound holder, and bindItemViewHolder writes each record's remark, amount and
 * creation time.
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
import com.ixrirex.workapp.entity.IncomeListEntity;

public class IncomeListAdapter extends BaseRecycleAdapter<IncomeListEntity.ListBean> {
    public IncomeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_income, parent, false));
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        // Each bind sets all three fields, so a recycled row keeps nothing from the previous
        // record.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            IncomeListEntity.ListBean item = getItem(position);
            viewHolder.tvName.setText(item.getRemark());
            // The plus sign marks the amount as income; for example, a cash value of 5 shows as
            // +5.
            viewHolder.tvMoney.setText("+" + item.getCash());
            viewHolder.tvDate.setText(item.getCreateTime());
        }
    }

    /**
     * Static, so holders keep no reference to the adapter; the annotated fields must stay
     * non-private for the binding class to fill them.
     */
    static class ViewHolder extends ItemViewHolder2 {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
