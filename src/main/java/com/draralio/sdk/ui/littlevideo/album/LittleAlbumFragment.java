/*
 * Shows the album's episodes in a refreshable list that pages both ways: pull-down asks the
 * presenter for earlier items and load-more asks for later ones. The presenter answers through
 * notifyDataChanged and updateLoadingState. Tapping a row makes it the presenter's current media,
 * hides the fragment and posts AlbumItemClickEvent for the hosting activity. Each time the
 * fragment is shown it rebinds every row, so the highlight follows the current media, and scrolls
 * that item into view.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.mvp.YLBaseFragment;
import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.common.ui.recycle.YLRecycleAdapter;
import com.draralio.sdk.common.ui.widget.jelly.OnRefreshListener;
import com.draralio.sdk.common.ui.widget.jelly.RefreshLayout;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.common.util.YLUIUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

public class LittleAlbumFragment extends YLBaseFragment<LittleAlbumPresenter> {

    public static final String ARG_PARAM = "current_media";
    public static final String ARG_STYLE = "style";

    private RefreshLayout mRefreshView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private YLRecycleAdapter<MediaInfo> adapter;

    /**
     * putSerializable stores the media in the arguments bundle, which requires MediaInfo to be
     * Serializable.
     */
    public static LittleAlbumFragment newInstance(int style, MediaInfo media) {
        LittleAlbumFragment fragment = new LittleAlbumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STYLE, style);
        args.putSerializable(ARG_PARAM, media);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_little_album_fragment, null);
    }

    @Override
    protected void onShow(boolean show) {
        super.onShow(show);
        if (show) {
            adapter.notifyDataSetChange();
            // Places the current item 110 dp below the top rather than flush with it, so earlier
            // rows stay in view above it.
            mLayoutManager.scrollToPositionWithOffset(presenter.getCurrentPosition(),
                    FSScreen.dip2px(mRecyclerView.getContext(), 110));
        }
    }

    @Override
    public void initView(View root) {
        // Taps on the root background, outside the list rows, hide the fragment.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelf();
            }
        });

        TextView title = root.findViewById(R.id.text_album_title);
        // The header keeps its layout default when there is no current media or the media has no
        // album info.
        if (presenter.getCurrentMediaInfo() != null && presenter.getCurrentMediaInfo().getAlbumInfo() != null)
            title.setText(presenter.getCurrentMediaInfo().getAlbumInfo().getDisplay());

        mRefreshView = root.findViewById(R.id.refresh_layout);
        // Both directions start enabled, and updateLoadingState switches each one off once the
        // presenter reports nothing more that way.
        mRefreshView.setRefreshEnable(true);
        mRefreshView.setLoadMoreEnable(true);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() { presenter.upLoadData(); }

            @Override
            public void onLoadMore() { presenter.downLoadData(); }
        });

        mRecyclerView = root.findViewById(R.id.recycle_view);
        adapter = new YLRecycleAdapter<MediaInfo>()
                .itemCreator(new IViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        AlbumItemHolder holder = new AlbumItemHolder(context, parent, R.layout.yl_item_album);
                        // Style is applied only when a holder is created, so a later style change
                        // does not reach holders that already exist.
                        holder.setStyle(presenter.getStyle());
                        return holder;
                    }
                }).clickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onClick(View v, int position, MediaInfo entity) {
                        if (entity == null) return;
                        // The current media is set before hiding and posting, so the highlight and
                        // any reader of the current media already see the new choice when the
                        // event arrives.
                        presenter.setCurrentMediaInfo(entity);
                        hideSelf();
                        notifyAlbumItemClicked(entity);
                    }
                });
        mRecyclerView.setAdapter(adapter);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter.setDataList(presenter.getMediaList());
    }

    public void hideSelf(){
        // Hides through the parent fragment manager, the one that holds this fragment.
        YLUIUtil.FragmentOperate.with(getParentFragmentManager()).bottomAnimation().hide(LittleAlbumFragment.this);
    }

    private void notifyAlbumItemClicked(MediaInfo item){
        YLEventEngine.getDefault().post(new AlbumItemClickEvent(item));
    }

    public void fixScrollPosition(){
        // Unlike onShow, this puts the current item at the very top with no offset.
        mLayoutManager.scrollToPositionWithOffset(presenter.getCurrentPosition(),
                FSScreen.dip2px(mRecyclerView.getContext(), 0));
    }

    /**
     * A size of 0 rebinds every row. Otherwise the first argument is the insert start, and a value
     * of 0 also selects an upward nudge. For example, (0, 8) inserts 8 rows at the top and then
     * scrolls 200 px up after 300 ms; any other value scrolls 200 px down.
     */
    public void notifyDataChanged(int type, int size) {
        if (size == 0)
            adapter.notifyDataSetChange();
        else {
            adapter.notifyItemRangeInsert(type, size);
            // Stops any fling first so the delayed nudge is not overridden by an ongoing scroll.
            mRecyclerView.stopScroll();
            if (type == 0) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() { mRecyclerView.smoothScrollBy(0, -200); }
                }, 300);
            } else
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() { mRecyclerView.smoothScrollBy(0, 200); }
                }, 300);
        }
    }

    public void showError(String message) {
        ToastUtil.show(getContext(), message);
    }

    /**
     * close() ends the spinner, then each direction is disabled once the presenter reports no more
     * data for it; nothing here re-enables either direction.
     */
    public void updateLoadingState(){
        if (mRefreshView != null) {
            mRefreshView.close();
            if (!presenter.upHasMore())
                mRefreshView.setRefreshEnable(false);
            if (!presenter.downHasMore())
                mRefreshView.setLoadMoreEnable(false);
        }
    }

    /**
     * Only ends the spinner and leaves both enable flags as they are.
     */
    public void resetLoadingState(){
        if (mRefreshView != null)
            mRefreshView.close();
    }

}
