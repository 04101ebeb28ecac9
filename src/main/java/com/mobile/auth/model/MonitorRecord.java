package com.mobile.auth.model;

/**
 * 一次取号/登录的监控记录(alitx_monitor 表): 成败、失败结果、起止时间、网络类型
 */
public class MonitorRecord extends BaseRecord {
    private boolean success;
    private String failRet;
    private long startTime = System.currentTimeMillis();
    private long endTime;
    private String networkType;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFailRet() {
        return failRet;
    }

    public void setFailRet(String failRet) {
        this.failRet = failRet;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
