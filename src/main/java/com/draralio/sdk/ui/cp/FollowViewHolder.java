/*
 * Shows one provider in a follow list: avatar, name, a description with a fixed fallback text, and
 * a follow button whose icon reflects the followed state. Button clicks go through
 * OnTimeClickListener and are forwarded, with the adapter position, to whatever
 * OnItemViewClickListener was set. updateFollow can also be called on its own to switch the icon
 * without rebinding.
 */
package com.draralio.sdk.ui.cp;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.listener.OnTimeClickListener;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class FollowViewHolder extends RecyclerView.ViewHolder {
    private ImageView avatar;
    private TextView nickname;
    private TextView desc;
    private ImageView follow;

    public FollowViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.image_avatar);
        nickname = itemView.findViewById(R.id.tv_nickName);
        desc = itemView.findViewById(R.id.tv_desc);
        follow = itemView.findViewById(R.id.iv_follow);
        follow.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // A click that arrives before setOnClickListener has been called is ignored.
                if (clickListener == null){
                    return;
                }
                // The position is read at click time, so it tracks the holder's current place in
                // the adapter and can be RecyclerView.NO_POSITION while the holder is not bound.
                clickListener.onClick(v,getAdapterPosition());
            }
        });
    }

    public static FollowViewHolder createViewHolder(ViewGroup viewGroup){
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // turned into layout params here.
        View v = View.inflate(viewGroup.getContext(), R.layout.yl_follow_viewholder, null);
        return new FollowViewHolder(v);
    }

    public void bindData(Provider provider){
        ImageLoader.loadCpRound(avatar,provider.getAvatar());
        nickname.setText(provider.getName());
        // A null or empty description is replaced with a fixed placeholder text.
        if (TextUtils.isEmpty(provider.getAword())){
            desc.setText("这个人很懒，什么都没有留下～");
        }else {
            desc.setText(provider.getAword());
        }
        updateFollow(provider.isFollowd());
    }

    private OnItemViewClickListener clickListener;

    /**
     * Returns this so the call can be chained after createViewHolder.
     */
    public FollowViewHolder setOnClickListener(OnItemViewClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    public interface OnItemViewClickListener{
        void onClick(View view, int position);
    }

    public void updateFollow(boolean follow){
        // A followed provider shows the unfollow icon, and a provider that is not followed shows
        // the follow icon.
        if (follow){
            this.follow.setImageResource(R.drawable.yl_icon_unfollow);
        }else {
            this.follow.setImageResource(R.drawable.yl_icon_follow);
        }
    }

}
