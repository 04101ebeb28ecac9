/*
 * Binds MediaInfo items into cells of a short-video list and reacts to their taps.
 * onCreateViewHolder builds each InnerViewHolder once, wires its click handlers and registers a
 * MemoryCache listener. onBindViewHolder fills the cell: title, a cover scaled against the list
 * area, the provider, the like count, an optional clickable ad image, and an album banner. The
 * bound MediaInfo is stored as a tag on several views, and the click handlers and the cache
 * listener read it back from there. setLayoutManager must be called before any cover finishes
 * loading, because the image callback reads the manager's size.
 */
package com.draralio.sdk.ui.littlevideo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.listener.OnTimeClickListener;
import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaAlbumInfo;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.VideoFeedBackBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ui.ad.ylad.engine.MagicEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.littlevideo.album.AlbumOperationListener;
import com.draralio.sdk.ui.littlevideo.album.AlbumView;
import com.draralio.sdk.ui.littlevideo.album.AlbumViewBottom;
import com.draralio.sdk.ui.littlevideo.album.LittleAlbumActivity;
import com.draralio.sdk.ui.view.LittleVideoUiView;
import com.draralio.sdk.uibase.ui.adapter.OnViewAttachListener;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

public class LittleVideoViewHolder extends ItemViewHolder<MediaInfo, LittleVideoViewHolder.InnerViewHolder> {
    private LinearLayoutManager mManger;
    private LittleVideoLikeListener mLikeListener;
    private LittleVideoCommentListener mCommentListener;
    private AlbumOperationListener mAlbumOperationListener;
    public LittleVideoFollowListener followListener;

    private OnLikeViewListener onGestureListener;

    /**
     * Passed unchanged to AlbumView.setState on each bind whose album has order_num above zero, so
     * setAlbumState only affects cells bound after the call.
     */
    private int mAlbumState=2;

    //===========================================  Listener  ===============================================
    public void setHeartListener(LittleVideoLikeListener likeListener) {
        mLikeListener = likeListener;
    }

    public void setCommentListener(LittleVideoCommentListener commentListener) {
        mCommentListener = commentListener;
    }

    public void setAlbumOperationListener(AlbumOperationListener mAlbumOperationListener) {
        this.mAlbumOperationListener = mAlbumOperationListener;
    }

    public void setAlbumState(int mAlbumState) {
        this.mAlbumState = mAlbumState;
    }

    public void setFollowListener(LittleVideoFollowListener followListener) {
        this.followListener = followListener;
    }


    /**
     * Called with the tagged item when the comment area is tapped, before the comment event is
     * reported.
     */
    public interface LittleVideoCommentListener {
        void onClickComment(MediaInfo mediaInfo);
    }

    /**
     * Receives the tapped item, the holder and its current adapter position; this class reports
     * the like but never flips isLike itself.
     */
    public interface LittleVideoLikeListener {
        void onClickLike(MediaInfo mediaInfo, InnerViewHolder holder, int pos);
    }

    public interface LittleVideoFollowListener{
        void onFollowClick(MediaInfo mediaInfo,int position);
    }

    public void setLayoutManager(LinearLayoutManager manger) {
        mManger = manger;
    }

