/*
 * ButterKnife binding that assigns the image, description and button views from the source view to
 * TaskProgressCancelSuccessActivity. Clicks on the button go through a DebouncingOnClickListener
 * to onViewClicked.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskProgressCancelSuccessActivity_ViewBinding implements Unbinder {
  private TaskProgressCancelSuccessActivity target;

  private View tvButtonView;

  @UiThread
  public TaskProgressCancelSuccessActivity_ViewBinding(TaskProgressCancelSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskProgressCancelSuccessActivity_ViewBinding(final TaskProgressCancelSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    // The raw button view is kept so unbind can detach its listener after the activity's field has
    // been cleared.
    tvButtonView = view;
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
    TaskProgressCancelSuccessActivity target = this.target;
    // A second unbind throws. The first nulls the three fields and removes the listener, so the
    // button no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvDesc = null;
    target.tvButton = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
