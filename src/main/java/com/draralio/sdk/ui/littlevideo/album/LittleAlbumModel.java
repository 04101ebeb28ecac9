/*
 * Loads an album's videos page by page around the current media into one list held in static
 * fields, so every model instance shares the list, the current media and the has-more flags. A
 * load reads the album id and order number from the given media and requests one page. The page is
 * added at the front or end, and the presenter is told where. onDestroy clears this shared state.
 */
package com.draralio.sdk.ui.littlevideo.album;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.entity.MediaAlbumInfo;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;

import java.util.ArrayList;
import java.util.List;

public class LittleAlbumModel extends YLModel<LittleAlbumPresenter> {

    private static List<MediaInfo> mMediaList = new ArrayList<>();
    private static MediaInfo mCurrentMedia;
    private static boolean upHasMore = true;
    private static boolean downHasMore = true;

    public static final int REFRESH_TYPE_UP = 0;
    public static final int REFRESH_TYPE_FIRST = 2;
    public static final int REFRESH_TYPE_DOWN = 1;
    public static final int REFRESH_TYPE_ALBUM_UP = 3;

    /**
     * Recreates the list after onDestroy has set it to null; getMediaList repeats the same check.
     */
    public LittleAlbumModel() {
        if (mMediaList == null)
            mMediaList = new ArrayList<>();
    }

    /**
     * 首次加载数据
     *
     * @param media 正在展示的视频信息
     * */
    public void firstLoadData(MediaInfo media){
        loadData(media, REFRESH_TYPE_FIRST);
    }

    /**
     * 上滑，请求数据
     *
     * @param media 正在展示的视频信息
     * */
    public void upLoadData(MediaInfo media){
        loadData(media, REFRESH_TYPE_UP);
    }

    /**
     * 下滑，请求数据
     *
     * @param media 正在展示的视频信息
     * */
    public void downLoadData(MediaInfo media){
        loadData(media, REFRESH_TYPE_DOWN);
    }


    private void loadData(MediaInfo media, int load_type){
        // Media without album info cannot locate a page, so no request is sent and the presenter
        // gets no callback.
        if (media == null || media.getAlbumInfo() == null) return;

        MediaAlbumInfo album = media.getAlbumInfo();
        getAlbumVideos(album.getAlbum_id(), album.getOrder_num(), load_type);
    }


    private void getAlbumVideos(String album_id, final int tmp, final int load_type) {
        // 首次加载按下滑方式请求
        int real_load_type = load_type == REFRESH_TYPE_FIRST ? REFRESH_TYPE_DOWN : load_type;
        YLFeedRequest.instance().ugcAlbum(album_id, tmp, real_load_type, new NSubscriber<MediaList>() {

            @Override
            public void onError(Throwable e) { presenter.onError(new Throwable("网络错误，请稍后再试")); }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                // A null response or null data is reported as a format error, but an empty list
                // still counts as a loaded page.
                if (mediaList == null || mediaList.getData() == null) {
                    presenter.onError(new Throwable("Json 格式错误"));
                    return;
                }

                onDataLoaded(load_type, mediaList.getData());
            }

        });
    }
    
    private void onDataLoaded(int load_type, List<MediaInfo> data){
        // Only FIRST, UP and DOWN arrive here, from the three public load methods.
        if (load_type == REFRESH_TYPE_FIRST)
            onFirstLoaded(data, load_type);
        else if (load_type == REFRESH_TYPE_UP)
            onUpLoaded(data, load_type);
        else if (load_type == REFRESH_TYPE_DOWN)
            onDownLoaded(data, load_type);
    }

    private void onFirstLoaded(List<MediaInfo> data, int type) {
        // A page shorter than 8 marks the end: 5 items set downHasMore to false, while 8 or more
        // set it to true.
        if (data.size()< 8)
            downHasMore = false;
        else
            downHasMore = true;

        // Appends after whatever initMediaList put in, for example the seed media followed by the
        // first page.
        getMediaList().addAll(data);
        presenter.fixScrollPosition();
        presenter.notifyDataChange(type, data,0,0);

        YLEventEngine.getDefault().post(new AlbumItemClickEvent(getCurrentMediaInfo()));
    }

    private void onDownLoaded(List<MediaInfo> data, int type) {
        if (data.size() < 8)
            downHasMore = false;
        else
            downHasMore = true;

        // The size before appending is the insert start: with 10 items and a page of 8, the
        // presenter gets start 10 and count 8.
        int current_size = mMediaList.size();

        getMediaList().addAll(data);
        presenter.notifyDataChange(type, data,current_size, data.size());
    }

    private void onUpLoaded(List<MediaInfo> data, int type) {
        if (data.size() < 8)
            upHasMore = false;
        else
            upHasMore = true;

        // Earlier episodes go in at index 0, and the presenter is told REFRESH_TYPE_ALBUM_UP with
        // start 0 and the page size as count.
        getMediaList().addAll(0, data);
        presenter.notifyDataChange(REFRESH_TYPE_ALBUM_UP, data,0, data.size());
    }

    public static MediaInfo getCurrentMediaInfo() {
        return mCurrentMedia;
    }

    public List<MediaInfo> getMediaList() {
        if (mMediaList == null)
            mMediaList = new ArrayList<>();
        return mMediaList;
    }

    public boolean upHasMore() {
        return upHasMore;
    }

    public boolean downHasMore() {
        return downHasMore;
    }

    public void setCurrentMediaInfo(MediaInfo current) {
        mCurrentMedia = current;
    }

    /**
     * Null media leaves the list unchanged; otherwise the list becomes just this media.
     */
    public void initMediaList(MediaInfo media){
        if (media == null) return;
        getMediaList().clear();
        getMediaList().add(media);
    }

    public void onDestroy() {
        if (mMediaList != null) {
            mMediaList.clear();
            mMediaList = null;
        }
        mCurrentMedia = null;
        // downHasMore keeps its last value here and is set again by the next first or downward
        // load.
        upHasMore = true;
    }
}
