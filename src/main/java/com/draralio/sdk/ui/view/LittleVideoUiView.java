/*
 * Control layer drawn over a little video: it inflates the bottom or right layout from config,
 * shows or hides the like, share and comment entries from config at construction, and presents one
 * native ad either as a text strip or as an image card. setAdEntity binds the ad, reports its show
 * event and fades in the chosen container; upAdToImage later brings up the image card for a bound
 * ad at most once per binding, using the isUp flag that setAdEntity clears. Both containers share
 * a single fade animator, which every path cancels before starting a new one. setAdView separately
 * hosts a ready-made ad view in its own container.
 */
package com.draralio.sdk.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.ui.configs.CommentConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * 小视频的控制层
 */
public class LittleVideoUiView extends FrameLayout {

    private ImageView likeView;
    private View commentContainer;
    private AdRelativeLayout textAdContainer;
    /**
     * Looked up like the others but null-checked in setAdView, so a layout without it only turns
     * that method into a no-op.
     */
    private FrameLayout thirdTextAdContainer;
    private TextView textAdContent;
    private ImageView imageAdCancel;
    private View likeContainer;
    private View shareContainer;
    private AdRelativeLayout imageAdContainer;
    private TextView imageAdDes;
    private TextView imageAdTitle;
    private ImageView adImage;
    /**
     * The one fade animation in use, targeting whichever ad container was last faded in.
     */
    private ObjectAnimator animator;
    private AdEntity adEntity;
    /**
     * True once upAdToImage has promoted the bound ad; setAdEntity clears it.
     */
    private boolean isUp = false;

