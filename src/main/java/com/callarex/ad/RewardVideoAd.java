/*
 * Wraps a rewarded-video request for the AdManager singleton: the constructor initialises
 * AdManager, requests the video for the given position, works out a device identifier, stores it
 * with setImei and then loads the ad. The identifier comes from the Android ID, the telephony IMEI
 * or device id, or a UUID, depending on permission state and OS level. Without phone-state
 * permission below Android Q it reports failure and asks for permissions, and loading resumes only
 * if the host forwards the answer to onRequestPermissionsResult. preAd prepares an
 * external-storage cache folder and hands the configured video URL to a ProxyManager; the other
 * methods pass settings and show calls through to AdManager.
 */
package com.callarex.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.callarex.ad.proxy.ProxyCallback;
import com.callarex.ad.proxy.ProxyException;
import com.callarex.ad.manager.AdManager;
import com.callarex.ad.listener.IRewardVideoAdListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;

public class RewardVideoAd {

    private ProxyManager mProxyManager;
    private static final String TAG = "RewardVideoAd";
    private IRewardVideoAdListener callback;
    /**
     * Static, so it is shared by every instance and holds the context of the most recently
     * constructed ad; preAd and onRequestPermissionsResult read it.
     */
    private static Context mContext;
    private String imei;

    // 构造函数
    public RewardVideoAd(final Context context, String val1, String posId, String uid,
                         IRewardVideoAdListener callback) {
        mContext = context;
        // The context must be an Activity, otherwise this cast throws ClassCastException; the
        // Activity is needed for the permission request below.
        final Activity activity = (Activity) context;

        // The video is requested before the device id is known; the id reaches AdManager later
        // through setImei, just ahead of loadAd.
        AdManager.getInstance().init(context)
                .requestVideo(val1, posId,uid, callback);

        // Must be assigned before any loadAdNow call below, because loadAdNow passes this field
        // rather than the parameter.
        this.callback = callback;
        // 需要申请的权限
        final String[] DANGEROUS_PERMISSIONS =
                {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        final TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // 判断是否已有读取手机状态的权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限
            @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString (mContext.getContentResolver (),
                    Settings.Secure.ANDROID_ID);
            // On Android Q and later the Android ID is used as the id even without the permission,
            // so loading goes ahead at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                imei = androidId;
                AdManager.getInstance().setImei(imei);
                loadAdNow();
            } else {
                callback.onAdFailed("没有权限，无法获取到设备号.No6");
                // Request code 100 is the one onRequestPermissionsResult handles; the failure
                // callback fires before the user has answered.
                ActivityCompat.requestPermissions(activity, DANGEROUS_PERMISSIONS, 100);
            }
            return;
        } else if (telephonyManager == null) {
            callback.onAdFailed("无法获取到设备号.No3");
            return;
        }

        // 有权限情况下，直接获取imei
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString (mContext.getContentResolver (),
                Settings.Secure.ANDROID_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            imei = androidId;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getImei is available from Android O; older versions fall back to getDeviceId.
            imei = telephonyManager.getImei();
        } else {
            imei = telephonyManager.getDeviceId();
        }

        if (imei == null || "".equals(imei)) {
            // If the Android ID differs from this fixed value, it is turned into a name-based
            // UUID, so the same Android ID always yields the same id; otherwise a random UUID is
            // used, which changes with every construction.
            if (!"9774d56d682e549c".equals (androidId)) {
                try {
                    // nameUUIDFromBytes builds a version 3 (MD5-based) UUID from the UTF-8 bytes;
                    // an unsupported charset is rethrown as an unchecked exception.
                    imei = UUID.nameUUIDFromBytes (androidId.getBytes ("utf8")).toString ();
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException (e);
                }
            }else {
                // 否则使用随机UUID
                imei = UUID.randomUUID().toString();
            }

            if (imei == null || "".equals(imei)) {
                callback.onAdFailed("mobad:无法获取到设备号.No2");
            } else {

                AdManager.getInstance().setImei(imei);
                loadAdNow();

            }
        } else {

            AdManager.getInstance().setImei(imei);
            loadAdNow();
        }
    }

    // 开始加载广告
    private void loadAdNow() {
        // Uses the stored callback, so load results reach the listener given to the constructor.
        AdManager.getInstance().loadAd(callback);
    }


    // 广告是否已准备好
    public boolean isReady() {
        return AdManager.getInstance().isAdReady();
    }

    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only index 0 is checked, which is READ_PHONE_STATE given the order of the
                // requested array; an empty result (request cancelled) or a denial leaves the ad
                // unloaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 有权限情况下，直接获取imei
                    imei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    AdManager.getInstance().setImei(imei);

                    loadAdNow();
                }
                break;

        }
    }
    // 播放
    public void preAd() {
        try {
            // The cache folder sits directly under the external storage root; mkdir's return value
            // is ignored.
            File fex = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"MOBADVIDEO");
            if(!fex.exists()){
                fex.mkdir();
            }

            // A .nomedia file in the folder tells Android media scanners to skip the cached video
            // files.
            File fexx = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"MOBADVIDEO/.nomedia");
            if(!fexx.exists()) {
                try {
                    fexx.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mProxyManager = new ProxyManager.ProxyManagerBuilder(mContext)
                    .cacheDir(fex)
                    .build();

        } catch (ProxyException e) {
            e.printStackTrace();
            if (mProxyManager == null) {
                callback.onAdFailed("mobad:video proxy unavailable");
                return;
            }
        }
        // If the builder threw, mProxyManager still holds the one built by an earlier call.
        mProxyManager.setCallback(new ProxyCallback() {
            @Override
            public void onSuccess(String originUrl, String proxyUrl) {

            }

            @Override
            public void onError(String originUrl, ProxyException e) {
            }

        });
        HashMap config = AdManager.getInstance().getVideoConfig();
        // Expects the video config to contain a "video" entry; its string form is the URL handed
        // to the proxy.
        final String vurl =  config.get("video").toString();
        mProxyManager.playVideo(vurl);
    }
    // 设置加载缓慢时是否显示关闭
    public void setShowCloseWhenSlow(String code) {
        // The comparison is case-sensitive: "yes" passes through, while "YES", "" or any other
        // text becomes "no".
        String value = (code.equals("yes"))?"yes":"no";
        AdManager.getInstance().setShowCloseWhenSlow(value);
    }

    // 播放
    public void showAd(String posId) {
        // Delegates straight to AdManager; isReady reports whether AdManager considers the ad
        // loaded.
        AdManager.getInstance().showAd(posId);
    }


    // 播放
    public void showAd() {
        AdManager.getInstance().showAd();
    }
}
