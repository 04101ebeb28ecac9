/*
 * Presents the little-video album to either a fragment or an activity and keeps that screen in
 * step with the model's media list. Setup reads the starting media item from the intent (for
 * activities) or from the arguments (for fragments), then asks the model to build the list around
 * that item. Paging goes outward from the list ends: downward loads anchor on the last item and
 * upward loads anchor on the first. The model reports back through notifyDataChange or onError,
 * and these forward results to whichever album UI type is attached.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.entity.MediaInfo;

import java.util.List;

public class LittleAlbumPresenter extends YLPresenter<YLBaseUI,LittleAlbumModel> {

    /**
     * Read only from fragment arguments, so it stays 0 for activity hosts; Bundle.getInt also
     * yields 0 when the key is absent.
     */
    private int style ;

    /**
     * Static pass-through, so the current item can be read without a presenter instance.
     */
    public static MediaInfo getCurrentMediaInfo(){
        return LittleAlbumModel.getCurrentMediaInfo() ;
    }

    public boolean downHasMore(){
        return model.downHasMore() ;
    }

    /**
     * Anchors on the last item, so a list of items A, B, C asks the model to load after C; an
     * empty or null list loads nothing.
     */
    public void downLoadData(){
        List<MediaInfo> mediaInfos = model.getMediaList();
        if (mediaInfos != null && mediaInfos.size() > 0){
            model.downLoadData(mediaInfos.get(mediaInfos.size() - 1));
        }
    }

    /**
     * Uses the same last-item anchor as downLoadData, so nothing is loaded until initMediaList has
     * put at least one item in the list.
     */
    public void firstLoadData(){
        List<MediaInfo> mediaInfos = model.getMediaList();
        if (mediaInfos != null && mediaInfos.size() > 0){
            model.firstLoadData(mediaInfos.get(mediaInfos.size() - 1));
        }
    }

    public void fixScrollPosition(){
        YLBaseUI ui = this.ui.get();
        if (ui instanceof LittleAlbumFragment){
            ((LittleAlbumFragment) ui).fixScrollPosition();
        }
    }

    /**
     * indexOf returns -1 when the current item is not in the list, and Math.max turns that into 0;
     * the result is also 0 when there is no current item.
     */
    public int getCurrentPosition(){
        int position = 0;
        if (LittleAlbumModel.getCurrentMediaInfo() != null){
            position = getMediaList().indexOf(LittleAlbumModel.getCurrentMediaInfo());
        }
        return Math.max(position,0);
    }

    public List<MediaInfo> getMediaList() {
        return model.getMediaList();
    }

    public int getStyle() {
        return style;
    }

    @Override
    protected void initData() {
        // Only fragment hosts start loading here.
        if (ui.get() instanceof Fragment){
            firstLoadData();
        }
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // Activity hosts take the item from the "data" extra, while fragment hosts use the
        // "current_media" argument, so each host type must put the item under its own key.
        if (ui.get() instanceof Activity){
            Intent intent = ((Activity) ui.get()).getIntent();
            if (intent != null){
                MediaInfo info = (MediaInfo) intent.getSerializableExtra("data");
                model.setCurrentMediaInfo(info);
            }
        }

        if (ui.get() instanceof Fragment){
            if (((Fragment) ui.get()).getArguments() != null){
                MediaInfo info = (MediaInfo) ((Fragment) ui.get()).getArguments().getSerializable("current_media");
                model.setCurrentMediaInfo(info);
                style = ((Fragment) ui.get()).getArguments().getInt("style");
            }
        }
        // Runs for both host types, with whatever current item was set above, which may be null if
        // neither source provided one.
        model.initMediaList(LittleAlbumModel.getCurrentMediaInfo());
    }

    public void notifyDataChange(int dataType, List<MediaInfo> dataList, int startPosition, int itemCount) {
        YLBaseUI ui = this.ui.get();
        if (ui instanceof LittleAlbumFragment){
            LittleAlbumFragment view = (LittleAlbumFragment) ui;
            // The fragment's loading state is updated before the inserted range is announced. The
            // change is then passed on to the host activity's video list.
            view.updateLoadingState();
            view.notifyDataChanged(startPosition, itemCount);
            FragmentActivity activity = view.getActivity();
            if (activity instanceof LittleAlbumActivity) {
                ((LittleAlbumActivity) activity).notifyVideoListChanged(dataType, dataList);
            }
        }

        if (ui instanceof LittleAlbumActivity){
            LittleAlbumActivity view = (LittleAlbumActivity) ui;
            view.notifyAlbumListChanged(startPosition, itemCount);
            view.notifyVideoListChanged(dataType,dataList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void onError(Throwable e) {
        YLBaseUI ui = this.ui.get();
        if (ui instanceof LittleAlbumFragment){
            LittleAlbumFragment view = (LittleAlbumFragment) ui;
            // Only the fragment has a loading state to reset; the activity just shows the message.
            view.resetLoadingState();
            view.showError(e.getMessage());
        }

        if (ui instanceof LittleAlbumActivity){
            LittleAlbumActivity view = (LittleAlbumActivity) ui;
            view.showError(e.getMessage());
        }
    }

    public void setCurrentMediaInfo(MediaInfo currentMediaInfo){
        model.setCurrentMediaInfo(currentMediaInfo);
    }

    public boolean upHasMore(){
        return model.upHasMore() ;
    }

    public void upLoadData(){
        List<MediaInfo> mediaInfos = model.getMediaList();
        if (mediaInfos != null && mediaInfos.size() > 0){
            // Upward paging anchors on the first item, the opposite end from downLoadData.
            model.upLoadData(mediaInfos.get(0));
        }
    }
}
