/*
 * Shows a scrolling video feed whose rows come from the presenter's shared list, using a
 * MultiAdapter with a media-detail row type and a related-ad row type, wrapped in a
 * LoadMoreAdapter that asks the presenter for further pages. Setup must run in order: onCreateView
 * inflates mView, then onActivityCreated creates the presenter, stores the MediaInfo argument,
 * builds views and listeners, and starts the first load. The presenter reports back through the
 * notify methods and updateCpViews, which refresh the adapter and start playback of row 0. One
 * PlayerModel is held at a time and is released before another row plays, when its row detaches,
 * and on destroy.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.relate.RelateAdViewHolder2;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.video.BaseVideoFragment;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

public class VideoFeedFragment extends BaseVideoFragment implements MultiAdapter.OnItemClickListener {

    /**
     * Root inflated in onCreateView; initViews, initListeners and getBannerView all look up
     * children in it, so they must run after inflation.
     */
    private View mView;
    private RecyclerView mRecyclerView;
    private TryCatchLinearLayoutManager mLinearLayoutManager;
    private MultiAdapter mRawAdapter;
    private LoadMoreView mLoadMoreView;
    private LoadMoreAdapter mLoadMoreAdapter;
    /**
     * Created in onActivityCreated; its getList is the backing list for the raw adapter, the ad
     * view holders and the load-more checks.
     */
    protected VideoPlayerContract.Presenter mPresenter;
    /**
     * The current player, null until a row is first played; each new play releases it before
     * replacing it.
     */
    protected PlayerModel mPlayerModel;

    private void initListeners() {
        mRawAdapter.setOnItemClickListener(this);
        mView.findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

        // Reports a show each time a feed row enters the window, and releases the player when the
        // row it is playing, matched by video id, leaves the window.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                if (viewHolder instanceof InnerFeedViewHolder) {
                    YLReport.instance().reportVideoShow(((InnerFeedViewHolder) viewHolder).mMediaInfo);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                if (viewHolder instanceof InnerFeedViewHolder) {
                    if (mPlayerModel != null && mPlayerModel.checkPlaying(((InnerFeedViewHolder) viewHolder).mMediaInfo.getVideo_id())) {
                        mPlayerModel.release();
                    }
                }
            }
        });

        mLoadMoreView.setClickLisener(new LoadMoreView.ClickListener() {
            @Override
            public void onClick() {
                mLoadMoreView.show(LoadMoreView.Type.LOADING);
                mPresenter.requestData(false, false);
            }
        });

        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public boolean noData() {
                // A null list and an empty list both count as no data.
                return mPresenter.getList() == null || mPresenter.getList().size() <= 0;
            }

            @Override
            public void load(int type) {
                // Maps the adapter's load state code to the footer: 1 shows loading, 2 shows the
                // no-data footer, 3 hides it, and any other code changes nothing.
                switch (type) {
                    case 1:
                        mLoadMoreView.show(LoadMoreView.Type.LOADING);
                        break;
                    case 2:
                        mLoadMoreView.show(LoadMoreView.Type.NODATA);
                        break;
                    case 3:
                        mLoadMoreView.dismiss();
                        break;
                }
            }

            @Override
            public void onLoadMoreRequested() {
                // False for both flags asks the presenter for a further related page only, with no
                // detail request or head row.
                mPresenter.requestData(false, false);
            }
        });
    }

    private void initViews() {
        mRecyclerView = mView.findViewById(R.id.ui_recycler);
        mLinearLayoutManager = new TryCatchLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRawAdapter = new MultiAdapter();
        mRawAdapter.register(new MediaDetailViewHolder());
        mRawAdapter.register(new RelateAdViewHolder2());
        mRawAdapter.set(mPresenter.getList());
        mRawAdapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public List getList() {
                return mPresenter.getList();
            }
        });

        mLoadMoreView = new LoadMoreView(getContext());
        // The RecyclerView sees only this wrapper, so every notify call in this class goes to it
        // rather than to mRawAdapter.
        mLoadMoreAdapter = new LoadMoreAdapter(mRawAdapter, mLoadMoreView);
        mLoadMoreAdapter.setPreLoadNum(2);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
    }

    public static VideoFeedFragment newInstance() {
        return new VideoFeedFragment();
    }

    private void play(final int position) {
        // Posted so the lookup runs after any pending layout; before that a just-inserted row may
        // have no holder and findViewHolderForAdapterPosition returns null. Rows that are not
        // InnerFeedViewHolder are ignored.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof InnerFeedViewHolder) {
                    play((InnerFeedViewHolder) viewHolder, position);
                }
            }
        });
    }

    @Override
    public boolean canBack() {
        // With no player yet, back is not handled here.
        return mPlayerModel != null && mPlayerModel.canBack();
    }

    @Override
    public ViewGroup getBannerView() {
        return (ViewGroup) mView.findViewById(R.id.ui_banner);
    }

    /**
     * Leaves the presenter's MediaInfo unset when there are no arguments or the "data" entry is
     * missing or not a MediaInfo.
     */
    protected void getData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Serializable serializable = bundle.getSerializable("data");
        if (serializable == null || !(serializable instanceof MediaInfo)) {
            return;
        }
        MediaInfo mediaInfo = (MediaInfo) serializable;
        mPresenter.setMediaInfo(mediaInfo);
    }

    protected VideoPlayerContract.Presenter getPresenter() {
        return new VideoFeedPresenter(getContext(), this);
    }

    @Override
    public void notifyDataDel(int noDataPosition, VideoCommentEntity videoCommentEntity) {

    }

    @Override
    public void notifyDataSetChanged() {
        // RecyclerView throws if an adapter is notified while it computes layout, so in that case
        // the change is posted to run after the pass; both notifyItemInsert overloads use the same
        // guard.
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void notifyItemInsert(final int startPosition, final int length) {
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemRangeInserted(startPosition, length);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemRangeInserted(startPosition, length);
                }
            });
        }
    }

    @Override
    public void notifyItemInsert(final int position) {
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemInserted(position);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemInserted(position);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the presenter must exist before getData stores the MediaInfo and before
        // initViews binds its list, and the listeners need the adapters built by initViews. The
        // first request runs last with both flags true.
        super.onActivityCreated(savedInstanceState);
        mPresenter = getPresenter();
        getData(getArguments());
        initViews();
        initListeners();
        mPresenter.requestData(true, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.yl_fragment_video2, container, false);
        return mView;
    }

    @Override
    public void onDestroy() {
        // After the player is released, the presenter frees its ads and drops its context, after
        // which its page callbacks and requestData return early.
        super.onDestroy();
        if (mPlayerModel != null) {
            mPlayerModel.release();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof InnerFeedViewHolder) {
            play((InnerFeedViewHolder) viewHolder, position);
        }
    }

    @Override
    public void onNewIntent(MediaInfo mediaInfo) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.setMediaInfo(mediaInfo);
        if (mPresenter.getList() != null) {
            mPresenter.getList().clear();
        }
        notifyDataSetChanged();
        mPresenter.requestData(true, true);
    }

    @Override
    public void onPause() {
        // Playback follows the fragment's visibility: paused here and resumed in onResume, when a
        // player exists.
        super.onPause();
        if (mPlayerModel != null) {
            mPlayerModel.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerModel != null) {
            mPlayerModel.resume();
        }
    }

    @Override
    public void setPraised(MediaInfo mediaInfo) {

    }

    @Override
    public void showError(LoadingView.Type type) {

    }

    @Override
    public void updateCpViews(MediaInfo mediaInfo) {
        mLoadMoreAdapter.notifyDataSetChanged();
        play(0);
    }

    private void play(InnerFeedViewHolder viewHolder, int position) {
        // Releasing before creating keeps a single player alive across rows.
        if (mPlayerModel != null) {
            mPlayerModel.release();
        }
        // the first item uses the horizontal player layout
        if (position == 0) {
            mPlayerModel = new PlayerModel(viewHolder.mPlayerLayoutH, viewHolder.mCpLayoutH);
        } else {
            mPlayerModel = new PlayerModel(viewHolder.mPlayerLayout, viewHolder.mCpLayout);
        }
        mPlayerModel.play(viewHolder.mMediaInfo, FeedConfig.getInstance().getCallback());
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }
}
