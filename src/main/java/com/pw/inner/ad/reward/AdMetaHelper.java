package com.pw.inner.ad.reward;

import com.pw.inner.AdCreative;
import com.pw.inner.base.util.JsonUtil;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

/**
 * Text forms of an ad's meta info and creative for reports.
 */
class AdMetaHelper {

    static String buildEventParam(AdMetaInfo metaInfo) {
        return metaInfo == null ? "" : Integer.toHexString(System.identityHashCode(metaInfo));
    }

    static String buildCreativeMeta(AdCreative creative) {
        return JsonUtil.toJson(creative);
    }
}
