/*
 * On confirmation, stores the given user entity through UserManager, posts a RefreshUserEvent on
 * the default EventBus and schedules UnBindWeChatActivity.getUser one second later on the
 * activity's handler. Unlike the Taobao listener, it holds no dialog and dismisses nothing itself,
 * and cancelling does nothing.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.RefreshUserEvent;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.BindWeChatDialog;

import org.greenrobot.eventbus.EventBus;

class UnBindWeChatConfirmListener implements BindWeChatDialog.BindWeChatListener {
    final UnBindWeChatActivity activity;
    final UserInfoEntity entity;

    UnBindWeChatConfirmListener(UnBindWeChatActivity activity, UserInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onConfirm() {
        UserManager.getInstance().updateUserInfo(activity, entity);
        EventBus.getDefault().post(new RefreshUserEvent());
        activity.handler.postDelayed(() -> UnBindWeChatActivity.getUser(activity), 1000);
    }

    @Override
    public void onCancel() {

    }
}
