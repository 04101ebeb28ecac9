package com.draralio.sdk.ui.ad.ylad.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 视频广告按播放时间点上报的监测 */
public class BufferData implements Serializable {

    private final List<Buffer> buffers = new ArrayList<>();

    public List<Buffer> getBuffers() {
        return buffers;
    }

    public static class Buffer extends ReportData {
    }
}
