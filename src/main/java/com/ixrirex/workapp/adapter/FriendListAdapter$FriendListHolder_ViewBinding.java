/*
 * Looks up the avatar image and three text views of a friend-list row holder in the given view,
 * stores them on the holder, and clears them on unbind. A lookup fails with an
 * IllegalStateException naming the field when its id is missing. A second unbind throws because
 * the target reference is already null.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.roundview.CircleImageView;

public class FriendListAdapter$FriendListHolder_ViewBinding implements Unbinder {
  private FriendListAdapter.FriendListHolder target;

  @UiThread
  public FriendListAdapter$FriendListHolder_ViewBinding(FriendListAdapter.FriendListHolder target,
      View source) {
    this.target = target;

    // The avatar is cast to CircleImageView, so civ_head in the layout must be that widget type.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListAdapter.FriendListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvDate = null;
  }
}
