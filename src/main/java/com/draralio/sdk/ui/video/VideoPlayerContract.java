package com.draralio.sdk.ui.video;

import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/** 视频详情页（VideoFragment / VideoFeedFragment）与其 Presenter 的约定 */
public interface VideoPlayerContract {

    interface View {
        ViewGroup getBannerView();

        int getHeaderCount();

        void notifyDataSetChanged();

        void notifyItemInsert(int position);

        void notifyItemInsert(int positionStart, int itemCount);

        void notifyDataDel(int position, VideoCommentEntity comment);

        void setPraised(MediaInfo info);

        void showError(LoadingView.Type type);

        void updateCpViews(MediaInfo info);

        void updateFollow(Provider provider);
    }

    interface Presenter {
        void onCreate();

        void onResume();

        void onStop();

        void onDestroy();

        void requestData(boolean first, boolean refresh);

        List getList();

        MediaInfo getMediaInfo();

        List<PlayData> getRelatePlayData();

        void setMediaInfo(MediaInfo mediaInfo);

        boolean hasMoreData();
    }
}
