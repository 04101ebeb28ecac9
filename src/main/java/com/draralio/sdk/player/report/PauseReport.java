/*
 * Sends one VIDEO_PAUSE event: report() copies the video and task ids, prid and the current
 * position into a PauseReportBody and passes it to YLReport.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

public class PauseReport {

    private PlayData mPlayData;

    public PauseReport(PlayData data) {
        mPlayData = data;
    }

    /**
     * Returns without sending when constructed with null data.
     */
    public void report(){
        if(null == mPlayData){
            return ;
        }
        PauseReportBody body = new PauseReportBody();
        body.setVideoid(mPlayData.getVideoId());
        body.setTaskid(mPlayData.getTaskId());
        // Integer division truncates: 88_750 becomes 88, matching the sample pos in the body's
        // comment.
        body.setPos(mPlayData.getCurrentPos()/1000);
        body.setPrid(mPlayData.getPrid());
        YLReport.instance().report(YLReport.EVENT.VIDEO_PAUSE,body);

    }

    /**
     * Inner payload class; prid is set through the setter inherited from ReportBody.
     */
    public class PauseReportBody extends ReportBody {

        /**
         * videoid : 5b71e49a66204eba9dff07816ea80349
         * taskid : 2323
         * pos : 88
         */

        private String videoid;
        private String taskid;
        private long pos;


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

        public long getPos() {
            return pos;
        }

        public void setPos(long pos) {
            this.pos = pos;
        }
    }
}
