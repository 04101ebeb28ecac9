package com.pw.inner.ad.reward;

import com.pw.inner.AdCreative;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One shown ad: its creatives, the meta info its events are reported with, the download task ids
 * by meta info, and the once-only flags shared by its listeners.
 */
class AdSession {
    final AtomicBoolean activeReported = new AtomicBoolean(false);
    boolean dipShown;
    final Map<AdMetaInfo, String> taskMap = new HashMap<>();
    final List<AdCreative> creatives = new ArrayList<>();
    AdMetaInfo metaInfo;
}
