/*
 * ButterKnife binding for TaskProgressDetailActivity. The constructor, which defaults to the
 * window's decor view, looks up each required view by id and casts it to its field's type, failing
 * at bind time if a view is missing or of another type. Four views get DebouncingOnClickListeners
 * that all call the single onViewClicked: the two bottom buttons, the detail container and the
 * back icon. That method must therefore tell them apart by view id. unbind nulls every field and
 * detaches those four listeners, and can run only once.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskProgressDetailActivity_ViewBinding implements Unbinder {
  private TaskProgressDetailActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners. The back view has
   * no activity field, so this is its only reference.
   */
  private View buttonOneView;

  private View buttonTwoView;

  private View containerView;

  private View backView;

  @UiThread
  public TaskProgressDetailActivity_ViewBinding(TaskProgressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskProgressDetailActivity_ViewBinding(final TaskProgressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTaskStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_state_desc, "field 'tvTaskStateDesc'", TextView.class);
    target.tvTaskProgressAboutTime = Utils.findRequiredViewAsType(source, R.id.tv_task_progress_about_time, "field 'tvTaskProgressAboutTime'", TextView.class);
    target.tvTaskNo = Utils.findRequiredViewAsType(source, R.id.tv_task_no, "field 'tvTaskNo'", TextView.class);
    target.tvTaskCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_create_time, "field 'tvTaskCreateTime'", TextView.class);
    // The raw view is fetched first and then cast, because the listener is attached to it. The
    // message names both the field and the handler, for the failure text.
    view = Utils.findRequiredView(source, R.id.tv_task_progress_bottom_button_one, "field 'tvTaskProgressBottomButtonOne' and method 'onViewClicked'");
    target.tvTaskProgressBottomButtonOne = Utils.castView(view, R.id.tv_task_progress_bottom_button_one, "field 'tvTaskProgressBottomButtonOne'", TextView.class);
    buttonOneView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_progress_bottom_button_two, "field 'tvTaskProgressBottomButtonTwo' and method 'onViewClicked'");
    target.tvTaskProgressBottomButtonTwo = Utils.castView(view, R.id.tv_task_progress_bottom_button_two, "field 'tvTaskProgressBottomButtonTwo'", TextView.class);
    buttonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the detail container are display-only and get no listener.
    target.llTaskProgressDetailButtonContainer = Utils.findRequiredViewAsType(source, R.id.ll_task_progress_detail_button_container, "field 'llTaskProgressDetailButtonContainer'", LinearLayout.class);
    target.tvTaskProgressBottomTextDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_progress_bottom_text_desc, "field 'tvTaskProgressBottomTextDesc'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTaskTypeName = Utils.findRequiredViewAsType(source, R.id.tv_taskTypeName, "field 'tvTaskTypeName'", TextView.class);
    target.tvTypePhone = Utils.findRequiredViewAsType(source, R.id.tv_typePhone, "field 'tvTypePhone'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTaskProgressTimeDeadline = Utils.findRequiredViewAsType(source, R.id.tv_task_progress_time_deadline, "field 'tvTaskProgressTimeDeadline'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    // The whole detail container is clickable and shares onViewClicked with the buttons.
    view = Utils.findRequiredView(source, R.id.ll_task_progress_detail_container, "field 'llTaskProgressDetailContainer' and method 'onViewClicked'");
    target.llTaskProgressDetailContainer = Utils.castView(view, R.id.ll_task_progress_detail_container, "field 'llTaskProgressDetailContainer'", LinearLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for its click handler, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    TaskProgressDetailActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskStateDesc = null;
    target.tvTaskProgressAboutTime = null;
    target.tvTaskNo = null;
    target.tvTaskCreateTime = null;
    target.tvTaskProgressBottomButtonOne = null;
    target.tvTaskProgressBottomButtonTwo = null;
    target.llTaskProgressDetailButtonContainer = null;
    target.tvTaskProgressBottomTextDesc = null;
    target.ivPic = null;
    target.tvPublishType = null;
    target.flContainer = null;
    target.tvContent = null;
    target.tvTaskTypeName = null;
    target.tvTypePhone = null;
    target.tvNumber = null;
    target.tvTaskProgressTimeDeadline = null;
    target.ivRecommend = null;
    target.llTaskProgressDetailContainer = null;

    // Each listener holds the activity through the final target parameter. Removing them lets the
    // views stop referencing the activity after unbind.
    buttonOneView.setOnClickListener(null);
    buttonOneView = null;
    buttonTwoView.setOnClickListener(null);
    buttonTwoView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
