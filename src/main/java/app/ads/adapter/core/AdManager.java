package app.ads.adapter.core;

import android.app.Application;

/**
 * Ad setup of the game box, called from GameBoxImpl.initAD(phone, openid) after GameBoxImpl.init.
 * It records the application and the user's phone and openid for the ad layer. The ad SDKs
 * themselves are set up elsewhere: GDT takes its app id with every ad (GameBoxImpl.initTencentAD),
 * and Pangle is initialised by the host (see app.ads.adapter.AdSdkHolder).
 */
public class AdManager {

    private static Application application;
    private static String phone = "";
    private static String openid = "";

    public static void init(Application app, String userPhone, String userOpenid) {
        application = app;
        phone = userPhone != null ? userPhone : "";
        openid = userOpenid != null ? userOpenid : "";
    }
}
