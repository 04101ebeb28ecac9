/*
 * Lists task steps in item_task_step rows, each with a text and an optional picture. An entry with
 * id 101 always shows a fixed selector background and ignores taps. Other entries show the image
 * at adUrl when one is set, and a tap passes the entry to the PicExampleCallback given to the
 * constructor.
 */
package com.ixrirex.workapp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.callback.PicExampleCallback;
import com.ixrirex.workapp.entity.TaskAdBean;
import com.ixrirex.workapp.utils.ImageLoader2;

public class TaskStepAdapter extends BaseQuickAdapter<TaskAdBean, BaseViewHolder> {
    private Activity activity;
    private PicExampleCallback listener;

    public TaskStepAdapter(Activity activity, PicExampleCallback listener) {
        super(R.layout.item_task_step);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskAdBean item) {
        TextView tvStepName = helper.getView(R.id.tv_step_name);
        ImageView ivPic = helper.getView(R.id.iv_pic);

        tvStepName.setText(item.getContent());
        // Id 101 takes the fixed drawable instead of a loaded image, so its adUrl is never read.
        if (item.getId() == 101) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setBackgroundResource(R.drawable.selector_internet_bg);
        } else {
            // With no adUrl the picture collapses. A GONE view receives no taps, so such a row
            // never reaches the listener.
            if (TextUtils.isEmpty(item.getAdUrl())) {
                ivPic.setVisibility(View.GONE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadAvatar(activity, item.getAdUrl(), ivPic);
            }
        }

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getId() != 101) {
                    if (listener != null) {
                        listener.onTaskAdSelected(item);
                    }
                }
            }
        });
    }
}
