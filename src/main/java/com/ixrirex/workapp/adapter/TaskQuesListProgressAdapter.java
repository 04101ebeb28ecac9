/*
 * Binds one row per task-question progress entry into item_task_ques_progress, showing the title,
 * formatted points, accept time and a status label. BaseQuickAdapter inflates the layout passed to
 * the constructor and calls convert for each visible row, so all per-row work happens in convert.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.TaskQuesProgressListEntity;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class TaskQuesListProgressAdapter extends BaseQuickAdapter<TaskQuesProgressListEntity.TaskQuesProgressEntity, BaseViewHolder> {
    private Context context;

    public TaskQuesListProgressAdapter(Context context) {
        super(R.layout.item_task_ques_progress);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskQuesProgressListEntity.TaskQuesProgressEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAcceptTime = helper.getView(R.id.tv_accept_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvNumber = helper.getView(R.id.tv_number);

        tvTitle.setText(item.title);
        tvNumber.setText(NumberFormatUtils.formatNumber(item.point));
        tvAcceptTime.setText(String.format("领取时间：%s", item.sTime));

        // The status label comes from immediate: 0 is in progress, 2 is done and 3 is failed. Any
        // other value, such as 1, sets no text, so a recycled row keeps the label it showed
        // before.
        switch (item.immediate) {
            case 0:
                tvStatus.setText("进行中");
                break;
            case 2:
                tvStatus.setText("完成");
                break;
            case 3:
                tvStatus.setText("失败");
                break;
        }
    }
}
