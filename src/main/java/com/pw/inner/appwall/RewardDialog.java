/*
 * Shows a cancelable reward dialog with a coin amount and a pulsing take-reward button, and
 * reports taps and dismissals to a RewardDialogListener. The builder carries the context and the
 * amount text. The constructor fills the view and starts two endless scale animators, which run
 * until a dismissal cancels them. A tap on the button dismisses the dialog and then calls onClick,
 * so one tap yields both onDismiss and onClick, while a back press or outside tap yields only
 * onDismiss.
 */
package com.pw.inner.appwall;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.pw.R;
import com.pw.inner.AppContext;

public class RewardDialog extends Dialog {

    private RewardDialogListener listener;
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;

    private RewardDialog(RewardDialogBuilder builder) {
        super(builder.context, R.style.win_sdk_no_dim_dialog);
        setContentView(LayoutInflater.from(AppContext.getContext()).inflate(R.layout.win_sdk_surprise_dialog, null));

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView coinAmount = findViewById(R.id.win_sdk_coin_amount);
        coinAmount.setText(builder.coinAmount);
        TextView takeReward = findViewById(R.id.win_sdk_take_reward);
        // takeRewardClickListener is declared further down, but field initializers run before the
        // constructor body, so it is already set here.
        takeReward.setOnClickListener(takeRewardClickListener);
        // X and Y scale in step from 0.8 to 1.0 over 600ms and then back, so one full pulse takes
        // 1.2s; both start here, before the dialog is shown.
        scaleXAnimator = ObjectAnimator.ofFloat(takeReward, "scaleX", 0.8f, 1.0f);
        scaleXAnimator.setDuration(600);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.start();
        scaleYAnimator = ObjectAnimator.ofFloat(takeReward, "scaleY", 0.8f, 1.0f);
        scaleYAnimator.setDuration(600);
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.start();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The animators repeat forever, so they are cancelled here, which every route to
                // dismissal passes through.
                if (scaleXAnimator != null) {
                    scaleXAnimator.cancel();
                }

                if (scaleYAnimator != null) {
                    scaleYAnimator.cancel();
                }

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private View.OnClickListener takeRewardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();

            if (listener != null) {
                listener.onClick();
            }
        }
    };

    public void setListener(RewardDialogListener listener) {
        this.listener = listener;
    }

    public interface RewardDialogListener {

        void onDismiss();

        void onClick();

    }

    public static class RewardDialogBuilder {

        private Context context;
        private String coinAmount;

        public RewardDialogBuilder(Context context) {
            this.context = context;
        }

        public RewardDialogBuilder setCoinAmount(String coinAmount) {
            this.coinAmount = coinAmount;
            return this;
        }

        public RewardDialog build() {
            return new RewardDialog(this);
        }
    }

}
