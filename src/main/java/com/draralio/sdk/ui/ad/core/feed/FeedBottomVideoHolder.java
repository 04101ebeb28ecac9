/*
 * Binds the first material of an ad entity into a feed item. The item can show a cover image, a
 * 16:9 video poster, an HTML cover or a view supplied by a third-party ad source. bindData sizes
 * the frame from the material type, replays any download task running for the material's URL and
 * reports exposure. It then either places the entity's ad view in layoutAd or sends its own show
 * report and routes clicks to onClick. onClick, updateProgress and updateState all read the
 * adEntity field, so they act on the entity from the latest bind.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.draralio.sdk.ui.Constants;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.view.AdWebViewLayout;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

/**
 * ad bottom layout template
 */

public class FeedBottomVideoHolder extends AdViewHolder implements View.OnClickListener {

    private View rootView;
    public ImageView still;
    public ViewGroup layoutPlayer;
    public TextView title;
    public ViewGroup layoutInfo;
    public TextView desc;
    public ImageView playView;
    private ViewGroup layoutTotal;
    public ViewGroup layoutStill;
    /**
     * Holds views from third-party ad sources; it is emptied at the start of every bind.
     */
    private ViewGroup layoutAd;
    public View layoutStub;
    private ImageView imageLook;
    private TextView textLook;
    private ImageView adIcon;
    private ImageView imgLook;
    /**
     * Shows the HTML cover when the entity's config carries one, sized to the same 16:9 frame as
     * videos.
     */
    private AdWebViewLayout webViewLayout;


    /**
     * Inflates against the parent without attaching, so the layout root's layout_ attributes
     * produce layout params for the RecyclerView, which adds the view itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View viewUp = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_item_feed_ad, parent, false);
        return new FeedBottomVideoHolder(viewUp);
    }

    /**
     * initView must run here because bindData, onClick and the update methods use the view fields
     * it fills.
     */
    public FeedBottomVideoHolder(View itemView) {
        super(itemView);
        initView();
    }


    @Override
    public void onBindViewHolder(int position, Object object) {
        if (object instanceof AdEntity) {
            bindData((AdEntity) object);
        }
    }

    @Override
    public void bindData(final AdEntity entity) {
        // adEntity is replaced and layoutAd cleared before the empty check, so even an empty bind
        // drops the previous entity's third-party view.
        adEntity = entity;
        layoutAd.removeAllViews();
        ViewGroup.LayoutParams layoutParams1 = rootView.getLayoutParams();
        // An empty bind collapses the root to zero height instead of hiding it.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().size() == 0) {
            layoutParams1.height = 0;
            rootView.setLayoutParams(layoutParams1);
            return;
        }
        if (!needPlayIcon) {
            playView.setVisibility(View.INVISIBLE);
        }
        // Restores WRAP_CONTENT because a recycled holder may still carry the zero height set by
        // an empty bind.
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(layoutParams1);

        final AdEntity.Material entityMaterial = entity.getMaterials().get(0);
        textLook.setText(AdUtils.getButtonText(adEntity));
        if (AdUtils.isDownloadAd(entity)) {
            imgLook.setImageResource(R.drawable.yl_icon_ad_down);
        }
        if (!TextUtils.isEmpty(entityMaterial.getDownloadUrl())) {
            ITask task = YLDownloadManager.getInstance().findTaskByUrl(entityMaterial.getDownloadUrl());
            if (task != null) {
                updateProgress(task.getDownload());
                updateState();
            }
        }
        // Title and description keep their visibility here; an empty value becomes "".
        title.setText(TextUtils.isEmpty(entityMaterial.getTitle()) ? "" : entityMaterial.getTitle());
        desc.setText(TextUtils.isEmpty(entityMaterial.getSubTitle()) ? "" : entityMaterial.getSubTitle());

