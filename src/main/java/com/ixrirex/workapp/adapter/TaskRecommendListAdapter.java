/*
 * Fills a RecyclerView with recommended tasks on top of BaseRecycleAdapter, which supplies
 * getItem, context and the click listener used here. createItemViewHolder inflates
 * item_other_doing_banner for every row and wraps it in a BannerHolder. BannerHolder extends
 * RecommendHolder, so the instanceof check in bindItemViewHolder passes. The row then gets its
 * type icon, title, task type, platform tag, award, remaining count and recommend badge.
 * getItemViewType returns the position, so each row counts as its own view type.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ExcludedCornersTransformation;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class TaskRecommendListAdapter extends BaseRecycleAdapter<CanDoTaskEntity.UserTaskListDOListBean> {

    public TaskRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        CanDoTaskEntity.UserTaskListDOListBean item = getItem(position);

        if (holder instanceof RecommendHolder) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;

            ExcludedCornersTransformation transformation = new ExcludedCornersTransformation(context, DensityUtils.dip2px(context, 4.0F));
            transformation.setCorners(true, true, true, true);
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), transformation);

            // A publish type of 1 shows the platform icon, and any other value, such as 0 or 2,
            // shows the personal icon.
            recommendHolder.ivType.setImageDrawable(item.getTaskPublishType() == 1 ? getContext().getDrawable(R.mipmap.ic_task_type_platform) : getContext().getDrawable(R.mipmap.ic_task_type_personal));
            recommendHolder.tvTitle.setText(item.getTaskTitle());
            recommendHolder.tvTaskTypeName.setText(item.getTaskTypeName());

            // showPlatform picks both the tag text and its colored background: 0 is all, 1 is ios
            // and 2 is Android. Other values leave the tag as the recycled view had it.
            if (item.getShowPlatform() == 0) {
                recommendHolder.tvTypePhone.setText("全部");
                recommendHolder.tvTypePhone.setBackground(context.getDrawable(R.drawable.sp_round2_red));
            } else if (item.getShowPlatform() == 1) {
                recommendHolder.tvTypePhone.setText("ios");
                recommendHolder.tvTypePhone.setBackground(context.getDrawable(R.drawable.sp_round2_green));
            } else if (item.getShowPlatform() == 2) {
                recommendHolder.tvTypePhone.setText("安卓");
                recommendHolder.tvTypePhone.setBackground(context.getDrawable(R.drawable.sp_round2_blue));
            }

            // NumberFormatUtils formats the award first, and the result is then placed into the
            // plus_str string resource.
            recommendHolder.tvNumber.setText(context.getString(R.string.plus_str, NumberFormatUtils.formatNumber(item.getTaskAward())));
            recommendHolder.tvContent.setText("余" + item.getTaskResidueNum() + "个可参与");

            // A click passes the row view, its position and the item to the listener set on the
            // base adapter. Nothing happens while no listener is set.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(recommendHolder.itemView, position, item);
                }
            });

            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
            // whether or not the task is recommended.
            recommendHolder.ivRecommend.setVisibility(item.getIsRecommend() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_other_doing_banner, parent, false));
    }

    /**
     * Because the position is the view type, no two rows share a type, and RecyclerView only
     * reuses a holder for the same position. A list of n rows therefore has n view types, and
     * createItemViewHolder ignores viewType either way.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row's views, found by id once when the holder is built, so binding does no
     * lookups.
     */
    class RecommendHolder extends ItemViewHolder2 {
        ImageView ivType;
        TextView tvTitle;
        LinearLayout llTaskWays;
        LinearLayout llTaskNums;
        TextView tvTaskTypeName;
        TextView tvTypePhone;
        TextView tvNumber;
        TextView tvContent;
        ImageView ivRecommend;

        RecommendHolder(View view) {
            super(view);
            ivType = view.findViewById(R.id.img_type);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTaskTypeName = view.findViewById(R.id.tv_taskTypeName);
            tvTypePhone = view.findViewById(R.id.tv_typePhone);
            tvNumber = view.findViewById(R.id.tv_number);
            tvContent = view.findViewById(R.id.tv_content);
            llTaskWays = view.findViewById(R.id.ll_task_ways);
            llTaskNums = view.findViewById(R.id.ll_task_nums);
            ivRecommend = view.findViewById(R.id.iv_home_recommend);
        }
    }

    /**
     * Adds nothing to RecommendHolder; it is the holder that createItemViewHolder builds for every
     * row.
     */
    class BannerHolder extends RecommendHolder {

        BannerHolder(View view) {
            super(view);
        }
    }

    class RecommendAltHolder extends RecommendHolder {
        RecommendAltHolder(View view) {
            super(view);
        }
    }

    class RecommendItemHolder extends RecommendHolder {
        RecommendItemHolder(View view) {
            super(view);
        }
    }

}
