/*
 * Binds a little-video ad entity into a grid cell half the screen wide, whose cover keeps a fixed
 * height ratio. Binding first clears the recycled cell and sizes it. An entity without materials
 * gets a blank cover; otherwise the title, subtitle and cover image come from the first material.
 * An attached ad view takes over interaction and may hide the cover; otherwise a show event is
 * reported directly and the cover gets a click listener that reports the click and jumps through
 * Adjump.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class KSLittleVideoAdViewHolder extends ItemViewHolder<AdEntity, KSLittleVideoAdViewHolder.InnerViewHolder> {

    @Override
    public void onBindViewHolder(InnerViewHolder innerViewHolder, int position, AdEntity adEntity) {
        // Holders are recycled, so the previous cover image and any ad view left in the container
        // are cleared before the new entity is stored.
        innerViewHolder.cover.setImageDrawable(null);
        innerViewHolder.container.removeAllViews();
        innerViewHolder.adEntity = adEntity;

        // The cast requires layout_root's params to be RecyclerView.LayoutParams; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) innerViewHolder.rootView.getLayoutParams();

        // Two cells per row: a 1080 px wide screen gives 540 px cells, with the height left to the
        // content.
        int width = (int) ( FSScreen.getScreenWidth(innerViewHolder.itemView.getContext())/2);
        int height = RecyclerView.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        innerViewHolder.rootView.setLayoutParams(params);

        //咱固定一下cover比例
        ViewGroup.LayoutParams coverLp0 = innerViewHolder.cover.getLayoutParams();
        // Cover height is 1.46 times the cell width, e.g. 540 gives 788 px; the container gets the
        // same params object, so ad views placed in it fill the same area.
        int coverH0 = (int)(params.width*1.46);
        coverLp0.height = coverH0;
        innerViewHolder.cover.setLayoutParams(coverLp0);
        innerViewHolder.container.setLayoutParams(coverLp0);



        // When the entity or its materials are missing, the holder shows a white cover and clears
        // the old title, description and click handler.
        if(adEntity == null || adEntity.getMaterials() == null|| adEntity.getMaterials().size()==0){
            innerViewHolder.cover.setImageResource(android.R.color.white);
            innerViewHolder.cover.setVisibility(View.VISIBLE);
            innerViewHolder.cover.setOnClickListener(null);
            innerViewHolder.title.setText("");
            innerViewHolder.desc.setText("");
            return;
        }
        List<AdEntity.Material> materialList = adEntity.getMaterials();
        AdEntity.Material material = materialList.get(0);
        // An empty title shows the ad marker alone; otherwise the marker and a space come before
        // the title.
        innerViewHolder.title.setText(TextUtils.isEmpty(material.getTitle())?"[广告]":"[广告] " +material.getTitle());
        innerViewHolder.desc.setText(TextUtils.isEmpty(material.getSubTitle())?"" : material.getSubTitle());
        // The show is reported on every bind, before the cover image loads with black as its
        // placeholder.
        AdReport.getInstance().reportShowOld(adEntity, innerViewHolder.itemView);
        ImageLoader.loadWithDefault(innerViewHolder.cover, material.getImg(), android.R.color.black);


        boolean isVideo = false;
        if (adEntity.getAdView() !=null){
            // The ad view registers the container and cover for interaction; a true result is
            // treated as video, which hides the cover and skips the local click listener.
            isVideo = adEntity.getAdView().registerInteraction(true,adEntity, innerViewHolder.container ,innerViewHolder.cover);
        }else {
            // Without an ad view, the show event is reported here with source 202 and the entity's
            // slot, placement, position and request id.
            AdReportBody adReportBody = new AdReportBody();
            adReportBody.setAd_id(adEntity.getAdSlotId());
            adReportBody.setAd_source(String.valueOf(202));
            adReportBody.setAd_type(adEntity.getAdPos());
            adReportBody.setPos(adEntity.getPosition());
            adReportBody.setBuffer(1);
            adReportBody.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_SHOW, adReportBody);
        }

        innerViewHolder.cover.setVisibility(isVideo?View.GONE:View.VISIBLE);
        if(!isVideo){
            innerViewHolder.cover.setOnClickListener(new VideoOnClickListener(innerViewHolder));
        }
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.yl_item_ad_qs_videoview, parent, false);
        InnerViewHolder vh = new InnerViewHolder(itemView);
        return vh;
    }


    /**
     * Reads the entity from the holder at click time, so it acts on whichever entity was bound to
     * that holder last.
     */
    class VideoOnClickListener implements View.OnClickListener {
        InnerViewHolder holder;

        VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        private void jumpAd(View view) {
            AdEntity adEntity = holder.adEntity;
            AdReportBody adReportBody = new AdReportBody();
            adReportBody.setAd_id(adEntity.getAdSlotId());
            adReportBody.setAd_source(String.valueOf(202));
            adReportBody.setAd_type(adEntity.getAdPos());
            adReportBody.setPos(adEntity.getPosition());
            adReportBody.setBuffer(1);
            adReportBody.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportBody);

            Adjump.jumpOld(view.getContext(), view, adEntity, holder.itemView);
        }

        @Override
        public void onClick(View v) {
            jumpAd(v);
        }
    }



    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private TextView desc;
        private ImageView cover;
        private ViewGroup container;
        private View rootView;
        public AdEntity adEntity;
        public InnerViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            cover = (ImageView) view.findViewById(R.id.cover);
            desc = (TextView) view.findViewById(R.id.desc);
            rootView = view.findViewById(R.id.layout_root);
            container = (ViewGroup) view.findViewById(R.id.container);
        }
    }


}
