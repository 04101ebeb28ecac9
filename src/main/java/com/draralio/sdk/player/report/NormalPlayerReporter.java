/*
 * Reporter that forwards events as they arrive. Each pause becomes a PauseReport, and buffering
 * start/end pairs are matched per video id. tick() passes the caller's start and end ticks
 * straight to TickReport. STARTED and PREPARED are filtered out, so only the other reasons are
 * sent.
 */
package com.draralio.sdk.player.report;

import android.text.TextUtils;

import com.draralio.sdk.player.entity.PlayData;

import java.util.ArrayList;
import java.util.List;

public class NormalPlayerReporter extends  PlayerReporter {

    private List<TickEndReason> filters = new ArrayList<>();
    public NormalPlayerReporter() {
        filters.add(TickEndReason.STARTED);
        filters.add(TickEndReason.PREPARED);
    }

    @Override
    public void pauseReport(PlayData data) {
        // No null check is needed here, because PauseReport.report() returns early on null data.
        PauseReport pauseReport = new PauseReport(data);
        pauseReport.report();
    }

    @Override
    public void buffer(PlayData data, boolean isEnd, int buffer, String resaon) {
        if(null == data){
            return ;
        }
        String videoId = data.getVideoId();
        if(TextUtils.isEmpty(videoId)) return ;
        // ignore-report is not consulted, so every video with an id is tracked.
        BufferReport bufferReport = bufferReportMap.get(videoId);
        if(isEnd){
            if(bufferReport == null)return ;
            bufferReport.report(buffer,resaon);
            bufferReportMap.remove(videoId);
        }else{
            bufferReport = new BufferReport(data);
            bufferReportMap.put(videoId,bufferReport);
        }
    }

    @Override
    public void tick(PlayData data, long startTick, long endTick,TickEndReason tickEndReason) {
        if(null != filters && filters.contains(tickEndReason)){
            return ;
        }
        if(null == data){
            return ;
        }
        String videoId = data.getVideoId();
        if(TextUtils.isEmpty(videoId)) return ;
        TickReport tickReport = new TickReport(data);
        // Checking the range for zero or reversed ticks is left to TickReport.report().
        tickReport.report(startTick,endTick,tickEndReason.getV());
    }

}