    public LittleVideoUiView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LittleVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LittleVideoUiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_BOTTOM ? R.layout.yl_layout_little_bottom : R.layout.yl_layout_little_right, this);
        commentContainer = findViewById(R.id.ll_comment);
        textAdContainer = findViewById(R.id.little_text_ad_container);
        thirdTextAdContainer = findViewById(R.id.little_text_third_ad_container);
        textAdContent = findViewById(R.id.little_text_ad);
        likeView = findViewById(R.id.ic_like);
        likeContainer = findViewById(R.id.ll_like);
        shareContainer = findViewById(R.id.ll_share);
        imageAdContainer = findViewById(R.id.ad_image_container);
        adImage = findViewById(R.id.ad_image);
        imageAdDes = findViewById(R.id.text_image_ad_des);
        imageAdTitle = findViewById(R.id.text_image_ad_title);
        imageAdCancel = findViewById(R.id.image_cancel);
        imageAdCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a fade still in progress so it cannot keep changing the alpha of the card
                // being hidden.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                imageAdContainer.setVisibility(GONE);
                // Passes the bound ad and the card to AdUtils.setXY before the close report, which
                // is sent with false.
                AdUtils.setXY(adEntity, imageAdContainer);
                AdReport.getInstance().reportClose(adEntity, false);
            }
        });
        if (!LittleVideoConfig.getInstance().isLikeShow()) {
            likeContainer.setVisibility(GONE);
        } else {
            likeContainer.setVisibility(View.VISIBLE);
        }

        if (!LittleVideoConfig.getInstance().isShareShow()) {
            shareContainer.setVisibility(GONE);
        } else {
            shareContainer.setVisibility(View.VISIBLE);
        }
        // Compares the enums' numeric values, so SHOW_COMMENT_LIST and any type with a higher
        // value show the comment entry, while lower ones hide it.
        if (LittleVideoConfig.getInstance().getCommentType().getValue() >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue()) {
            commentContainer.setVisibility(VISIBLE);
        } else {
            commentContainer.setVisibility(GONE);
        }

        textAdContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adEntity) {
                    // The click report is sent only while the ad's click state is below 1, but the
                    // jump below happens on every click.
                    if (adEntity.getReportEvent().getClick().getState() < 1) {
                        AdReportBody body1 = new AdReportBody();
                        body1.setAd_id(adEntity.getAdSlotId());
                        body1.setAd_source(String.valueOf(202));
                        body1.setAd_type(adEntity.getAdPos());
                        body1.setPos(adEntity.getPosition());
                        body1.setBuffer(1);
                        body1.setReq_id(adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body1);
                    }
                    // Passes the text container as the clicked ad view; the image listener below
                    // passes the image card instead.
                    Adjump.jumpOld(v.getContext(), v, adEntity, textAdContainer);

                }
            }
        });
        imageAdContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adEntity) {
                    if (adEntity.getReportEvent().getClick().getState() < 1) {
                        AdReportBody body1 = new AdReportBody();
                        body1.setAd_id(adEntity.getAdSlotId());
                        body1.setAd_source(String.valueOf(202));
                        body1.setAd_type(adEntity.getAdPos());
                        body1.setPos(adEntity.getPosition());
                        body1.setBuffer(1);
                        body1.setReq_id(adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body1);
                    }
                    Adjump.jumpOld(v.getContext(), v, adEntity, imageAdContainer);

                }
            }
        });

    }

    /**
     * 设置原生广告
     */
    public void setAdEntity(AdEntity entity) {
        adEntity = entity;
        // Cleared for every binding, including null, so the next ad can be promoted to the image
        // card once.
        isUp = false;
        if (null == adEntity) {
            // Only the text and image containers are hidden; the third-party container is driven
            // by setAdView alone.
            textAdContainer.setVisibility(GONE);
            imageAdContainer.setVisibility(GONE);
        } else {
            if (null == entity.getMaterials() || entity.getMaterials().size() <= 0) {
                // Returns after storing the ad, so the containers keep whatever they showed before
                // and no show event is reported.
                return;
            }
            // The show report is sent only while the show state is below 1; reportShowOld further
            // down is called on each binding.
            if (entity.getReportEvent().getShow().getState() < 1) {
                AdReportBody body = new AdReportBody();
                body.setAd_id(entity.getAdSlotId());
                body.setAd_source(String.valueOf(202));
                body.setAd_type(entity.getAdPos());
                body.setPos(entity.getPosition());
                body.setBuffer(1);
                body.setReq_id(entity.getReqId());
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body); //上报
            }
            // Source style "8" selects the image card; a missing source or any other style uses
            // the text strip.
            if (entity.getAdSource() != null && "8".equals(entity.getAdSource().getStyle())) {
                textAdContainer.setVisibility(GONE);
                imageAdContainer.setVisibility(VISIBLE);
                // Cancel first so the previous fade does not keep running on a container that is
                // now hidden or reused.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                String thumbnail = entity.getMaterials().get(0).getImg();
                ImageLoader.loadRoundLeft(adImage, thumbnail, FSScreen.dip2px(adImage.getContext(), 5));
                imageAdDes.setText(entity.getMaterials().get(0).getTitle());
                // The subtitle is followed by two spaces and a fixed label.
                imageAdTitle.setText(entity.getMaterials().get(0).getSubTitle() + "  广告");
                // Fades the card from alpha 0 to 1 over 1000 ms; the text branch applies the same
                // fade to its own container.
                animator = ObjectAnimator.ofFloat(imageAdContainer, "alpha", 0, 1f);
                animator.setDuration(1000);
                animator.start();
                AdReport.getInstance().reportShowOld(entity, imageAdContainer);
            } else {
                imageAdContainer.setVisibility(GONE);
                textAdContainer.setVisibility(VISIBLE);
                textAdContent.setText(entity.getMaterials().get(0).getTitle());
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                animator = ObjectAnimator.ofFloat(textAdContainer, "alpha", 0, 1f);
                animator.setDuration(1000);
                animator.start();
                AdReport.getInstance().reportShowOld(entity, textAdContainer);
            }

        }
    }

    public void setAdView(AdEntity entity) {
        if (null == thirdTextAdContainer) {
            return;
        }
        if (null == entity) {
            thirdTextAdContainer.setVisibility(GONE);
        } else {
            thirdTextAdContainer.setVisibility(VISIBLE);
            // Only a View payload is shown; for any other value the container is made visible but
            // keeps its previous children.
            Object tmp = entity.getLoad();
            if (tmp instanceof View) {
                // Clears the previous ad view before adding the new one, so exactly one hosted
                // view sits here after each call with a View payload.
                thirdTextAdContainer.removeAllViewsInLayout();
                View view = (View) tmp;
                // A view can have only one parent and addView throws if it already has one, so it
                // is detached from any earlier container first.
                ViewParent parent = view.getParent();
                if (null != parent) {
                    ViewGroup parent1 = (ViewGroup) parent;
                    parent1.removeView(view);
                }
                thirdTextAdContainer.addView(view);
            }
        }
    }

    /**
     * Only swaps the icon; unlike the ad overlay, no counter or stored like flag is kept here.
     */
    public void setLike(boolean like) {
        if (LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT) {
            if (like) {
                likeView.setImageResource(R.drawable.icon_heart_red);
            } else {
                likeView.setImageResource(R.drawable.icon_heart_white);
            }
        } else {
            if (like) {
                likeView.setImageResource(R.drawable.yl_icon_good_select);
            } else {
                likeView.setImageResource(R.drawable.yl_icon_good_normal);
            }
        }
    }

    public void upAdToImage() {
        // Skips when already promoted, when no ad is bound, or when the ad has no materials to
        // show.
        if (isUp) {
            return;
        }
        if (adEntity == null) {
            return;
        }
        if (null == adEntity.getMaterials() || adEntity.getMaterials().isEmpty()) {
            return;
        }
        // Set before the visibility check, so an ad already shown as an image card also counts as
        // promoted and later calls return at once.
        isUp = true;
        // If the card is already visible, for example after setAdEntity took the style "8" branch,
        // its contents are left alone.
        if (imageAdContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // The text strip is not hidden here, so both containers can be visible after this.
        imageAdContainer.setVisibility(View.VISIBLE);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Uses the extra config's thumbnail rather than the material image used by setAdEntity,
        // and falls back to a bundled icon when it is empty.
        if (TextUtils.isEmpty(adEntity.getExtraData().getConf().getThumbnail())) {
            adImage.setImageResource(R.drawable.yl_ic_ad_icon);
        } else {
            ImageLoader.loadRoundLeft(adImage, adEntity.getExtraData().getConf().getThumbnail(), FSScreen.dip2px(adImage.getContext(), 5));
        }
        imageAdDes.setText(adEntity.getMaterials().get(0).getTitle());
        imageAdTitle.setText(adEntity.getMaterials().get(0).getSubTitle() + "  广告");
        animator = ObjectAnimator.ofFloat(imageAdContainer, "alpha", 0, 1f);
        // A shorter 500 ms fade than the 1000 ms used when binding.
        animator.setDuration(500);
        animator.start();
    }
}
