/*
 * Binds the success screen's picture, message, list and scroll views into its fields and routes
 * clicks on tv_get_more_task to onViewClicked. unbind clears those fields and detaches that
 * listener. A missing or mistyped view makes the lookup throw, with the field name in the message.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskDonePublishSuccessActivity_ViewBinding implements Unbinder {
  private TaskDonePublishSuccessActivity target;

  /**
   * The clicked view has no field in the activity, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View getMoreTaskView;

  @UiThread
  public TaskDonePublishSuccessActivity_ViewBinding(TaskDonePublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDonePublishSuccessActivity_ViewBinding(final TaskDonePublishSuccessActivity target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRecycleView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view;
    // The message mentions only the method, because the view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_get_more_task, "method 'onViewClicked'");
    getMoreTaskView = view;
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
    TaskDonePublishSuccessActivity target = this.target;
    // A second unbind call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvDesc = null;
    target.mRecycleView = null;
    target.scrollView = null;

    getMoreTaskView.setOnClickListener(null);
    getMoreTaskView = null;
  }
}
