/*
 * Shows each invited friend with avatar, nickname, user id and a three-step progress row.
 * BaseQuickAdapter inflates item_invite_center_friend_list and calls convert. Each condition value
 * picks a dot and label colour: 0 and 2 render grey, and any other value renders red. vLineOne
 * follows condition two and vLineTwo follows condition three; condition one colours no line.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.InviteFriendListEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

public class InviteCenterFriendListAdapter extends BaseQuickAdapter<InviteFriendListEntity.UserBeenInvitedProgress, BaseViewHolder> {

    /**
     * Context used for image loading and for resource lookups in convert.
     */
    private Context context;
    private int mode;

    public InviteCenterFriendListAdapter(Context context) {
        super(R.layout.item_invite_center_friend_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteFriendListEntity.UserBeenInvitedProgress item) {
        // Every style-bearing view is set in both branches on each call, so a recycled row keeps
        // no earlier friend's colours.
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvUserId = helper.getView(R.id.tv_user_id);
        TextView tvConditionOne = helper.getView(R.id.tv_condition_one);
        TextView tvConditionTwo = helper.getView(R.id.tv_condition_two);
        TextView tvConditionThree = helper.getView(R.id.tv_condition_three);
        TextView tvConditionDescOne = helper.getView(R.id.tv_condition_desc_one);
        TextView tvConditionDescTwo = helper.getView(R.id.tv_condition_desc_two);
        TextView tvConditionDescThree = helper.getView(R.id.tv_condition_desc_three);
        View vLineOne = helper.getView(R.id.v_line_one);
        View vLineTwo = helper.getView(R.id.v_line_two);

        //头像
        ImageLoader2.getInstance().loadWithPlaceholder(context, item.getHeadUrl(), ivHead, R.mipmap.ic_default_avatar);
        tvName.setText(item.getNickname());
        // Wraps the id in parentheses; for example, 1024 shows as (1024).
        tvUserId.setText(String.format("(%s)", item.getUserId()));
        // 条件1：状态为0或2时显示灰色，否则显示红色
        if (item.getConditionOne() == 0 || item.getConditionOne() == 2) {
            tvConditionOne.setBackground(context.getResources().getDrawable(R.drawable.oval_gray_c1));
            tvConditionDescOne.setTextColor(context.getResources().getColor(R.color.gray_32));
        } else {
            tvConditionOne.setBackground(context.getResources().getDrawable(R.drawable.oval_red_dot));
            tvConditionDescOne.setTextColor(context.getResources().getColor(R.color.color_red_ff482f));
        }
        // 条件2
        if (item.getConditionTwo() == 0 || item.getConditionTwo() == 2) {
            // Condition two drives its own dot and label and also the first connector line, so
            // that line turns red together with step two.
            tvConditionTwo.setBackground(context.getResources().getDrawable(R.drawable.oval_gray_c1));
            tvConditionDescTwo.setTextColor(context.getResources().getColor(R.color.gray_32));
            vLineOne.setBackgroundColor(context.getResources().getColor(R.color.gray_c1));
        } else {
            tvConditionTwo.setBackground(context.getResources().getDrawable(R.drawable.oval_red_dot));
            tvConditionDescTwo.setTextColor(context.getResources().getColor(R.color.color_red_ff482f));
            vLineOne.setBackgroundColor(context.getResources().getColor(R.color.color_red_ff482f));
        }
        // 条件3
        if (item.getConditionThree() == 0 || item.getConditionThree() == 2) {
            // Condition three follows the same rule and also colours the second line; for example,
            // values (1, 2, 3) give red, grey and red dots, with vLineOne grey and vLineTwo red.
            tvConditionThree.setBackground(context.getResources().getDrawable(R.drawable.oval_gray_c1));
            tvConditionDescThree.setTextColor(context.getResources().getColor(R.color.gray_32));
            vLineTwo.setBackgroundColor(context.getResources().getColor(R.color.gray_c1));
        } else {
            tvConditionThree.setBackground(context.getResources().getDrawable(R.drawable.oval_red_dot));
            tvConditionDescThree.setTextColor(context.getResources().getColor(R.color.color_red_ff482f));
            vLineTwo.setBackgroundColor(context.getResources().getColor(R.color.color_red_ff482f));
        }
    }
}
