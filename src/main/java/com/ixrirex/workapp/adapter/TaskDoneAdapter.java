/*
 * Shows finished tasks in a single row layout. Each row shows the award through the plus_str
 * resource, the title, and the finish time placed into the task_finish_time resource.
 * createItemViewHolder inflates and binds the row, and bindItemViewHolder fills it. This adapter
 * sets no click listener on its rows.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class TaskDoneAdapter extends BaseRecycleAdapter<CanDoTaskEntity.UserTaskListDOListBean> {

    public TaskDoneAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new TaskDoneHolder(LayoutInflater.from(context).inflate(R.layout.item_task_done,parent,false));
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        CanDoTaskEntity.UserTaskListDOListBean item = getItem(position);
        if(holder instanceof TaskDoneHolder){
            TaskDoneHolder h = (TaskDoneHolder) holder;
            // The award passes through NumberFormatUtils before it goes into plus_str, the same
            // formatting the other task lists use.
            h.tvNumber.setText(context.getString(R.string.plus_str,NumberFormatUtils.formatNumber(item.getTaskAward())));
            h.tvTitle.setText(item.getTaskTitle());
            h.tvDate.setText(context.getString(R.string.task_finish_time,item.getFinishTime()));
        }
    }

    class TaskDoneHolder extends ItemViewHolder2{
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;

        TaskDoneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
