/*
 * Runs 300 ms after RewardVideoListener.onShow and sends ad event 3 with freshly built meta,
 * unless the shared showed flag has been raised by then.
 */
package com.pw.inner.ad.reward;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

class ShowReportTask implements Runnable {

    private final RewardVideoListener listener;

    ShowReportTask(RewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.showed[0]) {
            return;
        }
        AdMetaInfo metaInfo = AdController.buildMetaInfo(listener.controller, listener.session, listener.playState);
        listener.controller.reportAdEvent(3, metaInfo, "", listener.session);
    }
}
