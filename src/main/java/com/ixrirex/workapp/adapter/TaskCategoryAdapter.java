/*
 * Shows task categories as a list of labels in which at most one row, chosen through
 * setSelectedPosition, is drawn as selected. The selected row gets a rounded white background, a
 * text style and black text; every other row gets a transparent background and gray text.
 * createItemViewHolder inflates and binds each row, and bindItemViewHolder fills it. A click on
 * any row goes to the base adapter's listener with its position and item.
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
import com.ixrirex.workapp.entity.TaskCategoryEntity;

public class TaskCategoryAdapter  extends BaseRecycleAdapter<TaskCategoryEntity.TaskCategoeyBean> {

    /**
     * -1 means no row is selected; any other value is compared with each bound position.
     */
    private int selectedPosition = -1;

    public TaskCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        TaskCategoryEntity.TaskCategoeyBean item = getItem(position);
        if(holder instanceof TaskCategoryHolder){
            TaskCategoryHolder h = (TaskCategoryHolder) holder;
            h.tvCategoryName.setText(item.getTypeName());

            // Both branches set background, text appearance and color, so a recycled view never
            // keeps the selected look of its previous row.
            if(selectedPosition == -1 || selectedPosition!=position){
                h.tvCategoryName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                h.tvCategoryName.setTextAppearance(context,0);
                h.tvCategoryName.setTextColor(context.getResources().getColor(R.color.gray));
            }else {
                h.tvCategoryName.setBackground(context.getResources().getDrawable(R.drawable.sp_round5_white));
                h.tvCategoryName.setTextAppearance(context, R.style.TabLayoutTextStyle);
                h.tvCategoryName.setTextColor(context.getResources().getColor(R.color.black));
            }
            h.itemView.setOnClickListener(v->{
                if(listener!=null){
                    listener.onItemClick(h.itemView,position,item);
                }
            });
        }
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new TaskCategoryHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_category,parent,false));
    }

    class TaskCategoryHolder extends ItemViewHolder2{
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        TaskCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSelectedPosition(int position){
        // notifyDataSetChanged rebinds every row, so the previously selected row and the new one
        // both redraw.
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
