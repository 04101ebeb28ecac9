package com.pw.inner.ad.reward;

import com.pw.inner.base.stat.StatManager;

/**
 * Reports a click on the native ad (stat 3004 with the creative's title and meta) off the main
 * thread.
 */
class ClickTrackTask {
    private final String title;
    private final String creativeMeta;

    ClickTrackTask(String title, String creativeMeta) {
        this.title = title;
        this.creativeMeta = creativeMeta;
    }

    void execute() {
        StatManager.getInstance().report(3004, 1, "", 0, title, "", "", "", "", "", 0, "", "", 0, 0,
                creativeMeta, "", "", -1, "", "", "", "", 0, 0);
    }
}
