/*
 * Sends ad tracking requests for one ad entity's events and records each event's progress in its
 * ReportData state: 2 when a prerequisite event has not reached 4, 3 while its URLs are being
 * requested, 4 once reportUrls signals completion. Click, skip, close, video begin and video fail
 * wait on show; deep-link begin waits on click; deep-link finish and error wait on deep-link
 * begin; video finish and buffer points wait on video begin. checkState decides whether a call may
 * proceed, reportUrls schedules the macro-expanded requests with a 2-second fallback, and
 * completion callbacks notify the entity's event-state listener for most events.
 */
package com.draralio.sdk.ui.ad.report;

import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.AdReportCallBack;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ui.ad.ylad.report.BufferData;
import com.draralio.sdk.ui.ad.ylad.report.ReportData;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;

import java.util.List;
import java.util.Map;

/**
 * Extends Request so that request(...) sends each ping; the one shared instance from getInstance
 * serves every ad.
 */
public class AdReport extends Request {

    private static AdReport mInstance;

    private AdReport() {
    }

    /**
     * Lazily creates the instance once, using a second null check inside the class lock so that
     * two threads racing past the first check still build only one object.
     */
    public static AdReport getInstance() {
        if (mInstance == null) {
            synchronized (AdReport.class) {
                if (mInstance == null) {
                    mInstance = new AdReport();
                }
            }
        }
        return mInstance;
    }

