/*
 * Runs a video detail screen: a player on top, a header with title, provider, like, share and
 * comment controls, an optional album header, and a list of related videos mixed with ad entries.
 * onActivityCreated builds a VideoPresenter, hands it the MediaInfo argument, builds the views and
 * listeners, registers for events and requests data; the presenter then drives the notify and
 * update methods here. Ad engines created in onCreateView are requested around the player and
 * list, and are reset and requested again whenever onNewIntent switches the video in place.
 * Lifecycle methods pause, resume and release the player and ad engines, and resuming only happens
 * while the page is shown.
 */
package com.draralio.sdk.ui.video.normal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.event.ThreadMode;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.common.util.YLUIUtil;
import com.draralio.sdk.entity.MediaAlbumInfo;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.relate.PlayerAdModel;
import com.draralio.sdk.ui.ad.core.relate.RelateAdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.AdEngineFactory;
import com.draralio.sdk.ui.ad.ylad.YLAdSimpleListener;
import com.draralio.sdk.ui.ad.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ui.ad.ylad.engine.YLAdEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.ui.comment.CommentManagerHelper;
import com.draralio.sdk.ui.comment.CommentUtil;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.littlevideo.album.AlbumItemClickEvent;
import com.draralio.sdk.ui.littlevideo.album.LittleAlbumFragment;
import com.draralio.sdk.ui.video.BaseVideoFragment;
import com.draralio.sdk.ui.video.normal.MediaDetailViewHolder.InnerViewHolder;
import com.draralio.sdk.uibase.ui.adapter.HeaderAndFooterAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

import java.io.Serializable;
import java.util.List;

public class VideoFragment extends BaseVideoFragment implements MultiAdapter.OnItemClickListener, MultiAdapter.OnViewWindowListener {
    private PlayerView mPlayerView;
    /**
     * Plays the inline video ad of one FeedBottomVideoHolder at a time; playAd replaces it, and it
     * is released when its holder detaches or the view is destroyed.
     */
    private PlayerAdModel mPlayerAdModel;

    private RecyclerView mRecyclerViewRelation;
    private LoadingView mRelateLoading;
    /**
     * Outermost adapter set on the related list: it wraps mHeaderAdapter, which wraps the
     * MultiAdapter, so its positions count header rows and the load-more row.
     */
    private LoadMoreAdapter mAdapter;
    private LoadMoreView mLoadMoreView;

    protected VideoPresenter mPresenter;
    private LittleAlbumFragment mAlbumFragment;

    /**
     * Starts true and is one of the three conditions isPageShow checks before the player may
     * resume.
     */
    private boolean isVisibleToUser = true;
    private boolean isResume;
    private View mView, albumView;

    private TextView mTvTitle;
    private TextView mTvCp;
    private TextView mTvPraise;
    private ImageView mIvPraise;
    private ImageView mCpImage;
    private View relateView;
    private Button btFollow;
    private ImageView imgCoolAd;

