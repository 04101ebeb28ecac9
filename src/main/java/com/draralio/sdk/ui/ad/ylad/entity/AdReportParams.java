package com.draralio.sdk.ui.ad.ylad.entity;

import java.io.Serializable;

/** 监测地址的宏参数值，getValue(i) 与 AdConstants.AD_REPLACE_PARAMS[i] 一一对应 */
public class AdReportParams implements Serializable {

    public int with;
    public int height;
    public int reqWith;
    public int reqHeight;
    public float dScreenX;
    public float dScreenY;
    public float uScreenX;
    public float uScreenY;
    public float dViewX;
    public float dViewY;
    public float uViewX;
    public float uViewY;
    public long downTime;
    public long upTime;
    public long timeStamp;
    /** 视频广告：时长、开始/结束/当前播放位置（毫秒）与播放类型 */
    public long videoTime;
    public long beginTimeMill;
    public long endTimeMill;
    public long currentMill;
    public long playType;

    public String getValue(int index) {
        switch (index) {
            case 0:
                return String.valueOf(with);
            case 1:
                return String.valueOf(height);
            case 2:
                return String.valueOf(reqWith);
            case 3:
                return String.valueOf(reqHeight);
            case 4:
                return String.valueOf((int) dScreenX);
            case 5:
                return String.valueOf((int) dScreenY);
            case 6:
                return String.valueOf((int) uScreenX);
            case 7:
                return String.valueOf((int) uScreenY);
            case 8:
                return String.valueOf((int) dViewX);
            case 9:
                return String.valueOf((int) dViewY);
            case 10:
                return String.valueOf((int) uViewX);
            case 11:
                return String.valueOf((int) uViewY);
            case 12:
                return String.valueOf(downTime);
            case 13:
                return String.valueOf(upTime);
            case 14:
                return String.valueOf(timeStamp);
            case 15:
                return String.valueOf(videoTime / 1000);
            case 16:
                return String.valueOf(beginTimeMill / 1000);
            case 17:
                return String.valueOf(endTimeMill / 1000);
            case 18:
                return String.valueOf(playType);
            default:
                return "";
        }
    }
}
