/*
 * Shows game entries as a rounded thumbnail and a short title, using the layout passed to the base
 * adapter. The Activity passed to the constructor is kept only as the image loader's context.
 */
package com.ixrirex.workapp.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.XianWanGameEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

public class XWGamesAdapter extends BaseQuickAdapter<XianWanGameEntity.Games, BaseViewHolder> {

    private Activity activity;

    public XWGamesAdapter(Activity activity) {
        super(R.layout.item_pc_eggs_game);

        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XianWanGameEntity.Games item) {
        TextView tvTitle = helper.getView(R.id.tv_game_title);
        ImageView iv = helper.getView(R.id.iv_game_img);

        // The four false flags are passed through to loadRounded exactly as written.
        ImageLoader2.getInstance().loadRounded(activity, item.imgurl, iv, 25.0F, false, false, false, false);

        tvTitle.setText(item.adnamecut);
    }
}
