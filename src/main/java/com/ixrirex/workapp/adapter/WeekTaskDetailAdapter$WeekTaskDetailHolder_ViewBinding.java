/*
 * Fills the view fields of WeekTaskDetailHolder from a row's view and later clears them. The
 * constructor looks up each field by its id, and unbind sets every field back to null.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class WeekTaskDetailAdapter$WeekTaskDetailHolder_ViewBinding implements Unbinder {
  private WeekTaskDetailAdapter.WeekTaskDetailHolder target;

  /**
   * Runs on the UI thread because it touches views. It is reached through ButterKnife.bind in the
   * holder's constructor.
   */
  @UiThread
  public WeekTaskDetailAdapter$WeekTaskDetailHolder_ViewBinding(
      WeekTaskDetailAdapter.WeekTaskDetailHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name goes into that error message.
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'ivTask'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvUserTimes = Utils.findRequiredViewAsType(source, R.id.tv_user_times, "field 'tvUserTimes'", TextView.class);
    target.tvChallengeTimes = Utils.findRequiredViewAsType(source, R.id.tv_challenge_times, "field 'tvChallengeTimes'", TextView.class);
    target.tvTaskLimitDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_limit_desc, "field 'tvTaskLimitDesc'", TextView.class);
    target.tvDoTask = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'tvDoTask'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekTaskDetailAdapter.WeekTaskDetailHolder target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTask = null;
    target.tvTaskTitle = null;
    target.tvUserTimes = null;
    target.tvChallengeTimes = null;
    target.tvTaskLimitDesc = null;
    target.tvDoTask = null;
    target.vLine = null;
  }
}
