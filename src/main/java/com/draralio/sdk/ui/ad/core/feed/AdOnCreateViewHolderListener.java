/*
 * Maps list items to RecyclerView view types and builds the matching ad holders. getType turns an
 * AdEntity's source style into a type code, onCreateHolder turns that code into a feed holder, and
 * onBindHolder passes binding to any AdViewHolder. Subclasses supply the list and may supply a
 * default holder and the play-icon setting.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;

import java.util.List;

public abstract class AdOnCreateViewHolderListener implements OnCreateHolderListener {
    @Override
    public int getType(int position) {
        // Reads the subclass's list at the adapter position, so it must be the same list the
        // adapter shows.
        Object object = getList().get(position);
        if (object instanceof AdEntity) {
            AdEntity adEntity = (AdEntity) object;
            // Style strings 1, 2, 4, 5 and 6 give 101, 102, 104, 105 and 106. An AdEntity with no
            // source, no style or another style gets 107, and a non-ad item gets -99; for example
            // style "3" yields 107.
            if (adEntity.getAdSource() != null && adEntity.getAdSource().getStyle() != null) {
                if ("1".equals(adEntity.getAdSource().getStyle())) {
                    return 101;
                } else if ("2".equals(adEntity.getAdSource().getStyle())) {
                    return 102;
                } else if ("4".equals(adEntity.getAdSource().getStyle())) {
                    return 104;
                } else if ("5".equals(adEntity.getAdSource().getStyle())) {
                    return 105;
                } else if ("6".equals(adEntity.getAdSource().getStyle())) {
                    return 106;
                }
            }
            return 107;
        }
        return -99;
    }

    @Override
    public boolean onBindHolder(int position, RecyclerView.ViewHolder holder, Object o) {
        // false tells the caller this holder was not bound here.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).onBindViewHolder(position, o);
            return true;
        }
        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any type outside 101 to 107, including -99, returns null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 101) { // 左图右文
            viewHolder = FeedLeftImageHolder.createViewHolder(parent);
        } else if (viewType == 102) {// 右图左文
            viewHolder = FeedRightImageHolder.createViewHolder(parent);
        } else if (viewType == 104) {// 大图
            viewHolder = FeedBigImageHolder.createViewHolder(parent);
        } else if (viewType == 105) {// 下方大图
            viewHolder = FeedBottomImageHolder.createViewHolder(parent);
        } else if (viewType == 106) {// 下方视频
            viewHolder = FeedBottomVideoHolder.createViewHolder(parent);
        } else if (viewType == 107) {// 其他显示默认样式
            viewHolder = createDefaultHolder(parent);
            // The default holder is not scaled; it, like every AdViewHolder created here, takes
            // its play-icon flag from needPlayIcon.
            if (viewHolder instanceof AdViewHolder) {
                ((AdViewHolder) viewHolder).needScale = false;
            }
        }
        if (viewHolder instanceof AdViewHolder) {
            ((AdViewHolder) viewHolder).needPlayIcon = needPlayIcon();
        }
        return viewHolder;
    }

    /**
     * Returns null unless overridden, so type 107 yields no holder by default.
     */
    public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
        return null;
    }

    public boolean needPlayIcon() {
        return true;
    }

    public abstract List getList();
}
