/*
 * Looks up the activity's three list views by id and assigns them to its fields, then clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 * Each lookup fails with an exception if the id is missing or the view has another type.
 */
package com.ixrirex.workapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;

public class TaskQuesListProgressActivity_ViewBinding implements Unbinder {
  private TaskQuesListProgressActivity target;

  @UiThread
  public TaskQuesListProgressActivity_ViewBinding(TaskQuesListProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskQuesListProgressActivity_ViewBinding(TaskQuesListProgressActivity target,
      View source) {
    this.target = target;

    // The string names the field for the exception message that is raised when the view cannot be
    // found or cast.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskQuesListProgressActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.layoutEmpty = null;
  }
}
