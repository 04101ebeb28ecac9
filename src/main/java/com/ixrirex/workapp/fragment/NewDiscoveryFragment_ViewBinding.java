package com.ixrirex.workapp.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;

/**
 * Binds the views and click handlers that NewDiscoveryFragment declares to its inflated layout.
 * unbind() undoes every binding made here.
 */
public class NewDiscoveryFragment_ViewBinding implements Unbinder {
  private NewDiscoveryFragment target;

  private View viewLlDiscoverySignContainer;

  private View viewIvWeekTaskTip;

  private View viewRlWeekTaskContainerOne;

  private View viewRlWeekTaskContainerTwo;

  private View viewRlWeekTaskContainerThree;

  private View viewRlWeekTaskContainerFour;

  private View viewLlXwzGameContainer;

  private View viewLlDiscoveryFeedVideo;

  private View viewLlReadContainer;

  private View viewLlWatchVideoContainer;

  private View viewLlClassicGameContainer;

  private View viewLlXianwanContainer;

  private View viewLlRecommendAppContainer;

  private View viewIvBenefitsContainer;

  private View viewLlAppWallContainer;

  @UiThread
  public NewDiscoveryFragment_ViewBinding(final NewDiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.flDiscoveryContent = Utils.findRequiredViewAsType(source, R.id.fl_discovery_content, "field 'flDiscoveryContent'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    target.tvCurrentCoin = Utils.findRequiredViewAsType(source, R.id.tv_current_coin, "field 'tvCurrentCoin'", TextView.class);
    target.tvWeekTaskRestTime = Utils.findRequiredViewAsType(source, R.id.tv_week_task_rest_time, "field 'tvWeekTaskRestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week_task_container_one, "field 'rlWeekTaskContainerOne' and method 'onViewClicked'");
    target.rlWeekTaskContainerOne = Utils.castView(view, R.id.rl_week_task_container_one, "field 'rlWeekTaskContainerOne'", RelativeLayout.class);
    viewRlWeekTaskContainerOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekTaskWeekOne = Utils.findRequiredViewAsType(source, R.id.tv_week_task_week_one, "field 'tvWeekTaskWeekOne'", TextView.class);
    target.tvWeekTaskStateOne = Utils.findRequiredViewAsType(source, R.id.tv_week_task_state_one, "field 'tvWeekTaskStateOne'", TextView.class);
    target.tvWeekTaskCoinNumOne = Utils.findRequiredViewAsType(source, R.id.tv_week_task_coin_num_one, "field 'tvWeekTaskCoinNumOne'", TextView.class);
    target.ivLabelGetCoinOne = Utils.findRequiredViewAsType(source, R.id.iv_label_get_coin_one, "field 'ivLabelGetCoinOne'", ImageView.class);
    target.vWeekOneNext = Utils.findRequiredViewAsType(source, R.id.v_week_one_next, "field 'vWeekOneNext'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_week_task_container_two, "field 'rlWeekTaskContainerTwo' and method 'onViewClicked'");
    target.rlWeekTaskContainerTwo = Utils.castView(view, R.id.rl_week_task_container_two, "field 'rlWeekTaskContainerTwo'", RelativeLayout.class);
    viewRlWeekTaskContainerTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekTaskWeekTwo = Utils.findRequiredViewAsType(source, R.id.tv_week_task_week_two, "field 'tvWeekTaskWeekTwo'", TextView.class);
    target.tvWeekTaskStateTwo = Utils.findRequiredViewAsType(source, R.id.tv_week_task_state_two, "field 'tvWeekTaskStateTwo'", TextView.class);
    target.tvWeekTaskCoinNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_week_task_coin_num_two, "field 'tvWeekTaskCoinNumTwo'", TextView.class);
    target.ivLabelGetCoinTwo = Utils.findRequiredViewAsType(source, R.id.iv_label_get_coin_two, "field 'ivLabelGetCoinTwo'", ImageView.class);
    target.vWeekTwoNext = Utils.findRequiredViewAsType(source, R.id.v_week_two_next, "field 'vWeekTwoNext'", View.class);
    target.vWeekTwoPre = Utils.findRequiredViewAsType(source, R.id.v_week_two_pre, "field 'vWeekTwoPre'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_week_task_container_three, "field 'rlWeekTaskContainerThree' and method 'onViewClicked'");
    target.rlWeekTaskContainerThree = Utils.castView(view, R.id.rl_week_task_container_three, "field 'rlWeekTaskContainerThree'", RelativeLayout.class);
    viewRlWeekTaskContainerThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekTaskWeekThree = Utils.findRequiredViewAsType(source, R.id.tv_week_task_week_three, "field 'tvWeekTaskWeekThree'", TextView.class);
    target.tvWeekTaskStateThree = Utils.findRequiredViewAsType(source, R.id.tv_week_task_state_three, "field 'tvWeekTaskStateThree'", TextView.class);
    target.tvWeekTaskCoinNumThree = Utils.findRequiredViewAsType(source, R.id.tv_week_task_coin_num_three, "field 'tvWeekTaskCoinNumThree'", TextView.class);
    target.ivLabelGetCoinThree = Utils.findRequiredViewAsType(source, R.id.iv_label_get_coin_three, "field 'ivLabelGetCoinThree'", ImageView.class);
    target.vWeekThreeNext = Utils.findRequiredViewAsType(source, R.id.v_week_three_next, "field 'vWeekThreeNext'", View.class);
    target.vWeekThreePre = Utils.findRequiredViewAsType(source, R.id.v_week_three_pre, "field 'vWeekThreePre'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_week_task_container_four, "field 'rlWeekTaskContainerFour' and method 'onViewClicked'");
    target.rlWeekTaskContainerFour = Utils.castView(view, R.id.rl_week_task_container_four, "field 'rlWeekTaskContainerFour'", RelativeLayout.class);
    viewRlWeekTaskContainerFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekTaskWeekFour = Utils.findRequiredViewAsType(source, R.id.tv_week_task_week_four, "field 'tvWeekTaskWeekFour'", TextView.class);
    target.tvWeekTaskStateFour = Utils.findRequiredViewAsType(source, R.id.tv_week_task_state_four, "field 'tvWeekTaskStateFour'", TextView.class);
    target.tvWeekTaskCoinNumFour = Utils.findRequiredViewAsType(source, R.id.tv_week_task_coin_num_four, "field 'tvWeekTaskCoinNumFour'", TextView.class);
    target.ivLabelGetCoinFour = Utils.findRequiredViewAsType(source, R.id.iv_label_get_coin_four, "field 'ivLabelGetCoinFour'", ImageView.class);
    target.vWeekFourPre = Utils.findRequiredViewAsType(source, R.id.v_week_four_pre, "field 'vWeekFourPre'", View.class);
    target.rcyWeekTaskList = Utils.findRequiredViewAsType(source, R.id.rcy_week_task_list, "field 'rcyWeekTaskList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_read_container, "field 'llReadContainer' and method 'onViewClicked'");
    target.llReadContainer = Utils.castView(view, R.id.ll_read_container, "field 'llReadContainer'", LinearLayout.class);
    viewLlReadContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_video_container, "field 'llWatchVideoContainer' and method 'onViewClicked'");
    target.llWatchVideoContainer = Utils.castView(view, R.id.ll_watch_video_container, "field 'llWatchVideoContainer'", LinearLayout.class);
    viewLlWatchVideoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classic_game_container, "field 'llClassicGameContainer' and method 'onViewClicked'");
    target.llClassicGameContainer = Utils.castView(view, R.id.ll_classic_game_container, "field 'llClassicGameContainer'", LinearLayout.class);
    viewLlClassicGameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianwan_container, "field 'llXianwanContainer' and method 'onViewClicked'");
    target.llXianwanContainer = Utils.castView(view, R.id.ll_xianwan_container, "field 'llXianwanContainer'", LinearLayout.class);
    viewLlXianwanContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_app_container, "field 'llRecommendAppContainer' and method 'onViewClicked'");
    target.llRecommendAppContainer = Utils.castView(view, R.id.ll_recommend_app_container, "field 'llRecommendAppContainer'", LinearLayout.class);
    viewLlRecommendAppContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_discovery_sign_container, "method 'onViewClicked'");
    viewLlDiscoverySignContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_week_task_tip, "method 'onViewClicked'");
    viewIvWeekTaskTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xwz_game_container, "method 'onViewClicked'");
    viewLlXwzGameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discovery_feed_video, "method 'onViewClicked'");
    viewLlDiscoveryFeedVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_benefits_container, "method 'onViewClicked'");
    viewIvBenefitsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_wall_container, "method 'onViewClicked'");
    viewLlAppWallContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDiscoveryContent = null;
    target.refreshLayout = null;
    target.tvSignDays = null;
    target.tvCurrentCoin = null;
    target.tvWeekTaskRestTime = null;
    target.rlWeekTaskContainerOne = null;
    target.tvWeekTaskWeekOne = null;
    target.tvWeekTaskStateOne = null;
    target.tvWeekTaskCoinNumOne = null;
    target.ivLabelGetCoinOne = null;
    target.vWeekOneNext = null;
    target.rlWeekTaskContainerTwo = null;
    target.tvWeekTaskWeekTwo = null;
    target.tvWeekTaskStateTwo = null;
    target.tvWeekTaskCoinNumTwo = null;
    target.ivLabelGetCoinTwo = null;
    target.vWeekTwoNext = null;
    target.vWeekTwoPre = null;
    target.rlWeekTaskContainerThree = null;
    target.tvWeekTaskWeekThree = null;
    target.tvWeekTaskStateThree = null;
    target.tvWeekTaskCoinNumThree = null;
    target.ivLabelGetCoinThree = null;
    target.vWeekThreeNext = null;
    target.vWeekThreePre = null;
    target.rlWeekTaskContainerFour = null;
    target.tvWeekTaskWeekFour = null;
    target.tvWeekTaskStateFour = null;
    target.tvWeekTaskCoinNumFour = null;
    target.ivLabelGetCoinFour = null;
    target.vWeekFourPre = null;
    target.rcyWeekTaskList = null;
    target.scrollView = null;
    target.llReadContainer = null;
    target.llWatchVideoContainer = null;
    target.llClassicGameContainer = null;
    target.llXianwanContainer = null;
    target.llRecommendAppContainer = null;
    target.rlTopContainer = null;

    viewLlDiscoverySignContainer.setOnClickListener(null);
    viewLlDiscoverySignContainer = null;
    viewIvWeekTaskTip.setOnClickListener(null);
    viewIvWeekTaskTip = null;
    viewRlWeekTaskContainerOne.setOnClickListener(null);
    viewRlWeekTaskContainerOne = null;
    viewRlWeekTaskContainerTwo.setOnClickListener(null);
    viewRlWeekTaskContainerTwo = null;
    viewRlWeekTaskContainerThree.setOnClickListener(null);
    viewRlWeekTaskContainerThree = null;
    viewRlWeekTaskContainerFour.setOnClickListener(null);
    viewRlWeekTaskContainerFour = null;
    viewLlXwzGameContainer.setOnClickListener(null);
    viewLlXwzGameContainer = null;
    viewLlDiscoveryFeedVideo.setOnClickListener(null);
    viewLlDiscoveryFeedVideo = null;
    viewLlReadContainer.setOnClickListener(null);
    viewLlReadContainer = null;
    viewLlWatchVideoContainer.setOnClickListener(null);
    viewLlWatchVideoContainer = null;
    viewLlClassicGameContainer.setOnClickListener(null);
    viewLlClassicGameContainer = null;
    viewLlXianwanContainer.setOnClickListener(null);
    viewLlXianwanContainer = null;
    viewLlRecommendAppContainer.setOnClickListener(null);
    viewLlRecommendAppContainer = null;
    viewIvBenefitsContainer.setOnClickListener(null);
    viewIvBenefitsContainer = null;
    viewLlAppWallContainer.setOnClickListener(null);
    viewLlAppWallContainer = null;
  }
}
