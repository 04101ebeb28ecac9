/*
 * Loads a single-image ad for the COLL slot. requestDirect fetches the ad through the base request
 * object and copies the result into the caller's entity. renderAd then draws the first material's
 * image into the AdImageView and wires the click to a jump. Both paths report to innerListener
 * with the fixed code 202.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.View;
import android.widget.ImageView;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.YLAdSimpleListener;
import com.draralio.sdk.ui.ad.ylad.view.AdImageView;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.UUID;

public class CoolAdEngine extends YLAdEngine<AdImageView> {

    public CoolAdEngine() {
        super(AdConstants.AdName.COLL);
    }

    @Override
    protected boolean requestDirect(final AdEntity adEntity) {
        // When hasAd() is false, nothing is requested and no listener fires, yet true is still
        // returned.
        if (hasAd()) {
            getAdRequest().requestAd(adEntity, new YLAdSimpleListener() {
                @Override
                public void onSuccess(int adAlli, boolean isRequestDirect, View view, AdEntity entity) {
                    // The caller's entity is filled in place rather than replaced, so anyone
                    // holding it sees the loaded data. Each success gets a fresh random request
                    // ID.
                    adEntity.setIdx(entity.getIdx());
                    adEntity.setSuccess(true);
                    adEntity.setMaterials(entity.getMaterials());
                    adEntity.setClickReport(entity.getClickReport());
                    adEntity.setShowReports(entity.getShowReports());
                    adEntity.setExtraData(entity.getExtraData());
                    adEntity.setReqId(UUID.randomUUID().toString());

                    if (innerListener != null) {
                        innerListener.onSuccess(202, true, null, adEntity);
                    }
                }

                @Override
                public void onError(int errCode, AdEntity entity, String errMsg) {
                    FSLogcat.e("CoolAdEngine", "load cool AD failed:" + errMsg);
                    if (innerListener != null) innerListener.onError(errCode, entity, errMsg);
                }
            });
        }
        return true;
    }

    @Override
    protected void renderAd(final AdEntity adEntity) {
        super.renderAd(adEntity);
        if (view == null) return;
        ImageView imageView = view.get();
        // Only the first material is shown. An empty list returns before onShow, so no show is
        // reported.
        if (imageView == null || adEntity.getMaterials().isEmpty()) return;
        String img = adEntity.getMaterials().get(0).getImg();
        // GIF detection is by suffix with exact case: "a.gif" and "a.GIF" load animated, while
        // "a.Gif" goes through the static loader.
        if (img.endsWith(".gif") || img.endsWith(".GIF")) {
            ImageLoader.loadGif(imageView, img);
        } else {
            ImageLoader.load(imageView, img);
        }
        if (innerListener != null)
            innerListener.onShow(202, true, adEntity);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerListener != null) {
                    innerListener.onClick(202, true, adEntity);
                }
                Adjump.adJump(v.getContext(), v, adEntity);
            }
        });
    }

}
