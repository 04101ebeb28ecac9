/*
 * Binds each shared-task record to a row in the my-share list: a circular thumbnail, the title,
 * two award amounts with a plus sign, the task type, a platform label and the receiver. Tapping
 * the receiver copies it to the clipboard. Tapping the mark button opens a ShareTaskMarkDialog
 * built from the record's enjoy id, mark flag and remark.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.TaskMyShareListEntity;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.widget.dialog.ShareTaskMarkDialog;

public class TaskMyShareListAdapter extends BaseQuickAdapter<TaskMyShareListEntity.TaskSharedBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the dialog opened most recently; each tap on a mark button replaces it with a new
     * instance.
     */
    private ShareTaskMarkDialog markDialog;

    public TaskMyShareListAdapter(Context mContext) {
        super(R.layout.item_my_task_share_list);
        this.context = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskMyShareListEntity.TaskSharedBean entity) {
        // Views are looked up on every bind because the holder is recycled, and every text below
        // is set again so no value from an earlier row stays behind.
        ImageView ivImg = holder.getView(R.id.img_task_pic);
        TextView tvTittle = holder.getView(R.id.tv_title);
        TextView tvAward = holder.getView(R.id.tv_award);
        TextView tvEnjoyAward = holder.getView(R.id.tv_enjoy_award);
        TextView tvTaskTypeName = holder.getView(R.id.tv_task_type_Name);
        TextView tvTypePhone = holder.getView(R.id.tv_type_phone);
        TextView tvTaskReceiver = holder.getView(R.id.tv_task_receiver);
        TextView tvToMark = holder.getView(R.id.tv_to_mark);

        ImageLoader2.getInstance().loadCircle(context, entity.getAdThumbnail(), ivImg);
        tvTittle.setText(entity.getTaskTittle());
        // The award goes in through %s without numeric formatting, so an award of 5 shows as "+5".
        tvAward.setText(String.format("+%s", entity.getAward()));
        tvEnjoyAward.setText(String.format("+%s", entity.getEnjoyAward()));
        tvTaskTypeName.setText(entity.getTaskTypeName());
        tvTaskReceiver.setText(String.format("领取人：%s(复制)", entity.getTaskReceiver()));
        // Copies the bare receiver value, not the decorated "领取人：…(复制)" label shown in the row.
        tvTaskReceiver.setOnClickListener(v -> {
            //复制领取人
            SystemUtils.copyToClipboard(entity.getTaskReceiver(), context);
            SystemUtils.showShortToast("复制领取人成功");
        });
        //是否标记 0未标记 1已标记
        if (entity.getIsRemark() == 0) {
            tvToMark.setText("去标记");
            tvToMark.setBackground(context.getDrawable(R.drawable.bg_round_blue3));
        } else {
            tvToMark.setText("已标记");
            tvToMark.setBackground(context.getDrawable(R.drawable.bg_round_gradient_yellow));
        }
        //去标记
        tvToMark.setOnClickListener(v -> showMarkDialog(entity.getEnjoyId(), entity.getIsRemark(), entity.getRemark()));
        //显示平台
        if (entity.getShowPlatform() == 0) {
            tvTypePhone.setText("所有");
        } else if (entity.getShowPlatform() == 1) {
            tvTypePhone.setText("ios");
        } else if (entity.getShowPlatform() == 2) {
            tvTypePhone.setText("安卓");
        }
    }

    /**
     * 去标记
     *
     * @param isRemark 是否标记
     */
    private void showMarkDialog(String enjoyId, int isRemark, String remark) {
        // A fresh dialog is built on every call from the three values passed in.
        markDialog = new ShareTaskMarkDialog(context, enjoyId, isRemark, remark);
        markDialog.show();
    }
}
