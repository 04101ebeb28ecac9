package com.draralio.sdk.ui.littlevideo;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频流的 MVP 约定。列表中混有 MediaInfo 与 AdEntity。
 */
public interface LittleVideoContract {

    interface View {
        void showError(LoadingView.Type type);

        void notifyDataChanged();

        void notifyItemChange(int position);

        void notifyItemInsert(int position);

        void notifyItemRangeInsert(int start, int count);

        void scrollToTop();

        /** 该位置的广告没有填充 */
        void onNoAD(AdEntity ad);

        /** 当前停留的列表位置 */
        int getCurrentPosition();

        void play(int position, boolean reUrl);
    }

    interface Presenter {
        boolean hasMoreData();

        boolean upHasMoreData();

        void setList(ArrayList list);

        List getList();

        /**
         * @param isRefresh 从头加载
         * @param isManual  用户手动刷新
         */
        void loadData(boolean isRefresh, boolean isManual);

        /** 向前（列表上方）加载 */
        void upLoadData();

        void requestFeedAd(AdEntity ad);

        void requestFeedAd(boolean isRefresh);

        void requestTextAd(AdEntity adEntity);

        void requestVerticalCoolAd(AdEntity adEntity);

        void preload(int position);

        void onCreate();

        void onResume();

        void onAlbumDataLoaded(int tag, List<MediaInfo> list);

        void onDestroy();

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void playVideo(int position);
    }
}
