/*
 * Shows one channel's feed of videos and ads in a RecyclerView, with pull-to-refresh, a load-more
 * footer and a full-screen loading/error view. The presenter owns the item list; the adapter, the
 * ad holder listener and every index lookup here read that same list. At most one content video
 * plays inline at a time: play() selects a holder, runs a pre-roll ad engine, and starts a
 * PlayerModel when the ad ends, is skipped or fails; a player callback then requests a post-roll.
 * Video ads in the list use a separate PlayerAdModel, interstitials are requested at configured
 * adapter positions, and a download broadcast refreshes ad holders. Resume, user-visible hint and
 * hidden state are combined in isPageShow to gate playback, and onAttach, onCreateView and
 * onActivityCreated must run in that order because each uses fields set by the one before.
 */
package com.draralio.sdk.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.relate.PlayerAdModel;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.ylad.AdEngineFactory;
import com.draralio.sdk.ui.ad.ylad.YLAdSimpleListener;
import com.draralio.sdk.ui.ad.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.FeedScrollListener;
import com.draralio.sdk.ui.download.DownLoadBroadcast;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/**
 * Acts as the presenter's view and as the adapter's window listener, so attaching and detaching
 * holders drives reporting, ad requests and player release.
 */
public class FeedFragment extends BaseFragment implements FeedContract.View, MultiAdapter.OnViewWindowListener {
    /**
     * Key under which newInstance stores the Channel and onActivityCreated reads it back.
     */
    private static final String BUNDLE_CATEGORY = "category";
    /**
     * Null until the first playHolder call; each playHolder call replaces it with a new
     * PlayerModel.
     */
    private PlayerModel mPlayerModel;
    private MediaViewHolder mMediaViewHolder;
    /**
     * Plays video ads inside FeedBottomVideoHolder rows, apart from the content player; the
     * lifecycle methods pause and resume both players together.
     */
    private PlayerAdModel mPlayerAdModel;

    /**
     * Optional; onScrolled notifies it when a scroll reaches the top or bottom edge.
     */
    FeedScrollListener feedScrollListener;
    private LoadMoreAdapter mLoadMoreAdapter;
    private LoadMoreView mLoadMoreView;
    private FeedContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;

    private LinearLayoutManager mManager;
    private MultiAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Used to post the deferred presenter start from setUserVisibleHint.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts true, so a fragment that never gets a visibility hint still counts as visible in
     * isPageShow.
     */
    private boolean isVisibleToUser = true;
    private Context mContext;
    private boolean mIsHidden;
    /**
     * Ensures the presenter's onCreate runs at most once per view; onDestroyView resets it so a
     * recreated view loads again.
     */
    private boolean mIsDataInited;
    public String mChannelId;
    private LoadingView mLoadingView;
    /**
     * Set in onResume and cleared in onPause; one of the four conditions in isPageShow.
     */
    private boolean isResume;
    /**
     * Holder chosen for content playback. play() compares by identity and returns early for the
     * same holder; releasePlayer and a detach of this holder clear it.
     */
    private InnerViewHolder needPlayHolder;
    public Channel channel;
    /**
     * Incremented each time scrolling settles and sent as the last argument of the swipe report.
     */
    private int swipeNum = 0; // 上下滑动序号
    /**
     * Highest adapter position that has had an interstitial request. Requests only fire for larger
     * positions, so scrolling back never repeats one.
     */
    private int numAd = 0;
    private DownLoadBroadcast downLoadBroadcast;
    private IYLAdEngine<AdRelativeLayout> preEngine;
    private IYLAdEngine<AdRelativeLayout> postEngine;
    /**
     * Uptime in ms of the last handled play click, used for the 500 ms debounce.
     */
    private long lastClickTime = 0;
    /**
     * Together with lastTop, remembers the last scroll so the next settle can be reported as
     * forward or backward. lastTop is 0 or 1 after the visible index changes, or the child's pixel
     * top when it does not.
     */
    private int lastPosition = 0;
    private int lastTop = 0;
    private IYLAdEngine interstEngine;

