/*
 * Shows one ad per full-screen row of a little-video list and routes its taps to reporting and ad
 * jumps. onCreateViewHolder inflates the row and wires the cover, while onBindViewHolder resets
 * the reused holder, fills its texts and images, then picks a rendering path from
 * adEntity.getAdView() and the runtime type or class name of adEntity.getLoad(). When there is no
 * ad view, an AD_SHOW report is sent and setLittleVideoData installs the like-view gestures. Taps
 * either go to the OnLikeViewListener and OnLookListener callbacks set from outside, or to an
 * AD_CLICK report followed by Adjump.jumpOld. InnerViewHolder keeps per-row state (adEntity,
 * hasShow, isViewAttach), animates the side ad window and forwards pause and resume to the loaded
 * ad object.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.view.LittleAdVideoUiView;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoAdViewHolder extends ItemViewHolder<AdEntity, LittleVideoAdViewHolder.InnerViewHolder> {

    /**
     * Set through setOnLikeViewListener. While it is null, both gestures in setLittleVideoData
     * only update the like state: the whole branch, including the fallback AD_CLICK report and
     * jump, sits behind the non-null check.
     */
    private OnLikeViewListener onGestureListener;
    /**
     * Read only by the replay button. When it is null, replay just hides the look overlay and the
     * play icon.
     */
    public OnLookListener onClickListener;

    /**
     * 小视频数据初始化
     */
    private void setLittleVideoData(final InnerViewHolder viewHolder,
                                   final AdEntity adEntity) {
        // Reused holders get a fresh listener on each bind that reaches this path. The callbacks
        // read viewHolder.adEntity when the tap happens rather than the adEntity argument, so they
        // always act on the entity bound at that moment.
        viewHolder.littleVideoUiView.setDoubleLikeListener(new LikeView.OnGestureListener() {

            @Override
            public void onDoubleClick() {
                // The like state is set before any check, so a double tap shows a like even when
                // no listener or material is present.
                viewHolder.littleVideoUiView.setLike(true);
                // Both gestures require a listener and a non-null first material. Only the first
                // material decides between delegating and jumping.
                if (onGestureListener != null && viewHolder.adEntity != null && viewHolder.adEntity.getMaterials() != null
                        && !viewHolder.adEntity.getMaterials().isEmpty()
                        && viewHolder.adEntity.getMaterials().get(0) != null) {
                    // A non-empty video URL hands the tap to the listener. getAdapterPosition can
                    // be RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                    if (!TextUtils.isEmpty(viewHolder.adEntity.getMaterials().get(0).getVideo())) {
                        onGestureListener.onDoubleClick(viewHolder, viewHolder.getAdapterPosition());
                    } else {
                        //广告视频不存在
                        AdReportBody reportBody = new AdReportBody();
                        // The report fields match those built in onBindViewHolder and
                        // VideoOnClickListener.jumpAd, so all three paths report in the same
                        // shape.
                        reportBody.setAd_id(viewHolder.adEntity.getAdSlotId());
                        reportBody.setAd_source(String.valueOf(202));
                        reportBody.setAd_type(viewHolder.adEntity.getAdPos());
                        reportBody.setPos(viewHolder.adEntity.getPosition());
                        reportBody.setBuffer(1);
                        reportBody.setReq_id(viewHolder.adEntity.getReqId());
                        // The click is reported before the jump starts, so it is recorded even if
                        // the jump leaves the screen.
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, reportBody);
                        Adjump.jumpOld(viewHolder.littleVideoUiView.getContext(),viewHolder.littleVideoUiView,viewHolder.adEntity,viewHolder.itemView);
                    }
                }

            }

            // Uses the same guard and fallback as onDoubleClick. The only difference is that it
            // calls onSingleClick and sets no like.
            @Override
            public void onSingleClick() {
                if (onGestureListener != null && viewHolder.adEntity != null && viewHolder.adEntity.getMaterials() != null
                        && !viewHolder.adEntity.getMaterials().isEmpty()
                        && viewHolder.adEntity.getMaterials().get(0) != null) {
                    if (!TextUtils.isEmpty(viewHolder.adEntity.getMaterials().get(0).getVideo())) {
                        onGestureListener.onSingleClick(viewHolder, viewHolder.getAdapterPosition());
                    } else {
                        //广告视频不存在
                        AdReportBody reportBody = new AdReportBody();
                        reportBody.setAd_id(viewHolder.adEntity.getAdSlotId());
                        reportBody.setAd_source(String.valueOf(202));
                        reportBody.setAd_type(viewHolder.adEntity.getAdPos());
                        reportBody.setPos(viewHolder.adEntity.getPosition());
                        reportBody.setBuffer(1);
                        reportBody.setReq_id(viewHolder.adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, reportBody);
                        Adjump.jumpOld(viewHolder.littleVideoUiView.getContext(),viewHolder.littleVideoUiView,viewHolder.adEntity,viewHolder.itemView);
                    }
                }
            }
        });
    }

    public void setOnLikeViewListener(OnLikeViewListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public void setOnLookListener(OnLookListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The cover gets one VideoOnClickListener per holder at creation. Because it reads
     * holder.adEntity at click time, it stays correct across rebinds without being reinstalled.
     */
    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        View root = inflater.inflate(R.layout.yl_item_ad_videoview, parent, false);
        InnerViewHolder viewHolder = new InnerViewHolder(root);
        viewHolder.cover.setOnClickListener(new VideoOnClickListener(viewHolder));
        return viewHolder;
    }


    /**
     * Keeps the views of one row plus its binding state. isViewAttach is written from outside
     * through IAdRecycleViewHolder and is read in onBindViewHolder to decide whether to report a
     * show right away.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder implements IAdRecycleViewHolder {
        public boolean isViewAttach = false;

        public AdEntity adEntity;
        /**
         * Latch that makes showWindow run its animation at most once per binding. Only
         * hideWindowWithOutAnim clears it, and that runs on every bind that gets past the
         * empty-materials check.
         */
        private boolean hasShow = false;

        private ImageView cover;
        private View rootView;
        /**
         * Holds the ad's own rendered view. onBindViewHolder empties it before any new
         * registration, so views from a previous ad don't pile up.
         */
        private ViewGroup container;
        public ViewGroup viewStill;

        public View viewStub;
        public FrameLayout layoutPlayer;
        public LittleAdVideoUiView littleVideoUiView;

        public View lookContainer;
        private View lookBt, rePlay;
        private View cancel;
        public TextView lookTitle, lookDes;
        public ImageView lookImage;
        public ViewGroup adWindow;
        public ImageView windowImg;
        public TextView windowTitle, windowDesc;
        public ImageView windowCancel, play;
        public ViewGroup windowClickContainer;
        public TextView windowClick;


        public InnerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            rootView = itemView.findViewById(R.id.layout_root);
            container = itemView.findViewById(R.id.container);

            layoutPlayer = itemView.findViewById(R.id.layout_player);
            viewStub = itemView.findViewById(R.id.layout_player_stub);
            viewStill = itemView.findViewById(R.id.layout_content);
            littleVideoUiView = itemView.findViewById(R.id.lv_ui);
            // The bottom padding comes from LittleVideoConfig in dp and is converted to pixels for
            // this screen, which keeps the UI overlay clear of the title area.
            littleVideoUiView.setPadding(0, 0, 0, FSScreen.dip2px(itemView.getContext(), LittleVideoConfig.getInstance().getDpTitleBottom()));
            //ad look
            lookContainer = itemView.findViewById(R.id.look_full_container);
            lookBt = itemView.findViewById(R.id.look);
            rePlay = itemView.findViewById(R.id.replay);
            cancel = itemView.findViewById(R.id.ad_cancel);
            lookTitle = itemView.findViewById(R.id.look_title);
            lookDes = itemView.findViewById(R.id.look_desc);
            lookImage = itemView.findViewById(R.id.look_icon);

            adWindow = itemView.findViewById(R.id.ad_window_view);
            windowImg = itemView.findViewById(R.id.ad_window_img);
            windowTitle = itemView.findViewById(R.id.ad_window_name);
            windowDesc = itemView.findViewById(R.id.ad_window_des);
            windowCancel = itemView.findViewById(R.id.ad_window_cancel);
            windowClickContainer = itemView.findViewById(R.id.ad_window_click_container);
            windowClick = itemView.findViewById(R.id.ad_window_click);
            // Cancel slides the window away with an animation but leaves hasShow set, so
            // showWindow will not bring it back until the row is rebound.
            windowCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideWindow();
                }
            });
            adWindow.setOnClickListener(new VideoOnClickListener(this));
            // Replay clears the look overlay and the play icon before delegating. The position
            // passed on may be -1 if the row was detached meanwhile.
            rePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookContainer.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    if (onClickListener != null) {
                        onClickListener.onClick(v, InnerViewHolder.this, getAdapterPosition());
                    }
                }
            });
            lookBt.setOnClickListener(new VideoOnClickListener(this));
            // Cancel only hides the overlay. Unlike lookBt, it sends no report and starts no jump.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookContainer.setVisibility(View.GONE);
                }
            });
            // play is looked up after the replay listener is created. This works because the
            // listener reads the field only when clicked, by which time it is set.
            play = itemView.findViewById(R.id.ic_play);
        }

        /**
         * 显示照片
         */
        public void showCover() {
            viewStill.setVisibility(View.VISIBLE);
        }

        public void showLookUI() {
            lookContainer.setVisibility(View.VISIBLE);
        }

        public void hideLookUI() {
            lookContainer.setVisibility(View.GONE);
        }

        public void beginAnim() {
            littleVideoUiView.beginAn();
        }

        /**
         * hasShow is set before the visibility check, so a window that is already visible still
         * counts as shown. Both animations run for 500 ms at once: the UI container slides left by
         * its width plus 20 sp while the window enters from -300 sp to 0. For example, a 600 px
         * container with 20 sp equal to 40 px ends at -640.
         */
        public void showWindow() {
            if (hasShow)
                return;
            hasShow = true;
            if (adWindow.getVisibility() == View.VISIBLE) return;
            adWindow.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(littleVideoUiView.animationContainer, "translationX", 0,
                    -littleVideoUiView.animationContainer.getWidth() - FSScreen.sp2px(itemView.getContext(), 20));
            animator.setDuration(500);
            animator.start();
            ObjectAnimator windowAnimator = ObjectAnimator.ofFloat(adWindow, "translationX", -FSScreen.sp2px(itemView.getContext(), 300), 0);
            windowAnimator.setDuration(500);
            windowAnimator.start();
        }

        @Override
        public boolean isViewAttach() {
            return isViewAttach;
        }

        @Override
        public void setViewAttach(boolean attach) {
            isViewAttach = attach;
        }

        /**
         * The UI container returns to 0 only if it was moved. The window slides left by its width
         * plus 20 dp over 600 ms but stays VISIBLE, and it is skipped entirely if it was never
         * shown.
         */
        public void hideWindow() {
            if (littleVideoUiView.animationContainer.getTranslationX() != 0) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(littleVideoUiView.animationContainer, "translationX",
                        littleVideoUiView.animationContainer.getTranslationX(), 0);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }
            if (adWindow.getVisibility() != View.VISIBLE) return;
            ObjectAnimator windowAnimator = ObjectAnimator.ofFloat(adWindow, "translationX", adWindow.getTranslationX(), -adWindow.getWidth()-FSScreen.dip2px(adWindow.getContext(),20));
            windowAnimator.setDuration(600);
            windowAnimator.start();
        }

        /**
         * Instant reset used at bind time. Clearing hasShow lets the next showWindow animate
         * again, and zeroing both translations undoes any earlier showWindow or hideWindow on this
         * reused holder.
         */
        public void hideWindowWithOutAnim() {
            hasShow = false;
            adWindow.setVisibility(View.GONE);
            adWindow.setTranslationX(0);
            littleVideoUiView.animationContainer.setTranslationX(0);
        }

        /**
         * A load object whose simple class name contains "NativeUnified" is paused through
         * AdGDTView. A load that is itself a View with alli 23 is hidden instead. Any other load
         * is left alone.
         */
        public void onPause() {
            if (adEntity == null || adEntity.getLoad() == null) {
                return;
            }
            if (adEntity.getLoad().getClass().getSimpleName().contains("NativeUnified")) {
                AdGDTView.pauseNativeGDT(adEntity);
            } else if (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 23&&adEntity.getLoad() instanceof View ) {
                ((View)adEntity.getLoad()).setVisibility(View.GONE);
            }
        }

        /**
         * Mirrors onPause. For "NativeUnified" loads it registers again with the same container
         * and lookContainer click view that onBindViewHolder uses.
         */
        public void onResume() {
            if (adEntity == null || adEntity.getLoad() == null) {
                return;
            }
            if (adEntity.getLoad().getClass().getSimpleName().contains("NativeUnified")) {
                List<View> clickArray = new ArrayList<>();
                clickArray.add(littleVideoUiView.lookContainer);
                AdGDTView.resumeNativeGDT(itemView.getContext(), adEntity, container, clickArray);
            }else if (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 23&&adEntity.getLoad() instanceof View) {
                ((View)adEntity.getLoad()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The reset steps come before the empty-materials check, so a reused holder shows no stale
     * cover, overlay or ad view even when the entity has no materials.
     */
    @Override
    public void onBindViewHolder(final InnerViewHolder viewHolder, int position, AdEntity adEntity) {
        viewHolder.adEntity = adEntity;
        viewHolder.cover.setImageDrawable(null);
        viewHolder.lookContainer.setVisibility(View.GONE);
        viewHolder.play.setVisibility(View.INVISIBLE);
        viewHolder.container.removeAllViews();
        viewHolder.littleVideoUiView.reset();
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.rootView.getLayoutParams();
        // The width is always the screen width. The height becomes MATCH_PARENT and
        // setLayoutParams is called only when materials exist.
        layoutParams.width = FSScreen.getScreenWidth(viewHolder.itemView.getContext());
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            return;
        }
        layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
        viewHolder.rootView.setLayoutParams(layoutParams);
        viewHolder.adEntity = adEntity;
        List<AdEntity.Material> list = adEntity.getMaterials();
        // Only the first material feeds the texts, the cover image and the window.
        AdEntity.Material material = list.get(0);
        viewHolder.lookTitle.setText(TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle());
        viewHolder.lookDes.setText(TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle());
        // true means the ad draws its own visuals, so the cover is hidden further down. A false
        // value keeps the static cover visible.
        boolean showCover = false;
        // getExtraData() and getConf() are dereferenced without checks, so a bound entity with
        // materials must carry both.
        if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getThumbnail())) {
            ImageLoader.loadRound(viewHolder.lookImage, adEntity.getExtraData().getConf().getThumbnail(),
                    FSScreen.dip2px(viewHolder.lookImage.getContext(), 5), R.drawable.yl_ic_ad_icon);
        } else {
            viewHolder.lookImage.setImageResource(R.drawable.yl_ic_ad_icon);
        }
        // Rows that are already attached report their show here. Other rows depend on whatever
        // sets isViewAttach.
        if (viewHolder.isViewAttach) {
            AdReport.getInstance().reportShowOld(adEntity, viewHolder.itemView);
        }
        // These defaults (double-like visible, look-container click, clicks enabled) are set first
        // so the branches below only override what differs.
        viewHolder.littleVideoUiView.doubleLike.setVisibility(View.VISIBLE);
        viewHolder.littleVideoUiView.lookContainer.setOnClickListener(viewHolder.littleVideoUiView.onClickListener);
        viewHolder.littleVideoUiView.setAdEntity(adEntity);
        viewHolder.littleVideoUiView.setViewClick(true);
        // With no ad view, the built-in UI renders the ad. AD_SHOW is reported right away,
        // gestures go through setLittleVideoData, and showCover stays false.
        if (adEntity.getAdView() == null) {
            AdReportBody reportBody = new AdReportBody();
            reportBody.setAd_id(adEntity.getAdSlotId());
            reportBody.setAd_source(String.valueOf(202));
            reportBody.setAd_type(adEntity.getAdPos());
            reportBody.setPos(adEntity.getPosition());
            reportBody.setBuffer(1);
            reportBody.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_SHOW, reportBody);
            viewHolder.littleVideoUiView.setVisibility(View.VISIBLE);
            setLittleVideoData(viewHolder, adEntity);
        } else {
            // For TTFeedAd the UI view stays visible without double-like. registerInteraction uses
            // the look container as the click view, and its result decides whether the cover is
            // hidden.
            if (adEntity.getLoad() instanceof TTFeedAd) {
                viewHolder.littleVideoUiView.setVisibility(View.VISIBLE);
                viewHolder.littleVideoUiView.doubleLike.setVisibility(View.GONE);
                showCover = adEntity.getAdView().registerInteraction(true, adEntity, viewHolder.container, viewHolder.littleVideoUiView.lookContainer);
            } else if (adEntity.getLoad() != null
                    && adEntity.getLoad().getClass().getSimpleName().contains("NativeUnified")) {
                List<View> clickArray = new ArrayList<>();
                clickArray.add(viewHolder.littleVideoUiView.lookContainer);
                AdGDTView.showNativeGDT(viewHolder.itemView.getContext(), adEntity, viewHolder.container, clickArray);
                viewHolder.littleVideoUiView.setVisibility(View.VISIBLE);
                viewHolder.littleVideoUiView.setViewClick(false);
                viewHolder.littleVideoUiView.doubleLike.setVisibility(View.GONE);
                showCover = true;
            } else if (adEntity.getLoad() != null
                    && adEntity.getLoad().getClass().getSimpleName().contains("NativeExpress")) {
                viewHolder.littleVideoUiView.setVisibility(View.GONE);
                showCover = adEntity.getAdView().registerInteraction(true, adEntity, viewHolder.container, viewHolder.container);
            } else {
                // A load that is itself a View with alli 23 or 26 is made visible, which undoes an
                // earlier onPause hide. Alli 26 and 27 also get a translucent white container
                // background.
                if (adEntity.getAdSource() != null&&(adEntity.getAdSource().getAlli()==23||adEntity.getAdSource().getAlli()==26)&&adEntity.getLoad() instanceof View) {
                    ((View)adEntity.getLoad()).setVisibility(View.VISIBLE);
                    if (adEntity.getAdSource().getAlli()==26) {
                        viewHolder.container.setBackgroundColor(Color.parseColor("#55ffffff"));
                    }
                }
                viewHolder.littleVideoUiView.setVisibility(View.GONE);
                if (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli()==27){
                    viewHolder.container.setBackgroundColor(Color.parseColor("#55ffffff"));
                }

                showCover = adEntity.getAdView().registerInteraction(true, adEntity, viewHolder.container, viewHolder.container);
            }
        }
        // The window is reset after the branch work, so every bind that gets this far starts with
        // the window hidden and hasShow cleared.
        viewHolder.hideWindowWithOutAnim();
        viewHolder.cover.setVisibility(showCover ? View.GONE : View.VISIBLE);
        // The cover image loads even when the cover is hidden, with black shown as the default.
        ImageLoader.loadWithDefault(viewHolder.cover, material.getImg(), android.R.color.black);
        ImageLoader.loadRound(viewHolder.windowImg, adEntity.getExtraData().getConf().getCp_head(), FSScreen.dip2px(viewHolder.itemView.getContext(), 8), R.drawable.yl_ic_ad_icon);
        viewHolder.windowClick.setText(AdUtils.getButtonText(adEntity));
        viewHolder.windowTitle.setText(TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle());
        viewHolder.windowDesc.setText(TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle());
    }

    /**
     * Called only by the replay button, with the holder and its current adapter position.
     */
    public interface OnLookListener {
        void onClick(View view, InnerViewHolder viewHolder, int position);
    }

    /**
     * Called only when the first material has a video URL. Otherwise the holder reports the click
     * and jumps on its own.
     */
    public interface OnLikeViewListener {
        void onDoubleClick(InnerViewHolder viewHolder, int position);

        void onSingleClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * Shared by the cover, the side window and the look button. All three report AD_CLICK and jump
     * with whatever entity the holder has when the tap happens.
     */
    class VideoOnClickListener implements View.OnClickListener {
        InnerViewHolder holder;

        VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        /**
         * Does nothing when no entity is bound. The tapped view, not the item view, is passed as
         * the source view to Adjump.jumpOld.
         */
        private void jumpAd(View view) {
            AdEntity adEntity = holder.adEntity;
            if (adEntity == null) return;
            AdReportBody reportBody = new AdReportBody();
            reportBody.setAd_id(adEntity.getAdSlotId());
            reportBody.setAd_source(String.valueOf(202));
            reportBody.setAd_type(adEntity.getAdPos());
            reportBody.setPos(adEntity.getPosition());
            reportBody.setBuffer(1);
            reportBody.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_CLICK, reportBody);
            Adjump.jumpOld(view.getContext(),view,adEntity,holder.itemView);
        }

        @Override
        public void onClick(View v) {
            jumpAd(v);
        }
    }

}