    private IYLAdEngine<AdFrameLayout> bannerEngine;
    private YLAdEngine<ImageView> coolAdEngine;
    private YLAdEngine<AdRelativeLayout> prePlayerEngine;
    private YLAdEngine<AdRelativeLayout> postPlayerEngine;
    private AdRelativeLayout videoAdContainer;
    private AdFrameLayout adBannerContainer;
    private IYLAdEngine pauseEngine;
    private IYLAdEngine interstEngine;
    /**
     * Static, so it is shared by every instance in the process: only the first onCreateView after
     * the class loads requests the interstitial, and later fragments skip it.
     */
    private static boolean interstOK;
    /**
     * Kept so getHeaderCount can report how many header rows come before the data items.
     */
    private HeaderAndFooterAdapter mHeaderAdapter;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    /**
     * Null arguments, a missing "data" entry or a value that is not a MediaInfo leave the
     * presenter unchanged.
     */
    protected void getData(Bundle args) {
        if (args == null) return;
        Serializable s = args.getSerializable("data");
        if (s != null && s instanceof MediaInfo) {
            MediaInfo mediaInfo = (MediaInfo) s;
            // For a logged-out user, the like flag is copied from the MemoryCache entry with the
            // same video id, so a cached like state overrides the one passed in the arguments.
            if (!YLUser.getInstance().isLogin()
                    && MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()) != null) {
                mediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()).getIsLike());
            }
            // s is the same object as mediaInfo, so the like flag set just above reaches the
            // presenter.
            mPresenter.setMediaInfo((MediaInfo) s);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // isResume has to be set first, because resumePlayer does nothing unless isPageShow is
        // true.
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        pausePlayer();
    }

    private boolean isPageShow() {
        // All three must hold: the fragment is resumed, the flag is set, and Fragment.isVisible
        // reports the view as shown.
        return isResume && isVisibleToUser && isVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the presenter must exist before getData stores the MediaInfo, and
        // initViews reads that MediaInfo to decide whether to add the album header. The ad engines
        // that initViews uses come from onCreateView, which the fragment lifecycle runs earlier.
        mPresenter = new VideoPresenter(getContext(), this);
        mPresenter.onCreate();
        getData(getArguments());
        initViews();
        initListeners();
        // Registration delivers AlbumItemClickEvent to onAlbumItemClicked; onDestroyView undoes
        // it.
        YLEventEngine.getDefault().register(this);
        mPresenter.requestData(true, true);
    }

    private void initListeners() {
        mRelateLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry repeats the same request that onActivityCreated makes.
                mPresenter.requestData(true, true);
            }
        });

        mPlayerView.addUserCallback(new UserCallback() {
            @Override
            public boolean event(int event, PlayData playData, int extra) {
                // The host's FeedConfig callback sees every player event first; if it returns
                // true, nothing below runs for that event.
                boolean isProcess = FeedConfig.getInstance().getCallback() != null && FeedConfig.getInstance().getCallback().event(event, playData, extra);
                if (isProcess) return true;
                switch (event) {
                    case 3:
                        // 播放暂停时显示暂停广告
                        if (pauseEngine != null && mPlayerView.getAdParent() != null && mPlayerView.getAdContainer() != null) {
                            if (pauseEngine.isSuccess()) {
                                mPlayerView.getAdParent().setVisibility(View.VISIBLE);
                            } else {
                                pauseEngine.request(mPlayerView.getAdContainer());
                            }
                        }
                        break;
                    case 401:
                        // 关闭评论，没有评论时退出页面
                        boolean flag = FragmentUtil.remove(getFragmentManager(), CommentFragment.class.getSimpleName());
                        if (!flag) {
                            if (getActivity() != null) {
                                if (mPlayerView != null) {
                                    mPlayerView.release();
                                }
                                getActivity().finish();
                            }
                        } else {
                            if (FeedConfig.getInstance().getCommentCallback() != null
                                    && mPresenter.getMediaInfo() != null && !TextUtils.isEmpty(mPresenter.getMediaInfo().getVideo_id()))
                                FeedConfig.getInstance().getCommentCallback().onCommentHide(mPresenter.getMediaInfo().getVideo_id());
                        }
                        break;
                    case 6:
                        // 请求后贴片广告
                        postPlayerEngine.request(videoAdContainer);
                        break;
                    case 404:
                        // 分享
                        FragmentActivity activity = getActivity();
                        if (mPresenter.getMediaInfo() != null && activity != null) {
                            FeedConfig.getInstance().onShare(activity, mPresenter.getMediaInfo());
                        }
                        break;
                }
                // Cases handled here still return false; only the host callback above can make
                // this return true.
                return false;
            }

        });
        // Sets a 16:9 height from the measured width, for example a width of 1080 gives 1080 * 9 /
        // 16 = 607 after integer division. The listener removes itself, so this runs on the first
        // layout only.
        mPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mPlayerView.getMeasuredWidth();
                ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();
                lp.width = width;
                lp.height = lp.width * 9 / 16;
                mPlayerView.setLayoutParams(lp);
                mPlayerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Gives the player the presenter's related items as PlayData; picking one builds a
        // MediaInfo that carries only the video id and sends it through onNewIntent, the same path
        // a list click takes.
        mPlayerView.setRelateListener(new IBusiness.RelateListener() {
            @Override
            public List<PlayData> getRelate() {
                if (mPresenter == null) return null;
                return mPresenter.getRelatePlayData();
            }

            @Override
            public void play(PlayData playData) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setVideo_id(playData.getVideoId());
                onNewIntent(mediaInfo);
            }
        });

        mRecyclerViewRelation.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A show is reported each time an InnerViewHolder's view attaches, so an item that
                // scrolls out and back in is reported again.
                RecyclerView.ViewHolder holder = mRecyclerViewRelation.getChildViewHolder(view);
                if (holder instanceof InnerViewHolder) {
                    YLReport.instance().reportVideoShow(((InnerViewHolder) holder).mMediaInfo);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        mAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public void load(int status) {
                // Maps the adapter's status to the footer: 1 shows loading, 2 shows no more data,
                // 3 hides it; other values change nothing.
                switch (status) {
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
            public boolean noData() {
                return false;
            }

            @Override
            public void onLoadMoreRequested() {

            }
        });
    }

    private void initViews() {
        mPlayerView = (PlayerView) mView.findViewById(R.id.ui_player);
        mPlayerView.setControllerStyle(6);
        mPlayerView.setShareShow(FeedConfig.getInstance().isShareShow());

        adBannerContainer = (AdFrameLayout) mView.findViewById(R.id.ad_banner_container);
        videoAdContainer = (AdRelativeLayout) mView.findViewById(R.id.video_ad_container);
        // Every way the pre-roll can end (skip, time over, no ad, error) starts the main video, so
        // main playback waits on this listener. onShow preloads the video through HttpProxy while
        // the ad is on screen.
        prePlayerEngine.setAdListener(new YLAdSimpleListener() {
            @Override
            public void onSkip(int from, boolean hasExposure, AdEntity adData) {
                super.onSkip(from, hasExposure, adData);
                mPlayerView.play(mPresenter.getMediaInfo());
            }

            @Override
            public void onTimeOver(int from, boolean hasExposure, AdEntity adData) {
                super.onTimeOver(from, hasExposure, adData);
                mPlayerView.play(mPresenter.getMediaInfo());
            }

            @Override
            public void onAdEmpty(int from, boolean isCallbackMainThread, AdEntity adData) {
                super.onAdEmpty(from, isCallbackMainThread, adData);
                mPlayerView.play(mPresenter.getMediaInfo());
            }

            @Override
            public void onError(int from, AdEntity adEntity, String msg) {
                super.onError(from, adEntity, msg);
                mPlayerView.play(mPresenter.getMediaInfo());
            }

            @Override
            public void onShow(int from, boolean isSuccess, AdEntity adData) {
                super.onShow(from, isSuccess, adData);
                HttpProxy.getInstance().preLoad(mPresenter.getMediaInfo());
            }
        });
        // The request comes after setAdListener so that no callback arrives before the listener is
        // set.
        prePlayerEngine.request(videoAdContainer);

        initRelationRecycler();
        // reset comes before request, the same order onNewIntent uses for each engine it requests
        // again.
        bannerEngine.reset();
        bannerEngine.request(adBannerContainer);
    }

    private void initRelationRecycler() {
        mRelateLoading = (LoadingView) mView.findViewById(R.id.ui_relate_loading);
        mRecyclerViewRelation = mView.findViewById(R.id.ui_recycler_relation);
        TryCatchLinearLayoutManager layoutManager = new TryCatchLinearLayoutManager(getContext());
        mRecyclerViewRelation.setLayoutManager(layoutManager);
        mRecyclerViewRelation.setHasFixedSize(true);
        MultiAdapter multiAdapter = new MultiAdapter();
        // The MultiAdapter shows the presenter's list through the registered holders; this
        // listener supplies FeedLeftImageHolder as the default holder and gives the ad code the
        // same list.
        multiAdapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
                return FeedLeftImageHolder.createViewHolder(parent);
            }

            @Override
            public List getList() {
                return mPresenter.getList();
            }

            @Override
            public boolean needPlayIcon() {
                return false;
            }
        });
        multiAdapter.register(new MediaDetailViewHolder());
        multiAdapter.register(new RelateAdViewHolder());
        // The adapter holds the presenter's list itself, so the notify methods below are how
        // changes to that list reach the screen.
        multiAdapter.set(mPresenter.getList());
        multiAdapter.setOnItemClickListener(this);
        multiAdapter.setViewWindowListener(this);

        mHeaderAdapter = new HeaderAndFooterAdapter(multiAdapter);
        // The relate header is always the first row. The album header is added only if the
        // MediaInfo has album info at this point; if not, albumView stays null and later calls to
        // updateAlbumInfo do nothing.
        mHeaderAdapter.addHeaderView(getRelateHeader());
        if (mPresenter.getMediaInfo() != null && mPresenter.getMediaInfo().getAlbumInfo() != null) {
            mHeaderAdapter.addHeaderView(getAlbumHeader());
        }
        mLoadMoreView = new LoadMoreView(getContext());
        mAdapter = new LoadMoreAdapter(mHeaderAdapter, mLoadMoreView);
        // The wrapping order is data adapter, then header adapter, then load-more adapter, and the
        // outermost one goes on the RecyclerView.
        mAdapter.setPreLoadNum(2);
        mRecyclerViewRelation.setAdapter(mAdapter);
        mRecyclerViewRelation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ads are only checked once a scroll has settled, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVideoPlay();
                }
            }
        });
    }

    // 滑动停止播放广告
    private void checkVideoPlay() {
        // Walks the attached children in order. If the first ad holder found is already playing,
        // the scan stops so no later holder replaces it. A holder plays when its top is below the
        // top of the screen and at least half its height above the bottom: with a 1920 px screen
        // and a 400 px item, top must be from 1 to 1719.
        int count = mRecyclerViewRelation.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mRecyclerViewRelation.getChildAt(i);
            RecyclerView.ViewHolder holder = mRecyclerViewRelation.getChildViewHolder(view);
            if (holder instanceof FeedBottomVideoHolder) {
                FeedBottomVideoHolder videoHolder = (FeedBottomVideoHolder) holder;
                if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(videoHolder.adEntity)) {
                    return;
                }

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int top = location[1];
                int measuredHeight = view.getHeight() / 2;
                if (top > 0 && top < FSScreen.getScreenHeight(getContext()) - measuredHeight) {
                    playAd(videoHolder);
                }
            }
        }
    }

    private void playAd(FeedBottomVideoHolder videoHolder) {
        // Asking to play the ad that is already playing does nothing.
        if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(videoHolder.adEntity)) {
            return;
        }
        // At most one ad model exists: the old one is released before a model is built on this
        // holder's player, stub and still-image layouts.
        if (mPlayerAdModel != null)
            mPlayerAdModel.release();
        mPlayerAdModel = new PlayerAdModel(videoHolder.layoutPlayer, videoHolder.layoutStub, videoHolder.layoutStill);
        mPlayerAdModel.play(videoHolder.adEntity, true);
    }

    @Override
    public void notifyDataDel(int postion, VideoCommentEntity comment) {
        // The removed row is notified one position after the given index, on the outer adapter
        // whose positions include header rows.
        mAdapter.notifyItemRemoved(postion+1);
    }

    @Override
    public boolean canBack() {
        // When CommentManagerHelper.canBack returns false, the host is told the comment panel hid
        // and this returns false without asking the player; otherwise the player decides.
        if (!CommentManagerHelper.canBack(getFragmentManager())) {
            if (FeedConfig.getInstance().getCommentCallback() != null && mPresenter.getMediaInfo() != null) {
                FeedConfig.getInstance().getCommentCallback().onCommentHide(mPresenter.getMediaInfo().getVideo_id());
            }
            return false;
        }
       return mPlayerView != null && mPlayerView.canBack();
    }

    @Override
    public ViewGroup getBannerView() {
        return (ViewGroup) mView.findViewById(R.id.ui_banner);
    }

    public void notifyItemChange(int position) {
        // RecyclerView throws IllegalStateException if its adapter is notified while it computes a
        // layout, so in that case the notification is posted to run after the current pass. The
        // same pattern repeats in the methods below.
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemChanged(position);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void notifyItemInsert(int position) {
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemInserted(position);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemInserted(position);
                }
            });
        }
    }

    public void notifyItemInsert(int positionStart, int itemCount) {
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemRangeInserted(positionStart, itemCount);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Hides the loading or error view before any refresh, because a full data set has arrived.
        mRelateLoading.dismiss();
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyDataSetChanged();
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only related video rows react: the page switches to that video in place, and then the
        // host's relate listener gets its id.
        if (holder instanceof InnerViewHolder) {
            InnerViewHolder vh = (InnerViewHolder) holder;
            final MediaInfo info = vh.mMediaInfo;
            if (info == null) return;
            onNewIntent(info);
            if (FeedConfig.getInstance().getOnRelateVideoListener() != null) {
                FeedConfig.getInstance().getOnRelateVideoListener().onRelateClick(vh.mMediaInfo.getVideo_id());
            }
        }
    }

    public void onNewIntent(MediaInfo info) {
        // Does nothing before onActivityCreated has created the presenter.
        if (mPresenter == null) return;
        mPresenter.setMediaInfo(info);
        // The player is paused, not released, and the new video starts later, when the pre-roll
        // listener set in initViews sees the new pre-roll end.
        if (mPlayerView != null) mPlayerView.pause();

        // The old pre-roll and post-roll are destroyed before new data is requested, then reset
        // and requested again, so ads from the previous video do not carry over.
        prePlayerEngine.onDestroy();
        postPlayerEngine.onDestroy();
        mPresenter.requestData(true, true);
        coolAdEngine.request(imgCoolAd);

        postPlayerEngine.reset();
        prePlayerEngine.reset();
        prePlayerEngine.request(videoAdContainer);

        bannerEngine.reset();
        bannerEngine.request(adBannerContainer);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance uses it too.
     */
    public VideoFragment() {
    }

    @Override
    public void showError(LoadingView.Type type) {
        mRelateLoading.show(type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.yl_fragment_video, container, false);
        // The engines are created here, before onActivityCreated, because initViews and
        // getRelateHeader request them.
        coolAdEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.COLL);
        prePlayerEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.PRE_PLAYER);
        postPlayerEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.POST_PLAYER);
        bannerEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.EXPRESS_BANNER);
        interstEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.PLAYER_INTERSTITIAL);
        pauseEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.PLAYER_PAUSE);

        // Together with event 3 in initListeners, this shows a pause ad that finishes loading
        // after the player has paused.
        pauseEngine.setAdListener(new YLAdSimpleListener() {
            @Override
            public void onSuccess(int index, boolean isClick, View adView, AdEntity adData) {
                super.onSuccess(index, isClick, adView, adData);
                if (mPlayerView != null && mPlayerView.getAdParent() != null)
                    mPlayerView.getAdParent().setVisibility(View.VISIBLE);
            }
        });
        if (!interstOK) {
            interstEngine.reset();
            // The interstitial is requested into a new View that is never attached; the static
            // flag makes this happen only once per process.
            interstEngine.request(new View(getActivity()));
            interstOK = true;
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every engine from onCreateView is destroyed here, and a new view creates them again. The
        // player and ad model are released and the event registration is removed.
        coolAdEngine.onDestroy();
        prePlayerEngine.onDestroy();
        postPlayerEngine.onDestroy();
        interstEngine.onDestroy();
        bannerEngine.onDestroy();
        pauseEngine.onDestroy();
        releasePlayer();
        YLEventEngine.getDefault().unregister(VideoFragment.this);
    }

    private void releasePlayer() {
        if (mPlayerAdModel != null)
            mPlayerAdModel.release();
        if (mPlayerView != null) {
            mPlayerView.release();
        }
    }

    public void pausePlayer() {
        // Unlike resumePlayer, pausing is not gated on isPageShow, so any caller pauses
        // everything.
        if (mPlayerAdModel != null)
            mPlayerAdModel.pause();
        if (mPlayerView != null)
            mPlayerView.pause();

        prePlayerEngine.onPause();
        postPlayerEngine.onPause();
    }

    public void resumePlayer() {
        // Calls made while the fragment is not resumed or not shown are ignored, so a hidden page
        // never restarts playback.
        if (!isPageShow()) {
            return;
        }
        if (mPlayerAdModel != null)
            mPlayerAdModel.resume();
        if (mPlayerView != null)
            mPlayerView.resume();

        prePlayerEngine.onResume();
        postPlayerEngine.onResume();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // When a related video row attaches, the list entry after it is requested if it is an
        // AdEntity, and for entries at index 0 or 1 the first entry is requested too. Index 1
        // requests entries 0 and 2. An item not in the list gives -1, which requests entry 0
        // twice.
        if (holder instanceof InnerViewHolder) {
            InnerViewHolder viewHolder = (InnerViewHolder) holder;
            int index = mPresenter.getList().indexOf(viewHolder.mMediaInfo);
            if (index <= 1)
                requestNextAd(0);
            requestNextAd(index + 1);
        }

        // Video ad rows at list index 0 or 1 start playing as soon as they attach, because
        // checkVideoPlay only runs after a scroll settles.
        if (holder instanceof FeedBottomVideoHolder) {
            FeedBottomVideoHolder videoHolder = (FeedBottomVideoHolder) holder;
            int index = mPresenter.getList().indexOf(videoHolder.adEntity);
            if (index <= 1)
                playAd(videoHolder);
        }
    }

    private void requestNextAd(int index) {
        // Indexes outside the list are ignored, and only AdEntity entries are passed to the
        // presenter.
        if (index >= mPresenter.getList().size())
            return;
        if (index < 0)
            return;
        Object o = mPresenter.getList().get(index);
        if (o != null && o instanceof AdEntity) {
            AdEntity entity = (AdEntity) o;
            mPresenter.requestAd(entity);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FeedBottomVideoHolder) {
            FeedBottomVideoHolder videoHolder = (FeedBottomVideoHolder) holder;
            // Only the model playing this holder's ad is released; playing ads of other holders
            // keep running.
            if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(videoHolder.adEntity)) {
                mPlayerAdModel.release();
            }
        }
    }

    private View getRelateHeader() {
        int layoutId = R.layout.yl_activity_video_header;
        // Counts the enabled header actions (like, share, and comment when the comment type is
        // above 0). Fewer than three picks the second layout: for example, like on, share off and
        // comment type 0 gives 1, so yl_activity_video_header2 is used.
        int likeNum = FeedConfig.getInstance().isLikeShow() ? 1 : 0;
        if (FeedConfig.getInstance().isShareShow())
            likeNum++;
        if (PlayerConfig.getInstance().getCommentType() > 0)
            likeNum++;
        if (likeNum < 3) {
            layoutId = R.layout.yl_activity_video_header2;
        }
        // Inflated with no parent because the header adapter attaches it later.
        relateView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        mTvTitle = (TextView) relateView.findViewById(R.id.ui_video_title);

        mTvCp = (TextView) relateView.findViewById(R.id.ui_video_cp_name);
        mCpImage = (ImageView) relateView.findViewById(R.id.ui_video_cp_h);
        imgCoolAd = relateView.findViewById(R.id.image_cool_ad);
        // The avatar only reacts to clicks when FeedConfig allows it, and then opens the provider
        // of the video that is current at click time.
        if (FeedConfig.getInstance().getAvatarClickable()) {
            mCpImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CpDetailActivity.start(getContext(), mPresenter.getMediaInfo().getProvider(), 1);
                }
            });
        }
        btFollow = relateView.findViewById(R.id.bt_video_follow);
        // The follow button starts hidden; only updateFollow can show it.
        btFollow.setVisibility(View.GONE);
        coolAdEngine.request(imgCoolAd);
        View commentView = relateView.findViewById(R.id.layout_comment);
        CommentUtil.check(commentView, 1);
        mTvPraise = (TextView) relateView.findViewById(R.id.tv_video_praise);
        mIvPraise = (ImageView) relateView.findViewById(R.id.iv_video_praise);
        btFollow.setOnClickListener(new View.OnClickListener() {
            private long lastTime = 0;

            @Override
            public void onClick(View v) {
                // Clicks within 1200 ms of the last accepted click are ignored; lastTime belongs
                // to this listener instance.
                if (System.currentTimeMillis() - lastTime > 1200) {
                    mPresenter.followCp();
                    lastTime = System.currentTimeMillis();
                }
            }
        });
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host always hears the click. If its onCommentShow returns true, the host
                // shows comments itself; otherwise the built-in CommentFragment fills
                // parent_comment, and event 401 removes it later.
                if (FeedConfig.getInstance().getCommentCallback() != null && mPresenter.getMediaInfo() != null)
                    FeedConfig.getInstance().getCommentCallback().onCommentClick(mPresenter.getMediaInfo().getVideo_id());
                if (FeedConfig.getInstance().getCommentCallback() != null
                        && mPresenter.getMediaInfo() != null
                        && FeedConfig.getInstance().getCommentCallback().onCommentShow(mPresenter.getMediaInfo().getVideo_id()))
                    return;

                mView.findViewById(R.id.parent_comment).setVisibility(View.VISIBLE);
                CommentFragment fragment = CommentFragment.newInstance(mPresenter.getMediaInfo().getVideo_id(), 0);
                fragment.setCommentType(PlayerConfig.getInstance().getCommentType());
                FragmentUtil.replace(R.id.parent_comment, getFragmentManager(), fragment);
            }
        });
        View praiseLayout = relateView.findViewById(R.id.layout_praise);
        if (!FeedConfig.getInstance().isLikeShow()) {
            praiseLayout.setVisibility(View.GONE);
        }
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told the new like state, the opposite of the current one, before the
                // presenter toggles it.
                if (FeedConfig.getInstance().getLikeCallback() != null && mPresenter.getMediaInfo() != null) {
                    FeedConfig.getInstance().getLikeCallback().onLike(mPresenter.getMediaInfo().getVideo_id(), !mPresenter.getMediaInfo().isLike());
                }
                mPresenter.praise();
            }
        });
        View layoutShare = relateView.findViewById(R.id.layout_share);
        if (FeedConfig.getInstance().isShareShow()) {
            layoutShare.setVisibility(View.VISIBLE);
        } else {
            layoutShare.setVisibility(View.GONE);
        }
        // This share button uses PlayerConfig's share callback, while share event 404 from the
        // player goes through FeedConfig.onShare.
        relateView.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayerConfig.getInstance().getShareCallback() != null)
                    PlayerConfig.getInstance().getShareCallback().onShare(getContext(), mPresenter.getMediaInfo());
            }
        });
        return relateView;
    }

    private View getAlbumHeader() {
        // Only called when getAlbumInfo is non-null, so albumInfo is not null here.
        MediaAlbumInfo albumInfo = mPresenter.getMediaInfo().getAlbumInfo();
        int layoutId = R.layout.yl_activity_video_album;
        albumView = LayoutInflater.from(getContext()).inflate(layoutId, null);

        albumView.findViewById(R.id.album_bottom_root).setBackgroundColor(Color.parseColor("#44999999"));
        albumView.findViewById(R.id.item_root).setBackgroundColor(Color.parseColor("#22999999"));
        ImageLoader.load((ImageView) albumView.findViewById(R.id.img_album), albumInfo.getIcon());
        ((ImageView) albumView.findViewById(R.id.img_item_heart)).setImageResource(R.drawable.yl_icon_herat_gry);
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateOpenAlbumList();
            }
        });

        // Fills the album row from the current MediaInfo, the same way an album item click
        // refreshes it.
        updateAlbumInfo(albumInfo);
        return albumView;
    }

    public void updateFollow(Provider provider) {
        // Follow shows only when the user is logged in, FeedConfig enables it, the provider is
        // known and not yet followed; any other case hides it.
        if (YLUser.getInstance().isLogin() && FeedConfig.getInstance().getFollowShow() && provider != null) {
            if (!provider.isFollowd()) {
                btFollow.setVisibility(View.VISIBLE);
            } else {
                btFollow.setVisibility(View.GONE);
            }
        } else {
            btFollow.setVisibility(View.GONE);
        }
    }

    public void updateTitle(MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        // A null or empty title is shown as an empty string.
        mTvTitle.setText(TextUtils.isEmpty(mediaInfo.getTitle()) ? "" : mediaInfo.getTitle());
        if (mediaInfo.getProvider() != null) {
            mTvCp.setVisibility(View.VISIBLE);
            mTvCp.setText(TextUtils.isEmpty(mediaInfo.getProvider().getName()) ? "" : mediaInfo.getProvider().getName());
            ImageLoader.loadCpRound(mCpImage, mediaInfo.getProvider().getAvatar());
        } else {
            mTvCp.setText("");
            mTvCp.setVisibility(View.GONE);
            mCpImage.setVisibility(View.GONE);
        }

        // The like count comes from the argument, while the like icon follows the presenter's
        // current MediaInfo.
        mTvPraise.setText(String.valueOf(YLMathUtil.toRoundString(mediaInfo.getLike_num())));
        if (mPresenter.getMediaInfo().isLike()) {
            mIvPraise.setImageResource(R.drawable.yl_ui_ic_video_praised);
        } else {
            mIvPraise.setImageResource(R.drawable.yl_ui_ic_video_praise);
        }
    }

    @Override
    public void updateCpViews(MediaInfo info) {
        updateTitle(info);
    }

    @Override
    public void setPraised(MediaInfo info) {
        // Does nothing until getRelateHeader has created the praise views.
        if (mTvPraise == null) return;
        mTvPraise.setText(String.valueOf(YLMathUtil.toRoundString(info.getLike_num())));
        if (info.isLike()) {
            mIvPraise.setImageResource(R.drawable.yl_ui_ic_video_praised);
        } else {
            mIvPraise.setImageResource(R.drawable.yl_ui_ic_video_praise);
        }
    }

    private void updateAlbumInfo(MediaAlbumInfo albumInfo) {
        // Does nothing when there is no album header or no album info.
        if (albumView == null || albumInfo == null)
            return;
        TextView textAlbumTitle = (TextView) albumView.findViewById(R.id.text_album_title);
        textAlbumTitle.setTextColor(getResources().getColor(R.color.yl_color_3));
        textAlbumTitle.setText(albumInfo.getDisplay());

        ImageView imgItem = (ImageView) albumView.findViewById(R.id.img_album_item);
        ViewGroup.LayoutParams lp = imgItem.getLayoutParams();
        // The thumbnail is given a fixed 120 by 68 dp size with 3 dp rounded corners.
        lp.width = FSScreen.dip2px(getContext(), 120);
        lp.height = FSScreen.dip2px(getContext(), 68);
        ImageLoader.loadRound(imgItem, mPresenter.getMediaInfo().getImage(), FSScreen.dip2px(getContext(), 3));

        TextView itemAlbumTitle = (TextView) albumView.findViewById(R.id.item_album_title);
        itemAlbumTitle.setTextColor(getResources().getColor(R.color.yl_color_3));
        // The row title is the album's order description followed by the video title, with no
        // separator.
        itemAlbumTitle.setText(albumInfo.getOrder_desc() + mPresenter.getMediaInfo().getTitle());

        TextView itemAlbumTime = (TextView) albumView.findViewById(R.id.item_album_time);
        itemAlbumTime.setTextColor(getResources().getColor(R.color.yl_color_9));
        // The duration in seconds is formatted by YLMathUtil.secondTimeToString.
        itemAlbumTime.setText(YLMathUtil.secondTimeToString(mPresenter.getMediaInfo().getDuration()));

        TextView itemAlbumLikeNum = (TextView) albumView.findViewById(R.id.item_album_likenum);
        itemAlbumLikeNum.setTextColor(getResources().getColor(R.color.yl_color_9));
        itemAlbumLikeNum.setText(YLMathUtil.toRoundString(mPresenter.getMediaInfo().getLike_num()));
    }

    private void animateOpenAlbumList() {
        MediaInfo mediaInfo = mPresenter.getMediaInfo();
        if (mediaInfo == null || mediaInfo.getAlbumInfo() == null) {
            return;
        }
        // The album fragment is created and placed in album_frag_content on the first open; later
        // opens only show it again. Each open reports an album click event.
        if (mAlbumFragment == null) {
            mAlbumFragment = LittleAlbumFragment.newInstance(1, mPresenter.getMediaInfo());
            YLUIUtil.FragmentOperate.with(getChildFragmentManager()).bottomAnimation().replace(R.id.album_frag_content, mAlbumFragment);
        } else {
            YLUIUtil.FragmentOperate.with(getChildFragmentManager()).bottomAnimation().show(mAlbumFragment);
        }
        YLReport.instance().reportAlbumEvent(UserPage.FEED, UserEvent.ALBUM_CLICK, mediaInfo.getAlbumInfo().getAlbum_id()
                , mediaInfo.getVideo_id(), mediaInfo.getAlbumInfo().getOrder_num());
    }

    @Override
    public boolean onBackPress() {
        // A visible album list takes the back press and hides itself; otherwise the base class
        // decides.
        if (mAlbumFragment != null && mAlbumFragment.isVisible()) {
            mAlbumFragment.hideSelf();
            return true;
        }
        return super.onBackPress();
    }

    @YLSubscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumItemClicked(AlbumItemClickEvent event) {
        // Runs on the main thread; events without a MediaInfo are ignored. The video switches
        // first, then the album row is refreshed from the new album info.
        if (event.getMediaInfo() == null) return;
        onNewIntent(event.getMediaInfo());
        updateAlbumInfo(event.getMediaInfo().getAlbumInfo());
    }

    @Override
    public int getHeaderCount() {
        // Returns 0 before initRelationRecycler has built the header adapter.
        return mHeaderAdapter != null ? mHeaderAdapter.getHeadersCount() : 0;
    }
}
