/*
 * Bridges an ad render adapter to a video player engine. Subclasses create the engine lazily
 * through createAdPlayer, and the adapter registers itself as the engine's player listener. Player
 * callbacks copy duration and position from the PlayData into the entity's report parameters, then
 * send the matching AdReport event. They only do this when PlayData is non-null and the entity
 * carries extra data with a play section. Host lifecycle calls are forwarded to the engine, and
 * onDestroy releases and drops it so a later createAdPlayer builds a fresh one.
 */
package com.draralio.sdk.ui.ad.ylad.engine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.engine.RenderAdAdapter;
import com.draralio.sdk.ui.ad.ylad.engine.player.AdPlayerEngine;
import com.draralio.sdk.ui.ad.ylad.engine.player.OnPlayerListener;

public abstract class AdPlayerAdapter<V extends ViewGroup> extends RenderAdAdapter<V> implements OnPlayerListener {
    /**
     * Created by createAdPlayer and set back to null by onDestroy; it stays null for image-only
     * ads, which never create a player.
     */
    private AdPlayerEngine adPlayerEngine;


    public AdPlayerAdapter(V view, YLAdListener listener) {
        super(view, listener);
    }

    /**
     * 创建播放器
     */
    protected AdPlayerEngine createAdPlayer(ViewGroup target, View image) {
        // Only the first call builds the engine; later calls return the existing one and ignore
        // the new target and image until onDestroy clears the field.
        if (adPlayerEngine == null) {
            adPlayerEngine = new AdPlayerEngine(target, image);
            adPlayerEngine.setOnPlayerListener(this);
        }
        return adPlayerEngine;
    }

    /**
     * Returns null before createAdPlayer or after onDestroy, so callers check it before use.
     */
    protected AdPlayerEngine getAdPlayer() {
        return adPlayerEngine;
    }

    @CallSuper
    @Override
    public void onComplete(AdEntity entity, PlayData playData) {
        // On completion every position field is set to the duration, so a 30000 ms video reports
        // 30000 for video time, end and current alike.
        if (playData != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = playData.getDuration();
            entity.getAdReportParams().endTimeMill = playData.getDuration();
            entity.getAdReportParams().currentMill = playData.getDuration();
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoFinish(entity, false);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // Parent teardown runs first; the engine is then released and nulled so a second onDestroy
        // does not release it again.
        super.onDestroy();
        if (adPlayerEngine != null) {
            adPlayerEngine.release();
            adPlayerEngine = null;
        }
    }

    @CallSuper
    @Override
    public void onError(AdEntity entity, PlayData playData) {
        // Failures send a report without touching the report parameters, so those keep whatever
        // the last callback wrote.
        if (playData != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            AdReport.getInstance().reportVideoFail(entity, false);
        }
    }

    @CallSuper
    @Override
    public void onPause(AdEntity entity, PlayData playData) {
        if (playData != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = playData.getDuration();
            entity.getAdReportParams().endTimeMill = playData.getCurrentPos();
            entity.getAdReportParams().currentMill = playData.getCurrentPos();
            // Pause records playType 2 with both end and current at the pause position, unlike
            // prepared (1) and resume (3).
            entity.getAdReportParams().playType = 2L;
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoPause(entity);
        }
    }

    @CallSuper
    @Override
    public void onPrepared(AdEntity entity, PlayData playData) {
        if (playData != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = playData.getDuration();
            // At start, begin and current are zero and the end is the full duration.
            entity.getAdReportParams().beginTimeMill = 0L;
            entity.getAdReportParams().endTimeMill = playData.getDuration();
            entity.getAdReportParams().currentMill = 0L;
            entity.getAdReportParams().playType = 1L;
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoBegin(entity, false);
        }
    }

    @CallSuper
    @Override
    public void onResume(AdEntity entity, PlayData playData) {
        if (playData != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null) {
            entity.getAdReportParams().videoTime = playData.getDuration();
            // Resume starts the reported range at the current position: resuming at 12000 ms of
            // 30000 reports begin 12000, end 30000.
            entity.getAdReportParams().beginTimeMill = playData.getCurrentPos();
            entity.getAdReportParams().endTimeMill = playData.getDuration();
            entity.getAdReportParams().currentMill = playData.getCurrentPos();
            entity.getAdReportParams().playType = 3L;
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoResume(entity);
        }
    }

    @CallSuper
    @Override
    public void onTimePosition(AdEntity entity, PlayData playData) {
        // Current time and duration are stored on the entity whenever PlayData exists, even when
        // no report is sent.
        if (playData != null) {
            entity.setCurrentTime(playData.getCurrentPos());
            entity.setVideoDuration(playData.getDuration());
        }
        // Buffer reports also require the extra data's buffer section.
        if (playData != null && entity.getExtraData() != null && entity.getExtraData().getPlay() != null &&
                entity.getExtraData().getBuffer() != null) {
            entity.getAdReportParams().videoTime = playData.getDuration();
            entity.getAdReportParams().endTimeMill = playData.getDuration();
            entity.getAdReportParams().currentMill = playData.getCurrentPos();
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportVideoBuffer(entity, false);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // Only an engine that is currently playing is paused.
        if (adPlayerEngine != null && adPlayerEngine.isMediaPlaying())
            adPlayerEngine.pause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Resume is forwarded to any existing engine without a playing check.
        if (adPlayerEngine != null)
            adPlayerEngine.resume();
    }
}
