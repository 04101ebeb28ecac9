/*
 * Binds order rows, mapping each order's status code to a label, an arrow's visibility and, for
 * pending payment, a countdown to the pay deadline that updates once a second. Each running
 * countdown is added to the shared timers set and tagged on its row's time view. Binding a row
 * first removes and disposes the countdown tagged there, so a recycled view never has two timers
 * writing to it. When a countdown reaches zero it shows the timeout text and reports the order's
 * trade number to OnCountdownEndListener, and cancelTimer disposes every countdown at once.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.BenefitsOrderListEntity;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class BenefitsOrderListAdapter extends BaseQuickAdapter<BenefitsOrderListEntity.BenefitsOrderBean, BaseViewHolder> {
    private Context context;
    /**
     * Only the latest countdown is held here; every running countdown is also kept in timers and
     * tagged on its row, so a rebind disposes the row's previous one.
     */
    private Disposable timer;

    /**
     * Holds every live countdown so cancelTimer can stop them together.
     */
    private final CompositeDisposable timers = new CompositeDisposable();

    private OnCountdownEndListener listener;

    public BenefitsOrderListAdapter(Context context, OnCountdownEndListener listener) {
        super(R.layout.item_benefits_order);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Disposes every countdown started by earlier binds.
     */
    public void cancelTimer(){
    if(timer != null && !timer.isDisposed()){
        timer.dispose();
        timer = null;
    }
    // clear() disposes all members and, unlike dispose(), lets new countdowns be added afterwards.
    timers.clear();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, BenefitsOrderListEntity.BenefitsOrderBean item) {
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);
        TextView tvProductNorms = (TextView) holder.getView(R.id.tv_product_norms);
        TextView tvRechargeTime = (TextView) holder.getView(R.id.tv_recharge_time);
        TextView tvOrderStatus = (TextView) holder.getView(R.id.tv_order_status);
        TextView tvLeftTime = (TextView) holder.getView(R.id.tv_left_time);
        ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);

        // The tag key is the view's own id, used only to find the countdown this row started on an
        // earlier bind.
        Object oldTimer = tvLeftTime.getTag(R.id.tv_left_time);
        if (oldTimer instanceof Disposable) {
            // CompositeDisposable.remove also disposes, so the old countdown stops even when the
            // new status starts no timer.
            timers.remove((Disposable) oldTimer);
            tvLeftTime.setTag(R.id.tv_left_time, null);
        }

        ImageLoader2.getInstance().loadCircle(context, item.getMerchantOrderId(), ivProduct);
        tvProductName.setText(item.getSkyOrderId());
        tvProductNorms.setText(String.format("(%s)", item.getMerchantProductCode()));
        tvRechargeTime.setText(item.getChargeAccount());

        String status = item.getStatus();

        // Any code other than 0, 1, 3 or 4 becomes "-1"; the next switch has no branch for "-1",
        // so such a row keeps the label and visibility from its previous bind.
        switch (status) {
            case "0":
                status = "0";
                break;
            case "1":
                status = "1";
                break;
            case "3":
                status = "3";
                break;
            case "4":
                status = "4";
                break;
            default:
                status = "-1";
                break;
        }

        switch (status) {
            case "0": //充值成功
                ivArrow.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("充值成功");
                tvLeftTime.setVisibility(View.INVISIBLE);
                break;
            case "3": //充值中
                ivArrow.setVisibility(View.INVISIBLE);
                tvOrderStatus.setText("充值中");
                tvLeftTime.setVisibility(View.INVISIBLE);
                break;
            // For this status the arrow's visibility is set inside startCountdown, depending on
            // whether the deadline has passed.
            case "4": //待支付
                tvOrderStatus.setText("待支付");
                tvLeftTime.setVisibility(View.VISIBLE);
                startCountdown(item.getPayEndTime(), item.getOutTradeNo(), tvLeftTime, ivArrow);
                break;
            case "1": //充值失败
                ivArrow.setVisibility(View.INVISIBLE);
                tvOrderStatus.setText("充值失败");
                tvLeftTime.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * deadTime is compared with System.currentTimeMillis(), so it must be epoch milliseconds. A
     * deadline already passed shows the timeout text, hides the arrow and starts no timer.
     */
    private void startCountdown(long deadTime, String orderId, TextView tvLeftTime, ImageView ivArrow) {
        Log.e("tag", "deadTime       " + deadTime);
        long nowTime = System.currentTimeMillis();
        Log.e("tag", "nowTime       " + nowTime);

        if (nowTime > deadTime) {
            tvLeftTime.setText("已超时");
            ivArrow.setVisibility(View.INVISIBLE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);

            // A deadline equal to the current time also lands here, with remainTime 0.
            long remainTime = deadTime - nowTime;
            Log.e("tag", "remainTime       " + remainTime);

            // 每秒刷新一次剩余时间，归零时通知超时
            timer = Observable.intervalRange(1, remainTime / 1000, 0, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtils.d("startTimerTask along = " + aLong + " deadTime = " + deadTime);
                            // remainTime / 1000 truncates: with remainTime 5500 the range emits 1
                            // to 5, the first at once, so remain runs 4, 3, 2, 1, 0 and the last
                            // tick shows the timeout text and calls the listener. Under 1000 ms
                            // the count is 0, so no tick runs and the listener is never called.
                            long remain = remainTime / 1000 - aLong;
                            Log.e("tag", "remain       " + remain);
                            tvLeftTime.setText("(" + TimeUtils.formatDuration(remain) + ")");
                            // observeOn puts every tick on the main thread, so the text update and
                            // the listener call run there, at most once per countdown.
                            if (remain == 0) {
                                tvLeftTime.setText("已超时");
                                listener.onCountdownEnd(orderId);
                            }
                        }
                    }).subscribe();
            // Registering in timers and tagging the view lets both a rebind of this row and
            // cancelTimer stop this countdown.
            timers.add(timer);
            tvLeftTime.setTag(R.id.tv_left_time, timer);
        }
    }

    /**
     * Receives the order's out-trade number when its payment countdown reaches zero.
     */
    public interface OnCountdownEndListener {
        void onCountdownEnd(String orderId);
    }
}
