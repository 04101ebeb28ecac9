/*
 * Places related ads into a caller's mixed list at positions given by each config's idx. request
 * fetches configs (four the first time; later up to two from the remain list, or two new ones when
 * it is empty) and inserts each one relative to the last AdEntity already in the list. Configs
 * that do not fit are put into the remain list. requestAd and requestNewAds start a RelateAdItem
 * load for each config, and checkAdd later inserts the loaded entities by their cumulative idx.
 * The remain and request lists are static, so every instance shares them, and a first request
 * clears both.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.app.Activity;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RelateAd {
    private static final String TAG = "RelateAd";
    private Activity mActivity;
    private AdListener mAdListener;
    private List<RelateAdItem> mChildItems;   //保存child广告
    /**
     * Counts passed to AdConfig for the first batch and for later batches; mCountCommon also caps
     * how many remain entries a later batch takes.
     */
    private final int mCountFirst = 4;
    private final int mCountCommon = 2;
    /**
     * Created lazily in request; it holds configs whose target position lay past the end of the
     * caller's list.
     */
    private static List<AdEntity> mRemainAdConfigList;
    private static List<AdEntity> mRequestAdList;

    /**
     * Duplicates are found by getIndex, not identity: adding an entity whose index is 3 when the
     * list already has index 3 leaves the list unchanged.
     */
    private void addToList(AdEntity adEntity, List<AdEntity> adEntities) {
        boolean exist = false;
        for (AdEntity entity : adEntities) {
            if (entity.getIndex() == adEntity.getIndex()) {
                exist = true;
            }
        }
        if (!exist) {
            adEntities.add(adEntity);
        }
    }

    //第一次请求4条；之后优先从remain中取最多2条，remain为空时再请求2条
    private List<AdEntity> getAdConfigEntity(String slotId, boolean isFirst) {
        if (isFirst) {
            return AdConfig.getInstance().requestRelateAd(slotId, isFirst, mCountFirst);
        }
        // Ascending index order makes the lowest-indexed remaining configs go out first; the list
        // has always been created by request before this point.
        Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
            @Override
            public int compare(AdEntity adEntity, AdEntity t1) {
                return adEntity.getIndex() - t1.getIndex();
            }
        });

        if (mRemainAdConfigList == null || mRemainAdConfigList.isEmpty()) {
            return AdConfig.getInstance().requestRelateAd(slotId, isFirst, mCountCommon);
        } else {
            List<AdEntity> result;
            int size = mRemainAdConfigList.size();
            result = new ArrayList<>();
            // A remain list of 5 gives up its first 2 and keeps 3; a list of 1 gives up its single
            // entry. The taken entries leave the shared list.
            if (size >= mCountCommon) {
                for (int i = 0; i < mCountCommon; i++) {
                    result.add(mRemainAdConfigList.remove(0));
                }
            } else {
                result.add(mRemainAdConfigList.remove(0));
            }
            return result;
        }
    }

    /**
     * 请求传入的广告配置
     */
    private void requestNewAds(Activity activity, List<AdEntity> remainAdConfig, AdListener listener) {
        if (remainAdConfig == null || remainAdConfig.isEmpty()) return;
        if (listener == null) return;
        for (AdEntity entity : remainAdConfig) {
            RelateAdItem adItem = new RelateAdItem();
            // Each config gets its own item, kept in mChildItems so destroy can cancel it;
            // mChildItems and mRequestAdList are created in request.
            adItem.request(activity, null, entity, listener);
            addToList(entity, mRequestAdList);
            mChildItems.add(adItem);
        }
    }

    /**
     * Synchronized on this instance; it returns the position of the last inserted ad, or -1 if
     * none was inserted.
     */
    public synchronized int checkAdd(List adListConfig) {
        int add = -1;
        if (adListConfig == null || adListConfig.isEmpty() || mRequestAdList == null) {
            return add;
        }
        int pos = 0;
        for (AdEntity adEntity : mRequestAdList) {
            // Positions add up: with 10 plain items and idx values 2 then 3, the first ad goes in
            // at 2 (pos becomes 3), and the second goes in at 6.
            pos += adEntity.getIdx();
            // Entities that fall outside the list are moved to the shared remain list, unless an
            // entity with the same index is already there.
            if (pos < 0 || pos >= adListConfig.size()) {
                addToList(adEntity, mRemainAdConfigList);
                continue;
            } else if (adListConfig.get(pos) instanceof AdEntity) {
                // A slot that already holds an ad is stepped over, and this entity is neither
                // inserted nor moved to the remain list.
                pos++;
                continue;
            }
            // Entities that are not loaded yet are skipped, and pos stays at the sum of the idx
            // values so far.
            if (adEntity.isSuccess()) {
                adListConfig.add(pos, adEntity);
                add = pos;
                pos++;
            }
        }
        return add;
    }

    /**
     * 结束回收，销毁资源
     */
    public void destroy() {
        if (mChildItems != null) {
            for (RelateAdItem child : mChildItems) {
                // Cancels every child load; clearing the static request list affects all
                // instances, while the remain list is kept.
                child.destroy();
            }
        }
        if (mRequestAdList !=null){
            mRequestAdList.clear();
        }
    }

    /**
     * 获取广告配置，并按idx插入到列表中，插入不了的放入remain列表
     *
     * @param listener     广告监听器
     * @param activity
     * @param slotid
     * @param adListConfig 要插入广告的列表
     * @param isFirst      是否第一次请求
     */
    public void request(AdListener listener, Activity activity, String slotid, List adListConfig, boolean isFirst) {
        // An empty or null list leaves the activity, listener and lists untouched.
        if (adListConfig == null || adListConfig.isEmpty()) return;

        mActivity = activity;
        mAdListener = listener;
        if (mChildItems == null) {
            mChildItems = new ArrayList<>();
        }
        if (mRemainAdConfigList == null) {
            mRemainAdConfigList = new ArrayList<>();
        }
        if (mRequestAdList == null) {
            mRequestAdList = new ArrayList<>();
        }
        if (isFirst) {
            mRequestAdList.clear();
            mRemainAdConfigList.clear();
        }
        List<AdEntity> adConfigListResult = getAdConfigEntity(slotid, isFirst);
        if (adConfigListResult == null) {
            return;
        }

        AdEntity nearest = null;
        // After the loop, nearest is the last AdEntity in the list, or null if the list holds
        // none.
        for (int i = 0; i < adListConfig.size(); i++) {
            Object lastEntity = adListConfig.get(i);
            if (lastEntity instanceof AdEntity) {
                nearest = (AdEntity) lastEntity;
            }
        }

        Iterator<AdEntity> iterator = adConfigListResult.iterator();

        while (iterator.hasNext()) {
            AdEntity entity = iterator.next();
            int idx = entity.getIdx();
            // With no ad in the list yet, idx is an absolute position: idx equal to size appends,
            // and anything larger goes to the remain list.
            if (nearest == null) {
                entity.setPosition(idx);
                if (idx > adListConfig.size()) {
                    mRemainAdConfigList.add(entity); //直接放入待请求
                    iterator.remove();
                    continue;
                }
                adListConfig.add(idx, entity);
            } else {
                // Otherwise idx is relative to the previous ad: with nearest at position 5 and idx
                // 3 the target is 9, and it is inserted only if 9 is smaller than the list size.
                idx += nearest.getPosition() + 1;
                entity.setPosition(idx);
                if (idx < adListConfig.size()) {
                    adListConfig.add(idx, entity);
                } else {
                    mRemainAdConfigList.add(entity);   //直接放入待请求
                    iterator.remove();
                }
            }
            // Each entity becomes the anchor for the next one, even one sent to the remain list in
            // the relative branch; the continue in the absolute branch skips this step.
            nearest = entity;
        }
    }

    /**
     * 请求对方传入的广告
     *
     * @param adEntity 要请求的广告参数
     */
    public void requestAd(AdEntity adEntity) {
        // Guards against duplicate requests. RelateAdItem clears requesting again when no ad comes.
        if (adEntity.isSuccess()) {
            return;
        }
        if (adEntity.isRequesting()) {
            return;
        }
        adEntity.setRequesting(true);
        RelateAdItem adItem = new RelateAdItem();
        // Uses the activity and listener stored by the last request call, so both are null if
        // request has never run.
        adItem.request(mActivity, null, adEntity, mAdListener);
        if (mChildItems == null) {
            mChildItems = new ArrayList<>();
        }
        mChildItems.add(adItem);
    }

    public interface OnRequestListener {
        /**
         * 请求广告成功
         *
         * @param adViewList 广告列表
         * @param count
         */
        void onSuccess(List<AdEntity> adViewList, int count);

        /**
         * @return 返回一个原始的list列表
         */
        List getRawList();
    }
}