    /**
     * Scans the attached rows for video ad holders. It stops as soon as it meets one whose entity
     * the ad player is already playing. Otherwise it passes each holder whose on-screen top lies
     * strictly between 0 and screen height minus half the row height to playAd. Example: screen
     * 1920, row 600 tall gives startY 300, so the top must be above 0 and below 1620.
     */
    private void checkVideoPlay() {
        int offset;
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
            if (viewHolder instanceof FeedBottomVideoHolder) {
                FeedBottomVideoHolder holder = (FeedBottomVideoHolder) viewHolder;
                if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(holder.adEntity)) {
                    return;
                }
                // getLocationOnScreen fills x then y, so tmp[1] is the row's top edge in screen
                // pixels.
                int[] tmp = new int[2];
                child.getLocationOnScreen(tmp);
                offset = tmp[1];
                int startY = child.getHeight() / 2;
                if (offset <= 0 || offset >= FSScreen.getScreenHeight(getContext()) - startY) {
                    continue;
                }
                playAd(holder);
            }
        }
    }

    /**
     * Needs the arguments written by newInstance; without a Channel it returns before creating the
     * presenter and layout manager, which the listeners and callbacks later call.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle == null) return;
        Channel channel = (Channel) mBundle.getSerializable(BUNDLE_CATEGORY);
        if (channel == null) return;
        this.channel = channel;
        mChannelId = channel.getId();
        // The host context stored in onAttach must be an Activity, or this cast throws.
        mPresenter = new FeedPresenter((Activity) mContext, this, channel);
        mManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mManager);
        // The adapter shares the presenter's list. The RecyclerView gets the load-more wrapper,
        // not mAdapter.
        mAdapter.set(mPresenter.getList());
        mRecyclerView.setAdapter(mLoadMoreAdapter);

        // Loads only if the page is already visible; otherwise setUserVisibleHint starts the load
        // later.
        if (!mIsDataInited && getUserVisibleHint()) {
            mPresenter.onCreate();
            mIsDataInited = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Only resumes when isPageShow holds, so a resume event while hidden or off-page leaves
     * playback paused. pausePlayer has no such check.
     */
    private void resumePlayer() {
        boolean isPageShow = isPageShow();
        if (!isPageShow) return;
        if (mPlayerModel != null) mPlayerModel.resume();
        if (preEngine != null) preEngine.onResume();
        if (postEngine != null) postEngine.onResume();

    }

    public PlayerModel getPlayerModel() {
        return mPlayerModel;
    }

    private void pausePlayer() {
        if (mPlayerModel != null) mPlayerModel.pause();
        if (preEngine != null) preEngine.onPause();
        if (postEngine != null) postEngine.onPause();
    }

    /**
     * Destroys both ad engines but keeps the references, so play() reuses them instead of creating
     * new ones. Clearing needPlayHolder lets the next play() call on the same holder go through.
     */
    private void releasePlayer() {
        if (mPlayerModel != null) {
            mPlayerModel.release();
        }
        if (preEngine != null) {
            preEngine.onDestroy();
        }
        if (postEngine != null) {
            postEngine.onDestroy();
        }
        needPlayHolder = null;
    }

    /**
     * Scrolls the list back to the first item.
     */
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Builds the adapters and views that onActivityCreated later attaches. It registers the
     * download receiver on the activity; onDestroyView unregisters it, and the two must stay
     * paired.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View RootView = inflater.inflate(R.layout.yl_fragment_feed, container, false);
        RootView.setBackgroundColor(ContextCompat.getColor(RootView.getContext(), FeedConfig.getInstance().getFeedBackgroundColor()));
        mRefreshLayout = RootView.findViewById(R.id.refresh_layout);
        // Applies a value that setSwipeRefreshEnable may have stored before the view existed.
        mRefreshLayout.setEnabled(refreshEnable);
        mRecyclerView = RootView.findViewById(R.id.rv_video);
        mLoadingView = RootView.findViewById(R.id.loading_view);
        mLoadingView.setBackgroundColor(FeedConfig.getInstance().getFeedBackgroundColor());
        mLoadingView.dismiss();

        mAdapter = new MultiAdapter();
        // A view holder supplied by FeedConfig takes precedence; the default MediaViewHolder is
        // used only when it returns null.
        mMediaViewHolder = FeedConfig.getInstance().getViewHolder();
        if (mMediaViewHolder == null) {
            mMediaViewHolder = new MediaViewHolder();
        }
        mMediaViewHolder.setLikeListener(new MediaViewHolder.LikeListener() {
            // The cast holds because onActivityCreated always creates a FeedPresenter.
            @Override
            public void likeVideo(MediaInfo entity) {
                ((FeedPresenter) mPresenter).likeVideo(entity);
            }
        });
        mAdapter.register(mMediaViewHolder);
        mLoadMoreView = new LoadMoreView(mContext);
        mLoadMoreAdapter = new LoadMoreAdapter(mAdapter, mLoadMoreView);
        mLoadMoreAdapter.setPreLoadNum(2);
        initListeners();

        // Created once per fragment instance and reused when the view is rebuilt.
        if (downLoadBroadcast == null) {
            downLoadBroadcast = new DownLoadBroadcast() {
                @Override
                public void updateProgress(Download download, String channnelId, String itemId) {
                    updateAdHolder(download, channnelId, itemId);
                }

                @Override
                public void updateState(AdEntity.Material material, String channnelId) {
                    updateAdState(material, channnelId);
                }
            };
        }
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownLoadBroadcast.updateAction);
            filter.addAction(DownLoadBroadcast.state);
            getActivity().registerReceiver(downLoadBroadcast, filter);
        }

        // Used by onViewAttachedToWindow to request interstitials and destroyed in onDestroyView.
        interstEngine = AdEngineFactory.getInstance().createEngine(AdConstants.AdName.FEED_INTERSTITIAL);

        return RootView;
    }


    /**
     * Must run after the adapter, holder, refresh layout, footer, loading view and RecyclerView
     * exist, which is why onCreateView calls it last.
     */
    private void initListeners() {
        mAdapter.setViewWindowListener(this);
        mMediaViewHolder.setOnPlayerListener(new MediaViewHolder.PlayerOnClickListener() {
            @Override
            public void play(InnerViewHolder holder) {
                // Drops clicks within 500 ms of the last handled one. lastClickTime only moves on
                // a handled click: clicks at 0, 300 and 600 ms handle the first and third.
                if (SystemClock.uptimeMillis() - lastClickTime < 500) {
                    return;
                }
                if (null != holder.mMediaInfo) {
                    YLReport.instance().reportUserEvent(UserPage.FEED, UserEvent.CLICK_PLAYER, "", "", holder.mMediaInfo.getVideo_id(), 0);
                }
                int playerStyle = FeedConfig.getInstance().getPlayerStyle();
                // Player style 1 plays inline in the list; any other value hands the item to
                // FeedConfig.jump.
                if (playerStyle == 1) {
                    FeedFragment.this.play(holder);
                } else {
                    FeedConfig.jump(mContext, holder.mMediaInfo);
                }
                lastClickTime = SystemClock.uptimeMillis();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mLoadMoreView.setClickLisener(new LoadMoreView.ClickListener() {
            @Override
            public void onClick() {
                mLoadMoreView.show(LoadMoreView.Type.LOADING);
                // Footer retry and automatic load-more pass (false, false), the loading-view retry
                // passes (true, true), and refresh passes (false, true).
                mPresenter.loadData(false, false);
            }
        });
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                mPresenter.loadData(true, true);
            }
        });
        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public void load(int status) {
                // Status 1 shows the loading footer, 2 the no-data footer, and 3 hides it; other
                // values change nothing.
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
                // An empty or null list both count as no data.
                return (mPresenter.getList() == null || mPresenter.getList().size() <= 0);
            }

            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadData(false, false);
            }
        });

        // Gives the adapter FeedBottomVideoHolder as the default ad row and the presenter's list
        // as its data.
        AdOnCreateViewHolderListener adListener = new AdOnCreateViewHolderListener() {
            @Override
            public RecyclerView.ViewHolder createDefaultHolder(ViewGroup parent) {
                return FeedBottomVideoHolder.createViewHolder(parent);
            }

            @Override
            public List getList() {
                return mPresenter.getList();
            }

        };
        mAdapter.setOnCreateHolderListener(adListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Each settle tries ad autoplay, then
                // content autoplay, then reports the swipe.
                if (newState == 0) {
                    checkVideoPlay();
                    tryToPlay();
                    swipeNum++;
                    int lastVisibleItem = mManager.findLastVisibleItemPosition();
                    UserEvent event;
                    // A larger last-visible index reports next and a smaller one previous. An
                    // unchanged index compares the child's top with lastTop, and lastTop 0 forces
                    // next. Example: lastTop -200 and top now -50 gives -50 > -200, so previous,
                    // and lastTop becomes -50.
                    if (lastVisibleItem > lastPosition) {
                        event = UserEvent.SWIPE_NEXT;
                        lastTop = 0;
                    } else if (lastVisibleItem < lastPosition) {
                        event = UserEvent.SWIPE_PRE;
                        lastTop = 1;
                    } else {
                        View child = mManager.findViewByPosition(lastVisibleItem);
                        // If the view at that position is gone, nothing is reported and
                        // lastPosition keeps its old value.
                        if (child == null) {
                            return;
                        }
                        int top = child.getTop();
                        if (top > lastTop) {
                            event = UserEvent.SWIPE_PRE;
                        } else {
                            event = UserEvent.SWIPE_NEXT;
                        }

                        if (lastTop == 0) {
                            event = UserEvent.SWIPE_NEXT;
                        }

                        lastTop = top;
                    }

                    lastPosition = lastVisibleItem;
                    YLReport.instance().reportUserEvent(UserPage.FEED, event, "", "", "", swipeNum);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Ignores callbacks that arrive while the list is idle, so the edge callbacks fire
                // only during an actual scroll.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Being unable to scroll up is checked first, so a list that fits on screen only
                // ever reports the top.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    if (getOnFeedScrollListener() != null) {
                        getOnFeedScrollListener().onScrollTop();
                    }
                } else if (!mRecyclerView.canScrollVertically(1)) {
                    if (getOnFeedScrollListener() != null) {
                        getOnFeedScrollListener().onScrollBottom();
                    }
                }
            }
        });
    }

    /**
     * All four must hold: resumed, visible hint set, fragment visible, and not hidden.
     */
    private boolean isPageShow() {
        boolean isPageShow = isResume && isVisibleToUser && isVisible() && !mIsHidden;
        return isPageShow;
    }

    /**
     * Stores the Channel as a Serializable argument, which onActivityCreated requires.
     */
    public static FeedFragment newInstance(Channel category) {
        FeedFragment feedFragment = new FeedFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(BUNDLE_CATEGORY, category);
        feedFragment.setArguments(mBundle);
        return feedFragment;
    }

    /**
     * 检查 RecyclerView 中播放的视频位置
     */
    private void tryToPlay() {
        // Runs only with inline player style and feed autoplay on. It takes the middle of the
        // fully visible range. Example: first 3, last 6 gives (3+6)/2 = 4. If that row is not a
        // video holder, it tries 3, and tries 5 only when 3 is outside the range. With no fully
        // visible row both ends are -1, the center is -1, and the lookup returns null.
        if (FeedConfig.getInstance().getPlayerStyle() == 1
                && FeedConfig.getInstance().getFeedPlayAuto()) {
            int lastPosition = mManager.findLastCompletelyVisibleItemPosition();
            int firstPosition = mManager.findFirstCompletelyVisibleItemPosition();
            int centerPosition = (lastPosition + firstPosition) / 2;
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(centerPosition);
            // A missing holder at the center position ends the search; no fallback position is
            // tried.
            if (holder == null) return;
            if (!(holder instanceof InnerViewHolder)) {
                // 当前位置没有 ， 找 下面有没有
                centerPosition--;
                if (centerPosition < firstPosition || centerPosition > lastPosition) {
                    // 下面没有 找上面有没有
                    centerPosition += 2;
                    if (centerPosition < firstPosition || centerPosition > lastPosition) {
                        return;
                    }
                }
                holder = mRecyclerView.findViewHolderForAdapterPosition(centerPosition);
            }
            if (holder instanceof InnerViewHolder) {
                play((InnerViewHolder) holder);
            }
        }
    }


    /**
     * Releases the current playback and selects the new holder. The pre-roll engine is created
     * once, and its time-over, skip, error and empty callbacks all call playHolder, so content
     * starts however the ad ends. isPreAD is set as soon as the request is made, so a second play
     * of the same item skips the pre-roll and starts content directly.
     */
    private void play(InnerViewHolder playHolder) {

        if (needPlayHolder == playHolder) return;
        releasePlayer();

        needPlayHolder = playHolder;

        if (preEngine == null) {
            preEngine = AdEngineFactory.getInstance().createPrePlayerEngine();
            preEngine.setAdListener(new YLAdSimpleListener() {
                @Override
                public void onShow(int adStyle, boolean isNested, AdEntity entity) {
                    super.onShow(adStyle, isNested, entity);
                }

                @Override
                public void onTimeOver(int adStyle, boolean isNested, AdEntity adModel) {
                    playHolder();
                }

                @Override
                public void onSkip(int adStyle, boolean isNested, AdEntity adModel) {
                    playHolder();
                }

                @Override
                public void onError(int type, AdEntity entity, String message) {
                    playHolder();
                }

                @Override
                public void onAdEmpty(int adStyle, boolean isNested, AdEntity entity) {
                    playHolder();
                }

            });
        }
        if (playHolder != null && playHolder.mMediaInfo != null) {
            if (playHolder.mMediaInfo.isPreAD) {
                playHolder();
            } else {
                preEngine.reset();
                preEngine.request(playHolder.adContainer);
            }
            playHolder.mMediaInfo.isPreAD = true;
        }
    }

    /**
     * Does nothing if needPlayHolder was cleared while the pre-roll ran, for example by a detach.
     * Otherwise it builds a new PlayerModel on that holder's layouts.
     */
    public void playHolder() {
        if (needPlayHolder == null) return;
        mPlayerModel = new PlayerModel(needPlayHolder.mPlayerLayout, needPlayHolder.mStillLayout);
        mPlayerModel.play(needPlayHolder.mMediaInfo, FeedConfig.getInstance().getCallback());

        // Registers the callback that requests the post-roll ad.
        mPlayerModel.addUserCallBack(callback);
    }

    /**
     * On event type 6 with a selected holder, requests a post-roll once per media item, tracked by
     * isPostAD. It returns true for every event.
     */
    private UserCallback callback = new UserCallback() {
        @Override
        public boolean event(int type, PlayData data, int progress) {
            if (type == 6 && needPlayHolder != null) {
                // The post-roll engine is created lazily on the first qualifying event.
                if (postEngine == null)
                    postEngine = AdEngineFactory.getInstance().createPostPlayerEngine();
                if (needPlayHolder.mMediaInfo != null) {
                    if (!needPlayHolder.mMediaInfo.isPostAD) {
                        postEngine.reset();
                        postEngine.request(needPlayHolder.adContainer);
                        needPlayHolder.mMediaInfo.isPostAD = true;
                    }
                }
            }
            return true;
        }
    };

    /**
     * Releases the content player only when it is playing this holder's video. Detaching the
     * selected holder clears the selection and resets both ad engines, so a pre-roll callback that
     * fires later finds no holder and plays nothing.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        if (holder instanceof InnerViewHolder) {
            InnerViewHolder h = (InnerViewHolder) holder;
            if (mPlayerModel != null && mPlayerModel.checkPlaying(h.mMediaInfo.getVideo_id())) {
                mPlayerModel.release();
            }
            if (holder == needPlayHolder) {
                needPlayHolder = null;
                if (preEngine != null) preEngine.reset();
                if (postEngine != null) postEngine.reset();
            }
        }
        if (holder instanceof FeedBottomVideoHolder) {//VideoAdHolder
            FeedBottomVideoHolder h = (FeedBottomVideoHolder) holder;
            // The ad player is released only if it is playing this holder's ad entity.
            if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(h.adEntity)) {
                mPlayerAdModel.release();
            }
        }
    }

    /**
     * An attached video row reports a show when visible and prefetches the ad entries at list
     * indices 0 and next. The first adapter row triggers autoplay after the current layout pass.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof InnerViewHolder) {
            InnerViewHolder h = (InnerViewHolder) holder;
            if (isVisibleToUser) {
                // 上报可见
                YLReport.instance().reportVideoShow(h.mMediaInfo);
            }

            // indexOf gives -1 when the item is not in the list. That counts as <= 1, so index 0
            // is requested, and -1 + 1 also requests index 0.
            int currentPostion = mPresenter.getList().indexOf(h.mMediaInfo);//当前索引

            if (currentPostion <= 1) {
                requestNextAd(0);
            }
            requestNextAd(currentPostion + 1);
            if (holder.getAdapterPosition() == 0) {
                // Posting lets the layout pass finish first, so the fully visible positions
                // tryToPlay reads are up to date.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        tryToPlay();
                    }
                });
            }
        }
        if (holder instanceof AdViewHolder) {
            if (holder instanceof FeedBottomVideoHolder) {//VideoAdHolder
                // Every attached video or left-image ad row asks the presenter for feed ads.
                mPresenter.requestFeedAd(false);
                FeedBottomVideoHolder h = (FeedBottomVideoHolder) holder;
                int current_position = mPresenter.getList().indexOf(h.adEntity);//当前索引
                // Video ads at list index 1 or lower start on attach; others wait for
                // checkVideoPlay when scrolling settles.
                if (current_position <= 1)
                    playAd((FeedBottomVideoHolder) holder);
            }else if (holder instanceof FeedLeftImageHolder){
                mPresenter.requestFeedAd(false);
            }
        }

        // reqeust interstitial ad
        int post = holder.getAdapterPosition();
        MTAdConfig.PageConfig config = interstEngine.getPageConfig();
        if (config != null && post >= 0) {
            int firstPos = config.getFirst_pos();
            if (firstPos < 1) firstPos = 1;
            int interval = config.getInterval_num();
            if (interval < 1) interval = 1;
            // The View handed to interstitial requests is created once, on the activity.
            if (adView == null) {
                adView = new View(getActivity());
            }
            if (post == config.getFirst_pos() && numAd < post) {
                interstEngine.reset();
                numAd = post;
                interstEngine.request(adView);
            } else if ((post - firstPos) % (interval + 1) == 0 && numAd < post) {
                interstEngine.reset();
                numAd = post;
                interstEngine.request(adView);
            }
        }
    }

    private View adView;


    /**
     * Returns if this entity is already playing. The previous ad player is released only when this
     * entity's first material has a non-empty video; a new PlayerAdModel is built on the holder's
     * layouts in every other case.
     */
    private void playAd(FeedBottomVideoHolder holder) {
        if (mPlayerAdModel != null && mPlayerAdModel.isPlaying(holder.adEntity)) return;
        if (holder.adEntity != null && holder.adEntity.getMaterials() != null && !holder.adEntity.getMaterials().isEmpty()) {//播放 视频 广告
            if (!TextUtils.isEmpty(holder.adEntity.getMaterials().get(0).getVideo())) {
                releaseAdPlayer();
            }
        }

        mPlayerAdModel = new PlayerAdModel(holder.layoutPlayer, holder.layoutStub, holder.layoutStill);
        mPlayerAdModel.play(holder.adEntity, true);
    }

    /**
     * Ignores indices outside the list and items that are not AdEntity; only ad entries are passed
     * to the presenter.
     */
    private void requestNextAd(int current_position) {
        if (current_position >= (mPresenter.getList().size())) {
            return;
        }
        if (current_position < 0) return;
        Object entity = mPresenter.getList().get(current_position);
        if (entity != null && entity instanceof AdEntity) {
            mPresenter.requestFeedAd((AdEntity) entity);
        }
    }


    private void pauseAdPlayer() {
        if (mPlayerAdModel != null) mPlayerAdModel.pause();
    }

    private void resumeAdPlayer() {
        if (mPlayerAdModel != null) mPlayerAdModel.resume();
    }

    private void releaseAdPlayer() {
        if (mPlayerAdModel != null) mPlayerAdModel.release();
    }

    /**
     * Hiding pauses both players. Showing resumes them, but resumePlayer still checks isPageShow
     * while the ad player resumes unconditionally.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mIsHidden = hidden;
        if (mIsHidden) {
            pausePlayer();
            pauseAdPlayer();
        } else {
            resumePlayer();
            resumeAdPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resuming so isPageShow already sees the fragment as resumed.
        isResume = true;
        resumePlayer();
        resumeAdPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so any later isPageShow check in this pause state fails.
        isResume = false;
        pausePlayer();
        pauseAdPlayer();
    }

    /**
     * Stops the refresh spinner first. With items already loaded, the list stays and the footer
     * shows no network; with an empty list, the list is hidden and the loading view shows the
     * given type, or no network when type is null.
     */
    @Override
    public void showError(LoadingView.Type type) {
        mRefreshLayout.setRefreshing(false);
        if (mLoadingView != null && mPresenter != null) {
            if (mPresenter.getList() != null && !mPresenter.getList().isEmpty()) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLoadingView.dismiss();
                mLoadMoreView.show(LoadMoreView.Type.NONET);

            } else {
                mRefreshLayout.setVisibility(View.GONE);
                if (type == null) type = LoadingView.Type.NONET;
                mLoadingView.show(type);
            }
        }
    }

    /**
     * Also called by the swipe listener; it needs the presenter created in onActivityCreated.
     */
    public void refresh() {
        mPresenter.loadData(false, true);
    }

    /**
     * Posts the full refresh to the RecyclerView's queue so it does not run during a layout pass.
     */
    @Override
    public void notifyDataChanged() {
        if (mLoadingView != null && mLoadMoreAdapter != null) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLoadingView.dismiss();
            mRefreshLayout.setRefreshing(false);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void notifyItemChange(final int position) {
        if (mRecyclerView == null) return;
        // RecyclerView rejects notify calls during layout computation, so the change is posted
        // until layout finishes.
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemChanged(position);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Intentionally empty; the presenter is created in onActivityCreated instead.
     */
    @Override
    public void setPresenter(FeedContract.Presenter presenter) {
    }

    /**
     * 判断当前页面是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The presenter start is posted rather than run inline, and mIsDataInited is set at once
        // so a second hint before the post runs cannot queue another start.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser && isVisible() && !mIsDataInited) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onCreate();
                }
            });
            mIsDataInited = true;
        }
        boolean isPageShow = isPageShow();
        if (!isPageShow) {
            pausePlayer();
            pauseAdPlayer();
        } else {
            resumePlayer();
            resumeAdPlayer();
        }
        if (isVisibleToUser) {
            if (mManager != null) {
                int firstPosition = mManager.findFirstVisibleItemPosition();
                int lastPosition = mManager.findLastVisibleItemPosition();
                // Reports only when first < last, so a single visible row is not re-reported here.
                if (firstPosition >= 0 && lastPosition >= 0 && firstPosition < lastPosition) {
                    // Also bounded by the list size, because the visible range can include
                    // positions past the list.
                    for (int i = firstPosition; i <= lastPosition && i < mPresenter.getList().size(); i++) {
                        if (mPresenter.getList().get(i) instanceof MediaInfo) {
                            MediaInfo entity = (MediaInfo) mPresenter.getList().get(i);
                            YLReport.instance().reportVideoShow(entity);
                        }
                    }
                }
            }

        }
    }

    /**
     * Resets the load flag, releases both players and destroys every AdEntity still in the list.
     * It unregisters the receiver that onCreateView registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsDataInited = false;
        releasePlayer();
        releaseAdPlayer();
        if (mPresenter.getList() != null) {
            for (Object o : mPresenter.getList()) {
                if (o instanceof AdEntity) ((AdEntity) o).destroy();
            }
        }
        if (getActivity() != null) {
            getActivity().unregisterReceiver(downLoadBroadcast);
        }
        if (interstEngine != null) interstEngine.onDestroy();
    }

    /**
     * Finds list entries whose first material has the same memory id as the broadcast material. It
     * copies the five download flags onto them and redraws the row if it is on screen. The list
     * index is used directly as the adapter position, and any exception is swallowed and printed
     * only in debug builds.
     */
    private void updateAdState(AdEntity.Material material, String channelid) {
        if (channel == null || mManager == null || mPresenter.getList() == null) {
            return;
        }
        try {
            int position = 0;
            for (Object o : mPresenter.getList()) {
                if (o instanceof AdEntity && ((AdEntity) o).getMaterials() != null && !((AdEntity) o).getMaterials().isEmpty()) {
                    AdEntity.Material m = ((AdEntity) o).getMaterials().get(0);
                    if (m.getMemoryID().equals(material.getMemoryID())) {
                        ExtraData.Download downloadNew = material.getDownload();
                        ExtraData.Download download = m.getDownload();
                        if (download != null && downloadNew != null) {
                            // Copies onto the list's own download object, so the entry keeps the
                            // new state even when its row is not on screen.
                            download.setIsFinish(downloadNew.isFinish());
                            download.setIsInstall(downloadNew.isInstall());
                            download.setIsReady_install(downloadNew.isReady_install());
                            download.setIsActive(downloadNew.isActive());
                            download.setIsBegin(downloadNew.isBegin());
                        }
                        // Returns null for rows that are not laid out, so only rows on screen are
                        // redrawn.
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                        if (holder instanceof AdViewHolder) {
                            ((AdViewHolder) holder).updateState();
                        }
                    }
                }
                position++;
            }
        } catch (Exception e) {
            if (FSLogcat.DEBUG) e.printStackTrace();
        }
    }

    private void updateAdHolder(Download download, String channelid, String itemId) {
        // Handles broadcasts for this fragment's channel only.
        if (channel == null || mManager == null || !channelid.equals(channel.getId()) || mPresenter.getList() == null) {
            return;
        }
        int start = mManager.findFirstVisibleItemPosition();
        int end = mManager.findLastVisibleItemPosition();
        // Skips the whole update if either end of the visible range lies past the list. Example:
        // 20 items with positions 18 to 20 visible gives end 20 >= 20, so nothing updates.
        if (start >= mPresenter.getList().size() || end >= mPresenter.getList().size()) {
            return;
        }

        for (int position = start; position <= end; position++) {
            Object entity = mPresenter.getList().get(position);
            if (entity instanceof AdEntity) {
                // A row matches only when the task id equals the entity's download hash and its
                // first material's memory id equals itemId.
                if (download.getTaskID().equals(((AdEntity) entity).getExtraData().getConf().getDown_hash())
                        && ((AdEntity) entity).getMaterials() != null && !((AdEntity) entity).getMaterials().isEmpty()
                        && ((AdEntity) entity).getMaterials().get(0).getMemoryID().equals(itemId)) {
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                    if (holder instanceof AdViewHolder) {
                        ((AdViewHolder) holder).updateProgress(download);
                    }
                }

            }
        }
    }


    public void setOnFeedScrollListener(FeedScrollListener feedScrollListener) {
        this.feedScrollListener = feedScrollListener;
    }

    public FeedScrollListener getOnFeedScrollListener() {
        return feedScrollListener;
    }


    /**
     * With no player yet, back is always allowed; otherwise the player decides.
     */
    public boolean canBack() {
        if (mPlayerModel == null) return true;
        return mPlayerModel.canBack();
    }


    /**
     * Defaults to enabled and is kept so onCreateView can apply it if it was set before the view
     * existed.
     */
    private boolean refreshEnable = true;

    /**
     * Before the view exists the value is only stored; afterwards it is applied at once, and a
     * toast shows the new value.
     */
    public void setSwipeRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
        if (mRefreshLayout != null) {
            Toast.makeText(mRefreshLayout.getContext(), "下拉刷新：" + refreshEnable, Toast.LENGTH_SHORT).show();
            mRefreshLayout.setEnabled(enable);
        }
    }

    public boolean getSwipeRefreshEnable() {
        return refreshEnable;
    }
}
