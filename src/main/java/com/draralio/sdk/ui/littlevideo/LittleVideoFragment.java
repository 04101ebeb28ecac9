package com.draralio.sdk.ui.littlevideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleVideoAdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.littlevideo.album.AlbumOperationListener;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频上下滑动的视频流：一屏一条，停住的那条自动播放（循环），滑到末尾加载下一页。
 * from 为 "AlbumActivity" 时由专辑页提供数据（见 VideoPresenterFactory）。
 */
public class LittleVideoFragment extends Fragment implements LittleVideoContract.View {

    private static final String ARG_LIST = "list";
    private static final String ARG_FROM = "from";

    private LittleVideoContract.Presenter mPresenter;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mManager;
    private LoadingView mLoadingView;
    private MultiAdapter mAdapter;
    private PlayerModel mPlayerModel;
    /** 停留（正在播放）的列表位置 */
    private int mCurrentPosition = -1;
    private boolean isResume;

    public static LittleVideoFragment newInstance() {
        return newInstance(null, null);
    }

    public static LittleVideoFragment newInstance(ArrayList<MediaInfo> list, String from) {
        LittleVideoFragment fragment = new LittleVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, list);
        args.putString(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yl_fragment_little_video, container, false);
        String from = getArguments() == null ? null : getArguments().getString(ARG_FROM);
        ArrayList<MediaInfo> list = getArguments() == null ? null : (ArrayList<MediaInfo>) getArguments().getSerializable(ARG_LIST);
        mPresenter = VideoPresenterFactory.createLittleVideoPresenter(from, getActivity(), this);
        if (list != null) {
            // 宿主给的视频先显示出来；下拉刷新时也从它开始
            mPresenter.setList(list);
            mPresenter.getList().addAll(list);
        }

