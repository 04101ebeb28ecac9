/*
 * Fills a game list from GameInfoEntity items. BaseQuickAdapter inflates item_pc_eggs_game for
 * each row and calls convert, which sets the title and loads the cover image with rounded corners.
 */
package com.ixrirex.workapp.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.dalraria.gamelibrary.common.GameInfoEntity;

public class GamesAdapter extends BaseQuickAdapter<GameInfoEntity, BaseViewHolder> {

    private Activity activity;

    public GamesAdapter(Activity activity) {
        super(R.layout.item_pc_eggs_game);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameInfoEntity item) {
        TextView tvGameTitle = helper.getView(R.id.tv_game_title);
        ImageView ivGameImg = helper.getView(R.id.iv_game_img);

        // Loads imgUrl into the cover with a 25f radius argument, using the stored Activity as the
        // load context.
        ImageLoader2.getInstance().loadRounded(activity, item.imgUrl, ivGameImg, 25f, false, false, false, false);

        tvGameTitle.setText(item.name);
    }
}
