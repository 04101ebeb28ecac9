/*
 * Binds each picture-example entity to a row that holds a sample image and an upload slot. With no
 * upload url, the add icon and add text show and the slot is cleared. Otherwise the tip shows and
 * the uploaded picture loads center-cropped. Taps go to the PicExampleCallback: the sample image
 * reports a selection and the upload slot reports a removal.
 */
package com.ixrirex.workapp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.callback.PicExampleCallback;
import com.ixrirex.workapp.entity.PicExampleEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

public class TaskPicExampleAdapter extends BaseQuickAdapter<PicExampleEntity, BaseViewHolder> {
    private Activity activity;
    /**
     * May be null; both click handlers check it before calling it.
     */
    private PicExampleCallback listener;

    public TaskPicExampleAdapter(Activity mContext, PicExampleCallback listener) {
        super(R.layout.item_pic_examplea);
        this.activity = mContext;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PicExampleEntity entity) {
        ImageView ivExamplePic = holder.getView(R.id.iv_example_pic);//示例
        ImageView ivPic = holder.getView(R.id.iv_pic);//上传
        ImageView ivAdd = holder.getView(R.id.iv_add);
        TextView tvAdd = holder.getView(R.id.tv_add);
        TextView tvTip = holder.getView(R.id.tv_tip);

        // The sample image always loads, whether or not the user has uploaded anything for this
        // row.
        ImageLoader2.getInstance().loadAvatar(activity, entity.getExampleUrl(), ivExamplePic);
        Log.e("tag", "这是示例图片：" + entity.getExampleUrl());
        Log.e("tag", "这是图片：" + entity.getUrl());
        // TextUtils.isEmpty treats both null and "" as no upload, so either one shows the add
        // prompt.
        if (TextUtils.isEmpty(entity.getUrl())) {
            ivAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            ivPic.setImageDrawable(null);
        } else {
            // The upload image is only loaded when a url exists. In the empty branch ivPic is
            // cleared, so a recycled row does not show an old picture.
            ivAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadCenterCrop(activity, entity.getUrl(), ivPic);
        }
        // The listener captures the entity bound to this row, so the callback learns which sample
        // was tapped.
        ivExamplePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicExampleSelected(entity);
                }
            }
        });

        // Fires whether or not a url is set, so the callback can also receive an entity whose url
        // is empty.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicExampleRemoved(entity);
                }
            }
        });
    }
}