        // Without a video the frame follows the image; with neither video nor image it collapses
        // to zero height under a placeholder drawable.
        if (TextUtils.isEmpty(entityMaterial.getVideo())) {

            if (TextUtils.isEmpty(entityMaterial.getImg())) {
                int screenWidth = FSScreen.getScreenWidth(still.getContext());
                ViewGroup.LayoutParams params2 = layoutTotal.getLayoutParams();
                params2.width = screenWidth;
                params2.height = 0;
                layoutTotal.setLayoutParams(params2);
                still.setImageResource(R.drawable.yl_ui_bg_video_place_holder);
            } else {
                ImageLoader.load(still, entityMaterial.getImg(), new ImageLoader.Callback() {
                    @Override
                    public void ready(Drawable resource, int width, int height) {
                        // A positive Constants.MEDIA_WIDTH replaces the screen width. With
                        // needScale false the ratio is fixed at 16:9, so a 1080-px width gives
                        // 1080 / 1.777… = 607.5, cast to 607; the callback gets that height plus
                        // 50 dp.
                        int screenWidth = Constants.MEDIA_WIDTH > 0 ? Constants.MEDIA_WIDTH : FSScreen.getScreenWidth(still.getContext());
                        float imgScale = needScale ? AdSizeUtils.getImageScale(width, height) : 16.0f / 9.0f;
                        ViewGroup.LayoutParams params2 = layoutTotal.getLayoutParams();
                        params2.width = screenWidth;
                        params2.height = (int) (screenWidth / imgScale);
                        layoutTotal.setLayoutParams(params2);
                        if (resource != null) {
                            still.setImageDrawable(resource);
                        }
                        if (imgLoadCallBack != null) {
                            imgLoadCallBack.ready(width, params2.height + UiUtil.dip2px(still.getContext(), 50));
                        }
                    }
                });
            }
        } else {
            // Video frames are always 16:9, computed in ints: 1080 * 9 / 16 gives 607. The still
            // shows the image URL as a poster when one is present, otherwise the video URL goes to
            // the loader.
            int screenWidth = FSScreen.getScreenWidth(still.getContext());
            ViewGroup.LayoutParams params2 = layoutTotal.getLayoutParams();
            params2.width = screenWidth;
            params2.height = (int) (screenWidth * 9 / 16);
            layoutTotal.setLayoutParams(params2);

            if(!TextUtils.isEmpty(entityMaterial.getImg())){
                ImageLoader.load(still, entityMaterial.getImg());
            } else {
                ImageLoader.load(still, entityMaterial.getVideo());
            }
        }

