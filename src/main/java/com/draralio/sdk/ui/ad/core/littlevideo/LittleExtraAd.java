/*
 * Takes batches of ad entries from AdConfig.requestLittleTextAd and attaches each one to a
 * MediaInfo item of a feed list through its extra-entity slot, spaced by the entries' idx values.
 * Entries that run past the end of the list are kept in the static mRemainAdConfigList and served
 * first on later non-first calls. requestAd then loads one placed entry with a LittleTextAdItem,
 * using the activity and listener saved by the latest request.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LittleExtraAd {
    private static final String TAG = "LittleExtraAd";
    /**
     * Static, so every LittleExtraAd instance shares the same leftovers; it is a separate list
     * from the one LittleCoolAd keeps.
     */
    private static List<AdEntity> mRemainAdConfigList;
    private final int mCountFirst = 4;
    private final int mCountCommon = 4;
    private Activity mActivity;
    private AdListener mAdListener;


    public LittleExtraAd() {

    }

    private void addToList(AdEntity adEntity, List<AdEntity> adConfigEntityList) {
        boolean isContain = false;
        for (AdEntity entity : adConfigEntityList
        ) {
            if (entity.getIndex() == adEntity.getIndex())
                isContain = true;
        }
        if (!isContain)
            adConfigEntityList.add(adEntity);
    }

    /**
     * Non-first calls sort the leftovers by getIndex so lower indexes are placed first, and only
     * go back to AdConfig when the leftovers are empty.
     */
    private List<AdEntity> getAdConfigEntity(String adPos, boolean isFirst) {
        List<AdEntity> adConfigEntityList;
        if (isFirst) {
            adConfigEntityList = AdConfig.getInstance().requestLittleTextAd(adPos, isFirst, mCountFirst);
        } else {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            if (null == mRemainAdConfigList || mRemainAdConfigList.isEmpty()) {
                adConfigEntityList = AdConfig.getInstance().requestLittleTextAd(adPos, isFirst, mCountFirst);
            } else {
                int unRequestSize = mRemainAdConfigList.size();
                adConfigEntityList = new ArrayList<>();
                // With at least four leftovers exactly four are taken; with fewer only the head is
                // taken, so with two leftovers one stays behind.
                if (unRequestSize >= mCountCommon) {
                    for (int i = 0; i < mCountCommon; i++) {
                        AdEntity adEntity = mRemainAdConfigList.remove(0);
                        adConfigEntityList.add(adEntity);
                    }
                } else {
                    AdEntity adEntity = mRemainAdConfigList.remove(0);
                    adConfigEntityList.add(adEntity);
                }
            }
        }
        return adConfigEntityList;
    }

    /**
     * Walks forward from the entry's position to the first MediaInfo, sets the ad as that item's
     * extra entity and returns its index; -1 means there is no MediaInfo at or after the start
     * position.
     */
    private int insert(AdEntity adEntity, List mRecyclerList) {
        if (adEntity.getPosition() < mRecyclerList.size()) {
            Object listItem = mRecyclerList.get(adEntity.getPosition());
            if (listItem instanceof MediaInfo) {
                MediaInfo mediaInfo = (MediaInfo) listItem;
                mediaInfo.setExtraEntity(adEntity);
                return adEntity.getPosition();
            } else {
                // Non-MediaInfo items are skipped one at a time, and the advanced position stays
                // on the entry even when -1 is returned.
                adEntity.setPosition(adEntity.getPosition() + 1);
                return insert(adEntity, mRecyclerList);
            }
        } else {
            return -1;
        }
    }

    public void request(AdListener mAdListener, Activity activity, String ad_pos, List newData, boolean is_first) {
        this.mAdListener = mAdListener;
        this.mActivity = activity;
        if (null == mRemainAdConfigList) {
            mRemainAdConfigList = new ArrayList<>();
        }
        List<AdEntity> adConfigEntityList = getAdConfigEntity(ad_pos, is_first);
        if (adConfigEntityList == null) {
            return;
        }
        AdEntity lastAdConfigEntity = null;
        // Scans from the end for the last item already carrying an extra-entity ad, so new entries
        // are spaced after it rather than from the top.
        for (int index = newData.size() - 1; index >= 0; index--) {
            Object listItem = newData.get(index);
            if (listItem instanceof MediaInfo && ((MediaInfo) listItem).getExtraEntity() instanceof AdEntity) {
                lastAdConfigEntity = (AdEntity) ((MediaInfo) listItem).getExtraEntity();
                break;
            }
        }
        final Iterator<AdEntity> iterator = adConfigEntityList.iterator();
        while (iterator.hasNext()) {
            final AdEntity adEntity = iterator.next();
            int idx = adEntity.getIdx();
            if (null == lastAdConfigEntity) {
                // Nothing placed yet: the first entry's idx is used directly as the starting
                // index.
                adEntity.setPosition(idx);
                int position = insert(adEntity, newData);
                //插入列表不成功
                if (position < 0) {
                    // The entry moves back to the leftovers and out of this batch, so the loop
                    // keeps only placed entries.
                    mRemainAdConfigList.add(adEntity);
                    iterator.remove();
                    continue;
                } else {
                    adEntity.setPosition(position);
                }
            } else {
                // Example: previous ad at index 6 with idx 2 gives a start of 9; insert then moves
                // on if index 9 is not a MediaInfo.
                int position = lastAdConfigEntity.getPosition() + idx + 1;
                adEntity.setPosition(position);
                int positionNew = insert(adEntity, newData);
                if (positionNew < 0) {
                    mRemainAdConfigList.add(adEntity);
                    iterator.remove();
                    continue;
                } else {
                    adEntity.setPosition(positionNew);
                }
            }
            lastAdConfigEntity = adEntity;
        }

    }

    public void requestAd(AdEntity adEntity) {
        if (adEntity == null || adEntity.isSuccess()) {
            return;
        }
        if (adEntity.isRequesting()) {
            return;
        }
        // Marking the entry as requesting before the item starts stops duplicate loads from
        // repeated calls for the same entry.
        adEntity.setRequesting(true);
        LittleTextAdItem ad = new LittleTextAdItem();
        ad.request(mActivity, null, adEntity, mAdListener);

    }

    public void destroy(){}
}
