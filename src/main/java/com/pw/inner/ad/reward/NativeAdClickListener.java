/*
 * Handles show and click callbacks from a native ad unit assembled into a video. A show only
 * raises the shared showed flag. A click not already handled by the web layer opens the request's
 * click URL with a NativeAdInstallListener attached, notifies the player's event listener and
 * starts click tracking for the session's first creative.
 */
package com.pw.inner.ad.reward;

import android.text.TextUtils;

import com.pw.inner.AdClickHandler;
import com.pw.inner.AdCreative;
import com.pw.inner.AppContext;
import com.pw.inner.core.player.AdPlayState;
import com.pw.inner.core.player.AdRequestInfo;
import com.pw.inner.base.util.Logger;
import com.pw.us.Setting;
import com.qq.e.ads.nativ.NativeUnifiedADData;

class NativeAdClickListener implements NativeAdCallback {

    final AdController controller;
    /**
     * One-element array, so a flag raised here is seen by any other holder of the same array.
     */
    final boolean[] showed;
    final AdPlayState playState;
    final AdRequestInfo requestInfo;
    final int sourceType;
    final String sourceName;
    final Setting setting;
    final int sizeA;
    final int sizeB;
    final String tag;
    final AdCreative creative;
    /**
     * Its creative list supplies the title and meta used for click tracking.
     */
    final AdSession session;

    NativeAdClickListener(AdController controller,
                          boolean[] showed,
                          AdPlayState playState,
                          AdRequestInfo requestInfo,
                          int sourceType,
                          String sourceName,
                          Setting setting,
                          int sizeA,
                          int sizeB,
                          String tag,
                          AdCreative creative,
                          AdSession session) {
        this.controller = controller;
        this.showed = showed;
        this.playState = playState;
        this.requestInfo = requestInfo;
        this.sourceType = sourceType;
        this.sourceName = sourceName;
        this.setting = setting;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.tag = tag;
        this.creative = creative;
        this.session = session;
    }

    @Override
    public void onAdShow() {
        Logger.traceMessage("珊瑚原生组装视频:onAdShow");
        showed[0] = true;
    }

    @Override
    public void onAdClick(NativeUnifiedADData object) {
        Logger.traceMessage("珊瑚原生组装视频:onAdClick");
        // A click the web path already handled returns here, so the URL, the player listener and
        // click tracking do not see it twice.
        if (playState.getPlayerInfo().webClicked) {
            Logger.traceMessage("珊瑚原生组装视频，web点击，已经处理过了，直接return");
            return;
        }
        // With an empty or null click URL no page is opened, but the player listener and click
        // tracking still run.
        if (!TextUtils.isEmpty(requestInfo.getClickUrl())) {
            AdClickHandler.handleClick(AppContext.getContext(), requestInfo.getClickUrl(), requestInfo, null, new NativeAdInstallListener(this));
        }
        Logger.traceMessage("珊瑚原生组装视频，非web点击，处理");
        playState.getPlayerInfo().getPlayerEventListener().onClick(null, true);
        // Needs session.creatives to hold at least one entry, since the first one supplies both
        // the tracked title and its meta.
        new ClickTrackTask(session.creatives.get(0).title, AdMetaHelper.buildCreativeMeta(session.creatives.get(0))).execute();
    }

}
