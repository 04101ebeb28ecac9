/*
 * Binds one ad item in a RecyclerView feed as a card with a rounded thumbnail plus title and
 * description text. The static factory inflates the layout, the constructor caches the child
 * views, and onBindViewHolder passes AdEntity data on to bindData. bindData fills the text from
 * the first material and sizes the thumbnail to 35% of screen width. It then lets the entity's ad
 * view, when present, choose between an inline player and the static card. When no player takes
 * the item, it sends one show report per entity and sets a click handler that reports the click
 * and jumps.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class FeedLeftImageHolder extends AdViewHolder {

    private ViewGroup layoutStill;
    public ImageView still;
    public ViewGroup layoutPlayer;
    public TextView title;
    public TextView desc;
    public ImageView playView;
    private ViewGroup layoutTotal; //视频、标题、描述区域
    private View rootView;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // View.inflate with a null root ignores the layout params declared on the XML root; the
        // RecyclerView applies its own when the row is attached.
        return new FeedLeftImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_left_img_ad, null));
    }

    public FeedLeftImageHolder(View itemView) {
        super(itemView);
        // Views are looked up once here and reused on every bind, so bindData depends on the
        // layout containing each id it uses.
        initView();
    }


    public void initView() {
        layoutStill = itemView.findViewById(R.id.layout_content);
        still = itemView.findViewById(R.id.still);
        layoutPlayer = itemView.findViewById(R.id.layout_player);
        title = itemView.findViewById(R.id.tv_ad_title);
        desc = itemView.findViewById(R.id.tv_ad_desc);
        playView = itemView.findViewById(R.id.iv_media_play);
        layoutTotal = itemView.findViewById(R.id.layout_total);
        rootView = itemView.findViewById(R.id.layout_root);
    }

    /**
     * 广告分类 视频或者图片，最大的分类是否有素材数据，无数据停止展示
     *
     * @param adEntity
     */
    @Override
    public void bindData(final AdEntity adEntity) {
        // A null entity, a null material list or an empty one hides the whole card and returns
        // before the adEntity field changes, so that field still holds the previous entity.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // needPlayIcon comes from the base class; false removes the icon with GONE, unlike the
        // right-image holder, which uses INVISIBLE and keeps the icon's space.
        if (!needPlayIcon) playView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        // The field is set before the click listener is built, and the listener reads this field
        // rather than the parameter.
        this.adEntity = adEntity;
        AdEntity.Material material = adEntity.getMaterials().get(0);

        // Title and description are always set, with a null or empty value replaced by an empty
        // string, so a recycled row never shows the previous item's text.
        String textTitle = TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle();
        title.setText(textTitle);
        String textDesc = TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle();
        desc.setText(textDesc);

        // With no image URL the thumbnail gets the placeholder drawable, a width of 35% of the
        // screen and a height of 0; a 1080 px screen gives a width of 378.
        if (TextUtils.isEmpty(material.getImg())) {
            int screenWidth = FSScreen.getScreenWidth(title.getContext());
            ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
            layoutParams.width = (int) (screenWidth * 0.35);
            layoutParams.height = 0; //自适应大小
            still.setLayoutParams(layoutParams);
            still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        } else {
            // The image loads with 10 dp corner radius, and sizing waits for the callback because
            // the image's real dimensions are known only then.
            ImageLoader.loadRound(still, material.getImg(), UiUtil.dip2px(still.getContext(), 10), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int imgWidth, int imgHeight) {
                    int screenWidth = FSScreen.getScreenWidth(title.getContext());
                    // The height is the width divided by this value; with needScale set,
                    // AdSizeUtils computes it from the image's own width and height instead. For
                    // example, a 378 px width gives (int)(378 / 1.7777778) = 212 px.
                    float defaultScale = 1.7777778f;
                    if (needScale) {
                        float scale = AdSizeUtils.getImageScale(imgWidth, imgHeight);
                        defaultScale = scale;
                    }

                    ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
                    layoutParams.width = (int) (screenWidth * 0.35);
                    layoutParams.height = (int) ((screenWidth * 0.35) / defaultScale);
                    still.setLayoutParams(layoutParams);
                    still.setImageDrawable(drawable);
                    // The reported height is the thumbnail height plus 20 dp; at density 3 with a
                    // 212 px thumbnail that is 60 + 212 = 272.
                    if (imgLoadCallBack != null) {
                        imgLoadCallBack.ready(imgWidth, dip2px(still.getContext(), 20) + layoutParams.height);
                    }
                }
            });
        }
        // This is the default state before the player decision: the thumbnail is shown, and the
        // player container is emptied but left INVISIBLE so it still takes up layout space.
        still.setVisibility(View.VISIBLE);
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        // reportShow, from the base class, and onExpose run on every bind that passes the empty
        // check; the AD_SHOW guard further down covers only that later report.
        reportShow();

        adEntity.onExpose(itemView);
        //检查是否可以播放
        boolean isPlayer = false;
        if (adEntity.getAdView() != null) {
            boolean canPlay = false;
            if (adEntity.getAdSource() != null) {
                // Only a source whose getAlli() returns 20 is treated as playable inline; any
                // other source, or a null one, keeps the static card.
                if (adEntity.getAdSource().getAlli() == 20) {
                    canPlay = true;
                }
            }
            if (canPlay) {
                // In the playable case rootView is hidden and the cleared player container is
                // shown before registerInteraction receives it.
                rootView.setVisibility(View.GONE);
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutPlayer.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutPlayer.setVisibility(View.GONE);
            }
            // 注册交互事件
            isPlayer = adEntity.getAdView().registerInteraction(canPlay, adEntity, layoutPlayer, itemView);
            // With known creative dimensions the height is scaled to the screen width; a 1080 px
            // screen and a 640x360 creative give 1080 * 360 / 640 = 607.
            if (imgLoadCallBack != null && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) ((FSScreen.getScreenWidth(title.getContext()) * adEntity.getHeight()) / adEntity.getWith()));
            }
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // The static show report and the click handler are set up only when there is no ad view or
        // registerInteraction returned false.
        if (!isPlayer) {
            //上报
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            // The source is fixed at 202 and the buffer at 1 for every report this holder builds.
            body.setAd_source(202 + "");
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());
            // The flag lives on the entity, so AD_SHOW is sent at most once per entity across
            // rebinds; here the flag is set before the report is sent.
            if (!adEntity.isAdShow()) {
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }

            // Each click sends AD_CLICK with the body built in this bind, then opens the ad
            // through Adjump.jumpOld with the entity currently held in the field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 广告点击上报
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jumpOld(itemView.getContext(), v, FeedLeftImageHolder.this.adEntity, itemView);
                }
            });
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest value; 10 dp at density 2.625 gives
     * (int)(26.25 + 0.5) = 26.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(int position, Object data) {
        // Data that is not an AdEntity is ignored, so the row keeps whatever it showed last.
        if (data instanceof AdEntity) {
            bindData((AdEntity) data);
        }
    }

    @Override
    public int getReqHeight() {
        // The requested height is a fixed 100 dp, whatever image is loaded.
        return FSScreen.dip2px(itemView.getContext(), 100);
    }
}
