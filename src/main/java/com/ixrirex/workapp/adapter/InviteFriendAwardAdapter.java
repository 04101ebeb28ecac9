/*
 * Lists invited users in one of two layouts chosen by mode. Mode 1 shows the invite time and a
 * completion status, and mode 2 shows the award as a red +amount with a remark. setDataWithMode
 * sets the mode before replacing the data. BaseQuickAdapter inflates item_invite_friend_award and
 * calls convert for each row.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.InviteAwardListEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

import java.util.Collection;

public class InviteFriendAwardAdapter extends BaseQuickAdapter<InviteAwardListEntity.UserBeenInvited, BaseViewHolder> {

    private Context context;
    private int mode;

    public InviteFriendAwardAdapter(Context context) {
        super(R.layout.item_invite_friend_award);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteAwardListEntity.UserBeenInvited item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvAward = helper.getView(R.id.tv_award);
        TextView tvName = helper.getView(R.id.tv_name);
        //头像
        ImageLoader2.getInstance().loadWithPlaceholder(context, item.getHeadUrl(), ivHead, R.mipmap.ic_default_avatar);
        tvName.setText(item.getNickname());
        // mode starts at 0, which matches neither branch, so only the avatar and name are set
        // until setDataWithMode runs.
        if (mode == 1) {
            //未完成、已完成、失败
            tvDesc.setText(String.format("邀请时间：%s", item.getInviteTime()));
            tvAward.setTextColor(context.getResources().getColor(R.color.black));
            // Statuses 0, 1 and 2 each set a label; any other value leaves the text as it was.
            if (item.getStatus() == 0) {
                tvAward.setText("未完成");
            } else if (item.getStatus() == 1) {
                tvAward.setText("已完成");
            } else if (item.getStatus() == 2) {
                tvAward.setText("失败");
            }
        } else if (mode == 2) {
            tvAward.setTextColor(context.getResources().getColor(R.color.color_red_f95340));
            tvAward.setText(String.format("+%s", item.getAward()));
            tvDesc.setText(item.getRemark());
        }
    }

    public void setDataWithMode(@NonNull Collection<? extends InviteAwardListEntity.UserBeenInvited> data, int mode) {
        // The mode is stored before replaceData, so it is already in place when the refreshed rows
        // are bound.
        this.mode = mode;
        this.replaceData(data);
    }
}
