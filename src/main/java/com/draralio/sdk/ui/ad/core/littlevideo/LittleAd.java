/*
 * Inserts little-video ad placeholders into a feed list and starts loading them. request walks the
 * list from the last known ad, inserting copies of configured slot entities at spaced positions;
 * the spacing comes from a count-based table or the configured number. Once as many ads have been
 * inserted as there are configured slots, it either cycles the slots or repeats a common entity.
 * The entity it returns is meant to be passed back on the next call so insertion continues from
 * it. requestAd loads one placeholder through a LittleAdItem, and destroy tears down every item
 * created that way.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.util.SparseArray;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdNumConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class LittleAd {

    private static final String TAG =  "LittleAd";
    private final int mCountFirst = 4;
    private final int mCountCommon = 4;
    private List<AdEntity> adEntities;
    private AdEntity commonEntity;
    private List<LittleAdItem> mChildItems;
    private AdListener mAdListener;
    private static List<AdEntity> mRemainAdConfigList;//后端下发的数据有可能大于可以用的个数，所以需要过滤掉剩余的，以便下一刷使用
    private static List<AdEntity> mRequestAdList;
    private Activity mActivity;
    private boolean isLoop = false;
    private SparseArray<AdNumConfig> mark;
    /**
     * Number of placeholders inserted by addNewAd; it is reset only when request starts without a
     * first entity, and it picks both the spacing band and the switch to loop or common mode.
     */
    private int count = 0;

    public LittleAd() {
    }

    /**
     * 在 position 处插入一个按 oldEntity 复制的新广告位，position 超出列表长度时不插入
     */
    private void addNewAd(List mList, int position, AdEntity oldEntity) {
        // A position equal to the list size appends at the end; the copy gets a fresh UUID request
        // id, index 0 and the given position, and shares slot id, idx, effect, loop flag, sources
        // and placement with oldEntity.
        if (position > mList.size()) return;

        count++;
        AdEntity mAdEntity = new AdEntity();
        mAdEntity.setAdSlotId(oldEntity.getAdSlotId());
        mAdEntity.setIdx(oldEntity.getIdx());
        mAdEntity.setIndex(0);
        mAdEntity.setAd_effect(oldEntity.getAd_effect());
        mAdEntity.setIs_loop(oldEntity.getIs_loop());
        mAdEntity.setSources(oldEntity.getSources());
        mAdEntity.setAdPos(oldEntity.getAdPos());
        mAdEntity.setReqId(UUID.randomUUID().toString());
        mAdEntity.setPosition(position);
        mList.add(position, mAdEntity);

        System.out.println("---------position:" + position);
    }


    private void addToList(AdEntity data, List<AdEntity> list) {
        boolean isFind = false;
        // Adds data only when no entity in the list has the same index, so duplicates by index are
        // dropped.
        for (AdEntity mEntity : list) {
            if (mEntity.getIndex() == data.getIndex()) {
                isFind = true;
            }
        }
        if (!isFind) {
            list.add(data);
        }
    }


    private List<AdEntity> getAdConfigEntity(String adPos,  boolean needRefresh) {
        List<AdEntity> list = null;
        // A refresh asks AdConfig for four fresh entities; otherwise entities left over from
        // earlier batches are used first, lowest index first.
        if (needRefresh) {
            list = AdConfig.getInstance().requestLittleAd(adPos, needRefresh, mCountFirst);
        } else {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            if (mRemainAdConfigList == null || mRemainAdConfigList.isEmpty()) {
                list = AdConfig.getInstance().requestLittleAd(adPos, needRefresh, mCountCommon);
            } else {
                int len = mRemainAdConfigList.size();
                list = new ArrayList<>();
                // With six leftovers four are taken and two remain; with three only one is taken
                // and two remain.
                if (len >= mCountCommon) {
                    for (int i = 0; i < mCountCommon; i++) {
                        list.add(mRemainAdConfigList.remove(0));
                    }
                } else {
                    list.add(mRemainAdConfigList.remove(0));
                }
            }
        }
        return list;
    }


    public void destroy() {
        // Destroys every loading item, so a late success callback drops its result, then empties
        // the static request list.
        if (mChildItems != null) {
            for (LittleAdItem mChildItem : mChildItems) {
                mChildItem.destroy();
            }
        }
        if (mRequestAdList != null) {
            mRequestAdList.clear();
        }
    }

    /**
     * 在列表中插入广告位。如果当前列表中没有广告位，则按第一个广告的 idx 新增首个广告位；
     * 之后按间隔依次插入后续广告，循环模式下广告从头开始循环使用。
     *
     * @param littleAdListener 监听信息
     * @param activity         当前window's Context.
     * @param list             数据列表
     * @param position         当前已经返回的位置
     * @return 最后插入（或找到）的广告位，没有则返回 null
     */
    public AdEntity request(AdListener littleAdListener, Activity activity, List list,  int position, AdEntity firstAdEntity) {
        this.mAdListener = littleAdListener;
        this.mActivity = activity;
        if (mark == null) mark = AdConfig.getInstance().getMarkLittlePos();

        // Without a first entity the configured slots are reloaded, and the list is searched for
        // the last ad already in it.
        if (firstAdEntity == null){
            adEntities = null;
        }

        if (adEntities == null) {
            adEntities = AdConfig.getInstance().getLittleVideoAd();
        }

        commonEntity = AdConfig.getInstance().getLittleCommonAd();
        if (adEntities == null || adEntities.isEmpty()) return null;

        isLoop = AdConfig.getInstance().isLittleLoop();

        if (list == null || list.isEmpty()) {
            return null;
        }

        //这里很有可能只是0，如果没有新增加广告位的话
        int startAdIndex = 0;
        AdEntity startAdPos = firstAdEntity;

        if (startAdPos == null) {
            count = 0;
            //得到当前刷新的最开始的idx
            int last = list.size() -1;
            // Scans backwards and stops at the first ad whose slot is not the first configured
            // one; if every ad matches slot 0 or no slot, the scan ends on the earliest ad in the
            // list, with index 0.
            for (int i = last; i >= 0; i--) {
                Object obj = list.get(i);
                if(obj instanceof  AdEntity) {
                    startAdPos = (AdEntity) obj;

                    int index = 0;
                    for(int a = 0;a< adEntities.size();a++){
                        if(startAdPos.getAdSlotId().equals(adEntities.get(a).getAdSlotId())){
                            index = a;
                            break;
                        }
                    }
                    startAdIndex = index;
                    if (index > 0) {
                        break;
                    }

                }

            }
        }else{
            for(int a = 0;a< adEntities.size();a++){
                if(startAdPos.getAdSlotId().equals(adEntities.get(a).getAdSlotId())){
                    startAdIndex = a;
                    break;
                }
            }
        }

        //如果当前刷子没有广告位，则需要增加个广告位,取第一个广告位所处的index
        if (startAdPos == null) {
            /**
             * 如果第一个广告位没有在【刷】中出现，则在当前广告第一个广告出现的页面刷出
             */
            AdEntity entity = adEntities.get(0);
            int idx = entity.getIdx();
            // The first slot's idx grows as idx = 2 * idx + 1 until it reaches position: idx 3
            // with position 10 becomes 7, then 15.
            while (idx < position) {
                idx += idx + 1;
            }
            // An index past the end of the list cannot be inserted, so nothing is placed and null
            // is returned.
            if (idx > list.size()) {
                return null;
            }
            addNewAd(list, idx, entity);
            entity.setPosition(idx);
            startAdPos = entity;
        }


        if (startAdPos == null) return null;

        int startIndex = startAdPos.getPosition();

        int mDivide = AdConfig.getInstance().getLittleNum();

        int divide = AdConfig.getInstance().getLittleNum();

        // Next slot to use, wrapping around: with three slots and the start at slot 2, index2 is
        // 0.
        int index2 = (1+startAdIndex)%adEntities.size();
        /**
         * 如果是循环模式，则选择下一个模式的广告即可
         */
        while (startIndex < list.size() && (divide != 0 || mDivide != 0)) {
            // 本次的间隔，默认使用配置的间隔
            int curDivide = mDivide;
            //是否已经到达了分割线
            if (mark != null) {
                // SparseArray keys are ascending, so the first key not below count picks the band;
                // equal min and max give a fixed gap, otherwise the gap is min plus
                // YLMathUtil.randomInt of their difference.
                for (int i = 0; i < mark.size(); i++) {
                    int size = mark.keyAt(i);
                    if (count <= size) {
                        AdNumConfig adNumConfig = mark.valueAt(i);
                        if (adNumConfig.getMax() == adNumConfig.getMin()) {
                            curDivide = adNumConfig.getMax();
                        } else {
                            curDivide = adNumConfig.getMin() + YLMathUtil.randomInt(adNumConfig.getMax() - adNumConfig.getMin());
                        }
                        break;
                    }
                }
            }

            //如果大于当前广告配置，则走的是更新NEW的广告位
            if (count  >= adEntities.size()) {
                // After as many insertions as configured slots, loop mode keeps cycling the slots
                // and resets the first slot's idx from config each time it comes round again;
                // otherwise the common entity repeats, and with none the loop ends.
                if (isLoop) {
                    //添加下一个广告位
                    AdEntity adEntity = adEntities.get(index2);
                    if (index2 == 0) {
                        adEntity.setIdx(AdConfig.getInstance().getLittleIdx());
                    }
                    // 设置当前下一个广告位在哪里
                    int fidx = startIndex + curDivide + 1;
                    // The next slot goes curDivide + 1 after the previous one and past position:
                    // start 5, gap 4 and position 12 give 10, then 15.
                    while (fidx <= position) {
                        fidx += curDivide + 1;
                    }

                    // A position at or past the list size ends the loop, so no slot is appended at
                    // the end here.
                    if (fidx >= list.size()) {
                        break;
                    }

                    addNewAd(list, fidx, adEntity);
                    adEntity.setPosition(fidx);

                    //改变startIndex，
                    startIndex = fidx;
                    startAdPos = adEntity;
                    index2 = (index2 + 1) % adEntities.size();

                } else {
                    AdEntity adEntity = commonEntity;
                    if (adEntity == null) break;

                    // 设置当前下一个广告位在哪里
                    int fidx = startIndex + curDivide + 1;
                    while (fidx <= position) {
                        fidx += curDivide + 1;
                    }

                    if (fidx >= list.size()) {
                        break;
                    }

                    addNewAd(list, fidx, adEntity);
                    adEntity.setPosition(fidx);

                    //改变startIndex，
                    startIndex = fidx;
                    startAdPos = adEntity;
                }
            } else {
                AdEntity adEntity = adEntities.get(index2);

                // 设置当前下一个广告位在哪里
                int fidx = startIndex + curDivide + 1;
                while (fidx <= position) {
                    fidx += curDivide + 1;
                }

                if (fidx >= list.size()) {
                    break;
                }

                addNewAd(list, fidx, adEntity);
                adEntity.setPosition(fidx);

                //改变startIndex，
                startIndex = fidx;
                startAdPos = adEntity;
                index2 = (index2 + 1) % adEntities.size();
            }

        }
        // Returns the config entity of the last placed slot, whose position marks where its copy
        // went.
        firstAdEntity = startAdPos;
        return firstAdEntity;
    }


    public void requestAd(AdEntity mAdEntity) {
        // Skips null or already filled entities, and the requesting flag keeps a second call from
        // starting a duplicate load; each item is kept so destroy can cancel it.
        if (mAdEntity != null && !mAdEntity.isSuccess()) {

            if (mAdEntity.isRequesting()) return;

            mAdEntity.setRequesting(true);
            LittleAdItem mAdItem = new LittleAdItem();
            mAdItem.request(mActivity, null, mAdEntity, mAdListener);
            if (mChildItems == null) {
                mChildItems = new ArrayList<>();
            }
            mChildItems.add(mAdItem);
        }
    }

    public void requestCommonAd(List list) {
        commonEntity = AdConfig.getInstance().getLittleCommonAd();
        if (commonEntity == null) return;

        // The common entity's idx + 1 is the step; idx 0, or a list no longer than the step,
        // inserts nothing.
        int index1 = commonEntity.getIdx()+1;

        if (list.size() <= index1 || index1==1) return;

        int index = list.size()-1;
        index = index-index1;
        if(index <1 )
            return;
        // Inserts from the end downward so earlier insertions don't shift later targets: 20 items
        // with step 5 insert at 14, 9 and 4.
        while(index > 1){
            addNewAd(list, index, commonEntity);
            index -= index1;
        }
    }
}
