/*
 * Binds each questionnaire task to a row that shows its title, its money formatted by
 * NumberFormatUtils, a deadline line and a rounded, scaled image.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.TaskQuesEntity;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class TaskQuesListAdapter extends BaseQuickAdapter<TaskQuesEntity, BaseViewHolder> {
    /**
     * Used only to load the row image.
     */
    private Context context;

    public TaskQuesListAdapter(Context mContext) {
        super(R.layout.item_task_ques);
        this.context = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskQuesEntity entity) {
        ImageView ivImg = holder.getView(R.id.img_task_pic);
        TextView tvTittle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvNumber = holder.getView(R.id.tv_number);

        tvTittle.setText(entity.title);
        tvNumber.setText(NumberFormatUtils.formatNumber(entity.money));
        // edate is inserted unchanged after the "截止时间：" prefix; no date formatting happens here.
        tvContent.setText(String.format("截止时间：%s", entity.edate));
        // Loads the image with a radius value of 5.0F and passes the four false flags through to
        // ImageLoader2 unchanged.
        ImageLoader2.getInstance().loadRoundedScaled(context, entity.image, ivImg, 5.0F, false, false, false, false);
    }
}
