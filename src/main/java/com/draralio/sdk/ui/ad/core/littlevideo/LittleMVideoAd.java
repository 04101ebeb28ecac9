/*
 * Inserts copies of configured ad entries straight into a mixed list, each spaced by its entry's
 * idx after the previous ad, and returns the last ad placed so the caller can pass it back as
 * oldAd to continue. Slots from AdConfig.getLittleMVideoAd are used in turn. Once count reaches
 * the number of slots, placement either keeps cycling them when looping is enabled or repeats the
 * common entry. The counter, slot list and common entry live on the instance, so calls on one
 * instance build on each other.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.text.TextUtils;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.List;
import java.util.UUID;

/**
 * Description：磁力块聚合广告
 */
public class LittleMVideoAd {

    private AdListener mAdListener;
    private Activity mActivity;
    private List<AdEntity> adEntities;
    //标记普通流量的广告
    private AdEntity commonEntity;
    //是否无限广告
    private boolean isLoop;

    /**
     * Number of ads inserted since the last call without oldAd; it decides when the configured
     * slots are used up.
     */
    private int count = 0;

    /**
     * Each insert is a new AdEntity with a fresh random reqId and index 0; an index up to
     * list.size() is accepted, where list.size() appends.
     */
    private void addNewAd(List list, int position, AdEntity entity) {
        if (position > list.size()) {
            return;
        }
        count++;
        AdEntity adEntity = new AdEntity();
        adEntity.setAdSlotId(entity.getAdSlotId());
        adEntity.setIdx(entity.getIdx());
        adEntity.setIndex(0);
        adEntity.setAd_effect(entity.getAd_effect());
        adEntity.setIs_loop(entity.getIs_loop());
        adEntity.setSources(entity.getSources());
        adEntity.setAdPos(entity.getAdPos());
        adEntity.setReqId(UUID.randomUUID().toString());
        adEntity.setPosition(position);
        list.add(position, adEntity);
    }

    public AdEntity request(AdListener mAdListener, Activity mActivity, List list, int size, AdEntity oldAd) {
        this.mAdListener = mAdListener;
        this.mActivity = mActivity;
        // A call without oldAd starts over by reloading the slot list, while the common entry is
        // refreshed on every call.
        if (oldAd == null) {
            this.adEntities = null;
        }
        if (adEntities == null) {
            adEntities = AdConfig.getInstance().getLittleMVideoAd();
        }
        commonEntity = AdConfig.getInstance().getLittleMVCommonAd();
        if (null == adEntities || adEntities.isEmpty()) {
            return null;
        }
        isLoop = AdConfig.getInstance().isLittleMVideoLoop();
        if (null == list || list.isEmpty()) {
            return null;
        }
        AdEntity adEntity = oldAd;
        int index = 0;
        if (oldAd != null) {
            for (int i = 0; i < adEntities.size(); i++) {
                if (oldAd.getAdSlotId().equals(adEntities.get(i).getAdSlotId())) {
                    index = i;
                    break;
                }
            }
        } else {
            // Scanning backwards, the first "magic_video" ad whose slot is found after the first
            // configured slot ends the scan; other matches are remembered and the scan continues,
            // so the earliest of them is kept.
            count = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                Object object = list.get(i);
                if (object instanceof AdEntity) {
                    AdEntity adEntity1 = (AdEntity) object;
                    if (TextUtils.equals(adEntity1.getAdPos(), "magic_video")) {
                        int tempIndex = 0;
                        for (int j = 0; j < adEntities.size(); j++) {
                            if (adEntity1.getAdSlotId().equals(adEntities.get(j).getAdSlotId())) {
                                tempIndex = j;
                                break;
                            }
                        }
                        if (tempIndex > 0) {
                            index = tempIndex;
                            adEntity = adEntity1;
                            break;
                        } else {
                            adEntity = adEntity1;
                        }
                    }
                }
            }
        }

        if (adEntity == null) {
            AdEntity entity = adEntities.get(0);
            int position = entity.getIdx();
            // With no earlier ad, the first slot's position becomes twice itself plus one until it
            // reaches size: idx 2 and size 10 gives 2, 5, 11, placed only if the list has at least
            // 11 items.
            while (position < size) {
                position += position + 1;
            }
            if (position <= list.size()) {
                addNewAd(list, position, entity);
                entity.setPosition(position);
                adEntity = entity;
            }
        }

        if (adEntity == null) {
            return null;
        }
        // index + 1 wraps around the slot count, so the slot after the resume point comes next.
        index += 1;
        int cursor = index % adEntities.size();
        int position1 = adEntity.getPosition();
        // Placement stops at the end of the list or when the current ad's idx is 0 or less.
        while (position1 < list.size() && adEntity.getIdx() > 0) {
            // All slots have been used once since the reset, so either the slots repeat or the
            // common entry takes over.
            if (count >= adEntities.size()) {
                if (isLoop) {
                    //无限广告
                    AdEntity entity = adEntities.get(cursor);
                    if (cursor == 0) {
                        //重置成从头开始展示广告
                        entity.setIdx(AdConfig.getInstance().getLittleIdx());
                    }
                    int position2 = position1 + entity.getIdx() + 1;
                    // Starting idx + 1 after the previous ad, the position moves on in steps of
                    // idx + 1 until it is past size: previous 5, idx 3, size 12 gives 9 then 13.
                    while (position2 <= size) {
                        position2 += entity.getIdx() + 1;
                    }
                    // No room before the end of the list; the last placed ad is returned for the
                    // next call.
                    if (position2 >= list.size()) {
                        return adEntity;
                    }
                    addNewAd(list, position2, entity);
                    entity.setPosition(position2);
                    adEntity = entity;
                    cursor += 1;
                    cursor %= adEntities.size();
                    position1 = position2;
                } else {
                    //普通流量广告
                    AdEntity entity = commonEntity;
                    // Without a common entry, placement ends at the configured ads.
                    if (entity == null) {
                        return adEntity;
                    }
                    int position2 = position1 + entity.getIdx() + 1;
                    while (position2 <= size) {
                        position2 += entity.getIdx() + 1;
                    }
                    if (position2 >= list.size()) {
                        return adEntity;
                    }
                    addNewAd(list, position2, entity);
                    entity.setPosition(position2);
                    adEntity = entity;
                    position1 = position2;
                }
            } else {
                //配置广告
                AdEntity entity = adEntities.get(cursor);
                int position2 = position1 + entity.getIdx() + 1;
                while (position2 <= size) {
                    position2 += entity.getIdx() + 1;
                }
                if (position2 >= list.size()) {
                    return adEntity;
                }
                addNewAd(list, position2, entity);
                entity.setPosition(position2);
                adEntity = entity;
                cursor += 1;
                cursor %= adEntities.size();
                position1 = position2;
            }
        }
        return adEntity;
    }
}
