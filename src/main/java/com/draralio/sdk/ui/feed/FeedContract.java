package com.draralio.sdk.ui.feed;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/** 频道信息流（FeedFragment）与 FeedPresenter 的约定 */
public interface FeedContract {

    interface View {
        void scrollToTop();

        void showError(LoadingView.Type type);

        void notifyDataChanged();

        void notifyItemChange(int position);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void onCreate();

        void onStop();

        void onResume();

        void onDestroy();

        void loadData(boolean queryFirstPage, boolean queryNextPage);

        Channel getCategory();

        List getList();

        boolean hasMoreData();

        void requestFeedAd(boolean isFirst);

        void requestFeedAd(AdEntity oldAd);
    }
}
