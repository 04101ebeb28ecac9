/*
 * Shows published tasks as cards with a publisher icon and label, award icon and amount, remaining
 * count, type name, platform text, title and an optional recommended badge. Every row uses the
 * item_task_home layout. bindItemViewHolder sets each view from the item and sends taps to the
 * base adapter's listener with the row position and item.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.TaskListEntity;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class TaskHomeAdapter extends BaseRecycleAdapter<TaskListEntity.UserRewardTaskListBean> {
    public TaskHomeAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        TaskListEntity.UserRewardTaskListBean item = getItem(position);
        if (holder instanceof TaskHomeHolder) {
            TaskHomeHolder h = (TaskHomeHolder) holder;

            // Publish type 1 picks the platform icon, and here and in the two label lines below
            // also the platform label and blue background; every other value picks the personal
            // ones.
            h.imgTaskPic.setImageDrawable(item.getTaskPublishType()==1?getContext().getDrawable(R.mipmap.ic_task_type_platform):getContext().getDrawable(R.mipmap.ic_task_type_personal));
            // Both award types set the same red7 text color; only the icon differs, the coin for
            // type 1 and the currency icon for any other value.
            if (item.getAwardType() == 1) {
                h.imgAwardType.setImageResource(R.mipmap.ic_coin);
                h.tvNumber.setTextColor(context.getResources().getColor(R.color.red7));
            } else {
                h.imgAwardType.setImageResource(R.mipmap.ic_rmb);
                h.tvNumber.setTextColor(context.getResources().getColor(R.color.red7));
            }
            // A zero or negative award hides the icon and number with INVISIBLE, so they keep
            // their space; the number text is still set below.
            if (item.getTaskAward() <= 0) {
                h.imgAwardType.setVisibility(View.INVISIBLE);
                h.tvNumber.setVisibility(View.INVISIBLE);
            } else {
                h.imgAwardType.setVisibility(View.VISIBLE);
                h.tvNumber.setVisibility(View.VISIBLE);
            }
            h.tvNumber.setText(context.getString(R.string.plus_str, NumberFormatUtils.formatNumber(item.getTaskAward())));
            // Example: a residue count of 12 shows as 剩12个可参与, meaning 12 left to join.
            h.tvContent.setText("剩"+item.getTaskResidueNum()+"个可参与");
            h.tvTaskTypeName.setText(item.getTaskTypeName());
            h.tvPublishType.setText(item.getTaskPublishType()==1?"平台发布":"个人发布");
            h.tvPublishType.setBackground(item.getTaskPublishType() == 1 ? context.getDrawable(R.mipmap.bg_blue_trans_label) : context.getDrawable(R.mipmap.bg_red_trans_label));
            h.tvTitle.setText(item.getTaskTitle());
            // Platform 0 shows all, 1 shows iOS and 2 shows Android.
            if(item.getShowPlatform()==0){
                h.tvTypePhone.setText("所有");
            }else if(item.getShowPlatform()==1){
                h.tvTypePhone.setText("ios");
            }else if(item.getShowPlatform()==2){
                h.tvTypePhone.setText("安卓");
            }
            // The badge text and label image both follow isRecommend: only 1 shows them, and any
            // other value removes them from the layout with GONE.
            h.tvRecommend.setVisibility(item.getIsRecommend()==1?View.VISIBLE:View.GONE);
            h.ivRecommendLabel.setVisibility(item.getIsRecommend()==1?View.VISIBLE:View.GONE);
            // The lambda captures the position and item from this bind call, and those are what
            // the listener receives.
            h.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(h.itemView, position, item);
                }
            });
        }
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new TaskHomeHolder(LayoutInflater.from(context).inflate(R.layout.item_task_home, parent, false));
    }

    class TaskHomeHolder extends ItemViewHolder2 {

        @BindView(R.id.img_task_pic)
        ImageView imgTaskPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_award_type)
        ImageView imgAwardType;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_taskTypeName)
        TextView tvTaskTypeName;
        @BindView(R.id.tv_typePhone)
        TextView tvTypePhone;
        @BindView(R.id.ll_task_ways)
        LinearLayout llTaskWays;
        @BindView(R.id.ll_award_container)
        LinearLayout llAwardContainer;
        @BindView(R.id.tv_publish_type)
        TextView tvPublishType;
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;
        @BindView(R.id.iv_recommend_label)
        ImageView ivRecommendLabel;

        TaskHomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
