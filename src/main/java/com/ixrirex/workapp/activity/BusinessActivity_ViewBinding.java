package com.ixrirex.workapp.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrirex.workapp.R;

/**
 * Binds the views and click handlers that BusinessActivity declares to its inflated layout.
 * unbind() undoes every binding made here.
 */
public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  private View viewImgLeft;

  private View viewTvMail;

  @UiThread
  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", View.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mail, "method 'onViewClicked'");
    viewTvMail = view;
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
    BusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvMail.setOnClickListener(null);
    viewTvMail = null;
  }
}
