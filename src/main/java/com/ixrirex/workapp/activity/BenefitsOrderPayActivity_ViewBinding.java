/*
 * Links BenefitsOrderPayActivity's view fields to views found by ID under a root view, and routes
 * clicks on the two pay rows and the confirm button to onViewClicked. The constructor sets the
 * fields and listeners. unbind undoes this exactly once, nulling the fields and detaching the
 * listeners so the views no longer reach the activity.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

/**
 * Description  : View绑定类 - 权益卡充值-支付
 */
public class BenefitsOrderPayActivity_ViewBinding implements Unbinder {
    private BenefitsOrderPayActivity target;


    private View wechatPayView;
    private View aliPayView;
    private View confirmPayView;


    @UiThread
    public BenefitsOrderPayActivity_ViewBinding(BenefitsOrderPayActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as onCreate does with setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BenefitsOrderPayActivity_ViewBinding(final BenefitsOrderPayActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws IllegalStateException naming the field when an ID is absent, so
        // a missing view fails at bind time rather than on first use.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.vWechat = Utils.findRequiredView(source, R.id.v_wechat, "field 'vWechat'");
        view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout.
        target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
        // The clickable views are kept so unbind can remove their listeners. The confirm button
        // has no activity field, so confirmPayView is its only reference.
        wechatPayView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread's
        // next pass, shared across all such listeners, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vAli = Utils.findRequiredView(source, R.id.v_ali, "field 'vAli'");
        view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
        target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "method 'onViewClicked'");
        confirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BenefitsOrderPayActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind hits the check above.
        this.target = null;

        target.tvAmount = null;
        target.tvLeftTime = null;
        target.tvProductName = null;
        target.vWechat = null;
        target.rlWechatPay = null;
        target.vAli = null;
        target.rlAliPay = null;

        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
    }
}
