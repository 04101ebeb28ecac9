/*
 * Attaches the date, award number and title TextViews of a finished-task row to TaskDoneHolder's
 * fields and detaches them on unbind. Each id must be present in the row view or construction
 * fails. After the first unbind the target is null, so a second call throws.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskDoneAdapter$TaskDoneHolder_ViewBinding implements Unbinder {
  private TaskDoneAdapter.TaskDoneHolder target;

  @UiThread
  public TaskDoneAdapter$TaskDoneHolder_ViewBinding(TaskDoneAdapter.TaskDoneHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDoneAdapter.TaskDoneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNumber = null;
    target.tvTitle = null;
  }
}
