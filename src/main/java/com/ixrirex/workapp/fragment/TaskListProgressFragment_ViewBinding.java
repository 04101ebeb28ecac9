/*
 * Looks up the four views of TaskListProgressFragment by id in the inflated layout and assigns
 * them to its fields, and unbind sets those fields back to null.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskListProgressFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private TaskListProgressFragment target;

  @UiThread
  public TaskListProgressFragment_ViewBinding(TaskListProgressFragment target, View source) {
    this.target = target;

    // A required lookup, so a layout missing any of these ids or holding the wrong view type fails
    // here rather than later.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyView'", ConstraintLayout.class);
    target.tabTaskProgress = Utils.findRequiredViewAsType(source, R.id.tab_task_progress, "field 'tabTaskProgress'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListProgressFragment target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.tabTaskProgress = null;
  }
}
