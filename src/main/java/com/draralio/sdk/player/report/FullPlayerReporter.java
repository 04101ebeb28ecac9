/*
 * Reporter for the full player. It sends no pause events and skips buffering for data marked
 * ignore-report. It measures play time with its own clock and does not use the tick arguments it
 * is given. tick() accepts only PAUSE, STARTED, PREPARED and RELEASE: PREPARED or STARTED arm a
 * shared start time, while PAUSE or RELEASE close the interval, report it in whole seconds through
 * TickReport and disarm it.
 */
package com.draralio.sdk.player.report;

import android.text.TextUtils;

import com.draralio.sdk.player.entity.PlayData;

import java.util.ArrayList;
import java.util.List;

public class FullPlayerReporter extends PlayerReporter {

    /**
     * Wall-clock start of the open play interval; 0 means no interval is open.
     */
    private long mStartTickTime = 0;
    private List<TickEndReason> reasonList = new ArrayList<>();

    public FullPlayerReporter() {
        reasonList.add(TickEndReason.PAUSE);
        reasonList.add(TickEndReason.STARTED);
        reasonList.add(TickEndReason.PREPARED);
        reasonList.add(TickEndReason.RELEASE);
    }

    @Override
    public void pauseReport(PlayData data) {
        // no need to report
    }

    @Override
    public void buffer(PlayData data, boolean isEnd, int buffer, String resaon) {
        if(null == data){
            return ;
        }
        String videoId = data.getVideoId();
        if(TextUtils.isEmpty(videoId)) return ;
        if(data.isIgnoreReport()) return ;
        // An end with no pending start is dropped; a new start for the same video replaces any
        // pending report.
        if(isEnd){
            BufferReport bufferReport = bufferReportMap.get(videoId);
            if(bufferReport == null)return ;
            bufferReport.report(buffer,resaon);
            bufferReportMap.remove(videoId);
        }else{
            BufferReport bufferReport = new BufferReport(data);
            bufferReportMap.put(videoId,bufferReport);
        }
    }

    @Override
    public void destroy(PlayData data) {
        if(null == data){
            return ;
        }
        String videoId = data.getVideoId();
        if(TextUtils.isEmpty(videoId)) return ;

        // The base call clears pending buffer reports for all videos, but only when this data has
        // a video id.
        super.destroy(data);
    }

    @Override
    public void tick(PlayData data, long startTime, long endTime, TickEndReason tickEndReason) {
        if(null == reasonList || !reasonList.contains(tickEndReason))return ;
        if(data == null) return ;
        if(TextUtils.isEmpty(data.getVideoId())) return ;
        // PREPARED honours ignore-report, but STARTED arms the timer regardless.
        if(tickEndReason == TickEndReason.PREPARED){
            if(!data.isIgnoreReport())
                mStartTickTime = System.currentTimeMillis();
        }else if(tickEndReason == TickEndReason.STARTED){
            mStartTickTime = System.currentTimeMillis();
        }else{
            TickReport tickReport = new TickReport(data);
            long mEndTickTime = System.currentTimeMillis();
            long millis = mEndTickTime - mStartTickTime;
            // Spans under 100 ms or with no armed start are discarded. Example: armed at 5_000 and
            // paused at 65_400 gives 60_400 ms, sent as 0 and 60. A span of 100–999 ms becomes 0
            // and 0, which TickReport drops.
            if(millis < 100 || mStartTickTime == 0) return ;
            tickReport.report(0, millis / 1000, tickEndReason.getV());
            // Disarming means a second PAUSE or RELEASE with no new start is ignored.
            mStartTickTime = 0;
        }
    }
}
