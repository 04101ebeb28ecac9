package com.draralio.sdk.net;

import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.request.YLInitRequest;

/** 网络层启动：恢复缓存的域名，再向配置服务取最新的域名 */
public class Net {

    private static final Net INSTANCE = new Net();

    public static Net getInstance() {
        return INSTANCE;
    }

    public void init() {
        Urls.COMMON_URL = cached(Item.PREF_URL_COMMON);
        Urls.STATIC_URL = cached(Item.PREF_URL_STATIC);
        Urls.CORE_URL = cached(Item.PREF_URL_CORE);
        Urls.PLAY_URL = cached(Item.PREF_URL_PLAY);
        Urls.COMMENT_URL = cached(Item.PREF_URL_COMMENT);
        Urls.REPORT_URL = cached(Item.PREF_URL_REPORT);
        Urls.AD_URL = cached(Item.PREF_URL_AD);
        YLInitRequest.instance().init();
    }

    private String cached(String key) {
        String url = Preference.instance().getString(key);
        return FSString.legal(url) ? url : Urls.CONFIG_URL;
    }
}
