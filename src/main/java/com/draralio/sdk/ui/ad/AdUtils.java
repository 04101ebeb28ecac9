/*
 * Static helpers that derive a button label and download status from an ad's first material,
 * rewrite macro placeholders in its tracking URLs, and copy size, touch positions and timestamps
 * from an AdContainerView into the ad's AdReportParams. processGdtUrl puts the click id and the
 * destination link into the download and deep-link tracking lists in place. It passes the download
 * lists to processMacroUrl with "_TIMESTAMP_" excluded, so that macro is left in the URL.
 * processMacroUrl walks AdConstants.AD_REPLACE_PARAMS and replaces each macro with the value at
 * the same index from AdReportParams.getValue, using replaceAll on a StringBuilder. setXY and
 * setSize both refresh timeStamp, and jumpOld calls them before it reports the click.
 */
package com.draralio.sdk.ui.ad;

import android.text.TextUtils;

import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;

import java.util.List;

public class AdUtils {

    /**
     * Picks the label in priority order. A non-empty conf button_text from the extra data wins.
     * Otherwise the first material decides: "立即下载" only when it has no deeplink but has a download
     * URL, and "查看详情" in every other case, including when there are no materials. A null entity
     * yields an empty string.
     */
    public static String getButtonText(AdEntity adEntity){
        if(adEntity == null)
            return "";

        if(adEntity.getExtraData() != null && adEntity.getExtraData().getConf() != null
                && !TextUtils.isEmpty(adEntity.getExtraData().getConf().getButton_text()))
            return adEntity.getExtraData().getConf().getButton_text();

        if(adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return "查看详情";

        AdEntity.Material material = adEntity.getMaterials().get(0);
        // A deeplink takes precedence over a download URL, which is the same order isDownloadAd
        // uses.
        if(!TextUtils.isEmpty(material.getDeeplink()))
            return "查看详情";
        else {
            if(!TextUtils.isEmpty(material.getDownloadUrl()))
                return "立即下载";
        }
        return "查看详情";
    }

    /**
     * True only when the first material has an empty deeplink and a non-empty download URL. A null
     * entity or no materials gives false, and later materials are never looked at.
     */
    public static boolean isDownloadAd(AdEntity adEntity){
        if(adEntity == null)
            return false;

        if(adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return false;

        AdEntity.Material material = adEntity.getMaterials().get(0);
        if(!TextUtils.isEmpty(material.getDeeplink()))
            return false;
        else {
            if(!TextUtils.isEmpty(material.getDownloadUrl()))
                return true;
        }
        return false;
    }

    /**
     * Mutates the entity in place. The first material's download URL has __CLICK_ID__ replaced,
     * and that rewritten URL then becomes the value for __DST_LINK__ in the tracking lists.
     * adEntity must be non-null, and so must clickId, because String.replace throws on a null
     * replacement.
     */
    public static void processGdtUrl(AdEntity adEntity, String clickId){
        ExtraData extraData = adEntity.getExtraData();
        // Stays empty when there is no download URL, so __DST_LINK__ is then replaced by an empty
        // string.
        String dstUrl = "";

        if(adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownloadUrl() != null) {
            // For example, with clickId "abc" a URL ending "d?c=__CLICK_ID__" becomes "d?c=abc".
            // With an empty clickId the macro is simply removed.
            adEntity.getMaterials().get(0).setDownloadUrl(adEntity.getMaterials().get(0).getDownloadUrl().replace("__CLICK_ID__", clickId));
            dstUrl = adEntity.getMaterials().get(0).getDownloadUrl();
        }

        if(extraData != null){
            if(extraData.getDown() != null) {
                // Each of the five download stage lists (begin, install, ready_install, finish,
                // active) gets the same three passes per entry: click id, then destination link,
                // then the remaining report macros except _TIMESTAMP_. __DST_LINK__ takes the
                // already-rewritten download URL.
                if (extraData.getDown().getBegin() != null && extraData.getDown().getBegin().size() != 0) {
                    for (int i = 0; i < extraData.getDown().getBegin().size(); i++) {
                        extraData.getDown().getBegin().set(i, extraData.getDown().getBegin().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getBegin().set(i, extraData.getDown().getBegin().get(i).replace("__DST_LINK__", dstUrl));
                        // processMacroUrl turns an empty entry into "" and leaves the entry
                        // unchanged apart from the earlier passes when AdReportParams is null.
                        extraData.getDown().getBegin().set(i, processMacroUrl(extraData.getDown().getBegin().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }

                if (extraData.getDown().getInstall() != null && extraData.getDown().getInstall().size() != 0) {
                    for (int i = 0; i < extraData.getDown().getInstall().size(); i++) {
                        extraData.getDown().getInstall().set(i, extraData.getDown().getInstall().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getInstall().set(i, extraData.getDown().getInstall().get(i).replace("__DST_LINK__", dstUrl));
                        extraData.getDown().getInstall().set(i, processMacroUrl(extraData.getDown().getInstall().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }

                if (extraData.getDown().getReady_install() != null && extraData.getDown().getReady_install().size() != 0) {
                    for (int i = 0; i < extraData.getDown().getReady_install().size(); i++) {
                        extraData.getDown().getReady_install().set(i, extraData.getDown().getReady_install().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getReady_install().set(i, extraData.getDown().getReady_install().get(i).replace("__DST_LINK__", dstUrl));
                        extraData.getDown().getReady_install().set(i, processMacroUrl(extraData.getDown().getReady_install().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }

                if (extraData.getDown().getFinish() != null && extraData.getDown().getFinish().size() != 0) {
                    for (int i = 0; i < extraData.getDown().getFinish().size(); i++) {
                        extraData.getDown().getFinish().set(i, extraData.getDown().getFinish().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getFinish().set(i, extraData.getDown().getFinish().get(i).replace("__DST_LINK__", dstUrl));
                        extraData.getDown().getFinish().set(i, processMacroUrl(extraData.getDown().getFinish().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }

                if (extraData.getDown().getActive() != null && extraData.getDown().getActive().size() != 0) {
                    for (int i = 0; i < extraData.getDown().getActive().size(); i++) {
                        extraData.getDown().getActive().set(i, extraData.getDown().getActive().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getActive().set(i, extraData.getDown().getActive().get(i).replace("__DST_LINK__", dstUrl));
                        extraData.getDown().getActive().set(i, processMacroUrl(extraData.getDown().getActive().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }
            }

            // Deep-link tracking lists get only the click id. No destination link or report macros
            // are applied to them.
            List<String> finishList = extraData.getDp() != null ? extraData.getDp().getFinish() : null;
            if(finishList != null && !finishList.isEmpty()){
                for (int i = 0; i < finishList.size(); i++) {
                    finishList.set(i, finishList.get(i).replace("__CLICK_ID__", clickId));
                }
            }

            List<String> beginList = extraData.getDp() != null ? extraData.getDp().getBegin() : null;
            if(beginList != null && !beginList.isEmpty()){
                for (int i = 0; i < beginList.size(); i++) {
                    beginList.set(i, beginList.get(i).replace("__CLICK_ID__", clickId));
                }
            }
        }
    }



    /**
     * Returns "" for null or empty input. The macro at index i of AD_REPLACE_PARAMS is replaced by
     * adReportParams.getValue(i), so the constant array and getValue must stay in the same order.
     * With null params the URL comes back unchanged.
     */
    public static String processMacroUrl(String url, AdReportParams adReportParams){
        if(url == null || url.length() < 1)
            return "";

        StringBuilder builder = new StringBuilder(url);
        if(adReportParams != null){
            for (int i = 0; i < AdConstants.AD_REPLACE_PARAMS.length; i++) {
                replaceAll(builder, AdConstants.AD_REPLACE_PARAMS[i], adReportParams.getValue(i));
            }
        }

        return builder.toString();
    }

    // Same as above, but leaves the given macro untouched
    public static String processMacroUrl(String url, AdReportParams adReportParams, String excludeMacro){
        if(url == null || url.length() < 1)
            return "";

        StringBuilder builder = new StringBuilder(url);
        if(adReportParams != null){
            for (int i = 0; i < AdConstants.AD_REPLACE_PARAMS.length; i++) {
                // A macro equal to excludeMacro is skipped and stays literally in the returned
                // string.
                if(!excludeMacro.equals(AdConstants.AD_REPLACE_PARAMS[i]))
                    replaceAll(builder, AdConstants.AD_REPLACE_PARAMS[i], adReportParams.getValue(i));
            }
        }

        return builder.toString();
    }

    /**
     * Replaces every occurrence of from with to inside the builder and returns that same builder.
     * It does nothing when any argument is null, when the builder or from is empty, when from is
     * absent, or when from equals to.
     */
    public static StringBuilder replaceAll(StringBuilder builder, String from, String to)
    {
        if (builder != null && from != null && to != null &&
                builder.length() != 0 && from.length() != 0) {
            int index = builder.indexOf(from);
            if (index > -1 && !from.equals(to)) {
                while (index > -1) {
                    builder.replace(index, index + from.length(), to);
                    // The search resumes after the inserted text, so a replacement that itself
                    // contains from is not replaced again. Example: builder "aXb", from "X", to
                    // "XX" gives "aXXb", and the next search starts at 1+2=3 and finds nothing.
                    index = builder.indexOf(from, index + to.length());
                }
            }
        }
        return builder;
    }

    /**
     * Copies the container's width into with and reqWith. height and reqHeight only grow: they are
     * set only when the container reports a larger height. timeStamp is also refreshed. Both
     * arguments and the ad's AdReportParams must be non-null.
     */
    public static void setSize(AdEntity adEntity, AdContainerView adContainerView){
        adEntity.getAdReportParams().with = adEntity.getAdReportParams().reqWith = adContainerView.getAdWith();
        if(adEntity.getAdReportParams().height < adContainerView.getAdHeight())
            adEntity.getAdReportParams().height = adEntity.getAdReportParams().reqHeight = adContainerView.getAdHeight();
        adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * Copies the down and up positions, in both screen and view coordinates, plus the down and up
     * times from the container's getters, then refreshes timeStamp.
     */
    public static void setXY(AdEntity adEntity, AdContainerView adContainerView){
        adEntity.getAdReportParams().dScreenX = adContainerView.getDScreenX();
        adEntity.getAdReportParams().dScreenY = adContainerView.getDScreenY();
        adEntity.getAdReportParams().dViewX = adContainerView.getDViewX();
        adEntity.getAdReportParams().dViewY = adContainerView.getDViewY();
        adEntity.getAdReportParams().uScreenX = adContainerView.getUScreenX();
        adEntity.getAdReportParams().uScreenY = adContainerView.getUScreenY();
        adEntity.getAdReportParams().uViewX = adContainerView.getUViewX();
        adEntity.getAdReportParams().uViewY = adContainerView.getUViewY();
        adEntity.getAdReportParams().downTime = adContainerView.getDownTime();
        adEntity.getAdReportParams().upTime = adContainerView.getUpTime();
        adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }
}
