/*
 * Connects MineFragment's annotated fields to the inflated layout and wires its click handling.
 * The constructor finds each required view by id and casts it to the field's type. For every
 * clickable id it installs a DebouncingOnClickListener that forwards the clicked view to
 * onViewClicked, and it keeps that view in a field of its own so unbind can detach the listener.
 * unbind nulls the fragment's view fields and these references, and a second call throws
 * IllegalStateException.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.roundview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null, which is how it detects a
     * repeated call.
     */
    private MineFragment target;

    /**
     * References held only so unbind can remove the click listeners; each one points at the same
     * view as the matching fragment field.
     */
    private View headView;
    private View coinView;
    private View moneyView;
    private View transferView;
    private View coinReturnedView;
    private View withdrawalView;
    private View taskProcessView;
    private View inviteCenterView;
    private View normalProblemView;

    /**
     * Clickable views that have no field on the fragment; they are looked up only to receive a
     * listener.
     */
    private View signView;
    private View businessView;
    private View feedBackView;
    private View settingsView;
    private View myPublishView;
    private View visitorLoginView;

    /**
     * Lookups run in a fixed order against the given root view. Utils.findRequiredView throws when
     * an id is missing, and the description string names the field or method in that error.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // Views that are both a field and a click target are found once as a plain View, cast for
        // the field, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        headView = view;
        // Each anonymous listener captures target, which is why unbind clears the listeners and
        // not only the fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
        target.tvGoldcoin = Utils.findRequiredViewAsType(source, R.id.tv_goldcoin, "field 'tvGoldcoin'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        // Same find, cast, store and listen sequence as the head view; the coin row opens the gold
        // details route in onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_coin, "field 'llCoin' and method 'onViewClicked'");
        target.llCoin = Utils.castView(view, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
        coinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
        // The ll_money view is cast to TextView to match the fragment's field type; castView
        // throws if the layout uses a different class.
        target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", TextView.class);
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The transfer text both fills a field and opens the exchange popup through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
        target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
        transferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in a single call, and no listener is attached.
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.topLay = Utils.findRequiredViewAsType(source, R.id.top_lay, "field 'topLay'", RelativeLayout.class);
        target.tvGoldcoinReturned = Utils.findRequiredViewAsType(source, R.id.tv_goldcoin_returned, "field 'tvGoldcoinReturned'", TextView.class);
        // The returned-gold row is clickable while its number label, bound just above, is display
        // only.
        view = Utils.findRequiredView(source, R.id.ll_coin_returned, "field 'llCoinReturned' and method 'onViewClicked'");
        target.llCoinReturned = Utils.castView(view, R.id.ll_coin_returned, "field 'llCoinReturned'", LinearLayout.class);
        coinReturnedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The withdrawal row is clickable, while its container, bound next, is display only.
        view = Utils.findRequiredView(source, R.id.ll_withdrawal, "field 'llWithDrawal' and method 'onViewClicked'");
        target.llWithDrawal = Utils.castView(view, R.id.ll_withdrawal, "field 'llWithDrawal'", LinearLayout.class);
        withdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llWithDrawalContainer = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_container, "field 'llWithDrawalContainer'", LinearLayout.class);
        // The task, invite and problem rows each forward to onViewClicked, which routes them by
        // id.
        view = Utils.findRequiredView(source, R.id.ll_task_process, "field 'llTaskProcess' and method 'onViewClicked'");
        target.llTaskProcess = Utils.castView(view, R.id.ll_task_process, "field 'llTaskProcess'", LinearLayout.class);
        taskProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_center, "field 'llInviteCenter' and method 'onViewClicked'");
        target.llInviteCenter = Utils.castView(view, R.id.ll_invite_center, "field 'llInviteCenter'", LinearLayout.class);
        inviteCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_normal_problem, "field 'llNormalProblem' and method 'onViewClicked'");
        target.llNormalProblem = Utils.castView(view, R.id.ll_normal_problem, "field 'llNormalProblem'", LinearLayout.class);
        normalProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Four container and label views the fragment only shows, hides or fills.
        target.rlTransfer = Utils.findRequiredViewAsType(source, R.id.rl_transfer, "field 'rlTransfer'", RelativeLayout.class);
        target.tvMyPublish = Utils.findRequiredViewAsType(source, R.id.tv_my_publish, "field 'tvMyPublish'", TextView.class);
        target.llUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'llUserInfoContainer'", LinearLayout.class);
        target.llVisitorStateContainer = Utils.findRequiredViewAsType(source, R.id.ll_visitor_state_container, "field 'llVisitorStateContainer'", LinearLayout.class);
        target.llProfileLablesContainer = Utils.findRequiredViewAsType(source, R.id.ll_profile_lables_container, "field 'llProfileLablesContainer'", LinearLayout.class);
        // No fragment field exists for these ids, so the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Business, feedback, settings, my-publish and visitor-login follow the same listener-only
        // pattern.
        view = Utils.findRequiredView(source, R.id.ll_business, "method 'onViewClicked'");
        businessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feed_back, "method 'onViewClicked'");
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Settings and my-publish clicks are checked for login inside onViewClicked, not here.
        view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_publish, "method 'onViewClicked'");
        myPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Visitor login is the last binding; unbind clears the listener references in the same
        // order they are set here.
        view = Utils.findRequiredView(source, R.id.tv_visitor_login, "method 'onViewClicked'");
        visitorLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it, because it clears every binding. The fragment
     * calls it from onDestroyView.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and then nulling the field makes a second unbind fail at
        // once.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is destroyed;
        // until initView binds again, any code that touches them meets null.
        target.scrollView = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvUserid = null;
        target.tvGoldcoin = null;
        target.tvMoney = null;
        target.ivLevel = null;
        target.llCoin = null;
        target.llMoney = null;
        target.tvTransfer = null;
        target.tvChange = null;
        target.topLay = null;
        target.tvGoldcoinReturned = null;
        target.llCoinReturned = null;
        target.llWithDrawal = null;
        target.llWithDrawalContainer = null;
        target.llTaskProcess = null;
        target.llInviteCenter = null;
        target.llNormalProblem = null;
        target.rlTransfer = null;
        target.tvMyPublish = null;
        target.llUserInfoContainer = null;
        target.llVisitorStateContainer = null;
        target.llProfileLablesContainer = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // listener's captured target.
        headView.setOnClickListener(null);
        headView = null;
        coinView.setOnClickListener(null);
        coinView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        transferView.setOnClickListener(null);
        transferView = null;
        coinReturnedView.setOnClickListener(null);
        coinReturnedView = null;
        withdrawalView.setOnClickListener(null);
        withdrawalView = null;
        taskProcessView.setOnClickListener(null);
        taskProcessView = null;
        inviteCenterView.setOnClickListener(null);
        inviteCenterView = null;
        normalProblemView.setOnClickListener(null);
        normalProblemView = null;
        // The listener-only views are cleared the same way as the field-backed ones.
        signView.setOnClickListener(null);
        signView = null;
        businessView.setOnClickListener(null);
        businessView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        myPublishView.setOnClickListener(null);
        myPublishView = null;
        // After this line every reference this binding held is null.
        visitorLoginView.setOnClickListener(null);
        visitorLoginView = null;
    }
}