        // The HTML cover is sized from the screen width even when MEDIA_WIDTH is set.
        if(!TextUtils.isEmpty(adEntity.getExtraData().getConf().getHtml_cover())){
            int screenWidth = FSScreen.getScreenWidth(still.getContext());
            ViewGroup.LayoutParams params = webViewLayout.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth * 9 / 16);
            webViewLayout.setLayoutParams(params);
            webViewLayout.setVisibility(View.VISIBLE);
            webViewLayout.setWebData(adEntity.getExtraData().getConf().getHtml_cover());
        } else {
            webViewLayout.setVisibility(View.GONE);
        }

        // Resets the player area and play icon on every bind so a recycled holder starts from the
        // still image.
        still.setVisibility(View.VISIBLE);
        layoutPlayer.setVisibility(View.GONE);
        layoutPlayer.removeAllViews();
        playView.setImageResource(R.drawable.yl_mp_ic_center_play);

        // Exposure is reported on each bind; the AD_SHOW report below is guarded by the entity's
        // own flag.
        reportShow();
        entity.onExpose(itemView);

        if (!TextUtils.isEmpty(adEntity.getExtraData().getConf().getCp_head())) {
            ImageLoader.loadCpRound(adIcon, adEntity.getExtraData().getConf().getCp_head());
        }

        boolean isReport = false;
        if (entity.getAdView() != null) {
            // The third-party case covers alli 20, 22 and 23 and needs a non-null ad source; it
            // hides the root and shows layoutAd.
            boolean isThirdParty = entity.getAdSource() != null && (entity.getAdSource().getAlli() == 20
                    || entity.getAdSource().getAlli() == 23 || entity.getAdSource().getAlli() == 22);
            if (isThirdParty) {
                rootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.VISIBLE);
                layoutAd.removeAllViews();
            } else {
                rootView.setVisibility(View.VISIBLE);
                layoutAd.setVisibility(View.GONE);
            }
            // For alli 22 the view from getLoad() is attached directly and registerInteraction is
            // never called, so isReport stays false and this holder reports and handles clicks
            // itself. A null ad source takes the registerInteraction path.
            if (entity.getAdSource() != null && entity.getAdSource().getAlli() == 22) {
                // The supplied view is moved only when it is not already in layoutAd. A View can
                // have only one parent, so it is first removed from any other parent. The InLayout
                // removal variants skip a layout request, and addView then requests one.
                if(((View)entity.getLoad()).getParent() != layoutAd){
                    if(((View) entity.getLoad()).getParent() != null){
                        ((ViewGroup)((View) entity.getLoad()).getParent()).removeViewInLayout((View) entity.getLoad());
                    }
                    layoutAd.removeAllViewsInLayout();
                    layoutAd.addView((View) entity.getLoad());
                }
            } else {
                // The return value decides whether this holder still sends the show report and
                // sets its own click listeners.
                isReport = entity.getAdView().registerInteraction(isThirdParty, entity, layoutAd, itemView);
            }

            // The zero checks keep the entity's ratio from dividing by zero; a 640 x 360 entity on
            // a 1080-px screen reports about 607.
            if (imgLoadCallBack != null && entity.getWith() != 0 && entity.getHeight() != 0) {
                imgLoadCallBack.ready(FSScreen.getScreenWidth(title.getContext()), (int) (FSScreen.getScreenWidth(title.getContext()) * entity.getHeight() / entity.getWith()));
            }
        } else {
            // With no ad view the third-party container is hidden and the regular layout shown.
            layoutAd.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        }
        // 广告视图已自行处理交互时不再重复上报
        if (!isReport) {
            final AdReportBody body = new AdReportBody();
            body.setAd_id(entity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(entity.getAdPos());
            body.setPos(entity.getPosition());
            body.setBuffer(1);
            body.setReq_id(entity.getReqId());

            // isAdShow lives on the entity, so AD_SHOW is sent once per entity however often it is
            // rebound.
            if (!adEntity.isAdShow()) {
                adEntity.setAdShow(true);
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }
            // Both the whole item and the player area send their clicks to onClick.
            itemView.setOnClickListener(this);
            layoutPlayer.setOnClickListener(this);
        }
    }

    /**
     * Finds every view of the inflated layout. The posted task runs later, so an isBanner value
     * set after construction still decides whether the ad icon and button image lose their
     * margins. The casts require both views to sit in a RelativeLayout.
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
        layoutStub = itemView.findViewById(R.id.layout_player_stub);
        layoutAd = (ViewGroup) itemView.findViewById(R.id.layout_third_ad);
        adIcon = (ImageView) itemView.findViewById(R.id.ad_icon);
        imageLook = (ImageView) itemView.findViewById(R.id.image_look);
        textLook = (TextView) itemView.findViewById(R.id.tv_look);
        imgLook = (ImageView) itemView.findViewById(R.id.img_look);
        webViewLayout = itemView.findViewById(R.id.ad_cover_web);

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
     * Builds a fresh report body from adEntity at click time, so the click counts for the most
     * recently bound entity. It reports AD_CLICK before handing the clicked view to
     * Adjump.jumpOld.
     */
    @Override
    public void onClick(View view) {
        AdReportBody body = new AdReportBody();
        body.setAd_id(adEntity.getAdSlotId());
        body.setAd_source(String.valueOf(202));
        body.setAd_type(adEntity.getAdPos());
        body.setPos(adEntity.getPosition());
        body.setBuffer(1);
        body.setReq_id(adEntity.getReqId());

        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
        Adjump.jumpOld(view.getContext(), view, adEntity, itemView);
    }

    /**
     * A null download is ignored. When the task ID equals the config's down_hash, 100 percent
     * stores the file path on the first material; lower progress shows as a percentage on the
     * button, for example "已下载 42%".
     */
    @Override
    public void updateProgress(Download download) {
        if (download == null) {
            return;
        }
        if (adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty()) {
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
     * Priority is installed or active first, then ready to install, then not yet begun; a download
     * in progress keeps the percentage text written by updateProgress.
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
