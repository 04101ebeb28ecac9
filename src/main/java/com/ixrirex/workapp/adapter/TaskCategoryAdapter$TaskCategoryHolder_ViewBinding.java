/*
 * Binds the category row's single TextView into TaskCategoryHolder's field when constructed and
 * clears it on unbind. Unbind works once per instance.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskCategoryAdapter$TaskCategoryHolder_ViewBinding implements Unbinder {
  private TaskCategoryAdapter.TaskCategoryHolder target;

  @UiThread
  public TaskCategoryAdapter$TaskCategoryHolder_ViewBinding(
      TaskCategoryAdapter.TaskCategoryHolder target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCategoryAdapter.TaskCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes the check above throw on any later unbind call.
    this.target = null;

    target.tvCategoryName = null;
  }
}
