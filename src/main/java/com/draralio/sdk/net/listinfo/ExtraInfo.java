package com.draralio.sdk.net.listinfo;

import android.util.MalformedJsonException;

/**
 * 用于存储从服务器返回的其他信息
 */
public class ExtraInfo {
    /**
     * Load types sent to the server as load_type, for example 1 is sent as "1".
     */
    public static final int REFRESH_TYPE_UP = 0;
    public static final int REFRESH_TYPE_DOWN = 1;
    public static final int REFRESH_TYPE_FIRST = 2;//刷新首页
    public static final int REFRESH_TYPE_ALBUM_UP = 3;//专辑刷新
    /**
     * Negative, so it cannot clash with the load types 0 to 3 above.
     */
    public static final int REFRESH_FREQUENTLY = -1;//频繁刷新

    public static final int NET_ERROR = 1;//net error
    public static final int JSON_ERROR = 2;//json error

    /**
     * Kept as a string to match errorCode.
     */
    public static final String CODE_NO_NET="401";


    private int status;//状态
    private String errorCode;//错误码
    private Object extraData;//其他数据

    /**
     * Only MalformedJsonException counts as a JSON error; every other throwable, null included,
     * maps to NET_ERROR.
     */
    public static int getErrorType(Throwable e) {
        return (e instanceof MalformedJsonException) ? JSON_ERROR : NET_ERROR;
    }


    /**
     * @return 获取错误码
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return 其他数据
     */
    public Object getExtraData() {
        return extraData;
    }

    /**
     * @return 获取状态码
     */
    public int getStatus() {
        return status;
    }

    /**
     * {@link #getErrorCode()}
     *
     * @param errorCode errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * {@link #getExtraData()}
     *
     * @param extraData extraData
     */
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    /**
     * {@link #getStatus()}
     *
     * @param status status
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
