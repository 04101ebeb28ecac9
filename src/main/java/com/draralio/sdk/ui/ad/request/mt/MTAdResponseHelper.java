package com.draralio.sdk.ui.ad.request.mt;

import android.text.TextUtils;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.entity.mt.MTAdEntity;
import com.draralio.sdk.ui.ad.ylad.report.BufferData;
import com.draralio.sdk.ui.ad.ylad.report.ReportData;

import java.util.ArrayList;
import java.util.List;

public class MTAdResponseHelper {


    private static void createMaterials(final MTAdEntity adEntity, final AdEntity entity) {
        List<AdEntity.Material> list = new ArrayList<>();
        String ext_data = adEntity.getExt_data();
        ExtraData extraData = null;
        // With empty ext_data no extra events are created and the extraData on the entity is left
        // untouched.
        if (!TextUtils.isEmpty(ext_data)) {
            extraData = ExtraData.parse(ext_data);
            // This is stored even when parsing returns null, which overwrites any earlier value.
            entity.setExtraData(extraData);
            if (extraData != null) {
                ExtraData.Report report = extraData.getReport();
                if (report != null) {
                    /*跳过*/
                    entity.getReportEvent().setSkip(new ReportData());
                    entity.getReportEvent().getSkip().setUrls(report.getSkip());
                    // State 0 marks each newly built event as not yet reported.
                    entity.getReportEvent().getSkip().setState(0);
                    /*关闭*/
                    entity.getReportEvent().setClose(new ReportData());
                    entity.getReportEvent().getClose().setUrls(report.getClose());
                    entity.getReportEvent().getClose().setState(0);
                }

                ExtraData.Play play = extraData.getPlay();
                if (play != null) {
                    /*视频开始播放*/
                    entity.getReportEvent().setVideoBegin(new ReportData());
                    entity.getReportEvent().getVideoBegin().setUrls(play.getBegin());
                    entity.getReportEvent().getVideoBegin().setState(0);
                    /*播放失败*/
                    entity.getReportEvent().setVideoFail(new ReportData());
                    entity.getReportEvent().getVideoFail().setUrls(play.getFail());
                    entity.getReportEvent().getVideoFail().setState(0);
                    /*播放完成*/
                    entity.getReportEvent().setVideoFinish(new ReportData());
                    entity.getReportEvent().getVideoFinish().setUrls(play.getFinish());
                    entity.getReportEvent().getVideoFinish().setState(0);
                    /*播放恢复*/
                    entity.getReportEvent().setVideoResume(new ReportData());
                    entity.getReportEvent().getVideoResume().setUrls(play.getResume());
                    entity.getReportEvent().getVideoResume().setState(0);
                    /*播放暂停*/
                    entity.getReportEvent().setVideoPause(new ReportData());
                    entity.getReportEvent().getVideoPause().setUrls(play.getPause());
                    entity.getReportEvent().getVideoPause().setState(0);
                }

                /*buffer*/
                List<ExtraData.Buffer> extraDataBuffer = extraData.getBuffer();
                // A BufferData is only created when the list has entries; null entries inside it
                // are skipped.
                if (extraDataBuffer != null && !extraDataBuffer.isEmpty()) {
                    entity.getReportEvent().setBuffer(new BufferData());
                    for (ExtraData.Buffer buffer : extraDataBuffer) {
                        if (buffer == null) continue;
                        BufferData.Buffer b = new BufferData.Buffer();
                        b.setState(0);
                        b.setTime(buffer.getTime());
                        b.setUrls(buffer.getUrl());
                        entity.getReportEvent().getBuffer().getBuffers().add(b);
                    }
                }
                /*原生dp*/
                ExtraData.Dp dp = extraData.getDp();
                if (dp != null) {
                    /*开始*/
                    entity.getReportEvent().setDpBegin(new ReportData());
                    entity.getReportEvent().getDpBegin().setUrls(dp.getBegin());
                    entity.getReportEvent().getDpBegin().setState(0);
                    /*结束*/
                    entity.getReportEvent().setDpFinish(new ReportData());
                    entity.getReportEvent().getDpFinish().setUrls(dp.getFinish());
                    entity.getReportEvent().getDpFinish().setState(0);
					/*失败*/
                    entity.getReportEvent().setDpError(new ReportData());
                    entity.getReportEvent().getDpError().setUrls(dp.getFail());
                    entity.getReportEvent().getDpError().setState(0);
                }
            }
        }

        List<MTAdEntity.Metarial> metarialList = adEntity.getMtls();
        // The list is known to be non-null and non-empty here, because getAdEntity checks it
        // first.
        for (MTAdEntity.Metarial metarial : metarialList) {
            AdEntity.Material material = new AdEntity.Material();
            material.setTitle(metarial.getP0());
            String subtitle = metarial.getP1();
            // Falls back to p5 when p1 is null or empty.
            if (TextUtils.isEmpty(subtitle)) {
                subtitle = metarial.getP5();
            }
            material.setSubTitle(subtitle);
            material.setImg(metarial.getP6());
            material.setLand(metarial.getP9());
            material.setDownloadUrl(metarial.getP11());
            material.setVideo(metarial.getP16());
            material.setDeeplink(metarial.getP19());

            list.add(material);
        }
        entity.setMaterials(list);
    }

