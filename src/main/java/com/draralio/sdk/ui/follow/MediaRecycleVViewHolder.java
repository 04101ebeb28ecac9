/*
 * Resizes the feed media cell from the screen width into a tall portrait shape and adds a blurred
 * backdrop behind the cover. The constructor runs after the parent has looked up its views, so it
 * can resize the still, cover and player views the parent found. Binding defers to the parent,
 * then blurs the bound item's image into coverBack.
 */
package com.draralio.sdk.ui.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class MediaRecycleVViewHolder extends MediaRecycleViewHolder {


    public MediaRecycleVViewHolder(@NonNull View itemView) {
        super(itemView);
        int screeW = FSScreen.getScreenWidth(itemView.getContext());
        float w = screeW * 0.59f;
        // Example: on a 1080-pixel-wide screen, w is 637.2 and h is (int) 1076.868 = 1076. The
        // cover becomes 637 by 1076, while the still and player layouts span 1080 by 1076.
        int h = (int) (w * 1.69);

        ViewGroup.LayoutParams stillLayoutParams = mStillLayout.getLayoutParams();
        stillLayoutParams.width = screeW;
        stillLayoutParams.height = h;
        mStillLayout.setLayoutParams(stillLayoutParams);

        // This cast requires the cover's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) mMediaCoverIv.getLayoutParams();
        coverLayoutParams.height = h;
        coverLayoutParams.width = (int) w;
        mMediaCoverIv.setLayoutParams(coverLayoutParams);
        mMediaCoverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.LayoutParams playerLayoutParams = mPlayerLayout.getLayoutParams();
        playerLayoutParams.width = screeW;
        playerLayoutParams.height = h;
        mPlayerLayout.setLayoutParams(playerLayoutParams);
    }


    public static RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yl_item_media, null, false);
        return new MediaRecycleVViewHolder(view);
    }


    @Override
    public void onBindViewHolder(int position, Object data) {
        super.onBindViewHolder(position, data);
        // Runs after super so that mMediaInfo already holds the item just bound.
        ImageLoader.loadBlur(coverBack,mMediaInfo.getImage(),10,2);
    }


}
