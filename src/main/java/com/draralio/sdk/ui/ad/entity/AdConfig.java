/*
 * Builds and serves ad-slot plans from a remote ad configuration, held in a lazily created
 * singleton. requestAdConfig first rebuilds from the JSON cached in Preference and then asks
 * MTAdRequestImpl for a fresh copy; refreshAdConfig only asks for the fresh copy. createAdConfig
 * sends each PageConfig to a builder chosen by its position string, and the builder fills frontier
 * lists, a fallback common ad and loop or interval settings. The request methods then hand out new
 * AdEntity copies from those plans. Per-channel record maps remember the last index served, so
 * each call continues where the previous one stopped.
 */
package com.draralio.sdk.ui.ad.entity;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig.PageConfig;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.draralio.sdk.ui.configs.FeedConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

public class AdConfig {
    private static final String TAG = "AdConfig";
    private static AdConfig mInstance;
    /**
     * Start time of the latest config request, used for the 20-second throttle. The error
     * callbacks reset it to 0 so the next call is not throttled.
     */
    private long mLastRequestMills;
    /**
     * Overwritten with feed_play each time createAdConfig gets past its null checks; stays 1 until
     * then.
     */
    private int netPlayStyle = 1;

    /**
     * The inner null check, taken under the class lock, keeps two threads that both saw null
     * outside the lock from each creating an instance.
     */
    public static AdConfig getInstance() {
        if (mInstance == null) {
            synchronized (AdConfig.class) {
                if (mInstance == null) {
                    mInstance = new AdConfig();
                }
            }
        }
        return mInstance;
    }

    private AdConfig() {
    }

    public MTAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * 是否是循环配置
     *
     * @return
     */
    public boolean isLittleLoop() {
        // True only when a feed_vertical slot has been built and its is_loop is exactly "1"; false
        // before any config exists.
        return mLittleAdConfig != null ? "1".equals(mLittleAdConfig.getIsLoop()) : false;
    }

    /**
     * 是否是魔法视频循环 配置
     *
     * @return
     */
    public boolean isLittleMVideoLoop() {
        // Same test as isLittleLoop, applied to the magic_video slot.
        return mLittleMVideoConfig != null ? "1".equals(mLittleMVideoConfig.getIsLoop()) : false;
    }

    /**
     * 获取列表流间隔
     *
     * @param channelID
     * @return
     */
    public int getFeedNum(String channelID) {
        // An unknown channel falls back to the first channel inserted, because the LinkedHashMap
        // keeps insertion order. For example, with channels "a" (interval 3) and "b" (interval 5)
        // inserted in that order, asking for "c" returns 3. With no feed config at all the result
        // is 1.
        if (mFeedChannelAdMap != null && !mFeedChannelAdMap.isEmpty()) {
            AdSlotConfig slotConfig = mFeedChannelAdMap.get(channelID);
            if (slotConfig == null) {
                slotConfig = mFeedChannelAdMap.entrySet().iterator().next().getValue();
            }
            if (slotConfig != null) {
                return slotConfig.getNum();
            }
        }
        return 1;
    }

    /**
     * 获取列表流配置
     *
     * @return
     */
    public SparseArray<AdNumConfig> getMarkFeedPos(String channelId) {
        // Rebuilt from JSON on every call, unlike getMarkLittlePos, which caches its result. Any
        // exception from parsing is logged and the method returns null, so no partly built array
        // escapes.
        try {
            if (mFeedChannelAdMap != null && !mFeedChannelAdMap.isEmpty()) {
                AdSlotConfig slotConfig = mFeedChannelAdMap.get(channelId);
                if (slotConfig == null) {
                    // 取第一个可用配置
                    slotConfig = mFeedChannelAdMap.entrySet().iterator().next().getValue();
                }
                // mark_pos is a JSON object mapping list positions to "min" or "min,max" strings,
                // parsed in key order.
                String mark_pos = slotConfig.getMark_pos();
                if (!TextUtils.isEmpty(mark_pos)) {
                    LinkedHashMap<String, String> posAndSize = new Gson().fromJson(mark_pos, new TypeToken<LinkedHashMap<String, String>>() {
                    }.getType());
                    if (posAndSize == null) {
                        return null;
                    }
                    if (posAndSize.isEmpty()) {
                        return null;
                    }
                    SparseArray<AdNumConfig> littleMark = new SparseArray<>();
                    for (Map.Entry<String, String> stringStringEntry : posAndSize.entrySet()) {
                        // Keys that YLMathUtil.isNumeric rejects are skipped. For example,
                        // {"3":"2,5","x":"1"} yields only key 3, with min 2 and max 5.
                        if (YLMathUtil.isNumeric(stringStringEntry.getKey())) {
                            if (stringStringEntry.getValue() == null) {
                                continue;
                            }
                            String[] censusStr = stringStringEntry.getValue().split(",");
                            // A value such as "4" sets only min, and "1,2,3" also sets only min 1,
                            // because max is read only when there are exactly two parts. In both
                            // cases max keeps the AdNumConfig default.
                            if (censusStr.length >= 1) {
                                if (YLMathUtil.isNumeric(censusStr[0])) {
                                    AdNumConfig numConfig = new AdNumConfig();
                                    if (censusStr.length == 2) {
                                        if (YLMathUtil.isNumeric(censusStr[1])) {
                                            numConfig.setMax(Integer.parseInt(censusStr[1]));
                                        }
                                    }
                                    numConfig.setMin(Integer.parseInt(censusStr[0]));
                                    int key = Integer.parseInt(stringStringEntry.getKey());
                                    // SparseArray.append still places the entry correctly when
                                    // keys arrive out of ascending order, so the JSON key order
                                    // does not matter.
                                    littleMark.append(key, numConfig);
                                }
                            }
                        }
                    }
                    return littleMark;
                }
            }
        } catch (Exception e) {
            FSLogcat.e("AD_CONFIG", "mark_pos parse error");
        }
        return null;
    }

