/*
 * Ad overlay for the little-video feed that shows an advertiser's avatar, name, title and
 * action-button text, a like toggle with a locally kept counter, and a timed entrance animation.
 * The layout is picked from the configured style at construction, and the like row is shown or
 * hidden from config at that moment only. setLike moves the counter that reset seeds, so before
 * reset it starts from 0. beginAn and onDetachedFromWindow share startAnimator and the highlight
 * runnable, and detaching puts the view back into the state beginAn animates from. Clicks on the
 * avatar, name, title or action area report an ad click and hand off to Adjump.
 */
package com.draralio.sdk.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;

public class LittleAdVideoUiView extends AdFrameLayout {
    public ImageView avatar;
    public LikeView doubleLike;
    public TextView tvLike;
    public LinearLayout animationContainer;
    public View lookContainer;
    private TextView cpName;
    private TextView title;
    private TextView textAdLook;
    private View likeContainer;
    /**
     * Kept so onDetachedFromWindow can cancel a pending or running entrance animation.
     */
    private Animator startAnimator;
    private ImageView likeView;
    /**
     * Currently bound ad; while null the like icon does nothing and the shared click listener
     * neither reports nor jumps.
     */
    private AdEntity entity;
    /**
     * Shown like count; reset seeds it in 300..499 and setLike moves it by one per change.
     */
    private int count;

