/*
 * Collects SDK settings through chained setters on a lazily created singleton, then build()
 * validates them and starts the SDK's shared services in a fixed sequence. build() proceeds only
 * when these all hold: an Application is set, the access key and token are non-empty, and the call
 * comes from the app's main process. Otherwise it logs one error and returns, leaving hasInit
 * false. Setters therefore belong before build(). A key, token or web style set afterwards is not
 * passed to FSDevice.Client again.
 */
package com.draralio.sdk;

import android.app.Application;
import android.os.Process;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.NFSDevice;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Net;
import com.draralio.sdk.report.YLReport;

public class YLInit {

    public static final String TAG = "YLSDK.YLInit";
    private String mSDKVersion = "2.0.0.12"; //sdk版本号


    private String mAccessKey;
    private String mAccessToken;

    /**
     * Becomes true only at the end of a build() that passed every check; a failed build leaves it
     * unchanged.
     */
    public static boolean hasInit =false;

    private Application mApplication;

    private String   mPrid; //平台ID，未设置时默认为 "1"
    private int mWebStyle;

    private boolean appendSharePa= true;

    private static YLInit mInstance;

    /**
     * Double-checked creation: the unsynchronized null test skips locking once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static YLInit getInstance() {
        if (mInstance == null) {
            synchronized (YLInit.class) {
                if (mInstance == null) {
                    mInstance = new YLInit();
                }
            }
        }
        return mInstance;
    }

    private YLInit(){

    }

    /**
     * Tests run in order and stop at the first failure, so one error is logged per call; the
     * process test comes last because it dereferences mApplication, which the first test
     * guarantees is non-null.
     */
    private boolean check(){
        if(mApplication==null){
            FSLogcat.e(TAG, "draralio sdk must set application context !!!!!!!");
            return false;
        }

        if(TextUtils.isEmpty(mAccessKey)){
            FSLogcat.e(TAG, "draralio sdk must set accessKey !!!!!!!");
            return false;
        }

        if(TextUtils.isEmpty(mAccessToken)){
            FSLogcat.e(TAG, "draralio sdk must set accessToken !!!!!!!");
            return false;
        }

        if (!checkProcess())
            return false;

        return true;
    }

    /**
     * On Android the main process is named after the package, so a secondary process (for example
     * one declared with a ':' suffix) fails this comparison and build() does nothing there.
     */
    private boolean checkProcess(){
        String processName = FSString.getProcessName(mApplication, Process.myPid());
        if (!mApplication.getPackageName().equals(processName)) {
            FSLogcat.e(TAG, "draralio sdk must call in main process !!!!!!!");
            return false;
        }
        return true;
    }

    /**
     * 是否追加分享参数
     * @param appendSharePa 默认追加
     */
    public YLInit appendSharePa(boolean appendSharePa) {
        this.appendSharePa = appendSharePa;
        return this;
    }

    /**
     * Each successful call repeats the whole sequence; key, token and web style are copied to
     * FSDevice.Client before Net and YLReport are initialized.
     */
    public void build(){
        if (!check()) return;
        BaseApp.init(mApplication);

        FSUdid.getInstance().init(mApplication);
        Preference.instance().init(mApplication);

        FSDevice.Client.setAccessKey(mAccessKey);
        FSDevice.Client.setAccessTokey(mAccessToken);
        FSDevice.Client.setWebStyle(mWebStyle);

        // The default is applied only here, so getPrid() returns null until a prid is set or
        // build() succeeds; e.g. setPrid("") followed by build() yields "1".
        if(TextUtils.isEmpty(mPrid))
            mPrid = "1";

        Net.getInstance().init();

        YLReport.instance().init(mApplication);
        NFSDevice.initAID(mApplication);

        FSLogcat.e(TAG, "draralio sdk init success ! "+getSdkVersion());
        hasInit=true;
    }

    public String getPrid() {
        return mPrid;
    }

    public String getSdkVersion() {
        return mSDKVersion;
    }


    public YLInit setAccessKey(String accessKey) {
        mAccessKey = accessKey;
        return this;
    }

    public YLInit setAccessToken(String accessToken) {
        mAccessToken = accessToken;
        return this;
    }

    public YLInit setApplication(Application application) {
        this.mApplication = application;
        return this;
    }

    public YLInit setPrid(String prid) {
        this.mPrid = prid;
        return this;
    }

    public boolean isAppendSharePa() {
        return appendSharePa;
    }

    public YLInit setWebStyle(int webStyle) {
        this.mWebStyle = webStyle;
        return this;
    }
}
