/*
 * ViewHolder for the default banner page. It fills the title, subtitle and a rounded image from
 * the entity's first material, then either hands the item to the entity's ad view or wires its own
 * show report and click handling. When the image loads, it is stretched to screen width, and that
 * size plus 45dp is passed to the image-load callback so the parent can size itself. For entities
 * with an ad view, alli values 20, 22 and 23 switch display to the third-party container, and the
 * callback receives a size derived from the entity's dimensions. The own reporting runs only when
 * registerInteraction was not called or returned false.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.util.ImageLoader;

public class BannerHolder extends AdViewHolder {

    public ImageView still;
    public ViewGroup layoutPlayer;
    public ViewGroup layoutInfo;
    public TextView desc;
    private ViewGroup layoutAd;
    private View rootView;
    private TextView textTitle;


    public BannerHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Looks up the child views once by id. bindData assumes the item layout contains every one of
     * them.
     */
    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = (ImageView) itemView.findViewById(R.id.still);
        layoutPlayer = (ViewGroup) itemView.findViewById(R.id.layout_player);
        layoutInfo = (ViewGroup) itemView.findViewById(R.id.layout_info);
        desc = (TextView) itemView.findViewById(R.id.tv_ad_desc);
        layoutAd = (ViewGroup) itemView.findViewById(R.id.layout_third_ad);
        textTitle = (TextView) itemView.findViewById(R.id.tv_ad_title);

    }

    @Override
    public void onBindViewHolder(int pos, Object data) {
        // Data that is not an AdEntity is ignored, and the views keep their previous binding.
        if (data instanceof AdEntity) {
            bindData(((AdEntity) data));
        }
    }

    @Override
    public void bindData(final AdEntity ad) {
        // With no entity or no material, the whole item is hidden and adEntity keeps its previous
        // value.
        if (ad == null || ad.getMaterials() == null || ad.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        adEntity = ad;
        final AdEntity.Material material = ad.getMaterials().get(0);
        desc.setText(TextUtils.isEmpty(material.getTitle()) ? "" : material.getTitle());
        textTitle.setText(TextUtils.isEmpty(material.getSubTitle()) ? "" : material.getSubTitle());
        // With no image URL, the image is collapsed to zero height, and no size is reported from
        // this branch.
        if(TextUtils.isEmpty(material.getImg())){
            ViewGroup.LayoutParams params = still.getLayoutParams();
            params.height = 0;
            still.setLayoutParams(params);
        }else{
            ImageLoader.loadRound(still, material.getImg(), FSScreen.dip2px(itemView.getContext(),5), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int imageWidth, int imageHeight) {
                    // Example: a screen width of 1080px and a scale of 1.6 give a height of
                    // 1080/1.6 = 675px. The callback then receives 1080 and 675 plus 45dp.
                    int screenWidth = FSScreen.getScreenWidth(still.getContext());
                    float imgScale = AdSizeUtils.getImageScale(imageWidth,imageHeight);
                    ViewGroup.LayoutParams params = still.getLayoutParams();
                    params.width = screenWidth;
                    params.height = (int)(screenWidth / imgScale);
                    still.setLayoutParams(params);
                    still.setImageDrawable(drawable);
                    // Zeroing the width marks the size as already reported from the image. The
                    // pager callback skips its margin reset when the width is 0.
                    ad.setWith(0);
                    if(imgLoadCallBack != null){
                        imgLoadCallBack.ready(params.width,params.height + FSScreen.dip2px(itemView.getContext(),45));
                    }
                }
            });
        }
        still.setVisibility(View.VISIBLE);
        // If a download task already exists for this URL, its progress and state are restored on
        // rebind.
        if (!TextUtils.isEmpty(material.getDownloadUrl())) {
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(material.getDownloadUrl());
            if (task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }
        // The player area is emptied and kept invisible, because the banner shows the still image.
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();
        reportShow();
        ad.onExpose(itemView);

        boolean handle = false;
        if (ad.getAdView() != null) {
            boolean third_party = false;
            if(ad.getAdSource() != null){
                // alli 20, 22 and 23 count as third-party. The own layout is hidden, and the
                // third-party container is cleared to receive their view.
                if(ad.getAdSource().getAlli() == 20 || ad.getAdSource().getAlli() == 23 ||
                        ad.getAdSource().getAlli() == 22){
                    third_party = true;
                }
            }
            if(third_party){
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            }else{
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }

            boolean loadAdded = false;
            // For alli 22 with a loaded object, that object is added as a view and
            // registerInteraction is skipped, so handle stays false.
            if(ad.getLoad() != null && ad.getAdSource() != null && ad.getAdSource().getAlli() == 22){
                layoutAd.addView((View) ad.getLoad());
                loadAdded = true;
            }else {
                handle = ad.getAdView().registerInteraction(third_party, ad, layoutAd, itemView);
            }

            // A size is reported only when the entity has both dimensions. Example at screen width
            // 1080: alli 23 or an added load view gives (int)(1080*0.8625) = 931, while width 640
            // and height 360 give (int)(1080*0.5625) = 607.
            if(imgLoadCallBack != null && ad.getWith() != 0 && ad.getHeight() != 0){
                if(loadAdded || (ad.getAdSource() != null && ad.getAdSource().getAlli() == 23)) {
                    imgLoadCallBack.ready(FSScreen.getScreenWidth(rootView.getContext()),
                            (int)(FSScreen.getScreenWidth(rootView.getContext()) * 0.8625f));
                }else{
                    imgLoadCallBack.ready(FSScreen.getScreenWidth(rootView.getContext()),
                            (int)(FSScreen.getScreenWidth(rootView.getContext()) * (ad.getHeight() * 1.0f / ad.getWith())));
                }
            }
        }else{
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        }

        // Falls back to this holder's own reporting when no ad view took over the interaction.
        if (!handle) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(ad.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(ad.getAdPos());
            body.setPos(ad.getPosition());
            body.setBuffer(1);
            body.setReq_id(ad.getReqId());
            // isAdShow makes AD_SHOW go out once per entity across rebinds, while the click
            // listener is set again on every bind.
            if (!ad.isAdShow()) {
                ad.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Context context = itemView.getContext();
                    // Reads the adEntity field when the click happens, so it jumps with the entity
                    // bound last.
                    Adjump.jumpOld(context, v, adEntity, itemView);
                }
            });
        }

    }

    /**
     * Inflated without a parent, so layout params come from whichever container later adds
     * itemView.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View root = View.inflate(parent.getContext(), R.layout.yl_item_ad_banner, null);
        return new BannerHolder(root);
    }


}
