/*
 * Lists task cards in one of three layouts. The layout is fixed per adapter by the viewType passed
 * to the constructor, which getItemViewType reports for every row. createItemViewHolder inflates
 * the layout for that type. All three holder subclasses share DoingHolder's bound views, so
 * bindItemViewHolder fills them the same way: card width, thumbnail, award amount and icon, title,
 * remaining count, and which of three action buttons is shown. A tap on a card goes to the base
 * adapter's listener.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.NumberFormatUtils;

public class TaskDoAdapter extends BaseRecycleAdapter<CanDoTaskEntity.UserTaskListDOListBean> {
    /**
     * Fixed for the adapter's lifetime: 1 selects the other-doing layout, 2 the can-do layout, and
     * any other value the task-doing layout.
     */
    private int viewType;
    public TaskDoAdapter(Context context,int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    protected void bindItemViewHolder(ItemViewHolder2 holder, int position) {
        CanDoTaskEntity.UserTaskListDOListBean item = getItem(position);
        if(holder instanceof DoingHolder){
            DoingHolder h = (DoingHolder) holder;
            // Cards span the screen width minus 20 dp, and the other-doing layout takes five
            // sevenths of that. Example: on a 1080 px screen where dp2px turns 20 dp into 60 px, a
            // card is 1020 px wide and an other card is (int)(1020*5/7) = 728 px.
            if(h instanceof OtherDoingHolder){
                h.llContainer.getLayoutParams().width =(int) (((ScreenUtils.getScreenWidth())-(DensityUtils.dp2px(context,20.0F)))*5.0/7.0);//其他人带参与任务是改卡片宽度
            }else {
                h.llContainer.getLayoutParams().width = ((ScreenUtils.getScreenWidth()) - (DensityUtils.dp2px(context, 20.0F)));
            }
            ImageLoader2.getInstance().loadCenterCrop(context,item.getAdThumbnail(),h.imgType);
            h.tvNumber.setText(context.getString(R.string.plus_str,NumberFormatUtils.formatNumber(item.getTaskAward())));
            h.tvTitle.setText(item.getTaskTitle());
            h.tvContent.setText("剩"+item.getTaskResidueNum()+"个可参与");
            // The null check must come first because the later comparisons unbox the status. Null,
            // 3 or 8 show only the view button, 2 shows only the get button, and any other status
            // shows only the continue button. Each branch sets all three buttons, so a recycled
            // card never keeps a stale button.
            if(item.getTaskStatus()==null||item.getTaskStatus()==3||item.getTaskStatus()==8){
                h.btnNowView.setVisibility(View.VISIBLE);
                h.btnNowGet.setVisibility(View.GONE);
                h.btnNowCotinue.setVisibility(View.GONE);
            }else if(item.getTaskStatus()==2){
                h.btnNowView.setVisibility(View.GONE);
                h.btnNowGet.setVisibility(View.VISIBLE);
                h.btnNowCotinue.setVisibility(View.GONE);
            }else{
                h.btnNowView.setVisibility(View.GONE);
                h.btnNowGet.setVisibility(View.GONE);
                h.btnNowCotinue.setVisibility(View.VISIBLE);
            }
            // Only the view button's label depends on the task type id: 45 gets the read-now
            // label, 46 the watch-now label, and anything else the join-now label.
            if(item.getTaskTypeId()==45){
                h.btnNowView.setText("立即阅读");
            }else if(item.getTaskTypeId()==46){
                h.btnNowView.setText("立即观看");
            }else{
                h.btnNowView.setText("立即参与");
            }

            // Award type 1 uses the coin icon with gold text; any other value uses the currency
            // icon with red text.
            if(item.getAwardType()==1)
            {
                h.imgAwardType.setImageResource(R.mipmap.ic_coin);
                h.tvNumber.setTextColor(context.getResources().getColor(R.color.gold2));
            }
            else
            {
                h.imgAwardType.setImageResource(R.mipmap.ic_rmb);
                h.tvNumber.setTextColor(context.getResources().getColor(R.color.red4));
            }
            //没有奖励时隐藏奖励图标和数值
            if(item.getTaskAward() <= 0){
                // INVISIBLE rather than GONE keeps the icon and number in place, so the card's
                // layout does not shift.
                h.imgAwardType.setVisibility(View.INVISIBLE);
                h.tvNumber.setVisibility(View.INVISIBLE);
            }else{
                h.imgAwardType.setVisibility(View.VISIBLE);
                h.tvNumber.setVisibility(View.VISIBLE);
            }
            h.itemView.setOnClickListener(v->{
                if(listener!=null){
                    listener.onItemClick(h.itemView,position,item);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, so all rows of one adapter share one holder
        // class and layout.
        return viewType;
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType==1){
            return new OtherDoingHolder(LayoutInflater.from(context).inflate(R.layout.item_other_doing,parent,false));
        }else if(viewType==2){
            return new CanDoingHolder(LayoutInflater.from(context).inflate(R.layout.item_can_doing,parent,false));
        }else{
            return new TaskDoingHolder(LayoutInflater.from(context).inflate(R.layout.item_task_doing,parent,false));
        }
    }

    class DoingHolder extends ItemViewHolder2{
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.img_award_type)
        ImageView imgAwardType;
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.btn_now_get)
        TextView btnNowGet;
        @BindView(R.id.btn_now_view)
        TextView btnNowView;
        @BindView(R.id.btn_now_continue)
        TextView btnNowCotinue;
        @BindView(R.id.tv_content)
        TextView tvContent;

        DoingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TaskDoingHolder extends DoingHolder{
        TaskDoingHolder(View itemView) {
            super(itemView);
        }
    }

    class CanDoingHolder extends DoingHolder{
        CanDoingHolder(View itemView) {
            super(itemView);
        }
    }

    class OtherDoingHolder extends DoingHolder{
        OtherDoingHolder(View itemView) {
            super(itemView);
        }
    }

}
