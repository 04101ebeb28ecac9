/*
 * Binds one ad item in a RecyclerView feed using the right-image layout, with a rounded thumbnail
 * beside the title and description. The factory inflates the layout, the constructor caches the
 * views, and onBindViewHolder forwards AdEntity data to bindData. bindData sets the text from the
 * first material and sizes the thumbnail to 35% of screen width, always taking its ratio from
 * AdSizeUtils. It then decides between the entity's inline player and the static card. Without a
 * player, it reports a show once per entity and installs a click handler that reports and jumps.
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

public class FeedRightImageHolder extends AdViewHolder {

    private ViewGroup layoutStill;
    public ImageView still;
    public ViewGroup layoutPlayer;
    public TextView title;
    public TextView desc;
    public ImageView playView;
    private ViewGroup layoutTotal; //视频、标题、描述区域
    private View rootView;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // With a null root, View.inflate drops the XML root's layout params until the RecyclerView
        // supplies its own.
        return new FeedRightImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_right_img_ad, null));
    }

    public FeedRightImageHolder(View itemView) {
        super(itemView);
        // Child views are cached once and reused by every bindData call, so the layout must
        // contain each id bindData uses.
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
        // A null entity or a missing or empty material list hides the card and returns before the
        // adEntity field is replaced.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // When needPlayIcon is false the icon becomes INVISIBLE, so it still keeps its space in
        // the layout.
        if (!needPlayIcon) playView.setVisibility(View.INVISIBLE);
        rootView.setVisibility(View.VISIBLE);
        // The field is assigned before the click listener is created, and the listener reads this
        // field.
        this.adEntity = adEntity;
        AdEntity.Material material = adEntity.getMaterials().get(0);

        // Null or empty text is replaced by an empty string so a recycled row does not keep old
        // text.
        String textTitle = TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle();
        title.setText(textTitle);
        String textDesc = TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle();
        desc.setText(textDesc);

        // With no image URL the placeholder is shown at 35% of screen width with height 0; on a
        // 1080 px screen the width is 378.
        if (TextUtils.isEmpty(material.getImg())) {
            int screenWidth = FSScreen.getScreenWidth(title.getContext());
            ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
            layoutParams.width = (int) (screenWidth * 0.35);
            layoutParams.height = 0; //自适应大小
            still.setLayoutParams(layoutParams);
            still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
        } else {
            ImageLoader.loadRound(still, material.getImg(), UiUtil.dip2px(still.getContext(), 10), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int imgWidth, int imgHeight) {
                    int screenWidth = FSScreen.getScreenWidth(title.getContext());
                    // Unlike the left-image holder, which has a fixed default and a needScale
                    // switch, this one always uses the ratio AdSizeUtils computes from the image's
                    // size. The height is the width divided by that ratio; a ratio of 1.5 with a
                    // 378 px width gives 252.
                    float scale = AdSizeUtils.getImageScale(imgWidth, imgHeight);
                    ViewGroup.LayoutParams layoutParams = still.getLayoutParams();
                    layoutParams.width = (int) (screenWidth * 0.35);
                    layoutParams.height = (int) ((screenWidth * 0.35) / scale);
                    still.setLayoutParams(layoutParams);
                    still.setImageDrawable(drawable);
                    if (imgLoadCallBack != null) {
                        // The reported card height is the thumbnail height plus 20 dp; at density
                        // 2 with a 252 px thumbnail that is 40 + 252 = 292.
                        imgLoadCallBack.ready(imgWidth, dip2px(still.getContext(), 20) + layoutParams.height);
                    }
                }
            });
        }
        // Before the player decision the thumbnail is visible and the player container is cleared
        // and left INVISIBLE.
        still.setVisibility(View.VISIBLE);
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        // reportShow and onExpose run on every bind that gets past the empty check, whichever path
        // follows.
        reportShow();

        adEntity.onExpose(itemView);
        //检查是否可以播放
        boolean isPlayer = false;
        if (adEntity.getAdView() != null) {
            boolean canPlay = false;
            if (adEntity.getAdSource() != null) {
                // Only a source whose getAlli() returns 20 counts as playable; a null source or
                // any other value keeps the static card.
                if (adEntity.getAdSource().getAlli() == 20) {
                    canPlay = true;
                }
            }
            // For a playable ad, rootView is hidden and the emptied player container is made
            // visible before registerInteraction runs.
            if (canPlay) {
                rootView.setVisibility(View.GONE);
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutPlayer.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutPlayer.setVisibility(View.GONE);
            }
            isPlayer = adEntity.getAdView().registerInteraction(canPlay, adEntity, layoutPlayer, itemView);

            // The height reported here is scaled from the creative's size to the screen width; a
            // 720 px screen and a 1280x720 creative give 720 * 720 / 1280 = 405.
            if (imgLoadCallBack != null && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) ((FSScreen.getScreenWidth(title.getContext()) * adEntity.getHeight()) / adEntity.getWith()));
            }
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        // The show report and click handler below apply only when there is no ad view or
        // registerInteraction returned false.
        if (!isPlayer) {
            //上报
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            // The source id 202 and buffer 1 are the same in every report from this holder.
            body.setAd_source(202 + "");
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());
            // The entity's flag limits AD_SHOW to one report per entity; here it is set after the
            // report, unlike the left-image holder.
            if (!adEntity.isAdShow()) {
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                adEntity.setAdShow(true);
            }

            // A click reports AD_CLICK with this bind's body, then jumps through Adjump.jumpOld
            // using the entity held in the field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 广告点击上报
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jumpOld(itemView.getContext(), v, FeedRightImageHolder.this.adEntity, itemView);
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
        // Any data that is not an AdEntity is ignored, leaving the previous binding in place.
        if (data instanceof AdEntity) {
            bindData((AdEntity) data);
        }
    }

    @Override
    public int getReqHeight() {
        // The requested height is a fixed 100 dp, regardless of the image.
        return FSScreen.dip2px(itemView.getContext(), 100);
    }
}
