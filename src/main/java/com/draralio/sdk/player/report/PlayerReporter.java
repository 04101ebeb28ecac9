/*
 * Base for player event reporters. Subclasses implement pause, buffering and tick reporting. The
 * base owns the per-video map of pending BufferReports, which destroy() empties. TickEndReason
 * holds the numeric code each reason sends as rt in a tick report.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

import java.util.HashMap;
import java.util.Map;

public abstract class PlayerReporter {

    /**
     * Keyed by video id, with at most one pending buffering measurement per video.
     */
    protected Map<String, BufferReport> bufferReportMap = new HashMap<>();
    public enum TickEndReason{
        SUCCESS(0),//正常完成
        PAUSE(4),
        COMPLETE(2),
        SEEK(3),
        /**
         * PREPARED and STARTED use codes 100 and 101; the reporters treat them as interval starts,
         * not as reportable ends.
         */
        PREPARED(100),
        STARTED(101),
        RELEASE(1);//销毁
        private final int v ;
        TickEndReason(int i) {
            this.v = i;
        }
        public int getV() {
            return v;
        }
    }


    public interface RESULT {
        int SUCCESS = 0;
        int FAIL = -1;
        int CANCEL = 1;
        int BACK = 2;
        int RELATE = 3;
        int SHARE = 4;
        int CP = 5;
        int LOGIN = 6;
    }

    public abstract void pauseReport(PlayData data);
    public abstract void buffer(PlayData data,boolean isEnd, int buffer, String resaon);
    public abstract void tick(PlayData data,long startTick, long endTick, TickEndReason tickEndReason);

    /**
     * Clears pending buffer reports for every video, not only the one in data.
     */
    public void destroy(PlayData data){
        bufferReportMap.clear();
    }

    /**
     * Returns an empty mutable map for null data; otherwise it holds videoid, definition and
     * taskid.
     */
    protected Map getBaseParams(PlayData data){
        Map params = new HashMap();
        if (data == null) return params;
        params.put("videoid", data.getVideoId());
        params.put("definition", data.getCurrentDefinition());
        params.put("taskid", data.getTaskId());
        return params;
    }

}