        mLoadingView = root.findViewById(R.id.little_loading);
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                mPresenter.loadData(true, false);
            }
        });
        mRefreshLayout = root.findViewById(R.id.little_refresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData(true, true);
            }
        });
        mRecyclerView = root.findViewById(R.id.little_recycler);
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);

        mAdapter = new MultiAdapter();
        mAdapter.register(createVideoViewHolder());
        mAdapter.register(new LittleVideoAdViewHolder());
        mAdapter.set(mPresenter.getList());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onPageSettled();
                mPresenter.onScrollStateChanged(recyclerView, newState);
            }
        });

        mPresenter.onCreate();
        if (mPresenter.getList().isEmpty()) {
            mLoadingView.show();
            mPresenter.loadData(true, false);
        } else {
            mLoadingView.dismiss();
        }
        return root;
    }

    private LittleVideoViewHolder createVideoViewHolder() {
        LittleVideoViewHolder holder = new LittleVideoViewHolder();
        holder.setLayoutManager(mManager);
        holder.setHeartListener(new LittleVideoViewHolder.LittleVideoLikeListener() {
            @Override
            public void onClickLike(MediaInfo mediaInfo, LittleVideoViewHolder.InnerViewHolder viewHolder, int pos) {
                like(mediaInfo, pos);
            }
        });
        holder.setCommentListener(new LittleVideoViewHolder.LittleVideoCommentListener() {
            @Override
            public void onClickComment(MediaInfo mediaInfo) {
                // 宿主接管评论时不打开自带的评论面板
                if (LittleVideoConfig.getInstance().getCommentCallback() != null
                        && LittleVideoConfig.getInstance().getCommentCallback().onCommentShow(mediaInfo.getVideo_id())) return;
                CommentFragment fragment = CommentFragment.newInstance(mediaInfo.getVideo_id(), 10);
                fragment.setCommentType(LittleVideoConfig.getInstance().getCommentType().getValue());
                FragmentUtil.replace(R.id.parent_comment, getChildFragmentManager(), fragment);
            }
        });
        holder.setFollowListener(new LittleVideoViewHolder.LittleVideoFollowListener() {
            @Override
            public void onFollowClick(MediaInfo mediaInfo, int position) {
                if (mPresenter instanceof LittleVideoPresenter) {
                    ((LittleVideoPresenter) mPresenter).followClick(mediaInfo, position);
                }
            }
        });
        holder.setOnLikeViewListener(new LittleVideoViewHolder.OnLikeViewListener() {
            @Override
            public void onDoubleClick(MediaInfo mediaInfo, LittleVideoViewHolder.InnerViewHolder viewHolder, int position) {
                // 双击只点赞，不取消
                if (!mediaInfo.isLike()) like(mediaInfo, position);
            }

            @Override
            public void onSingleClick(RecyclerView.ViewHolder viewHolder, int position) {
                if (mPlayerModel == null || position != mCurrentPosition) return;
                if (mPlayerModel.isPlaying()) {
                    mPlayerModel.pause();
                } else {
                    mPlayerModel.setNeedPlay(true);
                    mPlayerModel.resume();
                }
            }
        });
        if (getActivity() instanceof AlbumOperationListener) {
            holder.setAlbumOperationListener((AlbumOperationListener) getActivity());
        }
        return holder;
    }

    private void like(MediaInfo mediaInfo, int position) {
        if (!(mPresenter instanceof LittleVideoPresenter)) return;
        ((LittleVideoPresenter) mPresenter).likeVideo(mediaInfo, position, new LittleVideoModel.LikeCallBack() {
            @Override
            public void likeCallBack(int position, MediaInfo mediaInfo) {
                notifyItemChange(position);
            }
        });
    }

    /** 滑动停住：换到新的一条时上报滑动方向并播放它；接近末尾时加载下一页 */
    private void onPageSettled() {
        int position = mManager.findFirstCompletelyVisibleItemPosition();
        if (position < 0 || position == mCurrentPosition) return;
        List list = mPresenter.getList();
        Object item = position < list.size() ? list.get(position) : null;
        if (item instanceof MediaInfo && mCurrentPosition >= 0) {
            MediaInfo info = (MediaInfo) item;
            String cpId = info.getProvider() == null ? "" : info.getProvider().getId();
            YLReport.instance().reportUserEvent(UserPage.PPLAY, position > mCurrentPosition ? UserEvent.SWIPE_NEXT : UserEvent.SWIPE_PRE,
                    info.getTaskID(), cpId, info.getVideo_id(), position);
        }
        mPresenter.playVideo(position);
        mPresenter.preload(position + 1);
        // 下一条是广告位时先把广告请求回来
        if (position + 1 < list.size() && list.get(position + 1) instanceof AdEntity) {
            mPresenter.requestFeedAd((AdEntity) list.get(position + 1));
        }
        if (position >= list.size() - 2 && mPresenter.hasMoreData()) {
            mPresenter.loadData(false, false);
        }
    }

    @Override
    public void play(final int position, boolean reUrl) {
        mCurrentPosition = position;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (position != mCurrentPosition) return;
                RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (mPlayerModel != null) mPlayerModel.release();
                mPlayerModel = null;
                if (!(vh instanceof LittleVideoViewHolder.InnerViewHolder)) return;
                final LittleVideoViewHolder.InnerViewHolder holder = (LittleVideoViewHolder.InnerViewHolder) vh;
                // 这条视频挂着的图文广告、飘屏广告随播放请求回来
                if (holder.mediaInfo.getExtraEntity() instanceof AdEntity) mPresenter.requestTextAd((AdEntity) holder.mediaInfo.getExtraEntity());
                if (holder.mediaInfo.getCoolEntity() instanceof AdEntity) mPresenter.requestVerticalCoolAd((AdEntity) holder.mediaInfo.getCoolEntity());
                mPlayerModel = new PlayerModel(holder.playerLayout, holder.stillLayout);
                mPlayerModel.setOnMobileListener(new com.draralio.sdk.player.PlayerView.OnMobileListener() {
                    @Override
                    public void isMobileShow(boolean isNeedShow) {
                        holder.isMobileShow(isNeedShow);
                    }
                });
                mPlayerModel.play(holder.mediaInfo, new PlayerCallback(holder));
                if (!isResume) mPlayerModel.pause();
                if (mPresenter instanceof LittleVideoPresenter) {
                    ((LittleVideoPresenter) mPresenter).checkLike(holder.mediaInfo, position, new LittleVideoModel.LikeCallBack() {
                        @Override
                        public void likeCallBack(int position, MediaInfo mediaInfo) {
                            if (mediaInfo == holder.mediaInfo) holder.updateInfo(mediaInfo);
                        }
                    });
                }
            }
        });
    }

    /** 播放事件：开始播放后盖住画面的封面让开，播完从头再播；再转给宿主的回调 */
    private class PlayerCallback implements UserCallback {
        private final LittleVideoViewHolder.InnerViewHolder holder;

        PlayerCallback(LittleVideoViewHolder.InnerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean event(int type, PlayData data, int extra) {
            if (type == 2) {
                holder.stillLayout.setVisibility(View.GONE);
            } else if (type == 6 && mPlayerModel != null) {
                mPlayerModel.replay();
            }
            UserCallback host = LittleVideoConfig.getInstance().getUserCallback();
            return host != null && host.event(type, data, extra);
        }
    }

    /** 专辑页加载到的数据 */
    public void notifyDataChanged(int type, List<MediaInfo> data) {
        mPresenter.onAlbumDataLoaded(type, data);
    }

    /** 专辑里选中的视频：滑到它并播放 */
    public void notifyVideoPositionChanged(MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        List list = mPresenter.getList();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof MediaInfo && mediaInfo.getVideo_id().equals(((MediaInfo) o).getVideo_id())) {
                mRecyclerView.scrollToPosition(i);
                play(i, false);
                return;
            }
        }
    }

    @Override
    public void showError(LoadingView.Type type) {
        mRefreshLayout.setRefreshing(false);
        if (type == LoadingView.Type.DISMISS || !mPresenter.getList().isEmpty()) {
            mLoadingView.dismiss();
        } else {
            mLoadingView.show(type);
        }
    }

    @Override
    public void notifyDataChanged() {
        mRefreshLayout.setRefreshing(false);
        mLoadingView.dismiss();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemInsert(int position) {
        mAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInsert(int start, int count) {
        mAdapter.notifyItemRangeInserted(start, count);
        // 前面插入后正在看的那条跟着后移
        if (mCurrentPosition >= start) mCurrentPosition += count;
    }

    @Override
    public void scrollToTop() {
        mCurrentPosition = -1;
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onNoAD(AdEntity ad) {
        // 没有填充的广告位从列表中拿掉
        int index = mPresenter.getList().indexOf(ad);
        if (index < 0) return;
        mPresenter.getList().remove(index);
        mAdapter.notifyItemRemoved(index);
        if (mCurrentPosition > index) mCurrentPosition--;
    }

    @Override
    public int getCurrentPosition() {
        return Math.max(mCurrentPosition, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        mPresenter.onResume();
        if (mPlayerModel != null) {
            mPlayerModel.setNeedPlay(true);
            mPlayerModel.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        if (mPlayerModel != null) mPlayerModel.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPlayerModel != null) mPlayerModel.release();
        mPlayerModel = null;
        mPresenter.onDestroy();
    }
}
