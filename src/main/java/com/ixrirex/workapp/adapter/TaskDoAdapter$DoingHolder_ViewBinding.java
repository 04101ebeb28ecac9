/*
 * Connects the nine views of a task card to the matching fields of TaskDoAdapter.DoingHolder and
 * clears them again. The constructor looks up each view by id in the given row view and stores it;
 * the quoted field name is used to report a missing or mistyped view. unbind nulls the target
 * reference and every field, and it may run only once.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskDoAdapter$DoingHolder_ViewBinding implements Unbinder {
  private TaskDoAdapter.DoingHolder target;

  @UiThread
  public TaskDoAdapter$DoingHolder_ViewBinding(TaskDoAdapter.DoingHolder target, View source) {
    this.target = target;

    // Every lookup is required, so each layout used by the three holder subclasses must contain
    // all nine ids or binding fails here.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.imgAwardType = Utils.findRequiredViewAsType(source, R.id.img_award_type, "field 'imgAwardType'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnNowGet = Utils.findRequiredViewAsType(source, R.id.btn_now_get, "field 'btnNowGet'", TextView.class);
    target.btnNowView = Utils.findRequiredViewAsType(source, R.id.btn_now_view, "field 'btnNowView'", TextView.class);
    target.btnNowCotinue = Utils.findRequiredViewAsType(source, R.id.btn_now_continue, "field 'btnNowCotinue'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDoAdapter.DoingHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.imgAwardType = null;
    target.imgType = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.btnNowGet = null;
    target.btnNowView = null;
    target.btnNowCotinue = null;
    target.tvContent = null;
  }
}