    @Override
    public LittleVideoViewHolder.InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        View itemView = inflater.inflate(R.layout.yl_item_videoview, parent, false);
        InnerViewHolder holder = new InnerViewHolder(itemView);
        ItemOnClickListener listener = new ItemOnClickListener(holder);
        holder.commentContainer.setOnClickListener(listener);
        holder.share.setOnClickListener(listener);
        holder.heart.setOnClickListener(listener);
        // The config is read only when the holder is created, so changing it later leaves existing
        // holders as they were.
        if (FeedConfig.getInstance().getAvatarClickable()){
            holder.headContainer.setOnClickListener(listener);
        }
        holder.follow.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // Reads holder.mediaInfo and the adapter position at tap time, so the callback
                // follows whatever item is bound now.
                if (followListener!=null)
                    followListener.onFollowClick(holder.mediaInfo,holder.getAdapterPosition());
            }
        });
        // The bound item is identified through the commentContainer tag; a changed MediaInfo is
        // applied only if its video id matches and it is a different instance from the one already
        // bound.
        holder.cacheListener=new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo mediaInfo) {
                Object o=holder.commentContainer.getTag();
                if (o instanceof MediaInfo&&mediaInfo!=o){
                    if (mediaInfo.getVideo_id().equals(((MediaInfo) o).getVideo_id())){
                        ((MediaInfo) o).setLike_num(mediaInfo.getLike_num());
                        ((MediaInfo) o).setIsLike(mediaInfo.getIsLike());
                        // Only like count and like state are copied into the bound item, but the
                        // views are refreshed from the cache's object, including its comment
                        // count.
                        holder.updateInfo(mediaInfo);
                    }
                }
            }
        };
        // Registered once per created holder, so every live holder hears every cache change and
        // filters it by video id.
        MemoryCache.getInstance().addListener(holder.cacheListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int pos, final MediaInfo mediaInfo) {
        // A null item returns at once, so the cell keeps whatever it showed last.
        if (mediaInfo == null) {
            return;
        }
        holder.mediaInfo=mediaInfo;
        // When no user is logged in, a cached copy of the same video overrides the item's like
        // state, so likes made earlier still show after a rebind.
        if (!YLUser.getInstance().isLogin()&&MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id())!=null){
            mediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()).getIsLike());
        }
        holder.title.setText(mediaInfo.getTitle());
        // Clears the recycled cover first so the previous video's image does not show while the
        // new one loads.
        holder.cover.setImageResource(0);
        // The "!open_still" text is removed from the image URL before loading; the callback gets
        // the image's natural width w and height h.
        ImageLoader.load(holder.cover, holder.mediaInfo.getImage().replace("!open_still", ""), new ImageLoader.Callback() {
            @Override
            public void ready(Drawable drawable, int w, int h) {
                // The pivot is the centre of the list area, so scaling stretches or shrinks the
                // cover evenly on both sides.
                holder.cover.setPivotX(((float) mManger.getWidth()) / 2);
                holder.cover.setPivotY(((float) mManger.getHeight()) / 2);
                // scaleY is the image's height-to-width ratio and rate is that of the list area;
                // for a 1080x1920 list, rate is about 1.78.
                final float scaleY = (1f * h / w); // 缩放比例。
                final float rate = (mManger.getHeight() * 1f / mManger.getWidth());
                // If the image is more than twice as tall in proportion as the area, its width is
                // scaled down: 500x2000 gives scaleY 4, and 1.78 < 2, so s = 1920*500/2000/1080 ≈
                // 0.44.
                if (scaleY > rate) { //如果适配宽度缩放高度后超出屏幕高度
                    if (rate<scaleY/2){
                        float s=mManger.getHeight()*1f*w/h/mManger.getWidth();
                        // This guards against an infinite ratio, as from a zero dimension; when it
                        // trips, the callback returns before the drawable is set.
                        if (s > Float.MAX_VALUE) {
                            return;
                        }
                        holder.cover.setScaleY(1f);
                        holder.cover.setScaleX(s);
                    }else {
                        // Here the image is taller, but less than twice as much: 1000x2000 gives
                        // wSx = 2000*1080/1000 = 2160, so the Y scale is 2160/1920 = 1.125.
                        final float wSx = (1f * h * mManger.getWidth()) / w;
                        if (wSx / mManger.getHeight() > Float.MAX_VALUE) {
                            return;
                        }
                        holder.cover.setScaleX(1f);
                        holder.cover.setScaleY(wSx / mManger.getHeight());
                    }
                } else if(scaleY<rate){ //适配高度
                    // 1000x1600 gives scaleY 1.6, which is above 1.45, so hSx = 1000*1920/1600 =
                    // 1200 and the X scale is 1200/1080 ≈ 1.11.
                    if (scaleY > 1.45) {
                        final float hSx = (w * 1f * mManger.getHeight()) / h;
                        if (hSx / mManger.getWidth() > Float.MAX_VALUE)
                            return;
                        holder.cover.setScaleY(1f);
                        holder.cover.setScaleX(hSx / mManger.getWidth());
                    } else {
                        // A landscape 1920x1080 image gives s = 1080*1080/1920/1920 ≈ 0.32 as the
                        // Y scale.
                        final float s = mManger.getWidth()*1f*h/w/mManger.getHeight();
                        holder.cover.setScaleX(1f);
                        if (s > Float.MAX_VALUE)
                            return;
                        holder.cover.setScaleY(s);
                    }
                }
                // With a null drawable the cover stays empty, as cleared above.
                if (drawable != null) {
                    holder.cover.setImageDrawable(drawable);
                }
            }
        });
        if (mediaInfo.getProvider() != null) {
            ImageLoader.loadCpRound(holder.avatar, mediaInfo.getProvider().getAvatar());
            holder.cpName.setVisibility(View.VISIBLE);
            // The "@" prefix is added only for the right-hand layout style.
            String prefix = LittleVideoConfig.getInstance().getLittleVideoStyle() == LittleVideoConfig.LittleVideoStyle.STYLE_RIGHT ? "@" : "";
            holder.cpName.setText(prefix+mediaInfo.getProvider().getName());
        }else {
            holder.cpName.setVisibility(View.GONE);
        }


        // The same MediaInfo instance goes on all four views; ItemOnClickListener and
        // cacheListener read it back from these tags.
        holder.commentContainer.setTag(mediaInfo);
        holder.heart.setTag(mediaInfo);
        holder.share.setTag(mediaInfo);
        holder.headContainer.setTag(mediaInfo);
        holder.likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
        holder.littleVideoUiView.setLike(mediaInfo.isLike());
        // Hidden on every bind so a recycled cell never keeps a previous item's ad image.
        holder.adCoolImage.setVisibility(View.GONE);
        if (mediaInfo.getCoolEntity() instanceof AdEntity) {
            AdEntity adEntity = (AdEntity) mediaInfo.getCoolEntity();
            // The ad image shows only for a successful AdEntity with at least one material, and
            // only the first material's image is loaded.
            if (adEntity.isSuccess() && adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty()) {
                holder.adCoolImage.setVisibility(View.VISIBLE);
                // Width and height come from the ad's extra data in dp and are converted to
                // pixels.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().w),
                        FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().h));
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;
                // p picks the anchor. With 1, x and y are left and top margins. With 2, the image
                // is aligned right, x becomes the right margin and y the top one. With 3, it is
                // aligned bottom, x becomes the left margin and y the bottom one. Any other value
                // leaves all margins at 0 and adds no rule. For example, p=2, x=10, y=20 gives a
                // 10dp right margin and a 20dp top margin.
                if (adEntity.getExtraData().getCool().p == 1) {
                    left = FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().x);
                    top = FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().y);
                } else if (adEntity.getExtraData().getCool().p == 2) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    right = FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().x);
                    top = FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().y);
                } else if (adEntity.getExtraData().getCool().p == 3) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    left = FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().x);
                    bottom = FSScreen.dip2px(holder.adCoolImage.getContext(), adEntity.getExtraData().getCool().y);
                }
                layoutParams.setMargins(left, top, right, bottom);
                holder.adCoolImage.setLayoutParams(layoutParams);

                // The AD_SHOW report is sent only while the show event's state is below 1; this
                // code does not change that state itself.
                if(adEntity.getReportEvent().getShow().getState() < 1){
                    AdReportBody body = new AdReportBody();
                    body.setAd_id(adEntity.getAdSlotId());
                    body.setAd_source(String.valueOf(202));
                    body.setAd_type(adEntity.getAdPos());
                    body.setPos(adEntity.getPosition());
                    body.setBuffer(1);
                    body.setReq_id(adEntity.getReqId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                }

                // Unlike the report above, this runs on every bind in which the ad image shows.
                AdReport.getInstance().reportShowOld(adEntity,holder.adCoolImage);

                holder.adCoolImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A tap follows the same pattern: AD_CLICK only while the click state is
                        // below 1, then the jump runs every time.
                        if(adEntity.getReportEvent().getClick().getState() < 1){
                            AdReportBody body = new AdReportBody();
                            body.setAd_id(adEntity.getAdSlotId());
                            body.setAd_source(String.valueOf(202));
                            body.setAd_type(adEntity.getAdPos());
                            body.setPos(adEntity.getPosition());
                            body.setBuffer(1);
                            body.setReq_id(adEntity.getReqId());
                            YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                        }

                        Adjump.jumpOld(view.getContext(), view, adEntity, holder.adCoolImage);

                    }
                });
                String imageUrl = adEntity.getMaterials().get(0).getImg();
                ImageLoader.load(holder.adCoolImage, imageUrl);
            }
        }

        // The album banner is filled last, after the ad views.
        updateAlbumView(holder, mediaInfo);
    }

    /**
     * Both album views are hidden first; an order_num above 0 shows the top AlbumView with
     * mAlbumState, and 0 or less shows the bottom view. On a tap, an external listener takes over
     * if one is set; otherwise the album page opens and ALBUM_CLICK is reported. ALBUM_SHOW is
     * reported on every bind that has album info, so rebinding the same item reports it again.
     */
    private void updateAlbumView(final InnerViewHolder holder, final MediaInfo mediaInfo){
        MediaAlbumInfo albumInfo=mediaInfo.getAlbumInfo();
        holder.albumView.setVisibility(View.GONE);
        holder.albumBottomView.setVisibility(View.GONE);
        if (albumInfo!=null ){
            if (albumInfo.getOrder_num()>0){
                holder.albumView.setVisibility(View.VISIBLE);
                holder.albumView.setAlbumTitle(mediaInfo.getAlbumInfo().getDisplay());
                holder.albumView.loadIcon(mediaInfo.getAlbumInfo().getIcon());
                holder.albumView.setState(mAlbumState);
                holder.albumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAlbumOperationListener!=null){
                            mAlbumOperationListener.onAlbumClicked();
                        }else {
                            LittleAlbumActivity.start(holder.itemView.getContext(),mediaInfo);
                            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_CLICK, albumInfo.getAlbum_id(), mediaInfo.getVideo_id(), albumInfo.getOrder_num());
                        }
                    }
                });
            }else {
                holder.albumBottomView.setVisibility(View.VISIBLE);
                holder.albumBottomView.setAlbumTitle(mediaInfo.getAlbumInfo().getDisplay());
                holder.albumBottomView.loadIcon(mediaInfo.getAlbumInfo().getIcon());
                holder.albumBottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAlbumOperationListener!=null){
                            mAlbumOperationListener.onAlbumClicked();
                        }else {
                            LittleAlbumActivity.start(holder.itemView.getContext(),mediaInfo);
                            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_CLICK, albumInfo.getAlbum_id(), mediaInfo.getVideo_id(), albumInfo.getOrder_num());
                        }
                    }
                });
            }
            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_SHOW, albumInfo.getAlbum_id(), mediaInfo.getVideo_id(), albumInfo.getOrder_num());
        }
    }

    /**
     * Driven by the LikeView gestures wired in InnerViewHolder; onDoubleClick also gets the item
     * taken from the heart's tag.
     */
    public interface OnLikeViewListener{
        void onDoubleClick(MediaInfo mediaInfo,InnerViewHolder viewHolder,int position);
        void onSingleClick(RecyclerView.ViewHolder viewHolder,int position);
    }

    public void setOnLikeViewListener(OnLikeViewListener listener){
        onGestureListener=listener;
    }

    /**
     * Keeps the holder it was created for, to pass it and its live adapter position to the like
     * listener.
     */
    class ItemOnClickListener implements View.OnClickListener {
        private final InnerViewHolder holder;

        ItemOnClickListener(LittleVideoViewHolder.InnerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The item comes from the tapped view's tag; if it is null, no branch below runs and
            // nothing is reported.
            MediaInfo info = (MediaInfo) v.getTag();
            UserPage father = UserPage.PPLAY;
            String taskId = null;
            if (info != null) {
                taskId = info.getTaskID();
            }
            // With no provider, cpId stays empty; with no item, taskId and videoId stay null. sort
            // is always 0 in these reports.
            String cpId = "";
            if (info != null && info.getProvider() != null) {
                cpId = info.getProvider().getId();
            }
            String videoId = info != null ? info.getVideo_id() : null;
            int sort = 0;
            if (v.getId() == R.id.ll_comment && info != null) {
                if (mCommentListener != null) {
                    mCommentListener.onClickComment(info);
                }
                YLReport.instance().reportUserEvent(father, UserEvent.CLICK_COMMENT, taskId, cpId, videoId, sort);
            }
            else if (v.getId() == R.id.ic_share && info != null) {
                // The share event is reported before the share callback runs; without a callback,
                // only the report happens.
                YLReport.instance().reportUserEvent(father, UserEvent.CLICK_SHARE, taskId, cpId, videoId, sort);
                if (LittleVideoConfig.getInstance().getShareCallback()!=null){
                    LittleVideoConfig.getInstance().getShareCallback().onShare(v.getContext(),info);
                }
            } else if (v.getId() == R.id.ic_like && info != null) {
                VideoFeedBackBody body = new VideoFeedBackBody();
                // The action is chosen from the state before the tap: an item already liked sends
                // "cancel", otherwise "like".
                if (info.isLike()){
                    body.setAction("cancel");
                }else {
                    body.setAction("like");
                }
                body.setVideoid(info.getVideo_id());
                YLReport.instance().report(YLReport.EVENT.VIDEO_LIKE, body);
                if (mLikeListener != null) {
                    mLikeListener.onClickLike(info, holder, holder.getAdapterPosition());
                }

                YLReport.instance().reportUserEvent(father, UserEvent.CLICK_LIKE, taskId, cpId, videoId, sort);
            } else if (v.getId() == R.id.rl_head && info != null) {
                // The avatar hook runs first; the provider detail page then opens whether or not a
                // hook is set.
                if (LittleVideoConfig.getInstance().getOnAvatarClickListener()!=null){
                    LittleVideoConfig.getInstance().getOnAvatarClickListener().onAvatarClick();
                }
                CpDetailActivity.start(v.getContext(), info.getProvider(), 0);
                YLReport.instance().reportUserEvent(father, UserEvent.CLICK_CP, taskId, cpId, videoId, sort);
            }
        }
    }

    /**
     * Holds the cell's views, the bound item and its own cache listener, and refreshes follow and
     * ad views each time it is attached.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder implements OnViewAttachListener {
        public TextView title;
        public ImageView avatar;
        public LinearLayout likeContainer;
        public ImageView heart;
        public LikeView likeView;
        public ImageView cover;
        public ViewGroup playerLayout;
        public ViewGroup            stillLayout;
        public ImageView play;
        public TextView cpName;
        public ImageView comment;
        public TextView commentText;
        public LinearLayout commentContainer;
        public ImageView share;
        public TextView likeCount;
        public RelativeLayout headContainer;
        public LittleVideoUiView littleVideoUiView;
        public AdFrameLayout goodAdContainer;
        public ImageView follow;
        public ImageView adCoolImage;

        public AlbumView albumView;
        public AlbumViewBottom albumBottomView;

        public MediaInfo mediaInfo;
        public CacheListener cacheListener;
        /**
         * Set from outside; only upAdToImage reads it, and only when it is a MagicEngine.
         */
        private IYLAdEngine<AdFrameLayout>     engine;

        public InnerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            avatar = (ImageView) itemView.findViewById(R.id.ic_head);
            likeContainer = (LinearLayout) itemView.findViewById(R.id.ll_like);
            heart = (ImageView) itemView.findViewById(R.id.ic_like);
            likeView = (LikeView) itemView.findViewById(R.id.like_view);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            playerLayout = (ViewGroup) itemView.findViewById(R.id.layout_player);
            stillLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
            play = (ImageView) itemView.findViewById(R.id.ic_play);
            cpName = (TextView) itemView.findViewById(R.id.cpname);
            comment = (ImageView) itemView.findViewById(R.id.ic_comment);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            share = (ImageView) itemView.findViewById(R.id.ic_share);
            likeCount = (TextView) itemView.findViewById(R.id.tv_like);
            headContainer = (RelativeLayout) itemView.findViewById(R.id.rl_head);
            littleVideoUiView = itemView.findViewById(R.id.lv_ui);
            // Bottom padding comes from the config's title-bottom dp value, converted to pixels
            // for the UI view.
            littleVideoUiView.setPadding(0, 0, 0, FSScreen.dip2px(itemView.getContext(), LittleVideoConfig.getInstance().getDpTitleBottom()));
            goodAdContainer = itemView.findViewById(R.id.ad_good_container);
            goodAdContainer.setPadding(0, 0, 0, LittleVideoConfig.getInstance().getDpTitleBottom());
            follow=itemView.findViewById(R.id.iv_follow);
            adCoolImage=itemView.findViewById(R.id.ad_cool_image);

            albumView=itemView.findViewById(R.id.album_view);
            albumBottomView=itemView.findViewById(R.id.album_bottom_view);

            likeView.setOnGestureListener(new LikeView.OnGestureListener() {
                @Override
                public void onDoubleClick() {
                    // A double tap acts only once a non-null item has been bound and tagged on the
                    // heart. It always reports "like", even if the item is already liked, then
                    // hands over to the gesture listener.
                    if (heart.getTag()!=null){
                        MediaInfo info = (MediaInfo) heart.getTag();
                        VideoFeedBackBody body = new VideoFeedBackBody();
                        body.setAction("like");
                        body.setVideoid(info.getVideo_id());
                        YLReport.instance().report(YLReport.EVENT.VIDEO_LIKE, body);

                        if (onGestureListener!=null){
                            onGestureListener.onDoubleClick(info,InnerViewHolder.this,getAdapterPosition());
                        }
                    }
                }

                @Override
                public void onSingleClick() {
                    if (onGestureListener!=null){
                        onGestureListener.onSingleClick(InnerViewHolder.this,getAdapterPosition());
                    }
                }
            });

        }

        /**
         * Sets the like state, like count and comment count from the given info, but updateFollow
         * reads the holder's own mediaInfo.
         */
        public void updateInfo(MediaInfo info){
            littleVideoUiView.setLike(info.isLike());
            likeCount.setText(YLMathUtil.toRoundString(info.getLike_num()));
            commentText.setText(YLMathUtil.toRoundString(info.getComment_num()));
            updateFollow();
        }

        public void updateFollow(){
            // The follow button hides when the provider is already followed; otherwise it shows
            // only when the follow config is on and a user is logged in.
            if (mediaInfo!=null&&mediaInfo.getProvider()!=null&&mediaInfo.getProvider().isFollowd()){
                follow.setVisibility(View.GONE);
            }else {
                if (FeedConfig.getInstance().getFollowShow()&& YLUser.getInstance().isLogin()){
                    follow.setVisibility(View.VISIBLE);
                }else {
                    follow.setVisibility(View.GONE);
                }
            }
        }

        public void setEngine(IYLAdEngine<AdFrameLayout> engine) {
            this.engine = engine;
        }

        public IYLAdEngine<AdFrameLayout> getEngine() {
            return engine;
        }

        /**
         * Does nothing unless the engine is a MagicEngine, including when no engine has been set.
         */
        public void upAdToImage() {
            if(engine instanceof MagicEngine){
                ((MagicEngine)engine).textUpToImage();
            }
        }

        @Override
        public boolean isViewAttach() {
            // Always returns false in this class.
            return false;
        }

        @Override
        public void onViewAttachedToWindow() {
            // Follow state and ad views are refreshed on every attach, so changes made while the
            // cell was off screen show when it returns.
            updateFollow();
            updateAdView();
        }

        private void updateAdView() {
            // This dereferences mediaInfo, so the holder must have been bound before it attaches.
            // Only a VERTICAL_BOX ad is passed on: if its loaded object is a View it goes to
            // setAdView, otherwise to setAdEntity with the view cleared. Any other case clears
            // both.
            if (!(mediaInfo.getExtraEntity() instanceof AdEntity)) {
                littleVideoUiView.setAdEntity(null);
                littleVideoUiView.setAdView(null);
            } else if (AdConstants.AdName.VERTICAL_BOX.value.equals(((AdEntity)(mediaInfo.getExtraEntity())).getAdPos())) {
                AdEntity adEntity = (AdEntity) mediaInfo.getExtraEntity();

                if (adEntity.getLoad() instanceof View) {
                    littleVideoUiView.setAdView(adEntity);
                } else {
                    littleVideoUiView.setAdEntity(adEntity);
                    littleVideoUiView.setAdView(null);
                }
            } else {
                littleVideoUiView.setAdEntity(null);
                littleVideoUiView.setAdView(null);
            }
        }

        @Override
        public void onViewDetachedFromWindow() {
        }

        public void isMobileShow(boolean isMobile) {
            // A true argument hides the LikeView, so double- and single-tap gestures stop reaching
            // the listener.
            if (isMobile) {
                likeView.setVisibility(View.GONE);
            } else {
                likeView.setVisibility(View.VISIBLE);
            }
        }
    }

}
