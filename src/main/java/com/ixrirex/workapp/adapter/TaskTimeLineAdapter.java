/*
 * Shows a task's review history as a vertical timeline in layout_timeline_item rows. Each row gets
 * an icon and label from taskStatus, the review time, and a connector line that is hidden on the
 * last row. A not-passed row with a positive deadTime also gets a live countdown and a resubmit
 * button. The countdown is held in one disposable field shared by all rows, so startCountdown
 * stops any running countdown before starting a new one, and clearCountdown stops it from outside.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.callback.ListItemCallback;
import com.ixrirex.workapp.entity.TimeLineEntity;
import com.ixrirex.workapp.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class TaskTimeLineAdapter extends BaseQuickAdapter<TimeLineEntity.ListBean, BaseViewHolder> {
    private ListItemCallback callback;
    private Disposable disposable;

    public TaskTimeLineAdapter(ListItemCallback callback) {
        super(R.layout.layout_timeline_item);
        this.callback = callback;
    }

    /**
     * Disposes the running countdown and drops the reference. It does nothing when none is set or
     * the countdown has already been disposed, so it can be called any number of times.
     */
    public void clearCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimeLineEntity.ListBean item) {
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvTime = helper.getView(R.id.tv_time);
        View viewLine = helper.getView(R.id.view_line);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvDeadTime = helper.getView(R.id.tv_dead_time);
        TextView tvRecommit = helper.getView(R.id.tv_recommit);

        // Every optional view is reset first, because a recycled row may still show the detail
        // link, countdown or resubmit button from an earlier status.
        tvDeadTime.setVisibility(View.GONE);
        tvRecommit.setVisibility(View.GONE);
        tvTime.setText(item.getReviewTime());
        tvDetail.setVisibility(View.GONE);

        // Status codes: -1 is waiting to submit, 0 submitted, 1 not passed, 2 awaiting re-review,
        // 3 passed and 4 failed. Any other value keeps the icon and label of the recycled view.
        if (item.getTaskStatus() == 0) {
            ivStatus.setBackgroundResource(R.mipmap.correct);
            tvStatus.setText("提交成功");
        } else if (item.getTaskStatus() == 1) {
            ivStatus.setBackgroundResource(R.drawable.bg_timeline_error);
            tvStatus.setText("审核未通过");
            tvDetail.setVisibility(View.VISIBLE);

            // Only a not-passed row with time left gets a countdown. Starting one replaces the
            // countdown any other row started, so only the most recently bound such row keeps
            // ticking.
            if (item.getDeadTime() > 0) {
                startCountdown(tvDeadTime, item.getDeadTime());
                tvDeadTime.setVisibility(View.VISIBLE);
                tvRecommit.setVisibility(View.VISIBLE);
            } else {
                tvDeadTime.setVisibility(View.GONE);
                tvRecommit.setVisibility(View.GONE);
            }
        } else if (item.getTaskStatus() == 2) {
            ivStatus.setBackgroundResource(R.mipmap.correct);
            tvStatus.setText("待复审");
        } else if (item.getTaskStatus() == 3) {
            ivStatus.setBackgroundResource(R.mipmap.correct);
            tvStatus.setText("审核通过");
        } else if (item.getTaskStatus() == -1) {
            ivStatus.setBackgroundResource(R.drawable.shape_yellow_bg);
            tvStatus.setText("待提交");
        } else if (item.getTaskStatus() == 4) {
            ivStatus.setBackgroundResource(R.drawable.bg_timeline_error);
            tvStatus.setText("失败");
        }

        // The detail link passes the item to onItemDeleted, and the resubmit button passes it to
        // onItemClicked; both do nothing without a callback.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemDeleted(item);
                }
            }
        });

        tvRecommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(item);
                }
            }
        });

        // The connector under the last row is hidden, so the line stops at the final entry.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    private void startCountdown(TextView textView, long deadTime) {
        clearCountdown();
        // intervalRange(1, deadTime, 0, 1000 ms) emits 1 through deadTime, the first value at once
        // and then one per second, so deadTime counts seconds. For deadTime 3 the text shows the
        // durations 2, 1 and 0, and then the stream ends.
        disposable = Observable.intervalRange(1, deadTime, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.d("startTimerTask along = " + aLong + " deadTime = " + deadTime);
                        long diff = deadTime - aLong;
                        textView.setText(TimeUtils.formatDuration(diff) + " 后活动失效");
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).subscribe();
    }
}
