package com.ixrirex.workapp.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.ixrirex.workapp.utils.PreferenceUtils;

import java.util.UUID;

/**
 * <pre>
 *     desc   : 获取设备标识(OAID)
 * </pre>
 * 项目里没有 OAID SDK，这里返回一个稳定的设备 id：优先用 Settings.Secure.ANDROID_ID，
 * 取不到时生成一个随机 UUID 保存在偏好里，之后一直使用它。回调在调用线程上同步执行。
 */
public class OaidHelper {

    /**
     * 生成的 UUID 保存在这个 key 下(和页面保存的 "oaid" 分开)
     */
    private static final String KEY_DEVICE_UUID = "device_uuid";
    /**
     * 部分 Android 2.2 设备上所有机器都相同的 ANDROID_ID，不能使用
     */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    public OaidHelper() {
    }

    public void getOaid(Context context, OaidCallback callback) {
        String oaid = getDeviceId(context);
        if (callback != null) {
            callback.onOaidResult(true, oaid);
        }
    }

    @SuppressLint("HardwareIds")
    private static synchronized String getDeviceId(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) {
            ctx = Utils.getApp();
        }
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(androidId)
                && !INVALID_ANDROID_ID.equalsIgnoreCase(androidId)
                && !"0000000000000000".equals(androidId)) {
            return androidId;
        }
        String uuid = PreferenceUtils.getString(KEY_DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtils.putString(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 获取结果回调
     */
    public interface OaidCallback {
        /**
         * @param supported 是否取到了标识(这里总是 true)
         * @param oaid      设备标识
         */
        void onOaidResult(boolean supported, String oaid);
    }
}