    private static void createShowReport(MTAdEntity adEntity, AdEntity entity) {
        List<AdEntity.AdReportEntity> list = new ArrayList<>();
        if (adEntity.getTview() != null) {
            AdEntity.AdReportEntity adReportEntity = new AdEntity.AdReportEntity();
            adReportEntity.setUrl(adEntity.getTview());
            list.add(adReportEntity);
        }

        List<String> monitor_urls = adEntity.getMonitor_url();
        // A show ReportData is created even when monitor_urls is null, so getShow() is always
        // non-null after this method.
        entity.getReportEvent().setShow(new ReportData());
        entity.getReportEvent().getShow().setUrls(monitor_urls);
        entity.getReportEvent().getShow().setState(0);
        if (monitor_urls != null) {
            // Monitor URLs are appended in reverse order after the tview URL. The show ReportData
            // keeps the original list order.
            for (int i = monitor_urls.size() - 1; i >= 0; i--) {
                String showmonitorurl = monitor_urls.get(i);
                AdEntity.AdReportEntity adReportEntity = new AdEntity.AdReportEntity();
                adReportEntity.setUrl(showmonitorurl);
                list.add(adReportEntity);
            }
        }
        entity.setShowReports(list);
    }

    private static void createClickReport(MTAdEntity adEntity, AdEntity entity) {
        List<String> clickMonitorList = adEntity.getClick_m_url();
        // With no click monitor URLs the click event and click reports are left unset on the
        // entity.
        if (clickMonitorList == null || clickMonitorList.size() <= 0) {
            return;
        }
        entity.getReportEvent().setClick(new ReportData());
        entity.getReportEvent().getClick().setUrls(clickMonitorList);
        entity.getReportEvent().getClick().setState(0);

        List<AdEntity.AdReportEntity> clickReports = new ArrayList<>();
        for (String showmonitorurl : clickMonitorList) {
            AdEntity.AdReportEntity adReportEntity = new AdEntity.AdReportEntity();
            adReportEntity.setUrl(showmonitorurl);
            clickReports.add(adReportEntity);
        }
        entity.setClickReport(clickReports);
    }

    public static AdEntity getAdEntity(String reqid, MTAdEntity adEntity) {
        // Responses without materials or with a ctype other than 4 yield null. Callers must handle
        // null.
        if (null == adEntity.getMtls() || adEntity.getMtls().size() <= 0) {
            return null;
        }
        switch (adEntity.getCtype()) {
            case 4:
                break;
            default:
                return null;
        }
        AdEntity entity = new AdEntity();
        entity.setAdSlotId(String.valueOf(adEntity.getPid()));
        // Show and click reports are built before materials. The back-reference to the entity is
        // set last, once everything is filled in.
        createShowReport(adEntity, entity);
        createClickReport(adEntity, entity);
        createMaterials(adEntity, entity);
        // The report event points back to its owning entity.
        entity.getReportEvent().setEntity(entity);
        return entity;
    }
}
