package com.ixrirex.workapp.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.haibin.calendarview.CalendarView;
import com.ixrirex.workapp.R;

/**
 * Binds the views and click handlers that NewSignActivity declares to its inflated layout.
 * unbind() undoes every binding made here.
 */
public class NewSignActivity_ViewBinding implements Unbinder {
  private NewSignActivity target;

  private View viewImgLeft;

  private View viewImgRight;

  private View viewIvAdFive;

  private View viewIvAdFour;

  private View viewIvAdThree;

  private View viewIvAdTwo;

  private View viewIvAdOne;

  private View viewLlSign;

  private View viewIvLeft;

  @UiThread
  public NewSignActivity_ViewBinding(final NewSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ad_one, "field 'ivAdOne' and method 'onViewClicked'");
    target.ivAdOne = Utils.castView(view, R.id.iv_ad_one, "field 'ivAdOne'", ImageView.class);
    viewIvAdOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_two, "field 'ivAdTwo' and method 'onViewClicked'");
    target.ivAdTwo = Utils.castView(view, R.id.iv_ad_two, "field 'ivAdTwo'", ImageView.class);
    viewIvAdTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_three, "field 'ivAdThree' and method 'onViewClicked'");
    target.ivAdThree = Utils.castView(view, R.id.iv_ad_three, "field 'ivAdThree'", ImageView.class);
    viewIvAdThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_four, "field 'ivAdFour' and method 'onViewClicked'");
    target.ivAdFour = Utils.castView(view, R.id.iv_ad_four, "field 'ivAdFour'", ImageView.class);
    viewIvAdFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_five, "field 'ivAdFive' and method 'onViewClicked'");
    target.ivAdFive = Utils.castView(view, R.id.iv_ad_five, "field 'ivAdFive'", ImageView.class);
    viewIvAdFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdCoinOne = Utils.findRequiredViewAsType(source, R.id.ll_ad_coin_one, "field 'llAdCoinOne'", LinearLayout.class);
    target.llAdCoinTwo = Utils.findRequiredViewAsType(source, R.id.ll_ad_coin_two, "field 'llAdCoinTwo'", LinearLayout.class);
    target.llAdCoinThree = Utils.findRequiredViewAsType(source, R.id.ll_ad_coin_three, "field 'llAdCoinThree'", LinearLayout.class);
    target.llAdCoinFour = Utils.findRequiredViewAsType(source, R.id.ll_ad_coin_four, "field 'llAdCoinFour'", LinearLayout.class);
    target.llAdCoinFive = Utils.findRequiredViewAsType(source, R.id.ll_ad_coin_five, "field 'llAdCoinFive'", LinearLayout.class);
    target.llTimeContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_time_container_one, "field 'llTimeContainerOne'", LinearLayout.class);
    target.llTimeContainerTwo = Utils.findRequiredViewAsType(source, R.id.ll_time_container_two, "field 'llTimeContainerTwo'", LinearLayout.class);
    target.llTimeContainerThree = Utils.findRequiredViewAsType(source, R.id.ll_time_container_three, "field 'llTimeContainerThree'", LinearLayout.class);
    target.llTimeContainerFour = Utils.findRequiredViewAsType(source, R.id.ll_time_container_four, "field 'llTimeContainerFour'", LinearLayout.class);
    target.llTimeContainerFive = Utils.findRequiredViewAsType(source, R.id.ll_time_container_five, "field 'llTimeContainerFive'", LinearLayout.class);
    target.tvAdTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_one, "field 'tvAdTitleOne'", TextView.class);
    target.tvAdTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_two, "field 'tvAdTitleTwo'", TextView.class);
    target.tvAdTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_three, "field 'tvAdTitleThree'", TextView.class);
    target.tvAdTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_four, "field 'tvAdTitleFour'", TextView.class);
    target.tvAdTitleFive = Utils.findRequiredViewAsType(source, R.id.tv_ad_title_five, "field 'tvAdTitleFive'", TextView.class);
    target.tvAdTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_one, "field 'tvAdTimeOne'", TextView.class);
    target.tvAdTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_two, "field 'tvAdTimeTwo'", TextView.class);
    target.tvAdTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_three, "field 'tvAdTimeThree'", TextView.class);
    target.tvAdTimeFour = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_four, "field 'tvAdTimeFour'", TextView.class);
    target.tvAdTimeFive = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_five, "field 'tvAdTimeFive'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.llHasSign = Utils.findRequiredViewAsType(source, R.id.ll_has_sign, "field 'llHasSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    viewLlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBai = Utils.findRequiredViewAsType(source, R.id.tv_bai, "field 'tvBai'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvSignToday = Utils.findRequiredViewAsType(source, R.id.tv_sign_today, "field 'tvSignToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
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
    NewSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdOne = null;
    target.ivAdTwo = null;
    target.ivAdThree = null;
    target.ivAdFour = null;
    target.ivAdFive = null;
    target.llAdCoinOne = null;
    target.llAdCoinTwo = null;
    target.llAdCoinThree = null;
    target.llAdCoinFour = null;
    target.llAdCoinFive = null;
    target.llTimeContainerOne = null;
    target.llTimeContainerTwo = null;
    target.llTimeContainerThree = null;
    target.llTimeContainerFour = null;
    target.llTimeContainerFive = null;
    target.tvAdTitleOne = null;
    target.tvAdTitleTwo = null;
    target.tvAdTitleThree = null;
    target.tvAdTitleFour = null;
    target.tvAdTitleFive = null;
    target.tvAdTimeOne = null;
    target.tvAdTimeTwo = null;
    target.tvAdTimeThree = null;
    target.tvAdTimeFour = null;
    target.tvAdTimeFive = null;
    target.calendarView = null;
    target.llHasSign = null;
    target.imgRight = null;
    target.ivLeft = null;
    target.tvYearMonth = null;
    target.llSign = null;
    target.tvBai = null;
    target.tvToday = null;
    target.tvSignToday = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewIvAdFive.setOnClickListener(null);
    viewIvAdFive = null;
    viewIvAdFour.setOnClickListener(null);
    viewIvAdFour = null;
    viewIvAdThree.setOnClickListener(null);
    viewIvAdThree = null;
    viewIvAdTwo.setOnClickListener(null);
    viewIvAdTwo = null;
    viewIvAdOne.setOnClickListener(null);
    viewIvAdOne = null;
    viewLlSign.setOnClickListener(null);
    viewLlSign = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
