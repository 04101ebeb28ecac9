/*
 * Shows one followed content provider as a list row with a round avatar and a name, and opens that
 * provider's detail screen on tap. onCreateViewHolder inflates the row and attaches one click
 * listener per row. onBindViewHolder then stores the provider in the row's tag, and the listener
 * reads that tag back at click time, so a recycled row always opens the provider it currently
 * shows.
 */
package com.draralio.sdk.ui.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class CpFollowViewHolder extends ItemViewHolder<Provider, CpFollowViewHolder.InnerViewHolder> {

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, Provider data) {
        holder.nickname.setText(data.getName());
        ImageLoader.loadCpRound(holder.avatar, data.getAvatar());
        // Stored on the item view so the click listener, built once per row, reads whichever
        // provider was bound last.
        holder.itemView.setTag(R.id.yl_cp, data);
        // The author text color is reapplied from the shared FeedConfig on every bind.
        holder.nickname.setTextColor(ContextCompat.getColor(holder.nickname.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_follow_head_holder, parent, false);
        final InnerViewHolder holder = new InnerViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Provider provider= (Provider) holder.itemView.getTag(R.id.yl_cp);
                // Only the remainder of the type divided by two is passed. Type 3 gives 1, type 4
                // gives 0, and a negative odd type gives -1 under Java's remainder rule.
                CpDetailActivity.start( v.getContext(), provider, provider.getType() % 2);
            }
        });
        return holder;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nickname;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image_avatar);
            nickname = itemView.findViewById(R.id.nick_name);
        }
    }

}
