package com.draralio.sdk.ui.ad.request.mt;

import android.net.wifi.WifiInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.entity.LocationInfo;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.LocationUtil;
import com.draralio.sdk.common.util.NFSDevice;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MTAdRequestHelper {

    private static Map<String, String> createBaseParam(AdEntity adEntity) {
        Map<String, String> map = new HashMap<>();
        /**广告样式*/
        map.put("of", "5");
        /**IMEI*/
        String imei = FSDevice.Dev.getDeviceID(BaseApp.get());
        // IMEI is upper-cased before hashing, so imeimd5 is always the digest of the upper-case
        // form. Both keys are left out when there is no IMEI.
        if (!TextUtils.isEmpty(imei)) {
            map.put("imei", imei.toUpperCase());
            /**MD5*/
            map.put("imeimd5", FSDigest.md5(imei.toUpperCase()));
        }
        /**Mac*/
        String macAddress = FSDevice.Wifi.getMacAddress(BaseApp.get());
        if (!TextUtils.isEmpty(macAddress)) {
            // The MAC is upper-cased before formatting and is left out when empty.
            map.put("mac", FSString.getFormatedMac(macAddress.toUpperCase()));
        }
        /**Android ID*/
        map.put("adid", FSDevice.OS.getAndroidID(BaseApp.get()));
        map.put("t1", "" + 1);
        map.put("t2", "2");
        /*包名*/
        map.put("t3", FSDevice.ApplicationInfos.getPackageName(BaseApp.get()));
        try {
            // If UTF-8 encoding throws, the exception is swallowed and t4 is simply absent from
            // the map.
            map.put("t4", URLEncoder.encode(FSDevice.Client.getAppName(BaseApp.get()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        map.put("t5", String.valueOf(FSDevice.Wifi.getConnectType(BaseApp.get())));
        /*宽度*/
        map.put("t8", String.valueOf(FSScreen.getScreenWidth(BaseApp.get())));
        /*高度*/
        map.put("t9", String.valueOf(FSScreen.getScreenHeight(BaseApp.get())));
        /**UA*/
        map.put("t10", FSDevice.Wifi.getUserAgent(BaseApp.get()));
        /*电信运营商*/
        map.put("t11", String.valueOf(FSDevice.Network.getTelecom(BaseApp.get())));
        /**厂商*/
        map.put("t12", FSDevice.OS.getBrand());
        /**机型*/
        map.put("t13", FSDevice.OS.getModel());
        /**版本*/
        map.put("t14", FSDevice.OS.getVersion());
        /**app版本号*/
        map.put("t15", FSDevice.ApplicationInfos.getCurrentVersionName(BaseApp.get()) + "");
        /**设备像素*/
        map.put("t16", FSScreen.getScreenDensity(BaseApp.get()) + "");

        Ed ed = Ed.get(adEntity.getReqId());
        // Only ids longer than one character are sent, so a one-character goods id is dropped
        // along with null and empty ones.
        if (adEntity.getGoods_id() != null && adEntity.getGoods_id().length() > 1) {
            ed.setGoods_id(adEntity.getGoods_id());
        }
        // The extra block goes out as one JSON string under the key "ed". Gson uses the field
        // names, so renaming a field in Ed changes the wire key.
        String mDeviceExtraJson = new Gson().toJson(ed);
        map.put("ed", mDeviceExtraJson);

        return map;
    }

    public static Map<String, String> getRequestParam(AdEntity adEntity) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> baseParam = createBaseParam(adEntity);
        // Base parameters are copied first, so the pid put afterwards wins over any base key with
        // the same name.
        map.putAll(baseParam);
        /**广告pid*/
        map.put("pid", String.valueOf(adEntity.getAdSlotId()));
        return map;
    }


    /**
     * Holds the extra device fields serialized into the "ed" parameter. Fields that are never set
     * keep their defaults in the JSON.
     */
    public static class Ed {
        private String oaid;
        private String yl_ak;  // 分配的AK
        private String yl_reqid;  // 请求唯一id，标示一次请求
        private String yl_udid;  // 设备指纹
        private double lat;
        private double lon;
        private long kst; // 启动时间
        private String ssid;
        private String bssid;
        private int jb;   // 是否root
        private String iccid;
        private String imsi;
        private int dso; // 屏幕方向
        private String ipv6;
        private String mcc; // 手机所处国家区号
        private String city;
        private String country;
        private String sdk_ver;
        private String yl_goods; // 商品ID

        public String getBssid() {
            return bssid;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public int getDso() {
            return dso;
        }

        public String getGoods_id() {
            return yl_goods;
        }

        public String getIccid() {
            return iccid;
        }

        public String getImsi() {
            return imsi;
        }

        public String getIpv6() {
            return ipv6;
        }

        public int getJb() {
            return jb;
        }

        public long getKst() {
            return kst;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getMcc() {
            return mcc;
        }

        public String getOaid() {
            return oaid;
        }

        public String getSdk_ver() {
            return sdk_ver;
        }

        public String getSsid() {
            return ssid;
        }

        public String getYl_ak() {
            return yl_ak;
        }

        public String getYl_reqid() {
            return yl_reqid;
        }

        public String getYl_udid() {
            return yl_udid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDso(int dso) {
            this.dso = dso;
        }

        public void setGoods_id(String goods_id) {
            this.yl_goods = goods_id;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setIpv6(String ipv6) {
            this.ipv6 = ipv6;
        }

        public void setJb(int jb) {
            this.jb = jb;
        }

        public void setKst(long kst) {
            this.kst = kst;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setSdk_ver(String sdk_ver) {
            this.sdk_ver = sdk_ver;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setYl_ak(String yl_ak) {
            this.yl_ak = yl_ak;
        }

        public void setYl_reqid(String yl_reqid) {
            this.yl_reqid = yl_reqid;
        }

        public void setYl_udid(String yl_udid) {
            this.yl_udid = yl_udid;
        }

        /**
         * Never throws and never returns null; on failure it returns a partly filled object.
         */
        public static Ed get(String reqId) {
            Ed extra = new Ed();
            // Fields are set in order, and any exception ends the block. Everything set before the
            // throw is kept and the rest stays at Java defaults (null, 0, 0.0). A missing last
            // location therefore also leaves imsi, kst, wifi, jb and the rest unset.
            try {
                extra.setYl_udid(FSUdid.getInstance().get());
                extra.setYl_ak(FSDevice.Client.getAccessKey());
                extra.setOaid(NFSDevice.OAID);
                extra.setYl_reqid(reqId);
                // lastLocation is dereferenced again for city and country below, so it must stay
                // non-null for the later steps to run.
                LocationInfo lastLocation = LocationUtil.getLastLocation(BaseApp.get());
                extra.setLat(lastLocation.getLocation().getLat());
                extra.setLon(lastLocation.getLocation().getLng());
                extra.setImsi(FSDevice.Dev.getIMSI(BaseApp.get()));
                // Approximate boot time as epoch milliseconds: wall clock minus uptime. For
                // example, 1,700,000,000,000 minus 3,600,000 ms of uptime gives 1,699,996,400,000.
                // uptimeMillis stops during deep sleep, so after sleep this lands later than the
                // real boot.
                extra.setKst(System.currentTimeMillis() - SystemClock.uptimeMillis());
                WifiInfo wifiInfo = FSDevice.Wifi.getWifiInfo(BaseApp.get());
                if (wifiInfo != null) {
                    // Android may report the SSID wrapped in double quotes, and they are stripped
                    // here. ssid and bssid stay null when there is no WifiInfo.
                    extra.setSsid(wifiInfo.getSSID().replace("\"", ""));
                    extra.setBssid(wifiInfo.getBSSID());
                }
                extra.setJb(FSDevice.Dev.isRoot() ? 1 : 0);
                extra.setIccid(FSDevice.Dev.getSimID(BaseApp.get()));
                extra.setDso(FSScreen.getScreenOrizanter(BaseApp.get()));
                extra.setIpv6(FSDevice.Network.getIPV6Address());
                extra.setMcc(FSDevice.Network.getCountryZipCode(BaseApp.get()));
                extra.setCity(lastLocation.getCity());
                extra.setCountry(lastLocation.getCountry());
                // The SDK version is a fixed literal here, not read from build config.
                extra.setSdk_ver("2.0.0.12");
            } catch (Exception e) {
            }
            return extra;
        }
    }
}
