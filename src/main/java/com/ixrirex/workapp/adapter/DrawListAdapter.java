/*
 * Shows withdrawal records, one row per DrawListEntity.ListBean, on top of BaseRecycleAdapter,
 * which holds the items and context and calls the two hooks below. createItemViewHolder inflates
 * item_draw into a ViewHolder whose fields ButterKnife fills. bindItemViewHolder then maps each
 * record's state, amount, time and payout method onto that row's text views.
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
import com.ixrirex.workapp.entity.DrawListEntity;

public class DrawListAdapter extends BaseRecycleAdapter<DrawListEntity.ListBean> {
    public DrawListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself and the layout params come from the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_draw, parent, false));
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        // Rows built by another holder type are left unchanged.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            DrawListEntity.ListBean drawList = getItem(position);
            //提现状态：1-提现中，2-提现成功，其他-提现失败
            if (drawList.getState() == 1) {
                viewHolder.tvType.setText("提现中");
                viewHolder.tvType.setBackgroundResource(R.drawable.sp_round4_yellow);
                viewHolder.tvName.setText("提现");
            } else if (drawList.getState() == 2) {
                viewHolder.tvType.setText("提现成功");
                viewHolder.tvType.setBackgroundResource(R.drawable.sp_round4_green);
                viewHolder.tvName.setText("提现");
            } else {
                viewHolder.tvType.setText("提现失败");
                viewHolder.tvType.setBackgroundResource(R.drawable.sp_round4_gray3);
                viewHolder.tvName.setText("提现");
            }
            // The minus sign shows the amount as money paid out; for example, a withdrawAmount of
            // 10 displays as -10.
            viewHolder.tvMoney.setText("-" + drawList.getWithdrawAmount());
            if (drawList.getState() == 1) {
                viewHolder.tvDate.setText(drawList.getCreateTime());
            } else {
                viewHolder.tvDate.setText(drawList.getCreateTime());
            }
            //提现方式：1-微信，其他-支付宝
            if (drawList.getWithdrawType() == 1) {
                // Both branches overwrite tvDesc, so a recycled row shows only the current
                // record's account details.
                viewHolder.tvDesc.setText("微信昵称：" + drawList.getWxNickname());
            } else {
                viewHolder.tvDesc.setText("支付宝账号：" + drawList.getAlipayAccount() + "  真实姓名：" + drawList.getRealName());
            }
        }
    }

    /**
     * The fields must not be private, because the binding class in the same package assigns them
     * directly.
     */
    static class ViewHolder extends ItemViewHolder2 {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
