/*
 * Fetches a page of feed videos for a keyword and renders the first one into a caller's container,
 * or only reports results when no container is given. show stores the container and listener,
 * clears the container, signs the current time with FFCheck and sends the request through
 * YLFeedRequest, and the subscriber passes errors, empty results or data on to the listener. With
 * data, every item is tagged and handed to the listener as a list, and the first item is inflated,
 * sized, reported as shown and made clickable to open VideoActivity. destroy clears the fields, so
 * a late response stops early.
 */
package com.draralio.sdk.ui.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.uibase.util.ImageLoader;

public class FeedExpress implements View.OnClickListener {
    private String TAG = FeedExpress.class.getSimpleName();

    /**
     * Stays null until a response arrives, so clicks made before then do nothing.
     */
    private MediaInfo mMediaInfo;
    private ViewGroup mRootView;
    private CustomListener mCustomListener;


    private void initViews() {
        // getWidth is 0 before layout, so the measured width is used instead; both can still be 0
        // if neither pass has run yet.
        int rootWidth = mRootView.getWidth();
        if (rootWidth == 0) rootWidth = mRootView.getMeasuredWidth();
        int contentWidth = rootWidth - (mRootView.getPaddingLeft() +  mRootView.getPaddingRight());
        // 16:9 area: a 1080 px root with 30 px padding on each side gives 1020 by 573, since 1020
        // × 9 / 16 = 573.75 is truncated.
        int contentHeight = contentWidth * 9 / 16;

        View stillParent = mRootView.findViewById(R.id.layout_content);
        TextView tvCpName = mRootView.findViewById(R.id.tv_cp_name);
        TextView tvMediaTitle = mRootView.findViewById(R.id.tv_media_title);
        ImageView ivMediaCover = mRootView.findViewById(R.id.iv_media_cover);
        TextView tvMediaVideoTime = mRootView.findViewById(R.id.tv_media_video_time);
        TextView tvMediaPlayCount = mRootView.findViewById(R.id.tv_media_play_count);
        ImageView ivCpHead = mRootView.findViewById(R.id.iv_cp_head);

        ViewGroup.LayoutParams layoutParams = stillParent.getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = contentHeight;
        stillParent.setLayoutParams(layoutParams);

        tvMediaTitle.setText(mMediaInfo.getTitle());
        ImageLoader.loadWithDefault(ivMediaCover,mMediaInfo.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        tvMediaVideoTime.setText(FSString.formatDuration(mMediaInfo.getDuration()));
        tvMediaPlayCount.setVisibility(View.GONE);

        // The provider row is shown only when the provider, its id and its name are all present.
        if(mMediaInfo.getProvider() != null && !TextUtils.isEmpty(mMediaInfo.getProvider().getId())
                && !TextUtils.isEmpty(mMediaInfo.getProvider().getName())) {
            tvCpName.setVisibility(View.VISIBLE);
            ivCpHead.setVisibility(View.VISIBLE);
            tvCpName.setText(mMediaInfo.getProvider().getName());
            ImageLoader.load(ivCpHead,mMediaInfo.getProvider().getAvatar());
        }else {
            tvCpName.setVisibility(View.GONE);
            ivCpHead.setVisibility(View.GONE);
        }

        // Both the show report and onShow fire each time views are built, which happens once per
        // successful show with a container.
        YLReport.instance().reportVideoShow(mMediaInfo);
        dealShow();
    }

    private void initListeners() {
        mRootView.setOnClickListener(this);
    }

    private void dealSuccess(MediaList mediaList) {
        if (mCustomListener == null)
            return;

        // The object's hashCode is passed as an id so the listener can tell FeedExpress instances
        // apart.
        mCustomListener.onSuccess(hashCode(),mediaList);
    }

    private void dealError(Throwable ex) {
        if (mCustomListener == null)
            return;

        mCustomListener.onError(hashCode(),ex);
    }

    private void dealShow() {
        if (mCustomListener == null)
            return;

        mCustomListener.onShow(mRootView,mMediaInfo);
    }

    private void dealClick() {
        if (mCustomListener == null)
            return;

        mCustomListener.onClick(mRootView,mMediaInfo);
    }

    private void noData() {
        if (mCustomListener == null)
            return;

        mCustomListener.noData(hashCode());
    }

    /**
     * 内存资源回收(资源泄漏)
     */
    public void destroy() {
        // With both rootView and the listener null, onNext recognizes a response that arrives
        // after destroy and drops it.
        mMediaInfo = null;
        mRootView = null;
        mCustomListener = null;
    }

    @Override
    public void onClick(View v) {
        if (mMediaInfo == null)
            return;

        // The player opens before the listener is notified of the click.
        VideoActivity.start(v.getContext(),mMediaInfo);
        dealClick();
    }

    public void show(ViewGroup rootView, String keyWord, CustomListener customListener){
        // Requests a single item starting at offset 0.
        show(rootView,keyWord,0,1,customListener);
    }

    public void show(ViewGroup rootView, String keyWord, int start, int count, CustomListener customListener) {
        // Reset so that a click during the new request does nothing.
        this.mMediaInfo = null;
        this.mRootView = rootView;
        this.mCustomListener = customListener;

        // At least one of a container or a listener is needed; with neither, no request is made.
        if (mRootView == null && mCustomListener == null) {
            FSLogcat.e(TAG, "feedExpress must pass rootView or customLister !!!");
            return;
        }

        if (mRootView != null)
            mRootView.removeAllViews();

        long time = System.currentTimeMillis();
        // The same timestamp is sent together with its signature.
        String sign = FFCheck.ss(String.valueOf(time));
        YLFeedRequest.instance().subFeed(time,sign,start,count,keyWord,new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                dealError(e);
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                // Both fields are null here only after destroy, because show returns before
                // requesting when both are passed as null.
                if (mRootView == null && mCustomListener == null) {
                    FSLogcat.e(TAG, "feedExpress destoryed");
                    return;
                }
                // A null list, null data or an empty page all count as no data.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().size() == 0) {
                    FSLogcat.e(TAG, "feedExpress request no data");
                    noData();
                    return;
                }

                show(mediaList);
            }
        });
    }

    private void show(MediaList mediaList) {
        if (mediaList == null || mediaList.getData().isEmpty())
            return;

        for (MediaInfo mediaInfo : mediaList.getData()) {
            // Every item gets the fixed prid and the list's log id before the listener sees the
            // list.
            mediaInfo.setPrid("16");
            mediaInfo.setLog_id(mediaList.getLogid());
        }
        // The listener receives the full list, even though only the first item is drawn.
        dealSuccess(mediaList);

        mMediaInfo = mediaList.getData().get(0);
        // In listener-only mode this stops here, after the first item has been stored.
        if (mRootView == null)
            return;

        mRootView.removeAllViews();
        // Inflated with attachment to mRootView, so the layout becomes its child.
        LayoutInflater.from(mRootView.getContext()).inflate(R.layout.yl_item_feed_express,mRootView);

        // initViews needs mMediaInfo set above and the inflated children present.
        initViews();
        initListeners();

    }

}
