/*
 * A mutable record for one download row: target APK path, app name, install time, package name,
 * state, server download URL, extra URL data and a public count. Each String getter replaces a
 * null field with "" and stores it, so callers can test for emptiness without a null check.
 */
package com.draralio.sdk.ui.download.db;

public class DBEntity {
    String apkPath;//目标文件path
    String appName;
    long installTime;
    String packageName;
    int state;
    String url;//服务端apk下载地址
    String urlData;
    public int count;

    public String getApkPath() {
        // A freshly built entity reads as "" here. DownloadSQLiteHelper returns such a blank
        // entity when no row matches.
        if (apkPath==null) apkPath="";
        return apkPath;
    }

    public String getAppName() {
        if (appName==null) appName="";
        return appName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public String getPackageName() {
        // DownloadSQLiteHelper.insert relies on this returning "" for a lookup miss to decide
        // between inserting and updating.
        if (packageName==null) packageName="";
        return packageName;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        if (url==null) url="";
        return url;
    }


    public String getUrlData() {
        if (urlData==null) urlData="";
        return urlData;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setUrlData(String urlData) {
        this.urlData = urlData;
    }

    @Override
    public String toString() {
        // Only url, appName, packageName, state and apkPath are printed; installTime, urlData and
        // count are left out.
        return "DBEntity{" +
                ", url='" + url + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", state=" + state +
                ", apkPath='" + apkPath + '\'' +
                '}';
    }
}