    /**
     * Cache for getMarkLittlePos. Once it is non-null, it is returned without reading
     * mLittleAdConfig again.
     */
    private SparseArray<AdNumConfig> littleMark;

    /**
     * 获取动态流的配置
     *
     * @return
     */
    public SparseArray<AdNumConfig> getMarkLittlePos() {
        // Null results (no feed_vertical slot, empty mark_pos, empty JSON map) leave the cache
        // unset, so a later call parses again.
        if (littleMark != null) {
            return littleMark;
        }
        if (mLittleAdConfig != null) {
            try {
                String mark_pos = mLittleAdConfig.getMark_pos();
                if (!TextUtils.isEmpty(mark_pos)) {
                    LinkedHashMap<String, String> posAndSize = new Gson().fromJson(mark_pos, new TypeToken<LinkedHashMap<String, String>>() {
                    }.getType());
                    if (posAndSize == null) {
                        return null;
                    }
                    if (posAndSize.isEmpty()) {
                        return null;
                    }
                    // Same parsing rules as getMarkFeedPos, but the entries are written straight
                    // into the cached field.
                    littleMark = new SparseArray<>();
                    for (Map.Entry<String, String> stringStringEntry : posAndSize.entrySet()) {
                        if (YLMathUtil.isNumeric(stringStringEntry.getKey())) {
                            if (stringStringEntry.getValue() == null) {
                                continue;
                            }
                            String[] censusStr = stringStringEntry.getValue().split(",");
                            if (censusStr.length >= 1) {
                                if (YLMathUtil.isNumeric(censusStr[0])) {
                                    AdNumConfig numConfig = new AdNumConfig();
                                    if (censusStr.length == 2) {
                                        if (YLMathUtil.isNumeric(censusStr[1])) {
                                            numConfig.setMax(Integer.parseInt(censusStr[1]));
                                        }
                                    }
                                    numConfig.setMin(Integer.parseInt(censusStr[0]));
                                    int key = Integer.parseInt(stringStringEntry.getKey());
                                    littleMark.append(key, numConfig);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                FSLogcat.e("AD_CONFIG", "mark_pos parse error");
            }
        }
        return littleMark;
    }

    /**
     * 获得动态流间隔
     *
     * @return
     */
    public int getLittleNum() {
        // Interval of the feed_vertical slot, taken from interval_num; 1 when that slot has not
        // been built.
        return mLittleAdConfig != null ? mLittleAdConfig.getNum() : 1;
    }

    /**
     * 获取刷新标识
     *
     * @param channelID
     * @return
     */
    public int getVideoIdx(String channelID) {
        // Reads the channel-to-interval_num map filled by createFeedChannel; 2 for channels that
        // are not in it. request uses this as the idx of looped copies.
        Integer i = map.get(channelID);
        return i != null ? i : 2;
    }

    /**
     * Set by both createLittleConfig and createMagicVideoConfig, so the value comes from whichever
     * of those positions appears later in ad_list.
     */
    public int getLittleIdx() {
        return littleIdx;
    }

    /**
     * Returns a new copy of the feed_vertical common ad with index 0, the slot's is_loop and a
     * fresh random reqId. Returns null when the slot is missing or has no common ad, which happens
     * when repeated_id was empty or "0".
     */
    public AdEntity getLittleCommonAd() {
        if (mLittleAdConfig != null) {
            AdEntity commonAd = mLittleAdConfig.getCommonAd();
            AdEntity ad = new AdEntity();
            if (commonAd != null) {
                ad.setAdSlotId(commonAd.getAdSlotId());
                ad.setIdx(commonAd.getIdx());
                ad.setIndex(0);
                ad.setAd_effect(commonAd.getAd_effect());
                ad.setIs_loop(mLittleAdConfig.getIsLoop());
                ad.setSources(commonAd.getSources());
                ad.setAdPos(commonAd.getAdPos());
                ad.setReqId(UUID.randomUUID().toString());
                return ad;
            }
        }
        return null;
    }

    /**
     * 获取第一条魔法广告无效时,后面的兜底广告
     *
     * @return
     */
    public AdEntity getLittleMVCommonAd() {
        // Same copy as getLittleCommonAd, taken from the magic_video slot.
        if (mLittleMVideoConfig != null) {
            AdEntity commonAd = mLittleMVideoConfig.getCommonAd();
            AdEntity ad = new AdEntity();
            if (commonAd != null) {
                ad.setAdSlotId(commonAd.getAdSlotId());
                ad.setIdx(commonAd.getIdx());
                ad.setIndex(0);
                ad.setAd_effect(commonAd.getAd_effect());
                ad.setIs_loop(mLittleMVideoConfig.getIsLoop());
                ad.setSources(commonAd.getSources());
                ad.setAdPos(commonAd.getAdPos());
                ad.setReqId(UUID.randomUUID().toString());
                return ad;
            }
        }
        return null;
    }

    /**
     * Copies each frontier ad of the magic_video slot. Returns an empty list when there are none
     * and null when the slot is missing.
     */
    public List<AdEntity> getLittleMVideoAd() {
        if (mLittleMVideoConfig != null) {
            List<AdEntity> list = new ArrayList<>();
            AdEntity ad;
            if (mLittleMVideoConfig.getFrontierAds() != null && !mLittleMVideoConfig.getFrontierAds().isEmpty()) {
                List<AdEntity> frontierAds = mLittleMVideoConfig.getFrontierAds();
                for (AdEntity littleAd : frontierAds) {
                    ad = new AdEntity();
                    ad.setAdSlotId(littleAd.getAdSlotId());
                    ad.setIdx(littleAd.getIdx());
                    ad.setIndex(0);
                    ad.setAd_effect(littleAd.getAd_effect());
                    ad.setIs_loop(mLittleMVideoConfig.getIsLoop());
                    ad.setSources(littleAd.getSources());
                    ad.setAdPos(littleAd.getAdPos());
                    ad.setReqId(UUID.randomUUID().toString());
                    list.add(ad);
                    // A copy with idx 0 throws away the whole list. The first frontier ad takes
                    // first_pos as idx, so first_pos 0 returns null. For example, first_pos 3 with
                    // interval 5 over two ids gives copies with idx 3 and 5.
                    if (ad.getIdx() == 0) {
                        return null;//idx为0时不使用前置广告列表
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Same as getLittleMVideoAd for the feed_vertical slot, including the null result when any
     * frontier idx is 0.
     */
    public List<AdEntity> getLittleVideoAd() {
        if (mLittleAdConfig != null) {
            List<AdEntity> list = new ArrayList<>();
            AdEntity ad;
            if (mLittleAdConfig.getFrontierAds() != null && !mLittleAdConfig.getFrontierAds().isEmpty()) {
                List<AdEntity> frontierAds = mLittleAdConfig.getFrontierAds();
                for (AdEntity littleAd : frontierAds) {
                    ad = new AdEntity();
                    ad.setAdSlotId(littleAd.getAdSlotId());
                    ad.setIdx(littleAd.getIdx());
                    ad.setIndex(0);
                    ad.setAd_effect(littleAd.getAd_effect());
                    ad.setIs_loop(mLittleAdConfig.getIsLoop());
                    ad.setSources(littleAd.getSources());
                    ad.setAdPos(littleAd.getAdPos());
                    ad.setReqId(UUID.randomUUID().toString());
                    list.add(ad);
                    if (ad.getIdx() == 0) {
                        return null;//idx为0时不使用前置广告列表
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 获取广告权重
     *
     * @return
     */
    public int getAdWeight(int constant) {
        // Weights come from the alli_weight JSON map, keyed by the decimal text of constant; for
        // example, 7 looks up "7". Missing keys give 0.
        if (adWeightConfig != null) {
            Integer integer = adWeightConfig.get(constant + "");
            return integer != null ? integer : 0;
        }
        return 0;
    }

    /**
     * Only createOther fills configMap, and only for positions with a non-empty ad_ids list.
     */
    public PageConfig getConfigByPos(String pos) {
        return configMap.get(pos);
    }

    /**
     * weightMap is a plain per-position counter that the config build never touches; getAdCount
     * reads 0 for positions never set.
     */
    public void setAdCount(String position, int count) {
        weightMap.put(position, count);
    }

    public int getAdCount(String position) {
        Integer integer = weightMap.get(position);
        return integer != null ? integer : 0;
    }

    /**
     * Moves a fallback source to the end of its queue so other sources are tried first. In every
     * bottom-ad queue of every page, the first source whose psid matches is removed and re-added
     * at the tail; for example, [A,B,C] with A's psid becomes [B,C,A]. Only the first match in
     * each queue moves.
     */
    public void removeToLast(String psid) {
        if (psid == null || psid.length() < 1) {
            return;
        }
        if (adConfig == null) {
            return;
        }
        if (adConfig.getData() == null) {
            return;
        }
        if (adConfig.getData().getAd_list() == null) {
            return;
        }
        if (adConfig.getData().getAd_list().isEmpty()) {
            return;
        }
        List<PageConfig> ad_list = adConfig.getData().getAd_list();
        for (PageConfig pageConfig : ad_list) {
            if (pageConfig.getBottomAds().isEmpty()) {
                continue;
            }
            Collection<LinkedList<AdSource>> values = pageConfig.getBottomAds().values();
            for (LinkedList<AdSource> value : values) {
                ListIterator<AdSource> adSourceListIterator = value.listIterator();
                AdSource source = null;
                while (adSourceListIterator.hasNext()) {
                    AdSource next = adSourceListIterator.next();
                    if (next == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(next.getPsid())) {
                        continue;
                    }
                    if (psid.equals(next.getPsid())) {//找到后移到队列尾端
                        // Removal goes through the iterator and addLast runs only after the loop
                        // ends, so the list is never changed under an active iterator, which would
                        // throw ConcurrentModificationException.
                        adSourceListIterator.remove();
                        source = next;
                        break;
                    }
                }
                if (source != null) {
                    value.addLast(source);
                }
            }
        }
    }

    public int getNetPlayStyle() {
        return netPlayStyle;
    }

    /**
     * 初始化广告配置
     */
    private void createAdConfig(MTAdConfig res) {
        // Takes only the config state from res; the 20-second throttle is checked by the request
        // methods before this is called.
        try {
            String preference = Preference.instance().getString(Item.PREF_AD_CONFIG);
            // The unchanged-config shortcut applies only after one successful build (isCreate).
            // That lets the cached copy loaded by getPreferenceConfig build once, and a later
            // identical network response is then skipped. Both sides are Gson serializations of
            // MTAdConfig, so equal configs produce equal strings.
            if (isCreate && !TextUtils.isEmpty(preference)) {
                String s = new Gson().toJson(res);
                if (preference.equals(s)) {
                    FSLogcat.e(TAG, "配置未发生变化~");
                    return;
                }
            }
            FSLogcat.e(TAG, "配置初始化中!");
            // Leaves all existing slot state untouched when the response has no data or no
            // ad_list.
            if (res == null || res.getData() == null || res.getData().getAd_list() == null) {
                return;
            }
            netPlayStyle = res.getData().getFeed_play();
            // feed_play 2 also switches FeedConfig to player style 4; other values only update
            // netPlayStyle.
            if (res.getData().getFeed_play() == 2) {
                FeedConfig.getInstance().setPlayerStyle(4);
            }
            List<MTAdConfig.PageConfig> ad_list = res.getData().getAd_list();
            for (MTAdConfig.PageConfig pageConfig : ad_list) {
                if (pageConfig == null) {
                    continue;
                }
                // Must run before the builders below, because they attach sources from
                // getBottomAds by slot id.
                createBottomData(pageConfig);
                // Positions are matched as exact strings. Anything unmatched is treated as a
                // generic position and stored by createOther under its own name.
                if (TextUtils.equals("feed", pageConfig.getPosition())) {//列表流
                    createFeedChannel(pageConfig);
                } else if (TextUtils.equals("feed_vertical", pageConfig.getPosition())) {
                    createLittleConfig(pageConfig);
                } else if (TextUtils.equals("magic_video", pageConfig.getPosition())) {
                    createMagicVideoConfig(pageConfig);
                } else if (TextUtils.equals("relate", pageConfig.getPosition())) {
                    createRelateConfig(pageConfig);
                } else if (TextUtils.equals("vertical_box", pageConfig.getPosition())) {
                    createLittleTextConfig(pageConfig);
                } else if (TextUtils.equals("fastenCool_vertical", pageConfig.getPosition())) {
                    createVerticalCoolConfig(pageConfig);
                } else {
                    createOther(pageConfig.getPosition(), pageConfig);
                }
            }
            // An empty alli_weight keeps the previous weight map instead of clearing it.
            if (!TextUtils.isEmpty(res.getData().getAlli_weight())) {
                Type type = new TypeToken<Map<String, Integer>>() {
                }.getType();
                adWeightConfig = new Gson().fromJson(res.getData().getAlli_weight(), type);
            }
            // The config is stored and cached only after every page has been built. A later call
            // with the same content then stops at the comparison above.
            this.adConfig = res;
            isCreate = true;
            Preference.instance().putString(Item.PREF_AD_CONFIG, new Gson().toJson(res));
        } catch (Exception e) {
            // Clears the cache so a config that failed to build is not parsed again on the next
            // start. Slots already built in this pass stay in place.
            e.printStackTrace();
            Preference.instance().putString(Item.PREF_AD_CONFIG, "");
        }
    }

    /**
     * 解析兜底广告源数据
     *
     * @param pageConfig
     */
    private void createBottomData(PageConfig pageConfig) {
        // ad_bottom is a JSON map from slot id to an ordered queue of fallback sources. When it is
        // empty or fails to parse, setBottomAds is not called.
        if (TextUtils.isEmpty(pageConfig.getAd_bottom())) {
            return;
        }
        try {
            Type type = new TypeToken<Map<String, LinkedList<AdSource>>>() {
            }.getType();
            Map<String, LinkedList<AdSource>> bottomMap = new Gson().fromJson(pageConfig.getAd_bottom(), type);
            pageConfig.setBottomAds(bottomMap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建配置
     *
     * @param PageConfig
     */
    private void createFeedChannel(PageConfig PageConfig) {
        // The interval is recorded even for an empty channel id, so getVideoIdx knows that key,
        // but no slot config is built for it.
        map.put(PageConfig.getChannel_id(), PageConfig.getInterval_num());
        if (TextUtils.isEmpty(PageConfig.getChannel_id())) {
            return;
        }
        List<AdEntity> frontierAds = createFrontierAd("feed", PageConfig);
        // The common ad comes from repeated_id and uses interval_num as its idx; a repeated_id of
        // "0" leaves it null.
        AdEntity commonAd = createCommonAdEntity("feed", PageConfig.getRepeated_id(), PageConfig.getInterval_num(),
                PageConfig.getIs_loop(), PageConfig.getBottomAds());
        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.setFrontierAds(frontierAds);
        slotConfig.setCommonAd(commonAd);
        slotConfig.setIsLoop(PageConfig.getIs_loop());
        slotConfig.setMark_pos(PageConfig.getMark_pos());
        slotConfig.setNum(PageConfig.getInterval_num());
        // Entries are added or replaced per channel; createAdConfig does not clear this map before
        // a rebuild.
        mFeedChannelAdMap.put(PageConfig.getChannel_id(), slotConfig);
    }

    /**
     * Unlike the relate and fastenCool_vertical builders, this one also sets num; mark_pos is not
     * stored.
     */
    private void createLittleTextConfig(PageConfig pageConfig) {
        List<AdEntity> frontierAds = createFrontierAd("vertical_box", pageConfig);
        AdEntity commonAd = createCommonAdEntity("vertical_box", pageConfig.getRepeated_id(), pageConfig.getInterval_num(),
                pageConfig.getIs_loop(), pageConfig.getBottomAds());
        mLittleTextAdConfig = new AdSlotConfig();
        mLittleTextAdConfig.setIsLoop(pageConfig.getIs_loop());
        mLittleTextAdConfig.setFrontierAds(frontierAds);
        mLittleTextAdConfig.setCommonAd(commonAd);
        mLittleTextAdConfig.setNum(pageConfig.getInterval_num());
    }

    private void createRelateConfig(PageConfig pageConfig) {
        List<AdEntity> frontierAds = createFrontierAd("relate", pageConfig);
        AdEntity commonAd = createCommonAdEntity("relate", pageConfig.getRepeated_id(), pageConfig.getInterval_num(),
                pageConfig.getIs_loop(), pageConfig.getBottomAds());
        mRelateAdConfig = new AdSlotConfig();
        mRelateAdConfig.setFrontierAds(frontierAds);
        mRelateAdConfig.setIsLoop(pageConfig.getIs_loop());
        mRelateAdConfig.setCommonAd(commonAd);
    }

    private void createVerticalCoolConfig(PageConfig pageConfig) {
        List<AdEntity> frontierAds = createFrontierAd("fastenCool_vertical", pageConfig);
        AdEntity commonAd = createCommonAdEntity("fastenCool_vertical", pageConfig.getRepeated_id(), pageConfig.getInterval_num(),
                pageConfig.getIs_loop(), pageConfig.getBottomAds());
        mVerticalCoolAdConfig = new AdSlotConfig();
        mVerticalCoolAdConfig.setIsLoop(pageConfig.getIs_loop());
        mVerticalCoolAdConfig.setFrontierAds(frontierAds);
        mVerticalCoolAdConfig.setCommonAd(commonAd);
    }

    private void createMagicVideoConfig(PageConfig pageConfig) {
        // Shares littleIdx with createLittleConfig.
        littleIdx = pageConfig.getInterval_num();
        List<AdEntity> frontierAds = createFrontierAd("magic_video", pageConfig);
        AdEntity commonAd = createCommonAdEntity("magic_video", pageConfig.getRepeated_id(), pageConfig.getInterval_num(),
                pageConfig.getIs_loop(), pageConfig.getBottomAds());
        // createCommonAdEntity does not set ad_effect, so it is copied from the page here;
        // frontier ads get it inside createFrontierAd.
        if (commonAd != null) {
            commonAd.setAd_effect(pageConfig.getAd_effect());
        }
        mLittleMVideoConfig = new AdSlotConfig();
        mLittleMVideoConfig.setIsLoop(pageConfig.getIs_loop());
        mLittleMVideoConfig.setFrontierAds(frontierAds);
        mLittleMVideoConfig.setCommonAd(commonAd);
    }

    /**
     * 创建配置
     *
     * @param PageConfig
     */
    private void createLittleConfig(PageConfig PageConfig) {
        // Builds the only slot that stores both mark_pos and num, which getMarkLittlePos and
        // getLittleNum read.
        littleIdx = PageConfig.getInterval_num();
        List<AdEntity> frontierAds = createFrontierAd("feed_vertical", PageConfig);
        AdEntity commonAd = createCommonAdEntity("feed_vertical", PageConfig.getRepeated_id(), PageConfig.getInterval_num(),
                PageConfig.getIs_loop(), PageConfig.getBottomAds());
        if (commonAd != null) {
            commonAd.setAd_effect(PageConfig.getAd_effect());
        }
        mLittleAdConfig = new AdSlotConfig();
        mLittleAdConfig.setIsLoop(PageConfig.getIs_loop());
        mLittleAdConfig.setFrontierAds(frontierAds);
        mLittleAdConfig.setCommonAd(commonAd);
        mLittleAdConfig.setMark_pos(PageConfig.getMark_pos());
        mLittleAdConfig.setNum(PageConfig.getInterval_num());
    }

    /**
     * For positions without a dedicated builder, each ad_ids entry becomes an AdEntity with index
     * i and sources looked up by its slot id. The list is stored under the position name for
     * requestAd. Unlike createFrontierAd, "0" or empty ids are not filtered out and idx is not
     * set.
     */
    private void createOther(String pos, PageConfig PageConfig) {
        if (mCommonAdSlotMap == null) {
            mCommonAdSlotMap = new HashMap<>();
        }
        if (PageConfig.getAd_ids() != null && !PageConfig.getAd_ids().isEmpty()) {
            configMap.put(pos, PageConfig);
            List<AdEntity> frontierAds = new ArrayList<>();
            int size = PageConfig.getAd_ids().size();
            for (int i = 0; i < size; i++) {
                String adslotid = PageConfig.getAd_ids().get(i);
                AdEntity frontierAd = new AdEntity();
                frontierAd.setAdSlotId(adslotid);
                frontierAd.setIndex(i);
                frontierAd.setAdPos(pos);
                frontierAd.setSources(PageConfig.getBottomAds().get(adslotid));
                frontierAd.setAd_effect(PageConfig.getAd_effect());
                frontierAds.add(frontierAd);
            }
            //保存该位置的广告列表
            mCommonAdSlotMap.put(pos, frontierAds);
        }
    }

    /**
     * 根据广告位id设置兜底广告源
     *
     * @param bottomMap
     * @param ad
     */
    private void updateAdSource(Map<String, LinkedList<AdSource>> bottomMap, AdEntity ad) {
        // Leaves sources unset when there is no bottom map or it is empty. Otherwise it sets them
        // to the queue for the slot id, which is null when that id has no entry.
        if (ad == null) {
            return;
        }
        if (bottomMap == null) {
            return;
        }
        if (!(bottomMap.size() > 0)) {
            return;
        }
        String adSlotId = ad.getAdSlotId();
        LinkedList<AdSource> adSources = bottomMap.get(adSlotId);
        ad.setSources(adSources);
    }

    /**
     * A null result for an empty or "0" slot id is how repeated_id disables the common ad and how
     * such ids drop out of the frontier list.
     */
    private AdEntity createCommonAdEntity(String pos, String sid, int idx, String is_loop, Map<String, LinkedList<AdSource>> bottomMap) {
        if (TextUtils.isEmpty(sid) || sid.equals("0")) {
            return null;
        }
        AdEntity commonAd = new AdEntity();
        commonAd.setAdPos(pos);
        commonAd.setAdSlotId(sid);
        commonAd.setIdx(idx);
        commonAd.setIs_loop(is_loop);
        updateAdSource(bottomMap, commonAd);//取对应的广告源队列
        return commonAd;
    }

    /**
     * The first id takes first_pos as idx and the rest take interval_num. For example, ad_ids
     * ["s1","0","s3"] with first_pos 2 and interval 4 gives [s1 idx 2, s3 idx 4], because "0" is
     * dropped. Returns null when ad_ids is null or empty.
     */
    private List<AdEntity> createFrontierAd(String pos, PageConfig
            PageConfig) {
        List<String> ad_ids = PageConfig.getAd_ids();
        if (ad_ids == null || !(ad_ids.size() > 0)) {
            return null;
        }
        List<AdEntity> frontierAds = new ArrayList<>();
        for (int i = 0; i < ad_ids.size(); i++) {
            String adslotid = ad_ids.get(i);
            AdEntity frontierAd;
            if (i == 0) {
                frontierAd = createCommonAdEntity(pos, adslotid, PageConfig.getFirst_pos(), PageConfig.getIs_loop(), PageConfig.getBottomAds());
            } else {
                frontierAd = createCommonAdEntity(pos, adslotid, PageConfig.getInterval_num(), PageConfig.getIs_loop(), PageConfig.getBottomAds());
            }
            if (frontierAd != null) {
                frontierAd.setAd_effect(PageConfig.getAd_effect());
                frontierAds.add(frontierAd);
            }
        }
        return frontierAds;
    }

    /**
     * 刷新数据
     */
    public void refreshAdConfig() {
        // Allows at most one request start per 20 seconds. The timestamp is set before the request
        // is sent, so a second call inside the window returns at once.
        if (System.currentTimeMillis() - mLastRequestMills < 1000 * 20) {
            return;
        }
        mLastRequestMills = System.currentTimeMillis();
        new MTAdRequestImpl().requestAdConfig(new NSubscriber2<MTAdConfig>() {
            @Override
            public void onNext(MTAdConfig response) {
                super.onNext(response);
                createAdConfig(response);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                mLastRequestMills = 0;
            }
        });
    }

    /**
     * Rebuilds from the cached JSON. Before the first successful build isCreate is false, so the
     * cached copy is always applied. A cache that Gson cannot parse is cleared.
     */
    private void getPreferenceConfig() {
        try {
            String preference = Preference.instance().getString(Item.PREF_AD_CONFIG);
            if (!TextUtils.isEmpty(preference)) {
                createAdConfig(new Gson().fromJson(preference, MTAdConfig.class));
            }
        } catch (Exception e) {
            Preference.instance().putString(Item.PREF_AD_CONFIG, "");
            e.printStackTrace();
        }
    }

    /**
     * 外部请求数据
     */
    public void requestAdConfig() {
        if (System.currentTimeMillis() - mLastRequestMills < 1000 * 20) {
            return;
        }
        mLastRequestMills = System.currentTimeMillis();
        // The cached config is applied before the network request is issued.
        getPreferenceConfig();
        new MTAdRequestImpl().requestAdConfig(new NSubscriber2<MTAdConfig>() {
            @Override
            public void onNext(MTAdConfig response) {
                super.onNext(response);
                createAdConfig(response);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                mLastRequestMills = 0;
            }
        });
    }

    private MTAdConfig adConfig;
    /**
     * Turns on the unchanged-config shortcut in createAdConfig; set only after a full successful
     * build.
     */
    private boolean isCreate = false;//第一次为false;

    /**
     * 详情页相关视频配置
     */
    private AdSlotConfig mRelateAdConfig;
    /**
     * 列表流配置
     */
    private LinkedHashMap<String, AdSlotConfig> mFeedChannelAdMap = new LinkedHashMap<>();
    /**
     * 列表流配置记录
     */
    private Map<String, AdEntity> mFeedChannelRecords = new HashMap<>();
    /**
     * 小视频流配置
     */
    private AdSlotConfig mLittleAdConfig;
    /**
     * Each records map is keyed by channel id and holds the last AdEntity served there; request
     * reads its index to continue the sequence.
     */
    private Map<String, AdEntity> mLittleRecords = new HashMap<>();
    /**
     * 小视频图文配置
     */
    private AdSlotConfig mLittleTextAdConfig;
    private Map<String, AdEntity> mLittleTextRecords = new HashMap<>();
    /**
     * 魔法视频
     */
    private AdSlotConfig mLittleMVideoConfig;
    private Map<String, AdEntity> mLittleMVideoRecords = new HashMap<>();
    /**
     * 冲榜
     */
    private AdSlotConfig mVerticalCoolAdConfig;
    private Map<String, AdEntity> mVerticalCoolRecords = new HashMap<>();
    /**
     * 视频相关记录
     */
    private Map<String, AdEntity> mRelateRecords = new HashMap<>();
    /**
     * 其他配置
     */
    private Map<String, List<AdEntity>> mCommonAdSlotMap;

    /**
     * Per-ad weights parsed from alli_weight, read through getAdWeight.
     */
    public Map<String, Integer> adWeightConfig = new HashMap<>();
    public Map<String, Integer> weightMap = new HashMap<>();

    private Map<String, PageConfig> configMap = new HashMap<>();
    /**
     * interval_num of the last feed_vertical or magic_video page built.
     */
    private int littleIdx = 1;//小视频刷新标识

    /**
     * Builds up to num ad copies for one channel, starting after the last recorded index. A num of
     * 0 or less becomes 2. isNew restarts at index 0 and always asks for 4, whatever num is. Every
     * copy gets a fresh reqId and the channel id, and each one added is written to records, so the
     * last one decides where the next call starts.
     */
    private List<AdEntity> request(AdSlotConfig adPlan, Map<String, AdEntity> records, String channelID, boolean isNew, int num) {
        if (adPlan == null) {
            return null;
        }
        List<AdEntity> frontierAds = adPlan.getFrontierAds();
        AdEntity commonAd = adPlan.getCommonAd();

        // With null records a throwaway map is used, so nothing is remembered between calls.
        if (records == null) {
            records = new HashMap<>();
        }
        AdEntity record = records.get(channelID);
        int startPosition = record != null ? record.getIndex() + 1 : 0;

        List<AdEntity> adList = new ArrayList<>();

        num = num <= 0 ? 2 : num;

        if (isNew) {
            startPosition = 0;
            num = 4;
        }

        // Loop mode cycles through the frontier ads and never uses the common ad. With no frontier
        // ads it returns an empty list.
        if ("1".equals(adPlan.getIsLoop())) {
            for (int i = startPosition; i < startPosition + num; i++) {

                if (frontierAds == null) {
                    break;
                }
                if (frontierAds.size() < 1) {
                    break;
                }
                // For example, 3 frontier ads, a recorded index of 4 and num 2 give i = 5 and 6,
                // which pick frontier ads 2 and 0 and record index 6.
                int index = i % frontierAds.size();
                AdEntity frontierAd = null;
                if (frontierAds.get(index) != null) {
                    AdEntity chooseAd = frontierAds.get(index);
                    frontierAd = new AdEntity();
                    frontierAd.setAdSlotId(chooseAd.getAdSlotId());
                    frontierAd.setIdx(chooseAd.getIdx());
                    frontierAd.setIndex(i);
                    frontierAd.setSources(chooseAd.getSources());
                    frontierAd.setAdPos(chooseAd.getAdPos());
                    frontierAd.setReqId(UUID.randomUUID().toString());
                    // Every copy except the first of a new request takes the channel's getVideoIdx
                    // value, so only that first copy keeps its frontier idx (first_pos).
                    if (!isNew || i != 0) {
                        frontierAd.setIdx(getVideoIdx(channelID));
                    }
                }

                if (frontierAd != null) {
                    frontierAd.setChannelID(channelID);
                    adList.add(frontierAd);
                    records.put(channelID, frontierAd);
                }
            }
        } else {
            // Non-loop mode serves frontier ads by position and then repeats the common ad. For
            // example, 2 frontier ads plus a common ad on a new request give f0, f1, c, c with
            // indexes 0 to 3; the next call with num 2 continues at 4 with c, c.
            for (int i = startPosition; i < startPosition + num; i++) {
                AdEntity forAd = null;
                if (frontierAds != null) {
                    if (!frontierAds.isEmpty()) {
                        if (i < frontierAds.size()) {
                            if (frontierAds.get(i) != null) {
                                AdEntity oldAd = frontierAds.get(i);
                                forAd = new AdEntity();
                                forAd.setAdSlotId(oldAd.getAdSlotId());
                                forAd.setIdx(oldAd.getIdx());
                                forAd.setIndex(i);
                                forAd.setSources(oldAd.getSources());
                                forAd.setAdPos(oldAd.getAdPos());
                                forAd.setReqId(UUID.randomUUID().toString());
                            }
                        }
                    }
                }
                // A common ad without a slot id produces nothing, so the list can come back
                // shorter than num.
                if (forAd == null) {
                    if (commonAd != null) {
                        if (!TextUtils.isEmpty(commonAd.getAdSlotId())) {
                            forAd = new AdEntity();
                            forAd.setAdSlotId(commonAd.getAdSlotId());
                            forAd.setIdx(commonAd.getIdx());
                            forAd.setIndex(i);
                            forAd.setSources(commonAd.getSources());
                            forAd.setReqId(UUID.randomUUID().toString());
                        }
                    }
                }
                if (forAd != null) {
                    adList.add(forAd);
                    forAd.setChannelID(channelID);
                    records.put(channelID, forAd);
                }
            }
        }
        return adList;
    }

    /**
     * Returns null until some generic position has been built, and an empty list for an unknown
     * position. Each call returns new copies with index 0 and fresh reqIds.
     */
    public List<AdEntity> requestAd(String position) {
        if (mCommonAdSlotMap == null) {
            return null;
        }
        List<AdEntity> adEntities = mCommonAdSlotMap.get(position);
        List<AdEntity> list = new ArrayList<>();
        if (adEntities != null) {
            for (AdEntity littleAd : adEntities) {
                AdEntity ad = new AdEntity();
                ad.setAdSlotId(littleAd.getAdSlotId());
                ad.setIdx(littleAd.getIdx());
                ad.setIndex(0);
                ad.setSources(littleAd.getSources());
                ad.setAdPos(littleAd.getAdPos());
                ad.setReqId(UUID.randomUUID().toString());
                list.add(ad);
            }
        }
        return list;
    }

    /**
     * 发起单体广告获取
     *
     * @param num 个数,小于等于0时默认2
     */
    public List<AdEntity> requestRelateAd(String channelID, boolean isNew, int num) {
        // Relate plan; the records map keeps a separate position for each channel id.
        return request(mRelateAdConfig, mRelateRecords, channelID, isNew, num);
    }

    /**
     * 发起单体广告获取
     *
     * @param num 个数,小于等于0时默认2
     */
    public List<AdEntity> requestVerticalAd(String channelID, boolean isNew, int num) {
        return request(mVerticalCoolAdConfig, mVerticalCoolRecords, channelID, isNew, num);
    }

    /**
     * 发起单体广告获取
     *
     * @param num 个数,小于等于0时默认2
     */
    public List<AdEntity> requestLittleTextAd(String channelID, boolean isNew, int num) {
        return request(mLittleTextAdConfig, mLittleTextRecords, channelID, isNew, num);
    }

    /**
     * 发起单体广告获取
     *
     * @param num 个数,小于等于0时默认2
     */
    public List<AdEntity> requestLittleAd(String channelID, boolean isNew, int num) {
        // Serves from the feed_vertical slot built by createLittleConfig.
        return request(mLittleAdConfig, mLittleRecords, channelID, isNew, num);
    }

    /**
     * 根据频道号发起广告获取
     *
     * @param channelID
     * @param num       个数,小于等于0时默认2
     * @return
     */
    public List<AdEntity> requestFeedAd(String channelID, boolean isNew, int num) {
        // A channel with no plan, or with no frontier ads, borrows the first inserted channel's
        // plan. Records and the looped idx are still keyed by the requested channelID, so the
        // borrowed plan keeps a separate position for each channel. When no feed channels exist
        // the plan stays null and the result is null.
        AdSlotConfig adPlan = mFeedChannelAdMap.get(channelID);
        if (adPlan == null || adPlan.getFrontierAds() == null || adPlan.getFrontierAds().isEmpty()) {
            for (Map.Entry<String, AdSlotConfig> entry : mFeedChannelAdMap.entrySet()) {
                adPlan = entry.getValue();
                break;
            }
        }
        return request(adPlan, mFeedChannelRecords, channelID, isNew, num);
    }

    /**
     * Feed channel id to interval_num, filled by createFeedChannel and read by getVideoIdx.
     */
    private Map<String, Integer> map = new HashMap<>();
}
