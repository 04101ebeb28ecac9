/*
 * Base holder for feed ad rows that tracks whether its view is attached and reports an ad show on
 * attach, provided the bound entity has materials. Subclasses bind the data, and getReqHeight
 * supplies the reported height.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.OnViewAttachListener;

public abstract class AdViewHolder extends RecyclerView.ViewHolder implements OnViewAttachListener {
    public AdEntity adEntity;
    /**
     * Cleared by the feed listener for default-style holders.
     */
    public boolean needScale = true;
    public boolean needPlayIcon = true;
    public boolean isBanner = false;
    protected ImgLoadCallBack imgLoadCallBack;

    /**
     * Area of 16:9 at full screen width plus 50 dp; e.g. a 1080 px wide screen gives 1080 * 9 / 16
     * = 607 px, the half dropped by integer division, before the 50 dp are added.
     */
    public int getReqHeight() {
        int screenW = FSScreen.getScreenWidth(itemView.getContext());
        int adH = screenW * 9 / 16;
        adH += FSScreen.dip2px(itemView.getContext(), 50);
        return adH;
    }

    private boolean isViewAtach = false;

    public abstract void onBindViewHolder(int position, Object object);

    public abstract void bindData(AdEntity adEntity);

    public void updateState() {
    }

    public void updateProgress(Download t) {
    }

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean isViewAttach() {
        return isViewAtach;
    }

    @Override
    public void onViewAttachedToWindow() {
        // The flag must be set first because reportShow checks it.
        isViewAtach = true;
        reportShow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        isViewAtach = false;
    }

    public void reportShow() {
        // Reports only while attached and when materials exist; both height fields are set to the
        // computed height before the report.
        if (isViewAtach && adEntity != null && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty()) {
            adEntity.getAdReportParams().height = adEntity.getAdReportParams().reqHeight = getReqHeight();
            AdReport.getInstance().reportShowOld(adEntity, itemView);
        }
    }

    public void setImgLoadCallBack(ImgLoadCallBack imgLoadCallBack) {
        this.imgLoadCallBack = imgLoadCallBack;
    }

    public interface ImgLoadCallBack {
        void ready(int w, int h);
    }
}
