package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.carrier.CarrierAuth;
import com.mobile.auth.gatewayauth.ctcc.TelecomAuth;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.unicom.UnicomAuth;
import com.mobile.auth.gatewayauth.utils.ErrorUtils;
import com.mobile.auth.gatewayauth.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键登录入口: 检查本机环境(SIM 卡所属运营商)、拉起运营商取号, 结果以 TokenRet JSON 回调
 * TokenResultListener。运营商取号在本地库(alicomphonenumberauthsdk)中完成, 本地库不可用时
 * 回调 700001(切换到其他方式登录)。
 */
public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    static final String CODE_ENV_OK = "600024";
    static final String CODE_NO_SIM = "600007";
    static final String CODE_SWITCH = "700001";

    private static volatile PhoneNumberAuthHelper instance;

    private Context context;
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private boolean loginPageShown;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            synchronized (PhoneNumberAuthHelper.class) {
                if (instance == null) {
                    instance = new PhoneNumberAuthHelper(context, listener);
                }
            }
        }
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    /** 运营商: CMCC / CUCC / CTCC, 无 SIM 卡或无法识别时为 null */
    String carrier() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return null;
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return null;
        }
    }

    /** 终端是否支持认证: 已设置密钥且插有可识别运营商的 SIM 卡 */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(sdkInfo) && carrier() != null;
    }

    /** 检查环境并回调结果: 600024 可用, 600007 不可用 */
    public void checkEnvAvailable(int serviceType) {
        if (checkEnvAvailable()) {
            success(ret(CODE_ENV_OK, "终端支持认证", null));
        } else {
            failed(ret(CODE_NO_SIM, "终端环境检查失败", null));
        }
    }

    /**
     * 拉起授权页取号: 由 SIM 卡所属运营商的认证(本地库实现)预取号, 成功后展示授权页。
     * 本地库加载失败或预取号失败时回调 700001(切换到其他方式登录)。
     */
    public void getLoginToken(Context ctx, int timeout) {
        if (!checkEnvAvailable()) {
            failed(ret(CODE_NO_SIM, "终端环境检查失败", null));
            return;
        }
        PreLoginResultListener preLogin = new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                loginPageShown = true;
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                failed(ret(CODE_SWITCH, "预取号失败, 切换到其他方式登录", null));
            }
        };
        try {
            String carrier = carrier();
            if ("CMCC".equals(carrier)) {
                CarrierAuth.a(context, listener, sdkInfo, sdkInfo, timeout).a("", timeout, preLogin);
            } else if ("CUCC".equals(carrier)) {
                UnicomAuth.a(context, listener, sdkInfo, sdkInfo, timeout).a("", timeout, preLogin);
            } else {
                TelecomAuth.a(context, listener, sdkInfo, sdkInfo, timeout).a("", timeout, preLogin);
            }
        } catch (LinkageError e) {
            // 本地库(alicomphonenumberauthsdk)不可用
            LogUtils2.logError(ErrorUtils.getStackTrace(e));
            failed(ret(CODE_SWITCH, "本机号码认证不可用, 切换到其他方式登录", null));
        }
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
        // 只支持 xml 方式注册的自定义布局, 没有代码注册的控件可移除
    }

    private TokenRet ret(String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        ret.setVendorName(carrier());
        return ret;
    }

    private void success(TokenRet ret) {
        if (listener != null) {
            listener.onTokenSuccess(JSON.toJSONString(ret));
        }
    }

    private void failed(TokenRet ret) {
        if (listener != null) {
            listener.onTokenFailed(JSON.toJSONString(ret));
        }
    }
}
