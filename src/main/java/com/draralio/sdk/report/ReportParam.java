/*
 * Builds the shared parts of every report: one process-wide instance keeps the application
 * context, fills a ReportEntity with device, network and app details, and computes the MD5 request
 * signature. init must run before getBaseEntity because most device lookups read the stored
 * context; YLReport.init calls it.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.NFSDevice;

import java.util.UUID;

public class ReportParam {

    private static ReportParam _instance;

    private Context context;

    /**
     * Lazily creates the single instance, checking again inside the class lock so a thread that
     * waited for the lock does not build a second one.
     */
    public static ReportParam instance() {
        if (_instance == null) {
            synchronized (ReportParam.class) {
                if (_instance == null) {
                    _instance = new ReportParam();
                }
            }
        }
        return _instance;
    }

    private long start = 13149876;
    private long end = 98761314;
    private String loadId;

    /**
     * @hide
     */
    public ReportEntity getBaseEntity(String event, long sn) {
        ReportEntity eny = new ReportEntity();
        eny.setAccess_key(FSDevice.Client.getAccessKey());
        String mac = FSDevice.Wifi.getMacAddress(context);
        // Null or empty becomes "" so the toUpperCase call below has a string to work on.
        if (TextUtils.isEmpty(mac)) {
            mac = "";
        }
        eny.setPlatform("2");
        eny.setMac(mac.toUpperCase());
        eny.setImei(FSDevice.Dev.getDeviceID(BaseApp.get()));
        eny.setBrand(FSDevice.OS.getBrand());
        eny.setModel(FSDevice.OS.getModel());
        eny.setVer(FSDevice.ApplicationInfos.getCurrentVersionName(context));
        eny.setNt(FSDevice.Network.getDetailType(context).getId() + "");
        eny.setTelecom(FSDevice.Network.getOperation(context).getId());
        eny.setUdid(FSUdid.getInstance().get());
        eny.setSdk_ver("2.0.0.12");
        eny.setSn(String.valueOf(sn));
        eny.setEvent(event);
        eny.setOaid(NFSDevice.OAID);
        eny.setAaid(NFSDevice.AAID);
        eny.setVaid(NFSDevice.VAID);
        return eny;
    }

    /**
     * @param sn 时间戳
     * @return 请求签名 m 的 md5 值
     * @hide
     */
    public String getM(long sn) {
        StringBuffer str = new StringBuffer();
        // Joins start, sn, access key, udid and end as decimal text in that order, e.g. sn 1000
        // gives "13149876" + "1000" + key + udid + "98761314" before hashing.
        str.append(start).append(sn).append(FSDevice.Client.getAccessKey()).append(FSUdid.getInstance().get()).append(end);
        return FSDigest.md5(str.toString());
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so an Activity passed here is
        // not held by the singleton.
        this.context = context.getApplicationContext();
    }

    public void newLoadId() {
        this.loadId = UUID.randomUUID().toString();
    }
}
