/*
 * Sends one VIDEO_PLAY_TM event for a play span: report() checks the start/end pair, then fills a
 * TickReportBody with ids, prid, bt, et and the numeric end reason and passes it to YLReport.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

public class TickReport {
    private final PlayData mPlayData;

    public TickReport(PlayData data) {
        mPlayData = data;
    }

    public void report(long startTick, long endTick, int tickEndReason){
        // Both zero means there is no span, as with the 0 and 0 that FullPlayerReporter produces
        // for sub-second spans.
        if (startTick == 0 && endTick == 0) return;
        // A start after the end is rejected; equal non-zero values are still reported.
        if (startTick > endTick) return;
        if (null == mPlayData) return;

        TickReportBody body = new TickReportBody();
        body.setTaskid(mPlayData.getTaskId());
        body.setVideoid(mPlayData.getVideoId());
        body.setBt(startTick);
        body.setEt(endTick);
        // rt carries the TickEndReason code, for example 4 for PAUSE or 1 for RELEASE.
        body.setRt(tickEndReason);
        body.setPrid(mPlayData.getPrid());

        YLReport.instance().report(YLReport.EVENT.VIDEO_PLAY_TM,body);
    }

    /**
     * Inner payload class: bt and et are the ticks exactly as passed in, and prid comes from
     * ReportBody.
     */
    public class TickReportBody extends ReportBody {

        private String videoid;
        private String taskid;
        private long bt;
        private long et;
        private int rt;


        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public long getBt() {
            return bt;
        }

        public void setBt(long bt) {
            this.bt = bt;
        }

        public long getEt() {
            return et;
        }

        public void setEt(long et) {
            this.et = et;
        }

        public int getRt() {
            return rt;
        }

        public void setRt(int rt) {
            this.rt = rt;
        }

    }
}
