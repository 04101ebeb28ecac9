/*
 * Wires the twelve views of a task row into TaskHomeAdapter.TaskHomeHolder and releases them. Each
 * view is looked up by id in the row and cast to its declared type. The quoted field name is what
 * the failure message names when an id is missing or the type differs. unbind clears the target
 * and then every field, and it throws if called after the target is already cleared.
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

public class TaskHomeAdapter$TaskHomeHolder_ViewBinding implements Unbinder {
  private TaskHomeAdapter.TaskHomeHolder target;

  @UiThread
  public TaskHomeAdapter$TaskHomeHolder_ViewBinding(TaskHomeAdapter.TaskHomeHolder target,
      View source) {
    this.target = target;

    // All twelve lookups are required, so the row layout must contain every id or construction
    // fails before any field can be used.
    target.imgTaskPic = Utils.findRequiredViewAsType(source, R.id.img_task_pic, "field 'imgTaskPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAwardType = Utils.findRequiredViewAsType(source, R.id.img_award_type, "field 'imgAwardType'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTaskTypeName = Utils.findRequiredViewAsType(source, R.id.tv_taskTypeName, "field 'tvTaskTypeName'", TextView.class);
    target.tvTypePhone = Utils.findRequiredViewAsType(source, R.id.tv_typePhone, "field 'tvTypePhone'", TextView.class);
    target.llTaskWays = Utils.findRequiredViewAsType(source, R.id.ll_task_ways, "field 'llTaskWays'", LinearLayout.class);
    target.llAwardContainer = Utils.findRequiredViewAsType(source, R.id.ll_award_container, "field 'llAwardContainer'", LinearLayout.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.ivRecommendLabel = Utils.findRequiredViewAsType(source, R.id.iv_recommend_label, "field 'ivRecommendLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHomeAdapter.TaskHomeHolder target = this.target;
    // Throwing on a cleared target makes a double unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTaskPic = null;
    target.tvTitle = null;
    target.imgAwardType = null;
    target.tvNumber = null;
    target.tvContent = null;
    target.tvTaskTypeName = null;
    target.tvTypePhone = null;
    target.llTaskWays = null;
    target.llAwardContainer = null;
    target.tvPublishType = null;
    target.tvRecommend = null;
    target.ivRecommendLabel = null;
  }
}
