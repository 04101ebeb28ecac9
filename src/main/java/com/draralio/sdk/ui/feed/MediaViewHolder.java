/*
 * Binds MediaInfo items to feed rows and wires each row's clicks once, when the row is created.
 * Because the listeners outlive any single binding, onBindViewHolder stores the current MediaInfo
 * as a tag on mCpHeaderLayout, and every click handler reads it back from there. A like tap calls
 * the LikeListener, flips the item's like state and count, and puts the item into MemoryCache.
 * Each holder also registers a CacheListener so that other rows holding a different object for the
 * same video id can take on the new like state. Taps on the still image or the album bar go to the
 * PlayerOnClickListener along with the holder. The cover size is shared across rows through
 * Constants.
 */
package com.draralio.sdk.ui.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.Constants;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

public class MediaViewHolder extends ItemViewHolder<MediaInfo, InnerViewHolder> {

    /**
     * Read by InnerClassListener at click time, so it can be set after rows are created.
     */
    private PlayerOnClickListener mPlayerListener;
    private LikeListener likeListener;

    public abstract static class PlayerOnClickListener {
        public abstract void play(InnerViewHolder innerViewHolder);
    }

    public interface LikeListener {
        void likeVideo(MediaInfo mediaInfo);
    }

    private int width;

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnPlayerListener(PlayerOnClickListener listener) {
        this.mPlayerListener = listener;
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        holder.mMediaInfo = mediaInfo;

        // When logged out, a cached copy in MemoryCache supplies the like state, overriding
        // whatever the item carried.
        if (!YLUser.getInstance().isLogin() && MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()) != null) {
            mediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()).getIsLike());
        }

        holder.mMediaTitleTv.setText(mediaInfo.getTitle());
        ImageLoader.loadWithDefault(holder.mMediaCoverIv, mediaInfo.getImage(), R.drawable.yl_ui_bg_video_place_holder);

        holder.mMediaTimeTv.setText(FSString.formatDuration(mediaInfo.getDuration()));

        // The play-count views are hidden on every bind.
        holder.mPlayCountDivideView.setVisibility(View.GONE);
        holder.mPlayCountTv.setVisibility(View.GONE);

        // The author name and avatar show only when a provider exists with both an id and a name
        // that are non-empty.
        if (mediaInfo.getProvider() != null && !TextUtils.isEmpty(mediaInfo.getProvider().getId()) && !TextUtils.isEmpty(mediaInfo.getProvider().getName())) {
            holder.mCpNameTv.setVisibility(View.VISIBLE);
            holder.mCpHeaderIv.setVisibility(View.VISIBLE);
            holder.mCpNameTv.setText(mediaInfo.getProvider().getName());

            ImageLoader.loadCpRound(holder.mCpHeaderIv, mediaInfo.getProvider().getAvatar());
        } else {
            holder.mCpNameTv.setVisibility(View.GONE);
            holder.mCpHeaderIv.setVisibility(View.GONE);
        }

        if (FeedConfig.getInstance().isShareShow()) {
            holder.imageShare.setVisibility(View.VISIBLE);
        } else {
            holder.imageShare.setVisibility(View.GONE);
        }

        if (mediaInfo.isLike()) {
            holder.imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
        } else {
            holder.imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
        }
        // The tag is refreshed on each bind so the click handlers set up in onCreateViewHolder act
        // on the row's current item.
        holder.mCpHeaderLayout.setTag(R.id.yl_media, mediaInfo);
        holder.mStillLayout.setVisibility(View.VISIBLE);

        holder.textLike.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));

        holder.textComment.setText(YLMathUtil.toRoundString(mediaInfo.getComment_num()));

        if (mediaInfo.getAlbumInfo() != null) {
            holder.bottomAlbum.setVisibility(View.VISIBLE);
            holder.bottomAlbum.setAlbumTitle(mediaInfo.getAlbumInfo().getDisplay());
            holder.bottomAlbum.loadIcon(mediaInfo.getAlbumInfo().getIcon());

            // An album show event is reported on every bind of an item that has album info,
            // including rebinds of the same item.
            YLReport.instance().reportAlbumEvent(UserPage.PPLAY, UserEvent.ALBUM_SHOW,
                    mediaInfo.getAlbumInfo().getAlbum_id(), mediaInfo.getVideo_id(), mediaInfo.getAlbumInfo().getOrder_num());
        } else {
            holder.bottomAlbum.setVisibility(View.GONE);
        }

    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.yl_item_media, parent, false);
        final InnerViewHolder holder = new InnerViewHolder(convertView);

        // The size comes from Constants when already set. Otherwise the width falls back to the
        // parent's width and the height to 16:9; a parent width of 1080 gives 1080 * 9 / 16 = 607
        // with integer division.
        int theWidth = Constants.MEDIA_WIDTH;
        if (theWidth <= 0) {
            theWidth = parent.getWidth();
        }
        int theHeight = Constants.MEDIA_HEIGHT;
        if (theHeight <= 0) {
            theHeight = theWidth * 9 / 16;
        }

        // The values are written back so later rows reuse them. A width of 0 gives a height of 0,
        // and both are tried again from the next parent because of the <= 0 checks.
        Constants.MEDIA_WIDTH = theWidth;
        Constants.MEDIA_HEIGHT = theHeight;

        ViewGroup.LayoutParams stillParams = holder.mStillLayout.getLayoutParams();
        stillParams.width = theWidth;
        stillParams.height = theHeight;
        holder.mStillLayout.setLayoutParams(stillParams);

        ViewGroup.LayoutParams playerParams = holder.mPlayerLayout.getLayoutParams();
        playerParams.width = theWidth;
        playerParams.height = theHeight;
        holder.mPlayerLayout.setLayoutParams(playerParams);

        // The still image and the album bar each get an InnerClassListener bound to this holder.
        holder.mStillLayout.setOnClickListener(new InnerClassListener(holder));

        holder.mCpHeaderLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tag = v.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    // The tag is read from the clicked view itself, which is mCpHeaderLayout.
                    CpDetailActivity.start(v.getContext(), ((MediaInfo) tag).getProvider(), 1);
                }
            }
        });

        // This must come after setOnClickListener, which makes the view clickable; in the other
        // order the config value would be overwritten.
        holder.mCpHeaderLayout.setClickable(FeedConfig.getInstance().getAvatarClickable());
        holder.commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    FeedConfig.jump(v.getContext(), (MediaInfo) tag);
                }
            }
        });

        if (FeedConfig.getInstance().isLikeShow()) {
            holder.likeContainer.setVisibility(View.VISIBLE);
        } else {
            holder.likeContainer.setVisibility(View.GONE);
        }

        // The comment entry shows only when the comment type is 1 or more.
        if (PlayerConfig.getInstance().getCommentType() >= 1) {
            holder.commentContainer.setVisibility(View.VISIBLE);
        } else {
            holder.commentContainer.setVisibility(View.GONE);
        }

        holder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    // The listener runs before the toggle below, so it sees the like state from
                    // before the tap.
                    if (likeListener != null)
                        likeListener.likeVideo((MediaInfo)tag);

                    MediaInfo info = (MediaInfo) tag;
                    // The count moves with the toggle: a liked item with 10 becomes unliked with
                    // 9, and an unliked item with 10 becomes liked with 11. The text is then
                    // redrawn from the new count.
                    if (info.isLike()) {
                        info.setIsLike(0);
                        info.setLike_num(info.getLike_num() - 1);
                        holder.imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                    } else {
                        info.setIsLike(1);
                        info.setLike_num(info.getLike_num() + 1);
                        holder.imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                    }
                    holder.textLike.setText(YLMathUtil.toRoundString(info.getLike_num()));
                    // MemoryCache holds the item for the logged-out restore in onBindViewHolder,
                    // and it is also where the CacheListeners below are registered.
                    MemoryCache.getInstance().put(info.getVideo_id(), info);
                }
            }
        });

        holder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    FeedConfig.getInstance().onShare(holder.imageShare.getContext(), (MediaInfo) tag);
                }
            }
        });

        holder.cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo info) {
                Object tag = holder.mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo) {
                    // Only rows with the same video id but a different MediaInfo object are
                    // updated, so a row whose tag is the cached object itself is skipped. The
                    // copied state moves the count by one in the new direction.
                    if (info != tag && info.getVideo_id().equals(((MediaInfo) tag).getVideo_id())) {
                        ((MediaInfo) tag).setIsLike(info.getIsLike());
                        if (((MediaInfo) tag).isLike()) {
                            ((MediaInfo) tag).setLike_num(((MediaInfo) tag).getLike_num() + 1);
                            holder.imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                        } else {
                            ((MediaInfo) tag).setLike_num(((MediaInfo) tag).getLike_num() - 1);
                            holder.imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                        }
                    }
                }
            }
        };

        // One listener is added for each holder created here.
        MemoryCache.getInstance().addListener(holder.cacheListener);

        // Colours and icons come from FeedConfig once per holder, at creation, and are not applied
        // again on bind.
        holder.mVideoFrom.setTextColor(ContextCompat.getColor(holder.mVideoFrom.getContext(), FeedConfig.getInstance().getTextFromColor()));
        holder.mCpNameTv.setTextColor(ContextCompat.getColor(holder.mCpNameTv.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
        holder.textLike.setTextColor(ContextCompat.getColor(holder.textLike.getContext(), FeedConfig.getInstance().getTextNumColor()));
        holder.textComment.setTextColor(ContextCompat.getColor(holder.textComment.getContext(), FeedConfig.getInstance().getTextNumColor()));

        holder.imageComment.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        holder.imageShare.setImageResource(FeedConfig.getInstance().getShareDrawable());

        holder.bottomAlbum.albumTitle.setTextColor(ContextCompat.getColor(holder.mCpNameTv.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
        holder.bottomAlbum.setOnClickListener(new InnerClassListener(holder));
        holder.bottomAlbum.setBackgroundColor(ContextCompat.getColor(holder.textComment.getContext(), FeedConfig.getInstance().getAlbumBackgroundColor()));

        return holder;
    }

    /**
     * Keeps the holder so the play callback gets the row that was tapped. It does nothing when no
     * PlayerOnClickListener is set.
     */
    private class InnerClassListener implements View.OnClickListener {
        private final InnerViewHolder innerViewHolder;

        InnerClassListener(InnerViewHolder holder) {
            innerViewHolder = holder;
        }

        @Override
        public void onClick(View v) {
            if (mPlayerListener != null) {
                mPlayerListener.play(innerViewHolder);
            }
        }
    }
}
