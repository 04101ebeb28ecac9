/*
 * Shows the weekly task list on top of BaseRecycleAdapter, with one item_week_task_detail_list row
 * per entry. ButterKnife fills the row's fields when a WeekTaskDetailHolder is built.
 * bindItemViewHolder sets the title, image, counts and a button styled by whether the task is
 * done. It then picks the goal text and button label from the row's position, not from the item.
 * The list order therefore matters: positions 0 to 4 stand for completed tasks, videos watched,
 * game trial rewards, shares or own purchases, and invited friends.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.WeekTaskDetailEntity;

public class WeekTaskDetailAdapter extends BaseRecycleAdapter<WeekTaskDetailEntity.WeekTaskDetail> {


    public WeekTaskDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        WeekTaskDetailEntity.WeekTaskDetail item = getItem(position);

        if (holder instanceof WeekTaskDetailHolder) {
            WeekTaskDetailHolder weekTaskDetailHolder = (WeekTaskDetailHolder) holder;

            weekTaskDetailHolder.tvTaskTitle.setText(item.getTitle());
            // getImage is used as a drawable resource id, so the entity has to carry a resource
            // id, not a URL.
            weekTaskDetailHolder.ivTask.setImageResource(item.getImage());
            weekTaskDetailHolder.tvUserTimes.setText(String.valueOf(item.getUserTimes()));
            weekTaskDetailHolder.tvChallengeTimes.setText(String.valueOf(item.getChallengeTimes()));

            // A done task gets a yellow label on gray, and an open task gets white text on a
            // yellow gradient.
            weekTaskDetailHolder.tvDoTask.setTextColor(item.isTaskDone() ? context.getResources().getColor(R.color.color_yellow_ffb233) : context.getResources().getColor(R.color.white));
            weekTaskDetailHolder.tvDoTask.setBackground(item.isTaskDone() ? context.getDrawable(R.drawable.sp_round15_gray_f1) : context.getDrawable(R.drawable.bg_round_gradient_yellow));

            // Positions 0 to 4 each have fixed text. A sixth entry or later matches no case and
            // keeps the goal text, button label and divider of its recycled view.
            switch (position) {
                case 0:
                    weekTaskDetailHolder.tvTaskLimitDesc.setText(String.format("累计完成%s个", item.getChallengeTimes()));
                    weekTaskDetailHolder.tvDoTask.setText(item.isTaskDone() ? "已完成" : "做任务");
                    weekTaskDetailHolder.vLine.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    weekTaskDetailHolder.tvTaskLimitDesc.setText(String.format("累计观看%s次视频", item.getChallengeTimes()));
                    weekTaskDetailHolder.tvDoTask.setText(item.isTaskDone() ? "已完成" : "去观看");
                    weekTaskDetailHolder.vLine.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    weekTaskDetailHolder.tvTaskLimitDesc.setText(String.format("累计获得%s次游戏试玩奖励", item.getChallengeTimes()));
                    weekTaskDetailHolder.tvDoTask.setText(item.isTaskDone() ? "已完成" : "去试玩");
                    weekTaskDetailHolder.vLine.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    weekTaskDetailHolder.tvTaskLimitDesc.setText(String.format("累计分享或自购%s次", item.getChallengeTimes()));
                    weekTaskDetailHolder.tvDoTask.setText(item.isTaskDone() ? "已完成" : "去分享");
                    weekTaskDetailHolder.vLine.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    weekTaskDetailHolder.tvTaskLimitDesc.setText(String.format("累计邀请好友%s位", item.getChallengeTimes()));
                    weekTaskDetailHolder.tvDoTask.setText(item.isTaskDone() ? "已完成" : "去邀请");
                    // The fifth row, the last known one, hides its divider but keeps its space.
                    weekTaskDetailHolder.vLine.setVisibility(View.INVISIBLE);
                    break;
            }

            // A click reports the row view, position and item to the base adapter's listener when
            // one is set.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(weekTaskDetailHolder.itemView, position, item);
                }
            });
        }
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WeekTaskDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_week_task_detail_list, parent, false));
    }

    static class WeekTaskDetailHolder extends ItemViewHolder2 {
        @BindView(R.id.iv_task)
        ImageView ivTask;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_user_times)
        TextView tvUserTimes;
        @BindView(R.id.tv_challenge_times)
        TextView tvChallengeTimes;
        @BindView(R.id.tv_task_limit_desc)
        TextView tvTaskLimitDesc;
        @BindView(R.id.tv_do_task)
        TextView tvDoTask;
        @BindView(R.id.v_line)
        View vLine;

        WeekTaskDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
