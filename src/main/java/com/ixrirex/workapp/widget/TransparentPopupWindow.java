/*
 * Shows an inflated full-screen layout as a popup whose inner content fades in when shown and
 * fades out before the window is dismissed. A ContentAttacher fills the content layout at
 * construction time. Listeners hear the end of the show animation, the start of the hide animation
 * and the dismissal itself. An animated dismissal takes two steps: the hide animation runs on the
 * content layout, and its end posts the real dismiss.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.ScreenUtils2;

/**
 * @description: 动画弹窗
 */
public class TransparentPopupWindow extends PopupWindow {

    public View contentView;
    private Context context;
    private RelativeLayout rootLayout;// 根布局
    private HideStartListener animationStartListener;
    private DismissCallback dismissCallback;
    private Animation hideAnimation;
    private Animation showAnimation;
    private LinearLayout contentLayout;
    /**
     * Never changed by the shown code, so bindClickToDismiss always takes the animated path.
     */
    private boolean animateOnDismiss = true;
    private ContentAttacher contentAttacher;
    private ShowEndListener showEndListener;

    public TransparentPopupWindow(Context context, ContentAttacher contentAttacher) {
        super(context);
        this.context = context;
        this.contentAttacher = contentAttacher;
        initViews();
    }

    private void initViews() {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root view
        // layout params without adding it to any parent.
        this.contentView = LayoutInflater.from(this.context).inflate(
                R.layout.layout_transparent_pop,
                new LinearLayout(this.context),
                false
        );

        this.rootLayout = this.contentView.findViewById(R.id.root);
        contentLayout = this.contentView.findViewById(R.id.content);
        if (contentAttacher != null) {
            // Runs before the window is configured and the animations are loaded, so the attacher
            // sees only the bare content layout.
            contentAttacher.attach(this.contentLayout);
        }

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置高
        this.setContentView(this.contentView);// 将contentView添加到PopupWindow
        this.setOutsideTouchable(true);// 设置点击窗口外边popWindow消失
        this.setFocusable(true);// 设置允许获得焦点
        // A ColorDrawable with no colour set is transparent, giving the window a see-through
        // background behind the root layout.
        this.setBackgroundDrawable(new ColorDrawable());

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        initListeners();
        // Lets the window extend past the screen edges instead of being clipped to them.
        setClippingEnabled(false);
    }

    private void initListeners() {
        initAnimationListeners();

        this.setOnDismissListener(() -> {
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        });
    }

    private void initAnimationListeners() {
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (showEndListener != null) {
                    showEndListener.onShowEnd();
                }
            }
        });

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                if (animationStartListener != null) {
                    animationStartListener.onHideStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The dismiss is posted rather than called inside the animation callback, so it
                // runs after the callback returns.
                contentView.post(() -> dismiss());
            }
        });
    }

    private void adjustBottomMargin() {
        int bottomMargin = ScreenUtils2.getBottomInset(context);
        if (rootLayout != null) {
            // Posted so the change runs after layout. The value from ScreenUtils2.getBottomInset
            // becomes the root layout's bottom margin, with its params cast to
            // FrameLayout.LayoutParams.
            rootLayout.post(() -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                params.setMargins(0, 0, 0, bottomMargin);
                rootLayout.setLayoutParams(params);
            });
        }
    }

    public void setCancelOnOutsideTouch(boolean ableOperation) {
        this.setOutsideTouchable(ableOperation);
    }

    public void bindClickToDismiss() {
        this.contentView.setOnClickListener(view -> {
            // A click anywhere on the content view, including its transparent area, closes the
            // window.
            TransparentPopupWindow.this.dismissWithAnimation(animateOnDismiss);
        });
    }

    public void setBackgroundColorRes(int colorRes) {
        rootLayout.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public void setFocusableEnabled(boolean focusableEnabled) {
        this.setFocusable(focusableEnabled);
    }

    public void showAnimated(View parentView, boolean animated) {
        showAtCenter(parentView, 0, 0, animated);
    }

    public void show(View parentView) {
        showAnimated(parentView, true);
    }

    public void showAtCenter(View parentView, int offsetX, int offsetY, boolean animated) {
        if (animated) {
            // The show animation is started on the content layout before showAtLocation adds the
            // window, and the bottom margin is adjusted afterwards.
            contentLayout.startAnimation(showAnimation);
        }
        this.showAtLocation(parentView, Gravity.CENTER, offsetX, offsetY);
        adjustBottomMargin();
    }

    public void setHideAnimation(Animation animation) {
        this.hideAnimation = animation;
        // Listeners are attached again so the new animation still reports its start and posts the
        // dismiss at its end. The show animation's listener is set again too.
        initAnimationListeners();
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public void dismissWithAnimation(boolean animated) {
        if (animated) {
            // When animated, dismissal is left to the hide animation's end listener rather than
            // done here.
            contentLayout.startAnimation(hideAnimation);
        } else {
            this.dismiss();
        }
    }

    public void setShowAnimation(Animation showAnimation) {
        // No listener is attached to the new animation here, so ShowEndListener is not called when
        // it ends.
        this.showAnimation = showAnimation;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setAnimationStartListener(HideStartListener listener) {
        this.animationStartListener = listener;
    }

    public void setShowEndListener(ShowEndListener listener) {
        this.showEndListener = listener;
    }

    public interface HideStartListener {
        void onHideStart();
    }

    public interface ShowEndListener {
        void onShowEnd();
    }

    public interface DismissCallback {
        void dismiss();
    }

    public interface ContentAttacher {
        void attach(LinearLayout layout);
    }
}
