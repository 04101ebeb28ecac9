/*
 * Measures one buffering episode and sends it as a VIDEO_BUFFER event. The constructor records the
 * wall-clock start. report() later takes the elapsed milliseconds, fills a BufferReportBody from
 * the PlayData and the first play-list entry, and hands it to YLReport. The PlayerReporter
 * subclasses create one instance when buffering starts and report it when buffering ends, keyed by
 * video id.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

public class BufferReport {

    private PlayData mPlayData;
    private long mBStartTimeMills;
    private long mBPlayTimeMills;

    /**
     * Both fields take the same construction instant, and btm in report() is measured from it, so
     * the object must be built when buffering begins.
     */
    public BufferReport(PlayData data) {
        mPlayData = data;
        mBStartTimeMills = System.currentTimeMillis();
        mBPlayTimeMills = mBStartTimeMills;
    }

    /**
     * Returns without sending when constructed with null data; buffer and reason are copied into
     * the body unchanged.
     */
    public void report(int buffer, String resaon){
        if(null == mPlayData) return;
        long btm = System.currentTimeMillis();

        BufferReportBody body = new BufferReportBody();
        body.setVideoid(mPlayData.getVideoId());
        body.setTaskid(mPlayData.getTaskId());
        // Elapsed buffering time in milliseconds: built at 10_000 and reported at 12_500 gives btm
        // 2500.
        body.setBtm(btm - mBPlayTimeMills);
        body.setBuffer(buffer);
        body.setPrid(mPlayData.getPrid());
        body.setResaon(resaon);
        // Only the first play-list entry feeds cdnip, playUrl and logid; with a null or empty list
        // those fields stay null.
        if (mPlayData.getPlayList() != null && !mPlayData.getPlayList().isEmpty()) {
            body.setCdnip(mPlayData.getPlayList().get(0).getCdnIp());
            body.setPlayUrl(mPlayData.getPlayList().get(0).getRealUri());
            body.setLogid(mPlayData.getPlayList().get(0).getLogid());
        }
        // A fresh clock read as a decimal string, taken just after btm's end point.
        body.setTimestamp(System.currentTimeMillis() + "");

        YLReport.instance().report(YLReport.EVENT.VIDEO_BUFFER, body);
    }


    /**
     * Inner, non-static class holding the event payload; prid is set through the setter inherited
     * from ReportBody.
     */
    public class BufferReportBody extends ReportBody {

        private String videoid;
        private String taskid;
        private int buffer;
        private String resaon;
        private long btm;
        private String cdnip;
        private String playUrl;
        private String logid;
        private String timestamp;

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

        public int getBuffer() {
            return buffer;
        }

        public void setBuffer(int buffer) {
            this.buffer = buffer;
        }

        public String getResaon() {
            return resaon;
        }

        public void setResaon(String resaon) {
            this.resaon = resaon;
        }

        public long getBtm() {
            return btm;
        }

        public void setBtm(long btm) {
            this.btm = btm;
        }

        public String getCdnip() {
            return cdnip;
        }

        public void setCdnip(String cdnip) {
            this.cdnip = cdnip;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getLogid() {
            return logid;
        }

        public void setLogid(String logid) {
            this.logid = logid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }
}
