/*
 * Binds ad task rows, and the row at layout position 0 gets a different look from every other row.
 * Each branch of convert sets every view that the other branch changes, so a recycled holder never
 * keeps the background, text or visibility left by its last row.
 */
package com.ixrirex.workapp.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.YWCPAEntity;
import com.ixrirex.workapp.utils.ImageLoader2;

public class YWCPAAdapter extends BaseQuickAdapter<YWCPAEntity.AdBean, BaseViewHolder> {

    private Activity activity;

    public YWCPAAdapter(Activity activity) {
        super(R.layout.item_yw_cpa);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YWCPAEntity.AdBean item) {

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvButton = helper.getView(R.id.tv_button);
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        TextView tvUserCurrencyNum = helper.getView(R.id.tv_user_currency_num);
        TextView tvRemainDays = helper.getView(R.id.tv_remain_days);
        ImageView ivTaipPic = helper.getView(R.id.img_task_pic);

        // Each row loads its icon into its own view, and the four false flags are passed through
        // to loadRoundedScaled exactly as written.
        ImageLoader2.getInstance().loadRoundedScaled(activity, item.appIcon, ivTaipPic, 5.0F, false, false, false, false);
        tvContent.setText(item.taskDescription);
        tvTitle.setText(item.adName);
        if (helper.getLayoutPosition() == 0) {
            // the first item is shown as a gift pack
            llContainer.setBackgroundResource(R.drawable.sp_round10_yellow_box);
            tvRemainDays.setVisibility(View.GONE);
            // Sets an empty string instead of hiding the view, so any text left from a recycled
            // row is cleared.
            tvUserCurrencyNum.setText("");
            tvButton.setText("拆礼包");
            tvNumber.setVisibility(View.GONE);
        } else {
            llContainer.setBackgroundResource(R.drawable.sp_round10_white);
            tvRemainDays.setVisibility(View.VISIBLE);
            // remainDay is placed into the %s slot, so a value of 7 becomes "可领7天".
            tvRemainDays.setText(String.format("可领%s天", item.remainDay));
            tvUserCurrencyNum.setText(item.userCurrency);
            tvButton.setText("马上赚");
            tvNumber.setVisibility(View.VISIBLE);
            // Adds a leading plus sign, so a totalReward of 5 is shown as "+5".
            tvNumber.setText(String.format("+%s", item.totalReward));

        }
    }
}
