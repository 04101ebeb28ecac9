/*
 * On confirmation, stores the given user entity through UserManager, posts a RefreshUserEvent on
 * the default EventBus, resets the tbAuthorization preference to 0, schedules a user reload and
 * dismisses the dialog it was given. Cancelling does nothing.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.RefreshUserEvent;
import com.ixrirex.workapp.utils.SpUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.BindWeChatDialog;

import org.greenrobot.eventbus.EventBus;

class UnBindTaobaoConfirmListener implements BindWeChatDialog.BindWeChatListener {
    final UnBindTaobaotActivity activity;
    final BindWeChatDialog dialog;
    final UserInfoEntity entity;
    UnBindTaobaoConfirmListener(UnBindTaobaotActivity activity, UserInfoEntity entity, BindWeChatDialog dialog) {
        this.activity = activity;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        UserManager.getInstance().updateUserInfo(activity, entity);
        EventBus.getDefault().post(new RefreshUserEvent());
        SpUtils.putInt("tbAuthorization",0);
        // The reload runs 1000 ms later through the activity's handler, after the dialog has
        // already been dismissed.
        activity.handler.postDelayed(() -> UnBindTaobaotActivity.getUser(activity), 1000);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
