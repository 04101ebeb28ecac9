/*
 * Holds process-wide app settings, a type string and a Request of three URL strings, in one lazily
 * created instance. init sets both values only on its first call and ignores every later call,
 * while the setters can overwrite them at any time.
 */
package com.draralio.sdk.common;

public class AppInfo {

    private static AppInfo _instance;
    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static AppInfo instance() {
        if (_instance == null) {
            synchronized (AppInfo.class) {
                if (_instance == null) {
                    _instance = new AppInfo();
                }
            }
        }
        return _instance;
    }

    private AppInfo() {
    }

    private String mType;
    private Request mRequest;
    private boolean mInited;
    public void init(String type, Request r) {
        // mInited is set even when type or r is null, so the first call fixes the values for every
        // later init call.
        if (mInited) return;
        mInited = true;
        mType = type;
        mRequest = r;
    }

    public Request getRequest() {
        return mRequest;
    }

    public String getType() {
        return mType;
    }

    public void setRequest(Request mRequest) {
        this.mRequest = mRequest;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public static class Request {
        private String normalUrl;
        private String impUrl;
        private String checkUrl;

        public String getCheckUrl() {
            return checkUrl;
        }

        public String getImpUrl() {
            return impUrl;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

        public void setImpUrl(String impUrl) {
            this.impUrl = impUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }
    }

}
