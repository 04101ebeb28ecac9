/*
 * Binds the home screen's views into NewHomeFragment's fields by resource id and sends clicks from
 * seventeen views to the fragment's single onViewClicked method; unbind undoes both. The
 * constructor runs once on the UI thread against the inflated layout. Each lookup throws if its id
 * is absent or, where a class is requested, if the view has another class. Every view that gets a
 * listener is also kept in a private field here, because several clickable views have no field on
 * the fragment and unbind needs them to detach listeners. unbind must run once, after the
 * constructor, and clears the fragment's fields and these references.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null so that a second unbind can be
   * detected.
   */
  private NewHomeFragment target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can detach it
   * later. The fragment's own typed fields are nulled separately.
   */
  private View llHomeWheelView;

  private View llHomeInviteFriendView;

  private View llPublishTaskView;

  private View llMyWalletView;

  private View ivHomeWheelCloseView;

  private View ivHomeInviteFriendCloseView;

  private View ivHomePublishTaskCloseView;

  private View ivHomeMyWalletCloseView;

  private View tvTodayHomeRecommendMoreView;

  /**
   * This clickable view has no field on the fragment, so this reference is the only one the
   * binding keeps to it.
   */
  private View tvTodayHomeEarnMoneyMoreView;

  private View rlHomeWatchVideoView;

  private View rlHomePlayGameView;

  private View rlHomeRecommendAppView;

  private View tvTodayHomeLargeCouponMoreView;

  private View llDiscountView;

  private View ivHomeDiscountCloseView;

  private View tvBenefitsHomeMoreView;

  /**
   * source is the root of the inflated layout and every lookup searches below it. view is a
   * scratch variable reused for each view that also needs a listener.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing. It
    // names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ll_home_wheel, "field 'llHomeWheel' and method 'onViewClicked'");
    // castView checks the view already found against LinearLayout instead of searching again, so
    // one lookup serves both the field and the listener.
    target.llHomeWheel = Utils.castView(view, R.id.ll_home_wheel, "field 'llHomeWheel'", LinearLayout.class);
    llHomeWheelView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted to
    // the clicked view has run, so rapid taps reach onViewClicked once. p0 is the tapped view,
    // which lets one handler tell all seventeen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound without a listener, so no copy is kept here. The fragment field is the
    // only reference, and unbind just nulls it.
    target.ivHomeWheelOpen = Utils.findRequiredViewAsType(source, R.id.iv_home_wheel_open, "field 'ivHomeWheelOpen'", ImageView.class);
    target.ivPrizeLabel = Utils.findRequiredViewAsType(source, R.id.iv_prize_label, "field 'ivPrizeLabel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_invite_friend, "field 'llHomeInviteFriend' and method 'onViewClicked'");
    target.llHomeInviteFriend = Utils.castView(view, R.id.ll_home_invite_friend, "field 'llHomeInviteFriend'", LinearLayout.class);
    llHomeInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_task, "field 'llPublishTask' and method 'onViewClicked'");
    target.llPublishTask = Utils.castView(view, R.id.ll_publish_task, "field 'llPublishTask'", LinearLayout.class);
    llPublishTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onViewClicked'");
    target.llMyWallet = Utils.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are taken as plain View with no cast, so a view of any class with this id is
    // accepted.
    target.bgContent = Utils.findRequiredView(source, R.id.bg_content, "field 'bgContent'");
    target.bgToolbarTitleOpen = Utils.findRequiredView(source, R.id.bg_toolbar_title_open, "field 'bgToolbarTitleOpen'");
    // The field ivHomeWheel receives the view with id iv_home_wheel_close. The next three close
    // icons follow the same field-to-id pairing.
    view = Utils.findRequiredView(source, R.id.iv_home_wheel_close, "field 'ivHomeWheel' and method 'onViewClicked'");
    target.ivHomeWheel = Utils.castView(view, R.id.iv_home_wheel_close, "field 'ivHomeWheel'", ImageView.class);
    ivHomeWheelCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_invite_friend_close, "field 'ivHomeInviteFriend' and method 'onViewClicked'");
    target.ivHomeInviteFriend = Utils.castView(view, R.id.iv_home_invite_friend_close, "field 'ivHomeInviteFriend'", ImageView.class);
    ivHomeInviteFriendCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_publish_task_close, "field 'ivHomePublishTask' and method 'onViewClicked'");
    target.ivHomePublishTask = Utils.castView(view, R.id.iv_home_publish_task_close, "field 'ivHomePublishTask'", ImageView.class);
    ivHomePublishTaskCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_my_wallet_close, "field 'ivHomeMyWallet' and method 'onViewClicked'");
    target.ivHomeMyWallet = Utils.castView(view, R.id.iv_home_my_wallet_close, "field 'ivHomeMyWallet'", ImageView.class);
    ivHomeMyWalletCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgToolbarTitleClose = Utils.findRequiredView(source, R.id.bg_toolbar_title_close, "field 'bgToolbarTitleClose'");
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bannerHomeView = Utils.findRequiredViewAsType(source, R.id.banner_home_view, "field 'bannerHomeView'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarOpen = Utils.findRequiredView(source, R.id.include_toolbar_open, "field 'toolbarOpen'");
    target.toolbarClose = Utils.findRequiredView(source, R.id.include_toolbar_close, "field 'toolbarClose'");
    view = Utils.findRequiredView(source, R.id.tv_today_home_recommend_more, "field 'tvTodayHomeRecommendMore' and method 'onViewClicked'");
    target.tvTodayHomeRecommendMore = Utils.castView(view, R.id.tv_today_home_recommend_more, "field 'tvTodayHomeRecommendMore'", TextView.class);
    tvTodayHomeRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyHomeRecommend = Utils.findRequiredViewAsType(source, R.id.recy_home_recommand, "field 'recyHomeRecommend'", RecyclerView.class);
    target.recyHomeLargeCoupon = Utils.findRequiredViewAsType(source, R.id.recy_home_large_coupon, "field 'recyHomeLargeCoupon'", RecyclerView.class);
    target.rlRecommendContainer = Utils.findRequiredViewAsType(source, R.id.rl_recommend_container, "field 'rlRecommendContainer'", RelativeLayout.class);
    target.tvWatchVideoTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_title_two, "field 'tvWatchVideoTitleTwo'", TextView.class);
    target.recyHomeBenefits = Utils.findRequiredViewAsType(source, R.id.recy_home_benefits, "field 'recyHomeBenefits'", RecyclerView.class);
    target.llBenefitsHomeContainer = Utils.findRequiredViewAsType(source, R.id.ll_benefits_home_container, "field 'llBenefitsHomeContainer'", LinearLayout.class);
    // From here on, views are bound for clicks only. The description names just the method, and
    // the view lives only in this class's field.
    view = Utils.findRequiredView(source, R.id.tv_today_home_earn_money_more, "method 'onViewClicked'");
    tvTodayHomeEarnMoneyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_watch_video, "method 'onViewClicked'");
    rlHomeWatchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_play_game, "method 'onViewClicked'");
    rlHomePlayGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_recommend_app, "method 'onViewClicked'");
    rlHomeRecommendAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_home_large_coupon_more, "method 'onViewClicked'");
    tvTodayHomeLargeCouponMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount, "method 'onViewClicked'");
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_discount_close, "method 'onViewClicked'");
    ivHomeDiscountCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_benefits_home_more, "method 'onViewClicked'");
    tvBenefitsHomeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind copies target into a local before clearing the field. This marks the binding as used
   * while the fragment's fields can still be reset through the copy.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second call finds target already null and throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so it holds no views after its view hierarchy is discarded.
    target.llHomeWheel = null;
    target.ivHomeWheelOpen = null;
    target.ivPrizeLabel = null;
    target.llHomeInviteFriend = null;
    target.llPublishTask = null;
    target.llMyWallet = null;
    target.bgContent = null;
    target.bgToolbarTitleOpen = null;
    target.ivHomeWheel = null;
    target.ivHomeInviteFriend = null;
    target.ivHomePublishTask = null;
    target.ivHomeMyWallet = null;
    target.bgToolbarTitleClose = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.scrollView = null;
    target.bannerHomeView = null;
    target.mRefreshLayout = null;
    target.toolbarOpen = null;
    target.toolbarClose = null;
    target.tvTodayHomeRecommendMore = null;
    target.recyHomeRecommend = null;
    target.recyHomeLargeCoupon = null;
    target.rlRecommendContainer = null;
    target.tvWatchVideoTitleTwo = null;
    target.recyHomeBenefits = null;
    target.llBenefitsHomeContainer = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners capture
    // the fragment and would otherwise keep it reachable from these views.
    llHomeWheelView.setOnClickListener(null);
    llHomeWheelView = null;
    llHomeInviteFriendView.setOnClickListener(null);
    llHomeInviteFriendView = null;
    llPublishTaskView.setOnClickListener(null);
    llPublishTaskView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    ivHomeWheelCloseView.setOnClickListener(null);
    ivHomeWheelCloseView = null;
    ivHomeInviteFriendCloseView.setOnClickListener(null);
    ivHomeInviteFriendCloseView = null;
    ivHomePublishTaskCloseView.setOnClickListener(null);
    ivHomePublishTaskCloseView = null;
    ivHomeMyWalletCloseView.setOnClickListener(null);
    ivHomeMyWalletCloseView = null;
    tvTodayHomeRecommendMoreView.setOnClickListener(null);
    tvTodayHomeRecommendMoreView = null;
    tvTodayHomeEarnMoneyMoreView.setOnClickListener(null);
    tvTodayHomeEarnMoneyMoreView = null;
    rlHomeWatchVideoView.setOnClickListener(null);
    rlHomeWatchVideoView = null;
    rlHomePlayGameView.setOnClickListener(null);
    rlHomePlayGameView = null;
    rlHomeRecommendAppView.setOnClickListener(null);
    rlHomeRecommendAppView = null;
    tvTodayHomeLargeCouponMoreView.setOnClickListener(null);
    tvTodayHomeLargeCouponMoreView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
    ivHomeDiscountCloseView.setOnClickListener(null);
    ivHomeDiscountCloseView = null;
    tvBenefitsHomeMoreView.setOnClickListener(null);
    tvBenefitsHomeMoreView = null;
  }
}
