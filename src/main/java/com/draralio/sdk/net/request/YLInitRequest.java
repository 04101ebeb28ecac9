/*
 * Fetches the app's startup configuration and stores the service domains it returns, so that later
 * requests use them. init() clears hasInit and sends the same boot request to the configured base
 * URL and then to each cached one. All of these requests share one subscriber. The first response
 * that carries data is written by saveDomain into the Urls fields and Preference, and later
 * responses are ignored. saveDomain also saves the returned init-domain list as JSON, which
 * getInitUrls reads as extra base URLs on the next init().
 */
package com.draralio.sdk.net.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.InitEntity;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.DomainEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用初始化
 */

public class YLInitRequest extends Request {

    /**
     * The field is volatile so that the double-checked locking in instance() never hands out a
     * half-built object.
     */
    private volatile static YLInitRequest request;
    /**
     * Becomes true once a response has been saved, and init() sets it back to false. Together
     * these make only one response per init() round count.
     */
    private boolean hasInit = false;

    private YLInitRequest() {

    }

    /**
     * 本地配置好的 base url 以及缓存中的 base url
     */
    private List<String> getInitUrls() {
        // The configured base URL (Urls.CONFIG_URL) stays first; cached URLs are appended after it and duplicates are
        // skipped.
        List<String> list = new ArrayList<>();
        list.add(Urls.CONFIG_URL);
        String localUrls = Preference.instance().getString(Item.PREF_URL_CONFIG);
        try {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // If the preference is missing, Gson returns null and only Urls.CONFIG_URL is kept.
            // Malformed JSON throws, and the empty catch does the same. For example, a cached list
            // of ["a", "b", CONFIG_URL] gives [CONFIG_URL, "a", "b"].
            List<String> urls = new Gson().fromJson(localUrls, type);
            if (urls != null) {
                for (String url : urls) {
                    if (list.contains(url))
                        continue;
                    list.add(url);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    private NSubscriber<InitEntity> getNSubscriber() {
        return new NSubscriber<InitEntity>() {

            @Override
            public void onNext(InitEntity entity) {
                super.onNext(entity);
                // Responses with no data are skipped without setting hasInit, so a later URL's
                // response can still be used.
                if (entity == null || entity.getData() == null)
                    return;
                // Each base URL gets its own request, and all of them report to this subscriber,
                // so without this check a later response would overwrite the domains saved first.
                if (hasInit)
                    return;
                DomainEntity data = entity.getData();
                saveDomain(data);
                hasInit = true;
            }

            @Override
            public void onError(Throwable t) {
                FSLogcat.e("YLSDK.Request", "request init config cause error ," + t.getMessage());
            }
        };
    }

    public static YLInitRequest instance() {
        if (request == null) {
            synchronized (YLInitRequest.class) {
                if (request == null) {
                    request = new YLInitRequest();
                }
            }
        }
        return request;
    }

    private void saveDomain(DomainEntity data) {
        String report, ad, common, core, comment, play, stati;
        String[] config;

        // Each domain is applied only if FSString.legal accepts it, so an unusable value leaves
        // the current Urls field and stored preference unchanged.
        if (data.getService_domain() != null) {
            DomainEntity.ServiceDomain service = data.getService_domain();
            common = service.getCommon();
            core = service.getCore();
            comment = service.getComment();
            play = service.getPlay();
            stati = service.getStati();
            if (FSString.legal(common)) {
                Urls.COMMON_URL = common;
                Preference.instance().putString(Item.PREF_URL_COMMON, common);
            }
            if (FSString.legal(play)) {
                Urls.PLAY_URL = play;
                Preference.instance().putString(Item.PREF_URL_PLAY, play);
            }
            if (FSString.legal(core)) {
                Urls.CORE_URL = core;
                Preference.instance().putString(Item.PREF_URL_CORE, core);
            }
            if (FSString.legal(comment)) {
                Urls.COMMENT_URL = comment;
                Preference.instance().putString(Item.PREF_URL_COMMENT, comment);
            }
            if (FSString.legal(stati)) {
                Urls.STATIC_URL = stati;
                Preference.instance().putString(Item.PREF_URL_STATIC, stati);
            }
        }

        report = data.getReport_domain();
        ad = data.getAd_domain();
        config = data.getInit_domain();
        if (FSString.legal(report)) {
            Urls.REPORT_URL = report;
            Preference.instance().putString(Item.PREF_URL_REPORT, report);
        }
        if (FSString.legal(ad)) {
            Urls.AD_URL = ad;
            Preference.instance().putString(Item.PREF_URL_AD, ad);
        }
        // The list is stored as it comes, even when empty. getInitUrls always puts Urls.CONFIG_URL
        // first whether or not the list includes it.
        if (config != null) {
            Gson gson = new Gson();
            String json = gson.toJson(config);
            Preference.instance().putString(Item.PREF_URL_CONFIG, json);
        }
    }

    public void init() {
        hasInit = false;
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        // The shared subscriber is built once here and passed to every request in this round.
        init(map, getNSubscriber());
    }

    private void init(Map map, NSubscriber<InitEntity> subscriber) {
        List<String> urls = getInitUrls();
        for (String base_url : urls) {
            // The boot path is added to each base URL by plain string joining, so the result
            // depends on how the stored base URLs end.
            String url = base_url + Path.BOOT_APPINIT.getPath();
            request(url, map, subscriber);
        }
    }
}