    /**
     * The show event has no prerequisite, so it goes straight to state 3; a second call returns at
     * checkState because state 3 or 4 is neither 0 nor 2.
     */
    public void reportAdShow(AdEntity entity) {
        if (entity == null) return;
        ReportData data = entity.getReportEvent().getShow();
        if (data == null) return;

        if (!checkState(data.getState(),false)) return;

        AdReportParams adReportParams = entity.getAdReportParams();
        // Marking the event in flight before sending makes a repeated show call during the
        // requests return at checkState.
        data.setState(3);
        FSLogcat.e("ADREPORT:", "SHOW-START:" + entity.getAdSlotId());
        // A delay of 50 spaces the show URLs 50 ms apart, so three URLs fire at 0, 50 and 100 ms;
        // every other event passes 0 and fires all its URLs at once.
        reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e("ADREPORT:", "SHOW-COMPLETE:" + entity.getAdSlotId());
                entity.getReportEvent().getOnEventState().onShowState(data.getState());
            }
        }, 50, entity.getReportEvent().getHeader());
    }

    /**
     * With force false, a click in state 0 or 2 proceeds; with force true, only a click parked in
     * state 2 is retried, so a forced call never starts a fresh report.
     */
    public void reportAdClick(AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getClick();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        // A null show event counts as satisfied; otherwise the click stays at state 2 until show
        // reaches 4, and a later call must repeat this path to send it.
        if (entity.getReportEvent().getShow()!=null&&entity.getReportEvent().getShow().getState()<4)
        {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "CLICK-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "CLICK-COMPLETE:" + entity.getAdSlotId());
                    // Only some events notify the listener; skip and close below set state 4
                    // without calling getOnEventState.
                    entity.getReportEvent().getOnEventState().onClickState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Same gating as a click: parked at state 2 until show completes, and no listener call on
     * completion.
     */
    public void reportSkip(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getSkip();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;

        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getShow()!=null&&entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "SKIP-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "SKIP-COMPLETE:" + entity.getAdSlotId());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Mirrors reportSkip for the close event, likewise waiting on show and notifying no listener.
     */
    public void reportClose(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getClose();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "CLOSE-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "CLOSE-COMPLETE:" + entity.getAdSlotId());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Deep-link begin waits on the click rather than on show, so it is held while the click itself
     * is still parked or in flight.
     */
    public void reportDpBegin(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getDpBegin();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getClick() != null && entity.getReportEvent().getClick().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "DP-BEGIN-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "DP-BEGIN-COMPLETE:" + entity.getAdSlotId());
                    entity.getReportEvent().getOnEventState().onDpBeginState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Deep-link finish waits on deep-link begin; a begin stuck in state 2 also holds finish at 2,
     * so the re-calls must go in order: click, begin, then finish.
     */
    public void reportDpFinish(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getDpFinish();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getDpBegin() != null && entity.getReportEvent().getDpBegin().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "DP-FINISH-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "DP-FINISH-COMPLETE:" + entity.getAdSlotId());
                    entity.getReportEvent().getOnEventState().onDpFinishState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Same gate as reportDpFinish: an error report is held until deep-link begin reaches 4.
     */
    public void reportDpError(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getDpError();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getDpBegin() != null && entity.getReportEvent().getDpBegin().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "DP-ERROR-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "DP-ERROR-COMPLETE:" + entity.getAdSlotId());
                    entity.getReportEvent().getOnEventState().onDpErrorState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Video begin waits on show; video finish and every buffer point in turn wait on this event.
     */
    public void reportVideoBegin(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getVideoBegin();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "VIDEO-BEGIN-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "VIDEO-BEGIN-COMPLETE:" + entity.getAdSlotId());
                    entity.getReportEvent().getOnEventState().onVideoBeginState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Pause carries no state of its own, so each call that passes the gates sends its URLs again;
     * it stops once video finish has reached state 2 or beyond, and is dropped, not parked, while
     * show is still incomplete.
     */
    public void reportVideoPause(final AdEntity entity) {
        if (entity == null) return;
        final ReportData data = entity.getReportEvent().getVideoPause();
        if (data == null) return;

        ReportData finishData = entity.getReportEvent().getVideoFinish();
        if (finishData!=null&&finishData.getState()>=2) return;

        final AdReportParams adReportParams = entity.getAdReportParams();
        if (entity.getReportEvent().getShow() == null || entity.getReportEvent().getShow().getState() >= 4) {
            FSLogcat.e("ADREPORT:", "VIDEO-PAUSE-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    FSLogcat.e("ADREPORT:", "VIDEO-PAUSE-COMPLETE:" + entity.getAdSlotId());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Same rules as reportVideoPause, applied to the resume URLs.
     */
    public void reportVideoResume(final AdEntity entity) {
        if (entity == null) return;
        final ReportData data = entity.getReportEvent().getVideoResume();
        if (data == null) return;

        ReportData finishData = entity.getReportEvent().getVideoFinish();
        if (finishData!=null&&finishData.getState()>=2) return;

        final AdReportParams adReportParams = entity.getAdReportParams();
        if (entity.getReportEvent().getShow() == null || entity.getReportEvent().getShow().getState() >= 4) {
            FSLogcat.e("ADREPORT:", "VIDEO-RESUME-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    FSLogcat.e("ADREPORT:", "VIDEO-RESUME-COMPLETE:" + entity.getAdSlotId());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Video finish waits on video begin rather than on show.
     */
    public void reportVideoFinish(final AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getVideoFinish();
        // With no finish event configured, a placeholder in state 4 is stored so that later pause
        // and resume calls see the video as finished and stop reporting.
        if (data == null) {
            entity.getReportEvent().setVideoFinish(new ReportData());
            entity.getReportEvent().getVideoFinish().setState(4);
             return;
        }

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getVideoBegin() != null && entity.getReportEvent().getVideoBegin().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "VIDEO-FINISH-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "VIDEO-FINISH-COMPLETE:" + entity.getAdSlotId());
                    entity.getReportEvent().getOnEventState().onVideoFinishState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * Video fail is gated on show, like click.
     */
    public void reportVideoFail(AdEntity entity,boolean force) {
        if (entity == null) return;

        final ReportData data = entity.getReportEvent().getVideoFail();
        if (data == null) return;

        if (!checkState(data.getState(),force)) return;
        final AdReportParams adReportParams = entity.getAdReportParams();
        data.setState(1);
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        }else{
            data.setState(3);
            FSLogcat.e("ADREPORT:", "VIDEO-FAIL-START:" + entity.getAdSlotId());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e("ADREPORT:", "VIDEO-FAIL-COMPLETE:" + entity.getAdSlotId());
                    entity.getReportEvent().getOnEventState().onVideoFailState(data.getState());
                }
            }, 0, entity.getReportEvent().getHeader());
        }
    }

    /**
     * 上报的缓存事件
     *
     * @param entity 这些事件都与广告播放相关
     */
    public void reportVideoBuffer(AdEntity entity,boolean force) {
        // currentMill from the report params is compared against each buffer point to select which
        // ones are due.
        if (entity == null) return;

        final BufferData buffer = entity.getReportEvent().getBuffer();
        if (buffer == null || buffer.getBuffers().isEmpty()) return;
        final AdReportParams adReportParams = entity.getAdReportParams();

        long currentMill = adReportParams.currentMill;

        for (final BufferData.Buffer data : buffer.getBuffers()) {
            if (!checkState(data.getState(),force)) continue;
            // Buffer times are in seconds and currentMill in milliseconds: with currentMill 6200,
            // a point at 5 gives 5000 < 6200 and is sent, while a point at 7 gives 7000 and waits
            // for a later call.
            if (data.getTime() * 1000 < currentMill) {
                data.setState(1);
                // Each due point is gated on video begin on its own, and points already in state 3
                // or 4 were skipped by checkState, so only new or parked points go out.
                if (entity.getReportEvent().getVideoBegin() != null && entity.getReportEvent().getVideoBegin().getState() < 4) {
                    data.setState(2);
                }else{
                    data.setState(3);
                    FSLogcat.e("ADREPORT:", "BUFFER-START:" + entity.getAdSlotId() + " -TIME:" + data.getTime() );
                    reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                        @Override
                        public void onComplete() {
                            data.setState(4);
                            FSLogcat.e("ADREPORT:", "BUFFER-COMPLETE:" + entity.getAdSlotId() + " -TIME:" + data.getTime());
                        }
                    }, 0, entity.getReportEvent().getHeader());
                }
            }

        }
    }

    /**
     * Requests every URL after macro expansion and calls callBack.onComplete when the shared
     * callback's getAddIndex() reaches the URL count, or when the 2-second timer fires; callers
     * rely on this to move their event to state 4.
     */
    public void reportUrls(final List<String> urls, final AdReportParams adReportParams, final ReportCallBack callBack, final long delayTime, final Map<String, String> header) {
        // A null or empty list completes at once, so the event still reaches state 4 with nothing
        // sent.
        if (urls == null || urls.isEmpty()) {
            callBack.onComplete();
            return;
        }
        // Fallback on the main dispatcher: if the requests have not completed within 2000 ms,
        // completion is signalled anyway so the event is not left in state 3.
        final Job job = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                FSLogcat.e("ADREPORT:", "超时2s：");
                callBack.onComplete();
            }
        },2000);
        // One callback instance is passed to every request, so its getAddIndex() can be compared
        // with urls.size() to detect the last answer and cancel the timer.
        AdReportCallBack adReportCallBack = new AdReportCallBack() {
            @Override
            public void onComplete() {
                if (getAddIndex() == urls.size()) {
                    job.cancel();
                    callBack.onComplete();
                }
            }
        };
        // Each URL is scheduled on the main dispatcher at i * delayTime ms; finalI copies the loop
        // index for the runnable.
        for (int i = 0; i < urls.size(); i++) {

            final int finalI = i;
             YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = AdUtils.processMacroUrl(urls.get(finalI), adReportParams);

                        request(url, null, adReportCallBack, header);
                    } catch (Exception e) {
                        FSLogcat.e("ADREPORT:","上报失败·····");
                        // A failure while expanding or sending completes early only when it occurs
                        // on the last URL; failures on earlier URLs leave completion to the
                        // callback count or the timeout.
                        if (finalI == urls.size() - 1) {
                            job.cancel();
                            callBack.onComplete();
                        }
                    }
                }
            }, i * delayTime);
        }
    }

    /**
     * Checks the show state up front, then, for an AdContainerView only, posts to the view's queue
     * so AdUtils.setSize reads the container before reportAdShow runs; any other view type reports
     * nothing.
     */
    public void reportShowOld(final AdEntity adEntity, final View rootView) {
        if (adEntity == null) return;

        ReportData data = adEntity.getReportEvent().getShow();
        if (data == null) return;

        if (!checkState(data.getState(),false)) return;

        if (rootView instanceof AdContainerView) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    AdUtils.setSize(adEntity, (AdContainerView) rootView);
                    reportAdShow(adEntity);
                }
            });
        }
    }

    /**
     * Older path: substitutes currentId for every _TIMESTAMP_ placeholder and sends without state
     * tracking, ignoring errors.
     */
    @Deprecated
    public void reportUrl(final String base, final long currentId, Map<String, String> header) {
        if (TextUtils.isEmpty(base)) return;
        String url = base.replace("_TIMESTAMP_", currentId + "");

        request(url, null, new NSubscriber2<Object>() {
            @Override
            public void onError(Throwable t) {
            }
        }, header);
    }

    /**
     * Sends each URL through reportUrl with the same currentId, with no delay, timeout or
     * completion callback.
     */
    @Deprecated
    public void reportUrls(final List<String> urls, final long currentId, Map<String, String> header) {
        if (urls == null || urls.isEmpty()) return;
        for (String url : urls) {
            reportUrl(url, currentId, header);
        }
    }

    /**
     * State 0 passes only when not forced, state 2 (parked) always passes, and 1, 3, 4 or any
     * other value blocks, which keeps each event from being sent twice.
     */
    private boolean checkState(int state,boolean force) {
        switch (state) {
            case 0:
                return !force;
            case 2:
                return true;
            default:
                return false;
        }
    }
}
