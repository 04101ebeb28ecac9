/*
 * Drives the album's video list by delegating paging to the album presenter owned by the hosting
 * LittleAlbumActivity. It also pushes the album's results into its own LittleVideoAlbumModel. When
 * scrolling stops, the last fully visible item becomes the shared current item. Reaching position
 * 0 triggers an upward load if more data exists above.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.littlevideo.LittleVideoContract;
import com.draralio.sdk.ui.littlevideo.LittleVideoModel;
import com.draralio.sdk.ui.littlevideo.LittleVideoPresenter;

import java.util.List;

public class LittleVideoAlbumPresenter extends LittleVideoPresenter {

    private LittleVideoAlbumModel mModel ;
    /**
     * Set only when the host is a LittleAlbumActivity, and the delegating methods below use it
     * without a null check, so this presenter needs that host.
     */
    private LittleAlbumPresenter mProxyPresenter;

    public LittleVideoAlbumPresenter(Activity activity, LittleVideoContract.View view) {
        super(activity, view);
        if (activity instanceof LittleAlbumActivity){
            this.mProxyPresenter = ((LittleAlbumActivity) activity).getAlbumPresenter();
        }
    }

    @Override
    protected LittleVideoModel createModel() {
        // mModel has no field initializer, so this assignment is kept even if createModel runs
        // while the superclass constructor is executing.
        mModel = new LittleVideoAlbumModel() ;
        return mModel ;
    }

    @Override
    public boolean hasMoreData() {
        return mProxyPresenter.downHasMore();
    }

    @Override
    public void loadData(boolean isNew, boolean fromReload) {
        // A new load fetches items before the first entry, and any other load appends after the
        // last entry.
        if (isNew){
            mProxyPresenter.upLoadData();
        }else{
            mProxyPresenter.downLoadData();
        }
    }

    @Override
    public void onAlbumDataLoaded(int dataType, List<MediaInfo> dataList) {
        // map the album's data type to the video list's load state; other values pass through
        int loadState = dataType;
        switch (dataType){
            case 0:
                loadState = 3 ;
                break;
            case 1:
                loadState = 0 ;
                break;
            case 2:
                loadState = 0 ;
                break;
        }
        // For example, album type 0 arrives as load state 3, while types 1 and 2 both arrive as 0.
        mModel.onAlbumDataLoaded(loadState,dataList);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager){
                // This returns RecyclerView.NO_POSITION (-1) when no item is fully visible, which
                // the range check below rejects.
                int position = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();

                List list = getList();
                if (list != null && position < list.size() && position >= 0){
                    Object itemBean = list.get(position);
                    if (itemBean instanceof MediaInfo){
                        setCurrentMediaInfo((MediaInfo) itemBean);
                    }
                }

                // Reaching the top item is what triggers paging upward, so items are only
                // prepended while the user is at the head of the list.
                if (position == 0){
                    if (upHasMoreData()){
                        upLoadData();
                    }
                }
            }
        }
    }

    public void setCurrentMediaInfo(MediaInfo currentMediaInfo){
        // Null is ignored, so a scroll over a non-media row never clears the shared current item.
        if (currentMediaInfo != null)
        mProxyPresenter.setCurrentMediaInfo(currentMediaInfo);
    }

    @Override
    public boolean upHasMoreData() {
        return mProxyPresenter.upHasMore() ;
    }

    @Override
    public void upLoadData() {
        mProxyPresenter.upLoadData();
    }
}
