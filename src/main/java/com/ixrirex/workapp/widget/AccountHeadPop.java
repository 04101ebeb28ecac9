/*
 * Bottom popup that offers camera or album as the source of an account head image, plus a cancel
 * button. The constructor inflates the layout and has ButterKnife route the three button clicks to
 * onViewClicked. It then builds a TransparentPopupWindow with slide-up and slide-down animations,
 * and attach places the content at the bottom of that window's root. A click first dismisses the
 * popup, then passes camera or album on to the listener from setListener, if one is set.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.workapp.R;

/**
 * <pre>
 *     desc   : 选择头像来源（拍照/相册）
 * </pre>
 */
public class AccountHeadPop implements TransparentPopupWindow.ContentAttacher {

    private Context context;
    private TransparentPopupWindow popup;
    private View contentView;

    public AccountHeadPop(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The throwaway LinearLayout only supplies layout params for the inflated root; with
        // attachToRoot false the view stays detached so attach can add it to the popup later.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_account_head_pop, new LinearLayout(context), false);
        ButterKnife.bind(this, contentView);
        popup = new TransparentPopupWindow(context, this);
        Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        popup.setShowAnimation(showAnimation);
        popup.setHideAnimation(hideAnimation);
        popup.bindClickToDismiss();
    }

    public void showAt(View anchor) {
        popup.showAnimated(anchor, true);
    }

    @OnClick({R.id.tv_album, R.id.tv_camera, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Every button dismisses first; cancel has no case below, so it only closes the popup.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_album:
                if (listener != null) listener.onAlbumClick();
                break;
            case R.id.tv_camera:
                if (listener != null) listener.onCameraClick();
                break;
        }
    }

    public void dismiss() {
        if (popup != null) popup.dismissWithAnimation(true);
    }

    //ContentAttacher implement
    @Override
    public void attach(LinearLayout contentRoot) {
        contentRoot.setGravity(Gravity.BOTTOM);
        contentRoot.addView(contentView);
    }

    public interface OnActionClickListener {
        void onCameraClick();

        void onAlbumClick();
    }

    private OnActionClickListener listener;

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }
}
