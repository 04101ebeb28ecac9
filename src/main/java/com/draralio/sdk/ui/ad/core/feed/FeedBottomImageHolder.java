/*
 * Binds the first material of an ad entity into a feed item. The item shows title and subtitle
 * text, an action button whose label follows download progress and install state, and a cover
 * image whose height follows the loaded picture's aspect ratio. bindData drives everything. It
 * replays any download task already running for the material's URL and reports exposure. It then
 * either hands interaction to the entity's ad view or sends its own show report and sets its own
 * click listener. updateProgress and updateState only rewrite the button text and the local path,
 * acting on whatever entity bindData last stored.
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

public class FeedBottomImageHolder extends AdViewHolder {

    private View rootView;
    public ImageView still;
    public ViewGroup layoutPlayer;
    public TextView title;
    public ViewGroup layoutInfo;
    public TextView desc;
    public ImageView playView;
    private ViewGroup layoutTotal, layoutStill;
    private ImageView imageLook;
    /**
     * Its icon is swapped for the download drawable when the ad is a download ad.
     */
    private ImageView imgLook;
    /**
     * Shows the default button label, the download percentage or an install/open label, depending
     * on which method wrote last.
     */
    private TextView textLook;
    private ImageView adIcon;

    /**
     * Inflates the bottom feed layout with no parent, so layout_ attributes on the layout's root
     * element are not applied here; RecyclerView attaches the view later.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FeedBottomImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_bottom_feed_ad, null));
    }

    /**
     * initView must run here because every view field used by bindData, updateProgress and
     * updateState is looked up in it.
     */
    public FeedBottomImageHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Only AdEntity instances are bound; any other object leaves the holder showing what it
     * displayed before.
     */
    @Override
    public void onBindViewHolder(int position, Object object) {
        if (object instanceof AdEntity) {
            bindData((AdEntity) object);
        }
    }

    @Override
    public void bindData(final AdEntity entity) {
        // A missing entity or an empty material list hides the root layout and returns before
        // adEntity is replaced, so later progress or state calls still see the previously bound
        // entity.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }

        // The play icon is only ever hidden here; when needPlayIcon is true its visibility is left
        // as the layout or an earlier bind set it.
        if (!needPlayIcon) {
            playView.setVisibility(View.INVISIBLE);
        }
        rootView.setVisibility(View.VISIBLE);
        adEntity = entity;
        final AdEntity.Material entityMaterial = entity.getMaterials().get(0);

        // The title row and description are hidden together only when both strings are empty; if
        // just one is set, both views show and the empty one gets "".
        if (TextUtils.isEmpty(entityMaterial.getTitle()) && TextUtils.isEmpty(entityMaterial.getSubTitle())) {
            layoutInfo.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        } else {
            layoutInfo.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            title.setText(TextUtils.isEmpty(entityMaterial.getTitle()) ? "" : entityMaterial.getTitle());
            desc.setText(TextUtils.isEmpty(entityMaterial.getSubTitle()) ? "" : entityMaterial.getSubTitle());
        }
        textLook.setText(AdUtils.getButtonText(adEntity));
        // Download ads swap the button icon; other ads keep whatever icon the view already holds.
        if (AdUtils.isDownloadAd(entity)) {
            imgLook.setImageResource(R.drawable.yl_icon_ad_down);
        }

        // When the download manager already has a task for this URL, its progress and state are
        // replayed so a rebound item shows current download text instead of the default label.
        if (!TextUtils.isEmpty(entityMaterial.getDownloadUrl())) {
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(entityMaterial.getDownloadUrl());
            if (task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }

        // With no image URL the cover collapses to zero height instead of being hidden, and its
        // width is left untouched.
        if (TextUtils.isEmpty(entityMaterial.getImg())) {
            ViewGroup.LayoutParams params = still.getLayoutParams();
            params.height = 0;
            still.setLayoutParams(params);
        } else {
            ImageLoader.load(still, entityMaterial.getImg(), new ImageLoader.Callback() {
                @Override
                public void ready(Drawable resource, int width, int height) {
                    // The cover is stretched to screen width, and its height is the width divided
                    // by the scale from AdSizeUtils; a 1080-px screen and a scale of 1.5 give 720.
                    // The callback then gets the image width and that height plus 75 dp for the
                    // text area.
                    int screenWidth = FSScreen.getScreenWidth(still.getContext());
                    float imgScale = AdSizeUtils.getImageScale(width, height);
                    ViewGroup.LayoutParams params = still.getLayoutParams();
                    params.width = screenWidth;
                    params.height = (int) (screenWidth / imgScale);
                    still.setLayoutParams(params);
                    if (resource != null) {
                        still.setImageDrawable(resource);
                    }
                    if (imgLoadCallBack != null) {
                        imgLoadCallBack.ready(width, params.height + dip2px(still.getContext(), 75));
                    }
                }
            });
        }
        // Resets the player container on every bind so views from an earlier entity don't stay in
        // a recycled holder.
        still.setVisibility(View.VISIBLE);
        layoutPlayer.setVisibility(View.INVISIBLE);
        layoutPlayer.removeAllViews();

        // Exposure is reported on each bind; the AD_SHOW report further down has its own once-only
        // flag.
        reportShow();
        entity.onExpose(itemView);

        if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getCp_head())) {
            ImageLoader.loadCpRound(adIcon, adEntity.getExtraData().getConf().getCp_head());
        }

        // Stays false when there is no ad view, so this holder then sends the show report and
        // installs its own click handler.
        boolean isReport = false;
        if (entity.getAdView() != null) {
            // For alli 20 the root layout is hidden and layoutPlayer becomes the container passed
            // to registerInteraction; otherwise the root stays visible and the container is
            // hidden.
            boolean isThirdParty = entity.getAdSource() != null && entity.getAdSource().getAlli() == 20;
            if (isThirdParty) {
                rootView.setVisibility(View.GONE);
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutPlayer.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutPlayer.setVisibility(View.GONE);
            }
            isReport = entity.getAdView().registerInteraction(isThirdParty, entity, layoutPlayer, itemView);

            // Reports a height from the entity's own width and height; the zero checks keep the
            // ratio from dividing by zero. A 640 x 360 entity on a 1080-px screen reports about
            // 607.
            if (imgLoadCallBack != null && entity.getWith() != 0 && entity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (FSScreen.getScreenWidth(title.getContext()) * entity.getHeight() / entity.getWith()));
            }
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        if (!isReport) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(entity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(entity.getAdPos());
            body.setPos(entity.getPosition());
            body.setBuffer(1);
            body.setReq_id(entity.getReqId());
            // isAdShow is kept on the entity, so rebinding the same entity does not send AD_SHOW
            // again.
            if (!adEntity.isAdShow()) {
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }
            // The listener captures the report body built in this bind, but it jumps with the
            // adEntity field as it stands at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    Adjump.jumpOld(itemView.getContext(), view, adEntity, itemView);
                }
            });
        }
    }

    /**
     * dip to px
     */
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 75 dp at density 1.5 is 112.5,
        // plus 0.5 gives 113.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Looks up the views of the inflated layout, then posts a task that zeroes the margins of the
     * ad icon and the button image when isBanner is set. Posting defers the check, so a flag set
     * after construction still takes effect. The casts require both views to sit in a
     * RelativeLayout.
     */
    public void initView() {
        rootView = itemView.findViewById(R.id.layout_root);
        still = (ImageView) itemView.findViewById(R.id.still);
        layoutPlayer = (ViewGroup) itemView.findViewById(R.id.layout_player);
        title = (TextView) itemView.findViewById(R.id.tv_ad_title);
        layoutInfo = (ViewGroup) itemView.findViewById(R.id.layout_info);
        desc = (TextView) itemView.findViewById(R.id.tv_ad_desc);
        playView = (ImageView) itemView.findViewById(R.id.iv_media_play);

        layoutTotal = (ViewGroup) itemView.findViewById(R.id.layout_total);
        layoutStill = (ViewGroup) itemView.findViewById(R.id.layout_content);
        adIcon = (ImageView) itemView.findViewById(R.id.ad_icon);
        imageLook = (ImageView) itemView.findViewById(R.id.image_look);
        imgLook = itemView.findViewById(R.id.img_look);
        textLook = (TextView) itemView.findViewById(R.id.tv_look);

        adIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isBanner) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    adIcon.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageLook.getLayoutParams();
                    layoutParams2.setMargins(0, 0, 0, 0);
                    imageLook.setLayoutParams(layoutParams2);
                }
            }
        });
    }

    /**
     * Acts only when the material has a download URL and the download's task ID equals the
     * config's down_hash. At 100 percent it stores the file path on the material and leaves the
     * button text alone; below that the button shows the percentage, for example "已下载 42%".
     */
    @Override
    public void updateProgress(Download download) {
        if (!adEntity.getMaterials().isEmpty()) {
            if (adEntity.getMaterials().get(0).getDownloadUrl() != null
                    && download.getTaskID().equals(adEntity.getExtraData().getConf().getDown_hash())) {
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

    /**
     * Checks states in order: installed or active shows the open label, ready to install shows the
     * install label, and a download that has not begun restores the default button text. A
     * download that has begun but is not ready changes nothing, keeping the percentage written by
     * updateProgress.
     */
    @Override
    public void updateState() {
        if (adEntity != null && adEntity.getMaterials() != null
                && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownload() != null) {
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
