/*
 * Looks up the indicator and the pager of TaskMainFragment by id and assigns them, and unbind sets
 * both fields back to null.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.ControlScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind to mark the bindings as cleared.
   */
  private TaskMainFragment target;

  @UiThread
  public TaskMainFragment_ViewBinding(TaskMainFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ControlScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMainFragment target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