    public LittleAdVideoUiView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LittleAdVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LittleAdVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Both layouts must define every id looked up below, because each result is used without a
        // null check.
        inflate(context, LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_BOTTOM ? R.layout.yl_layout_little_ad_bottom : R.layout.yl_layout_little_ad_right, this);
        likeView = findViewById(R.id.ic_like);
        likeContainer = findViewById(R.id.ll_like);
        doubleLike = findViewById(R.id.like_view);
        tvLike = findViewById(R.id.tv_like);
        avatar = findViewById(R.id.ic_head);
        cpName = findViewById(R.id.cpname);
        title = findViewById(R.id.title);
        textAdLook = findViewById(R.id.ad_look);
        animationContainer = findViewById(R.id.ll_animation);
        lookContainer = findViewById(R.id.ad_look_container);
        // Read once here, so a later config change does not affect an already built view.
        if (!LittleVideoConfig.getInstance().isLikeShow()) {
            likeContainer.setVisibility(View.GONE);
        } else {
            likeContainer.setVisibility(View.VISIBLE);
        }
        likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping flips the bound ad's like state; setLike then updates the flag, counter
                // and icon.
                if (null != entity) {
                    setLike(!entity.isLike);
                }
            }
        });
        // The four views share one listener, so each reports the click and opens the ad the same
        // way; setViewClick switches the same four.
        avatar.setOnClickListener(onClickListener);
        lookContainer.setOnClickListener(onClickListener);
        cpName.setOnClickListener(onClickListener);
        title.setOnClickListener(onClickListener);
    }

    public void beginAn() {
        // Slides the container up from a 63 dp downward offset, converted to pixels, to its
        // resting position; onDetachedFromWindow restores that same offset.
        startAnimator = ObjectAnimator.ofFloat(animationContainer, "translationY", FSScreen.dip2px(getContext(), 63), 0);
        startAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The highlight runs 2000 ms after the slide ends, so counted from beginAn it
                // comes about 2000 + 1500 + 2000 = 5500 ms later.
                ExecutorUtil.instance.executeInMain(runnable, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        startAnimator.setDuration(1500);
        startAnimator.setStartDelay(2000);
        startAnimator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != startAnimator) {
            // Cancelling a started Animator also calls onAnimationEnd, which posts the highlight
            // runnable, so the removal below has to come after this cancel.
            startAnimator.cancel();
        }
        ExecutorUtil.instance.removeTask(runnable);
        // Restores the offset, dimmed alpha and plain background that beginAn and the runnable
        // start from, so a reattached view replays the entrance from the same state.
        animationContainer.setTranslationY(FSScreen.dip2px(getContext(), 63));
        lookContainer.setAlpha(0.4f);
        lookContainer.setBackgroundResource(R.drawable.yl_ad_little_look);
    }

    /**
     * One shared instance so removeTask can match the exact task posted in onAnimationEnd; it
     * switches the action area to full alpha and the yellow background.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            lookContainer.setAlpha(1);
            lookContainer.setBackgroundResource(R.drawable.yl_ad_little_look_yellow);
        }
    };

    /**
     * The like icon is not affected; only the views that open the ad are switched.
     */
    public void setViewClick(boolean clickable) {
        avatar.setClickable(clickable);
        lookContainer.setClickable(clickable);
        cpName.setClickable(clickable);
        title.setClickable(clickable);
    }

    public void reset() {
        // Runs while the old ad is still bound, so its isLike flag is cleared; the counter change
        // it makes is overwritten just below.
        setLike(false);
        entity = null;
        // Math.random() is in [0, 1), so the value is in [300, 500) and the cast truncates it to
        // 300..499; for example 0.5 gives 400.
        count = (int) (Math.random() * 200 + 300);
        tvLike.setText(count + "");
    }

    public void setAdEntity(AdEntity entity) {
        // Stored before the null check, so passing null unbinds the ad and leaves the shown texts
        // as they were.
        this.entity = entity;
        if (null == entity) {
            return;
        }
        // With no materials the avatar, name and title keep their previous contents and only the
        // button text below is refreshed.
        if (null == entity.getMaterials() || entity.getMaterials().isEmpty()) {

        } else {
            // Prefers the head image from the extra config, falls back to the first material's
            // icon, and leaves the avatar unchanged when both are empty.
            String url = entity.getExtraData().getConf().getCp_head();
            if (TextUtils.isEmpty(url)) {
                url = entity.getMaterials().get(0).getIcon();
            }
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadCpRound(avatar, url);
            }
            cpName.setText(entity.getMaterials().get(0).getSubTitle());
            title.setText(entity.getMaterials().get(0).getTitle());
        }
        textAdLook.setText(AdUtils.getButtonText(entity));
    }


    public void setDoubleLikeListener(LikeView.OnGestureListener listener) {
        doubleLike.setOnGestureListener(listener);
    }

    public void setLike(boolean like) {

        if (null != entity) {
            // With an ad bound, setting the same state again returns before touching the counter;
            // with no ad bound, every call moves the counter by one.
            if (entity.isLike == like) return;//不能重复点赞
            entity.isLike = like;
        }
        // Both styles change the counter the same way and differ only in the icon pair: hearts for
        // the right style, the good-icon pair otherwise.
        if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT) {
            if (like) {
                count += 1;
                tvLike.setText(count + "");
                likeView.setImageResource(R.drawable.icon_heart_red);
            } else {
                count -= 1;
                tvLike.setText(count + "");
                likeView.setImageResource(R.drawable.icon_heart_white);
            }
        } else {
            if (like) {
                count += 1;
                tvLike.setText(count + "");
                likeView.setImageResource(R.drawable.yl_icon_good_select);
            } else {
                count -= 1;
                tvLike.setText(count + "");
                likeView.setImageResource(R.drawable.yl_icon_good_normal);
            }
        }
    }

    /**
     * Reports AD_CLICK on every click, with no check of earlier click state, then opens the ad
     * passing this whole view.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != entity) {
                AdReportBody body1 = new AdReportBody();
                body1.setAd_id(entity.getAdSlotId());
                body1.setAd_source(String.valueOf(202));
                body1.setAd_type(entity.getAdPos());
                body1.setPos(entity.getPosition());
                body1.setBuffer(1);
                body1.setReq_id(entity.getReqId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body1);//点击上报
                Adjump.jumpOld(v.getContext(), v, entity, LittleAdVideoUiView.this);
            }
        }
    };

}
