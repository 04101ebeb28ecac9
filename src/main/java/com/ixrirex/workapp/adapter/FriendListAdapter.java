/*
 * Lists invited friends, with BaseRecycleAdapter holding the items and calling the create and bind
 * hooks. Each row loads the friend's avatar, shows the nickname and invite time, and formats the
 * user id through a string resource.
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
import com.ixrirex.workapp.entity.FriendListEntity;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.widget.roundview.CircleImageView;

public class FriendListAdapter extends BaseRecycleAdapter<FriendListEntity.ListBean> {
    public FriendListAdapter(Context context) {
        super(context);
    }


    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new FriendListHolder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        // The item is fetched before the type check, so getItem runs for every bound position.
        FriendListEntity.ListBean item = getItem(position);
        if (holder instanceof FriendListHolder) {
            FriendListHolder viewHolder = (FriendListHolder) holder;
            // Passes the head URL, the target view and the default avatar resource as the
            // placeholder to ImageLoader2.
            ImageLoader2.getInstance().loadWithPlaceholder(context, item.getHeadUrl(), viewHolder.civHead, R.mipmap.ic_default_avatar);
            viewHolder.tvName.setText(item.getNickname());
            // user_ids is a format string resource, and the user id is passed as its format
            // argument.
            viewHolder.tvId.setText(context.getString(R.string.user_ids, item.getUserId()));
            viewHolder.tvDate.setText(item.getInviteTime());
        }
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the adapter that
     * created it.
     */
    class FriendListHolder extends ItemViewHolder2 {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_date)
        TextView tvDate;

        FriendListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
