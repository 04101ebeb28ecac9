/*
 * Binds shared-task entries into item_task_share_list rows, showing an icon, title, remaining
 * count, award, a new-pass marker and a finished marker. Each row has two actions. The share
 * button opens the task detail screen through ARouter. The delete button reports the entry's id to
 * the IndexCallback given to setListener.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.callback.IndexCallback;
import com.ixrirex.workapp.entity.TaskProgressListEntity;

public class TaskShareListAdapter extends BaseQuickAdapter<TaskProgressListEntity.TaskProgressEntity, BaseViewHolder> {

    private Context context;
    private IndexCallback listener;

    public TaskShareListAdapter(Context context) {
        super(R.layout.item_task_share_list);
        this.context = context;
    }

    /**
     * The listener is optional; while it is null, delete clicks do nothing.
     */
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskProgressListEntity.TaskProgressEntity item) {
        ImageView imgPic = helper.getView(R.id.img_task_pic);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvShare = helper.getView(R.id.tv_share);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        ImageView ivFinish = helper.getView(R.id.iv_task_finish);
        TextView tvNewPass = helper.getView(R.id.tv_new_pass);

        imgPic.setImageDrawable(context.getDrawable(R.mipmap.ic_task_type_platform));
        // The new-pass label shows only when haveNewPass is 1 and collapses otherwise. The
        // finished mark shows for any taskStatus except 0 and keeps its space when hidden.
        tvNewPass.setVisibility(item.getHaveNewPass() == 1 ? View.VISIBLE : View.GONE);
        ivFinish.setVisibility(item.getTaskStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvTitle.setText(item.getTaskTitle());

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the path /workapp/taskDetail with the row's taskNo plus fixed extras:
                // isAutoEnd true, taskPublishType 1 and isShareTask 1.
                ARouter.getInstance().build("/workapp/taskDetail")
                        .withString("taskNo", item.getTaskNo())
                        .withBoolean("isAutoEnd", true)
                        .withInt("taskPublishType", 1)
                        .withInt("isShareTask", 1)
                        .navigation();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the id goes back, not the item or its position, so the receiver has to
                    // find the entry itself.
                    listener.onIndexChanged(item.getId());
                }
            }
        });

        // The remaining count and the award go in through %s, so each prints in its plain string
        // form, and the award gets a leading plus sign.
        tvContent.setText(String.format("剩%s个可参与", item.getTaskResidueNum()));
        tvNumber.setText(String.format("+%s", item.getTaskAward()));
    }
}
