/*
 * Takes batches of ad entries from AdConfig and attaches each one to a MediaInfo item of a feed
 * list, spaced by the entries' idx values. request gets a batch through getAdConfigEntity, finds
 * the last ad already attached, then places every entry after it with insert. Entries that run
 * past the end of the list go into the static mRemainAdConfigList, which later non-first calls
 * draw from before asking AdConfig again. requestAd then loads one placed entry with a
 * LittleCoolAdItem, using the activity and listener saved by the latest request call.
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

public class LittleCoolAd {
    private static final String TAG = "LittleCoolAd";
    /**
     * Static, so every LittleCoolAd instance shares the same leftovers across calls; request
     * creates it lazily, and it only receives entries that insert could not place.
     */
    private static List<AdEntity> mRemainAdConfigList;
    private final int mCountFirst = 4;
    private final int mCountCommon = 4;
    private Activity mActivity;
    private AdListener mAdListener;


    public LittleCoolAd() {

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
     * A first call always asks AdConfig for a fresh batch; otherwise the leftovers are sorted by
     * getIndex ascending and consumed from the front, and AdConfig is asked again only when none
     * are left.
     */
    private List<AdEntity> getAdConfigEntity(String adPos, boolean isFirst) {
        List<AdEntity> adConfigEntityList;
        if (isFirst) {
            adConfigEntityList = AdConfig.getInstance().requestVerticalAd(adPos, isFirst, mCountFirst);

        } else {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            if (null == mRemainAdConfigList || mRemainAdConfigList.isEmpty()) {
                adConfigEntityList = AdConfig.getInstance().requestVerticalAd(adPos, isFirst, mCountFirst);
            } else {
                int unRequestSize = mRemainAdConfigList.size();
                adConfigEntityList = new ArrayList<>();
                // With six leftovers the first four are moved into the batch and two stay; with
                // three leftovers only the head is moved and two stay for the next call.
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
     * Attaches the ad to the MediaInfo at its stored position, or at the first MediaInfo after it,
     * and returns that index; -1 means the walk ran past the end, with the entry's position left
     * advanced.
     */
    private int insert(AdEntity adEntity, List mRecyclerList) {
        if (adEntity.getPosition() < mRecyclerList.size()) {
            Object listItem = mRecyclerList.get(adEntity.getPosition());
            if (listItem instanceof MediaInfo) {
                MediaInfo mediaInfo = (MediaInfo) listItem;
                mediaInfo.setCoolEntity(adEntity);
                return adEntity.getPosition();
            } else {
                // Example: starting at 3 in [M, M, M, X, M], index 3 is not a MediaInfo, so the
                // position becomes 4 and the ad is attached there.
                adEntity.setPosition(adEntity.getPosition() + 1);
                return insert(adEntity, mRecyclerList);
            }
        } else {
            return -1;
        }
    }

    public void request(AdListener adListener, Activity activity, String ad_pos, List newData, boolean is_first) {
        mAdListener = adListener;
        mActivity = activity;
        if (null == mRemainAdConfigList) {
            mRemainAdConfigList = new ArrayList<>();
        }
        List<AdEntity> adConfigEntityList = getAdConfigEntity(ad_pos, is_first);
        if (adConfigEntityList == null) {
            return;
        }
        AdEntity lastAdConfigEntity = null;
        // Finds the last cool ad already placed so new ones are spaced after it.
        for (int index = newData.size() - 1; index >= 0; index--) {
            Object listItem = newData.get(index);
            if (listItem instanceof MediaInfo && ((MediaInfo) listItem).getCoolEntity() instanceof AdEntity) {
                lastAdConfigEntity = (AdEntity) ((MediaInfo) listItem).getCoolEntity();
                break;
            }
        }
        final Iterator<AdEntity> iterator = adConfigEntityList.iterator();
        while (iterator.hasNext()) {
            final AdEntity adEntity = iterator.next();
            int idx = adEntity.getIdx();
            // With no ad placed yet, the entry's idx is used directly as an absolute list index.
            if (null == lastAdConfigEntity) {
                adEntity.setPosition(idx);
                int position = insert(adEntity, newData);
                //插入列表不成功
                if (position < 0) {
                    mRemainAdConfigList.add(adEntity);
                    iterator.remove();
                    continue;
                } else {
                    adEntity.setPosition(position);
                }
            } else {
                // Later entries start idx + 1 items past the previous ad: previous ad at 4 with
                // idx 3 starts the search at 8, and insert may push it further.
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
        // The flag is set before the item starts so a second call during the same load stops at
        // the check above; the item clears it again when the request fails.
        adEntity.setRequesting(true);
        LittleCoolAdItem ad = new LittleCoolAdItem();
        ad.request(mActivity, null, adEntity, mAdListener);

    }

    public void destroy(){

    }
}
