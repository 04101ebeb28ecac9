/*
 * Looks up the success screen's picture and message views and stores them in its fields, and
 * unbind clears them again. A missing or mistyped view makes the lookup throw, with the field
 * named in the message.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class SuccessTipActivity_ViewBinding implements Unbinder {
  private SuccessTipActivity target;

  @UiThread
  public SuccessTipActivity_ViewBinding(SuccessTipActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessTipActivity_ViewBinding(SuccessTipActivity target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessTipActivity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvDesc = null;
  }
}
