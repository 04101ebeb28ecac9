package com.draralio.sdk.ui.littlevideo;

import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频流的数据：UGC 推荐流分页（VIDEO_UGC_FEED）、作者视频（VIDEO_CP_VIDEO）、点赞与关注。
 * 交给 handler 的 ExtraInfo 标明合并方式（见 LittleVideoPresenter）：0 追加，1 替换，2 下拉刷新替换，3 插到前面。
 */
public class LittleVideoModel extends PagedListDataModel<MediaInfo> {

    public interface LikeCallBack {
        void likeCallBack(int position, MediaInfo mediaInfo);
    }

    private static final int PAGE_SIZE = 10;

    /** 作者视频的页码 */
    public int pg = 1;
    private boolean isRequesting;

    public LittleVideoModel() {
        mListPageInfo = new ListPageInfo<>(PAGE_SIZE);
    }

    @Override
    protected void doQueryData() {
    }

    /**
     * @param isRefresh 从头加载
     * @param isManual  用户下拉刷新
     */
    public void query(boolean isRefresh, boolean isManual) {
        if (isRequesting) return;
        isRequesting = true;
        final int loadType;
        final int extra;
        if (isRefresh && isManual) {
            loadType = ExtraInfo.REFRESH_TYPE_DOWN;
            extra = 2;
        } else if (isRefresh) {
            loadType = ExtraInfo.REFRESH_TYPE_FIRST;
            extra = 1;
        } else {
            loadType = ExtraInfo.REFRESH_TYPE_UP;
            extra = 0;
        }
        if (isRefresh) mListPageInfo.goToHead();
        YLFeedRequest.instance().ugcList(loadType, PAGE_SIZE, listCallback(extra));
    }

    /** 作者的视频，按页 */
    public void getCpData(String cpId, boolean isRefresh, boolean replace) {
        if (isRequesting) return;
        isRequesting = true;
        if (isRefresh) pg = 1;
        YLFeedRequest.instance().getCpVideos(cpId, pg, listCallback(replace ? 1 : 0));
    }

    private NSubscriber<MediaList> listCallback(final int extra) {
        return new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList mediaList) {
                isRequesting = false;
                List<MediaInfo> data = mediaList == null ? null : mediaList.getData();
                if (data == null) {
                    onError(new Exception("no data"));
                    return;
                }
                pg++;
                setRequestResult(data, !data.isEmpty());
                ExtraInfo extraInfo = new ExtraInfo();
                extraInfo.setExtraData(extra);
                sendPageData(extraInfo);
            }

            @Override
            public void onError(Throwable e) {
                isRequesting = false;
                setRequestResult(null, true);
                sendPageData();
            }
        };
    }

    /** 点赞或取消（isLike 为当前状态，1 表示取消），成功后更新本地的状态与计数 */
    public void likeVideo(final MediaInfo mediaInfo, final int isLike, final int position, final LikeCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mediaInfo.getVideo_id());
        params.put("is_del", isLike);
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().likeUgcVideo(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity == null || !entity.isOk()) return;
                mediaInfo.setIsLike(isLike == 1 ? 0 : 1);
                mediaInfo.setLike_num(mediaInfo.getLike_num() + (isLike == 1 ? -1 : 1));
                MemoryCache.getInstance().put(mediaInfo.getVideo_id(), mediaInfo);
                if (callBack != null) callBack.likeCallBack(position, mediaInfo);
            }
        });
    }

    public void checkLike(final int position, final MediaInfo mediaInfo, final LikeCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", mediaInfo.getVideo_id());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkUgcLike(params, new NSubscriber<UgcIsLike>() {
            @Override
            public void onNext(UgcIsLike ugcIsLike) {
                if (ugcIsLike == null || ugcIsLike.getData() == null || ugcIsLike.getData().video == null
                        || ugcIsLike.getData().video.isEmpty()) return;
                mediaInfo.setIsLike(ugcIsLike.getData().video.get(0).islike);
                if (callBack != null) callBack.likeCallBack(position, mediaInfo);
            }
        });
    }

    public void checkFollow(final int position, final MediaInfo mediaInfo, final LikeCallBack callBack) {
        final Provider provider = mediaInfo.getProvider();
        if (provider == null || provider.getId() == null || provider.getId().isEmpty()) return;
        Map<String, String> params = new HashMap<>();
        params.put("ids", provider.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onNext(CpIsFollowEntity entity) {
                if (entity != null && entity.isOk() && entity.getData() != null && entity.getData().cp != null
                        && entity.getData().cp.size() > 0) {
                    provider.setFollowd(entity.getData().cp.get(0).islike == 1);
                    if (callBack != null) callBack.likeCallBack(position, mediaInfo);
                }
            }
        });
    }

    /** 视频的评论数（评论列表第一页带回的 comment_num） */
    public void getComment(final int position, final MediaInfo mediaInfo, final LikeCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", mediaInfo.getVideo_id());
        params.put("pg", "1");
        params.put("sz", "1");
        YLCommentRequest.instance().commentList(params, new NSubscriber2<CommentListEntity>() {
            @Override
            public void onNext(CommentListEntity entity) {
                if (entity == null || !entity.isOk() || entity.getData() == null) return;
                mediaInfo.setComment_num(entity.getData().getComment_num());
                if (callBack != null) callBack.likeCallBack(position, mediaInfo);
            }
        });
    }

    public void follow(final Provider provider, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", provider.getId());
        params.put("is_del", provider.isFollowd() ? 1 : 0);
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity != null && entity.isOk()) provider.setFollowd(!provider.isFollowd());
            }
        });
    }
}
