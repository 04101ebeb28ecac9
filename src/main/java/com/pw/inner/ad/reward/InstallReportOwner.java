package com.pw.inner.ad.reward;

import com.pw.inner.AdCreative;
import com.pw.us.Setting;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

/**
 * What an install report of an app offered at a position needs.
 */
class InstallReportOwner {
    AdCreative creative;
    Setting setting;
    AdController controller;
    int position;
    AdMetaInfo metaInfo;
    InstallInfo installInfo;

    interface InstallInfo {
        String getPkgName();

        String getTitle();

        String getImageUrl();
    }
}
