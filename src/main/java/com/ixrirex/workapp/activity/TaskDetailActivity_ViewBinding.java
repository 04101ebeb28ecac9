/*
 * Binds the task detail screen's views into the activity's fields and wires two clickable views to
 * its onViewClicked handler; unbind reverses both. Each required lookup throws if the id is absent
 * from the view tree or the view has another type, and the message names the field. The two
 * clicked views are also kept in this binder's own fields, because unbind nulls the activity's
 * fields before it detaches their listeners.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.EditText;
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

import com.ixrirex.workapp.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Held so unbind can still detach the listener after target.messButton has been nulled.
   */
  private View messButtonView;

  /**
   * Plays the same role as messButtonView, for tv_lianjie.
   */
  private View lianjieView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitleTv'", TextView.class);
    target.taskRewardTv = Utils.findRequiredViewAsType(source, R.id.task_reward, "field 'taskRewardTv'", TextView.class);
    target.taskDeadLine = Utils.findRequiredViewAsType(source, R.id.mess_time, "field 'taskDeadLine'", TextView.class);
    target.tvRestrict = Utils.findRequiredViewAsType(source, R.id.tv_restrict, "field 'tvRestrict'", TextView.class);
    // Fetched once as a plain View so the same instance can be cast into the field, kept here, and
    // given the listener; the message names both uses for errors.
    View view = Utils.findRequiredView(source, R.id.mess_but, "field 'messButton' and method 'onViewClicked'");
    target.messButton = Utils.castView(view, R.id.mess_but, "field 'messButton'", TextView.class);
    messButtonView = view;
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enable step posted by the previous click. Every such listener shares this, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell mess_but from tv_lianjie by its id.
        target.onViewClicked(p0);
      }
    });
    target.llMess = Utils.findRequiredViewAsType(source, R.id.ll_mess, "field 'llMess'", LinearLayout.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_opt, "field 'llOperation'", LinearLayout.class);
    target.llShenhe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'llShenhe'", LinearLayout.class);
    target.llEndtime = Utils.findRequiredViewAsType(source, R.id.ll_endtime, "field 'llEndtime'", LinearLayout.class);
    target.messEditPhone = Utils.findRequiredViewAsType(source, R.id.mess_edit, "field 'messEditPhone'", EditText.class);
    // The two lists are bound separately: recy_example goes to recyExample, and recy_program goes
    // to recyStep.
    target.recyExample = Utils.findRequiredViewAsType(source, R.id.recy_example, "field 'recyExample'", RecyclerView.class);
    target.tvValidationWay = Utils.findRequiredViewAsType(source, R.id.tv_validationway, "field 'tvValidationWay'", TextView.class);
    target.recyStep = Utils.findRequiredViewAsType(source, R.id.recy_program, "field 'recyStep'", RecyclerView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTaskTypeName = Utils.findRequiredViewAsType(source, R.id.tv_taskTypeName, "field 'tvTaskTypeName'", TextView.class);
    target.tvTaskReviewTime = Utils.findRequiredViewAsType(source, R.id.tv_taskReviewTime, "field 'tvTaskReviewTime'", TextView.class);
    // Reuses the local view variable for the second clickable view, with the same cast, store and
    // listener steps as mess_but.
    view = Utils.findRequiredView(source, R.id.tv_lianjie, "field 'tvLianjie' and method 'onViewClicked'");
    target.tvLianjie = Utils.castView(view, R.id.tv_lianjie, "field 'tvLianjie'", TextView.class);
    lianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is bound as a LinearLayout, and the cast throws if the layout declares another
    // type for this id.
    target.tvShenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tvShenhe'", LinearLayout.class);
    target.ivShenhe = Utils.findRequiredViewAsType(source, R.id.iv_shenhe, "field 'ivShenhe'", ImageView.class);
    target.llShenhea = Utils.findRequiredViewAsType(source, R.id.ll_shenhea, "field 'llShenhea'", LinearLayout.class);
    target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Calling unbind twice throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above.
    this.target = null;

    target.taskTitleTv = null;
    target.taskRewardTv = null;
    target.taskDeadLine = null;
    target.tvRestrict = null;
    target.messButton = null;
    target.llMess = null;
    target.llOperation = null;
    target.llShenhe = null;
    target.llEndtime = null;
    target.messEditPhone = null;
    target.recyExample = null;
    target.tvValidationWay = null;
    target.recyStep = null;
    target.tvEndtime = null;
    target.title1 = null;
    target.label2 = null;
    target.ivHead = null;
    target.tvTaskTypeName = null;
    target.tvTaskReviewTime = null;
    target.tvLianjie = null;
    target.tvShenhe = null;
    target.ivShenhe = null;
    target.llShenhea = null;
    target.rlTopContainer = null;
    target.llTopContainer = null;
    target.mScrollView = null;
    target.tvPublishType = null;
    target.tvTip = null;

    // Detaching the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    messButtonView.setOnClickListener(null);
    messButtonView = null;
    lianjieView.setOnClickListener(null);
    lianjieView = null;
  }
}
