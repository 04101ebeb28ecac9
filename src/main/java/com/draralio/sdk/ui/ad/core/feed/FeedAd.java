/*
 * Plans where feed ads go in a content list and starts loading them. request takes a batch of
 * configured ad entities, places the first one after the last ad already in the list or at its own
 * idx, and places each following one a gap of items later. The gap comes from the mark table
 * according to how many ads have been placed. Entities whose position falls past the list end are
 * kept for the next page; requestAd later starts one load per entity, and show asks the entity's
 * attached view to render.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdNumConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FeedAd {
    private static final String TAG = "FeedAd";
    private AdListener mAdListener;
    private List<FeedAdItem> mFeedItems;
    /**
     * Entities that did not fit on an earlier page; they are used in index order before new config
     * is requested.
     */
    private List<AdEntity> mRemainAdConfigList;
    private Activity mActivity;
    /**
     * Ads placed since the last refresh; it selects which mark entry sets the gap.
     */
    private int count;
    /**
     * Loaded once per instance, from the first adKey seen; keys are compared against the placed-ad
     * count.
     */
    private SparseArray<AdNumConfig> mark;
    private final int mCountFirst = 4; // 第一次请求数量
    private final int mCountCommon = 4; // 第n次请求数量

    /**
     * On refresh the leftovers are dropped and a fresh first batch is requested. Otherwise the
     * leftovers, sorted by index, are used: four at a time when at least four remain, else only
     * one, so with three left one is returned and two stay.
     */
    private List<AdEntity> getAdConfigEntity(String adKey, boolean isRefresh) {
        if (isRefresh) {
            mRemainAdConfigList.clear();
            return AdConfig.getInstance().requestFeedAd(adKey, isRefresh, mCountFirst);
        } else {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            if (mRemainAdConfigList == null || mRemainAdConfigList.isEmpty()) {
                return AdConfig.getInstance().requestFeedAd(adKey, isRefresh, mCountFirst);
            }
            int size = mRemainAdConfigList.size();
            List<AdEntity> list = new ArrayList<>();
            if (size >= mCountCommon) {
                for (int i = 0; i < mCountCommon; i++) {
                    list.add(mRemainAdConfigList.remove(0));
                }
            } else {
                list.add(mRemainAdConfigList.remove(0));
            }
            return list;
        }
    }

    public void destroy() {
        if (mFeedItems != null) {
            for (FeedAdItem item : mFeedItems) {
                item.destroy();
            }
        }
    }

    public void request(AdListener listener, Activity activity, String adKey, List data, boolean isRefresh) {
        // An empty list gives no anchor for positions, so nothing is placed.
        if (data == null || data.isEmpty()) return;
        mAdListener = listener;
        mActivity = activity;
        if (mFeedItems == null) {
            mFeedItems = new ArrayList<>();
        }
        if (mRemainAdConfigList == null)
            mRemainAdConfigList = new ArrayList<>();
        if (mark == null)
            mark = AdConfig.getInstance().getMarkFeedPos(adKey);
        if (isRefresh) {
            // Resetting the count makes the mark lookup start again from its smallest matching
            // key.
            count = 0;
        }

        List<AdEntity> adEntities = getAdConfigEntity(adKey, isRefresh);

        if (adEntities == null) {
            return;
        }

        AdEntity preEntity = null;

        // 获取配置时 第一个广告已经在当前数据中了，构造排序好的位置信息
        for (int i = data.size() - 1; i >= 0; i--) {
            Object obj = data.get(i);
            if (obj instanceof AdEntity) {
                preEntity = (AdEntity) obj;
                break;
            }
        }
        int feedNum = AdConfig.getInstance().getFeedNum(adKey);
        Iterator<AdEntity> iterator = adEntities.iterator();
        // 自定义位置添加
        if (iterator.hasNext() && preEntity == null) {
            AdEntity entity = iterator.next();
            int idx = entity.getIdx();
            if (idx > 0) {
                entity.setPosition(idx);
                if (idx <= data.size()) {
                    count++;
                    data.add(idx, entity);
                    entity.setSuccess(false);
                    entity.setRequesting(false);
                } else {
                    mRemainAdConfigList.add(entity);
                    iterator.remove();
                }
            }
            preEntity = entity;
        }
        if (preEntity == null) return;
        int feedMarkNum = AdConfig.getInstance().getFeedNum(adKey);
        for (; iterator.hasNext(); ) {
            AdEntity entity = iterator.next();
            // A feed number of zero stops placement, and the rest of this batch is dropped.
            if (feedNum == 0 && feedMarkNum == 0) return;
            int feedNumDex = feedNum;
            if (mark != null) {
                // Uses the first mark entry whose key is at least the count. Equal min and max
                // give that value, otherwise min plus randomInt(max - min); with no matching entry
                // the feed number stands.
                for (int j = 0; j < mark.size(); j++) {
                    int key = mark.keyAt(j);
                    if (count <= key) {
                        AdNumConfig adNumConfig = mark.valueAt(j);
                        if (adNumConfig.getMax() == adNumConfig.getMin()) {
                            feedNumDex = adNumConfig.getMax();
                        } else {
                            int ran = YLMathUtil.randomInt(adNumConfig.getMax() - adNumConfig.getMin());
                            feedNumDex = adNumConfig.getMin() + ran;
                        }
                        break;
                    }
                }
            }
            if (feedNumDex <= 0) return;
            // The ad goes gap + 1 slots after the previous ad; e.g. previous at 4 with a gap of 3
            // gives 8, leaving three items between them.
            int pos = preEntity.getPosition() + feedNumDex + 1;
            entity.setPosition(pos);

            // Inserted only strictly inside the list; otherwise kept as a leftover and removed
            // from this batch.
            if (pos < data.size()) {
                entity.setSuccess(false);
                entity.setRequesting(false);
                count++;
                data.add(pos, entity);
                System.out.println("------addfeed:" + pos);
            } else {
                mRemainAdConfigList.add(entity);
                iterator.remove();
            }
            // A deferred entity still becomes the anchor, so every later entity in the batch lands
            // past the end and is deferred too.
            preEntity = entity;
        }
    }

    /**
     * Skips entities already loaded or loading; the flag is set before the load so a repeated call
     * does nothing. Each new item is kept so destroy can tear it down.
     */
    public void requestAd(AdEntity entity) {
        if (entity.isSuccess()) return;
        if (entity.isRequesting()) return;
        entity.setRequesting(true);
        FeedAdItem item = new FeedAdItem();
        if (mFeedItems == null) {
            mFeedItems = new ArrayList<>();
        }
        mFeedItems.add(item);
        item.request(mActivity, null, entity, mAdListener);
    }

    public void show(ViewGroup adRootView, AdEntity e) {
        // Does nothing until a view has been attached to the entity.
        if (e == null || e.getAdView() == null) return;
        e.getAdView().show(adRootView, mAdListener);
    }
}
