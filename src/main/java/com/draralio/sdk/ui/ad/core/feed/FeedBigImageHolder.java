/*
 * RecyclerView holder that renders one feed ad as a large image with a description, an icon and a
 * call-to-action label. bindData hides the row when there is no material, sizes the image to the
 * screen width from its aspect ratio, and syncs the label with any download task already tracked
 * for the material's URL. It then either lets the ad's own view register interaction or, when
 * registerInteraction returns false or there is no ad view, reports a show once and wires its own
 * click report and jump. updateProgress and updateState refresh the label from download progress
 * and install state, and like bindData they read only the first material.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.uibase.util.ImageLoader;

public class FeedBigImageHolder extends AdViewHolder {
    private View rootView;
    public TextView  desc;
    public ImageView still;
    public ImageView     playView;
    private ViewGroup layoutTotal;
    private ViewGroup layoutStill;
    private ImageView adIcon;
    private TextView  textLook;
    private ImageView imgLook;
    private ImageView imageLook;
    public  ViewGroup layoutInfo;
    public  ViewGroup layoutPlayer;
    private ViewGroup layoutAd;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates the layout with no parent, so the XML root's layout params are not generated
        // against the RecyclerView.
        return new FeedBigImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_big_img_ad, null));
    }

    public FeedBigImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    @Override
    public void bindData(final AdEntity data) {
        // The row is hidden and the method returns before adEntity is assigned, so progress
        // updates still compare against the previously bound entity.
        if (data == null || data.getMaterials() == null || data.getMaterials().size() == 0) {
            rootView.setVisibility(ViewGroup.GONE);
            return;
        }
        if(!needPlayIcon){playView.setVisibility(ViewGroup.INVISIBLE);}
        rootView.setVisibility(ViewGroup.VISIBLE);

        this.adEntity = data;
        // Only the first material is used anywhere in this holder.
        AdEntity.Material materials = data.getMaterials().get(0);
        desc.setText(TextUtils.isEmpty(materials.getSubTitle()) ? "" : materials.getSubTitle());
        // With no source the style defaults to "4"; style "3" forces a 6.4 width-to-height ratio
        // below.
        final String style = data.getAdSource() == null ? "4" : data.getAdSource().getStyle();
        if (TextUtils.isEmpty(materials.getImg())) {
            ViewGroup.LayoutParams params = still.getLayoutParams();
            // A missing image URL collapses the image to zero height instead of hiding the view.
            params.height = 0;
            still.setLayoutParams(params);
        } else {
            ImageLoader.loadRound(still, materials.getImg(), 20, new ImageLoader.Callback() {
                @Override
                public void ready(Drawable drawable, int width, int height) {
                    int screenWidth =   FSScreen.getScreenWidth(still.getContext());
                    // Example: on a 1080 px screen, style "3" gives a height of 1080 / 6.4 = 168
                    // px; other styles use AdSizeUtils' ratio of the loaded image's own width and
                    // height.
                    float widthHeight = (style.equals("3")) ? 6.4F : AdSizeUtils.getImageScale(width, height);
                    ViewGroup.LayoutParams params = still.getLayoutParams();
                    params.width =  screenWidth;
                    params.height =  (int) (screenWidth / widthHeight);
                    still.setLayoutParams(params);
                    still.setImageDrawable(drawable);
                    if (imgLoadCallBack != null) {
                        // Passes the image's raw width together with the scaled display height.
                        imgLoadCallBack.ready(width, params.height);
                    }
                }
            });
        }
        // Loads the rounded icon only when the config supplies a head image URL; otherwise the
        // icon keeps whatever a previous bind set.
        if(!TextUtils.isEmpty(adEntity.getExtraData().getConf().getCp_head()))ImageLoader.loadCpRound(adIcon,adEntity.getExtraData().getConf().getCp_head());
        still.setVisibility(View.VISIBLE);
        textLook.setText(AdUtils.getButtonText(adEntity));
        if (AdUtils.isDownloadAd(data)) {
            imgLook.setImageResource(R.drawable.yl_icon_ad_down);
        }

        //根据downloadUrl查找下载任务
        if (!TextUtils.isEmpty(materials.getDownloadUrl())) {
            // A task already tracked under this URL restores the progress and button state, so a
            // recycled row shows where the download currently is.
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(materials.getDownloadUrl());
            if(task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }
        layoutPlayer.setVisibility(ViewGroup.INVISIBLE);
        // Clears player views left over from an earlier bind of this recycled holder.
        layoutPlayer.removeAllViews();

        reportShow();

        adEntity.onExpose(itemView);

        boolean interacted = false;
        if (adEntity.getAdView() != null) {
            //如果是头条模板，直接使用其自身广告布局，并设置不显示已有布局
            boolean isNativeAd = adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 20;
            // alli 20 renders inside layoutAd, so the holder's own layout is hidden and layoutAd
            // is emptied before registration.
            if (isNativeAd) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(ViewGroup.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            // This boolean decides whether the holder's own show report and click handler further
            // down are set up.
            interacted = adEntity.getAdView().registerInteraction(isNativeAd,adEntity, layoutAd, itemView);
            // Height is screen width times entity height over width; e.g. a 1080 px screen and a
            // 600x300 entity give 1080 * 300 / 600 = 540. The check skips this when either
            // dimension is 0, which would otherwise divide by zero.
            if (imgLoadCallBack != null && adEntity.getWith() != 0 && adEntity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(rootView.getContext()),
                        (int) (FSScreen.getScreenWidth(rootView.getContext()) * adEntity.getHeight() / adEntity.getWith()));
            }
        } else {
            layoutAd.setVisibility(ViewGroup.GONE);
            rootView.setVisibility(ViewGroup.VISIBLE);
        }

        if (!interacted) {
            // One report body per bind, shared by the show report and every click report.
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());

            // The isAdShow flag on the entity makes the show report fire at most once per entity,
            // even across rebinds.
            if(!adEntity.isAdShow()) {
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }

            // Each click reports AD_CLICK with the same body and then jumps through Adjump.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jumpOld(itemView.getContext(), v, adEntity, itemView);
                }
            });
        }
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncating; e.g. 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = (ImageView) itemView.findViewById(R.id.still);
        layoutPlayer = (ViewGroup) itemView.findViewById(R.id.layout_player);
        layoutInfo = (ViewGroup) itemView.findViewById(R.id.layout_info);
        desc = (TextView) itemView.findViewById(R.id.tv_ad_desc);
        playView = (ImageView) itemView.findViewById(R.id.iv_media_play);
        layoutTotal = (ViewGroup) itemView.findViewById(R.id.layout_total);
        layoutStill = (ViewGroup) itemView.findViewById(R.id.layout_content);
        layoutAd = (ViewGroup) itemView.findViewById(R.id.layout_third_ad);
        adIcon = (ImageView) itemView.findViewById(R.id.ad_icon);
        imageLook = (ImageView) itemView.findViewById(R.id.image_look);
        imgLook = (ImageView) itemView.findViewById(R.id.img_look);
        textLook = (TextView) itemView.findViewById(R.id.tv_look);
        // Posted so it runs after construction, when the inherited isBanner flag may have been
        // set; banner mode clears the margins of the icon and the image_look view.
        adIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isBanner) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    adIcon.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutLookParams = (RelativeLayout.LayoutParams) imageLook.getLayoutParams();
                    layoutLookParams.setMargins(0, 0, 0, 0);
                    imageLook.setLayoutParams(layoutLookParams);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(int position, Object obj) {
        // Items that are not AdEntity are ignored and leave the row as it was.
        if (obj instanceof AdEntity ) {
            bindData((AdEntity) obj);
        }

    }

    @Override
    public void updateProgress(Download download) {
        // Acts only on a download whose request URL matches the first material's download URL.
        if (adEntity != null && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty()
                && adEntity.getMaterials().get(0).getDownloadUrl() != null) {
            if (download.getRequestUrl().equals(adEntity.getMaterials().get(0).getDownloadUrl())) {
                // At 100 the label is left unchanged and the file path is stored on the material;
                // below 100 the label shows the percentage, e.g. "已下载 42%".
                if (download.getProgress() == 100) {
                    if (!TextUtils.isEmpty(download.getAbsolutePath())) {
                        adEntity.getMaterials().get(0).setLocalDownloadUrl(download.getAbsolutePath());
                    }
                } else {
                    textLook.setText("已下载 " + download.getProgress() + "%");
                }
            }
        }
    }

    @Override
    public void updateState() {
        // Precedence: installed or active shows open, ready-to-install shows install, and not
        // begun restores the default button text; a download that has begun but is not ready
        // leaves the label as updateProgress set it.
        if (adEntity != null && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownload() != null) {
            ExtraData.Download download = adEntity.getMaterials().get(0).getDownload();
            if (download.isInstall() || download.isActive()) {
                textLook.setText("立即打开");
            } else if (download.isReady_install()) {
                textLook.setText("立即安装");
            } else if (!download.isBegin()) {
                textLook.setText(AdUtils.getButtonText(adEntity));
            }
        }
    }

}
