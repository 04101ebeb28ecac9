/*
 * Renders the entity's first ad material into an AdRelativeLayout, either as a video with an
 * optional cover image or as a plain image. The video goes through the inherited player engine,
 * and each view is full width at a 16:9 height. addTimeView overlays a countdown badge and starts
 * a main-dispatcher job that lowers the time and skip counters on each run. When time reaches zero
 * the job reports completion if a player has data, tells the listener the time is over and calls
 * engine.onDestroy. Tapping the badge skips once the skip counter has run out. Pause cancels the
 * job, resume restarts it from the saved counters, and onDestroy stops it and zeroes time.
 */
package com.draralio.sdk.ui.ad.ylad.engine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.uibase.util.ImageLoader;

public class PostPlayerAdapter extends AdPlayerAdapter<AdRelativeLayout> {
    /**
     * Remaining countdown seconds; zeroed by onDestroy, which stops onResume from restarting the
     * timer.
     */
    private int time;
    /**
     * Seconds until the badge accepts taps; it keeps falling below zero as ticks continue, and any
     * value at or below zero allows skipping.
     */
    private int skip;
    /**
     * Handle of the running countdown; null after pause or destroy.
     */
    private Job job;
    private TextView totalText;
    private TextView skipText;

    public PostPlayerAdapter(AdRelativeLayout view, YLAdListener listener) {
        super(view, listener);
    }

    /**
     * Stores both counters and refreshes the badge texts. It then cancels any earlier job so only
     * one countdown runs, and schedules the ticking runnable on the main dispatcher with 990 as
     * the timing argument.
     */
    private void startTimeTask(int time, int skip) {
        this.time = time;
        this.skip = skip;
        totalText.setText(this.time + "s");
        // At zero or below the number is dropped and only the close label shows; a skip of 3 shows
        // "3" before the label.
        String skipConfig = this.skip > 0 ? "" + this.skip : "";
        skipText.setText(String.format("%s  关闭广告", skipConfig));
        if (job != null) job.cancel();
        job = YLCoroutineScope.instance.executeTime(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                PostPlayerAdapter.this.time -= 1;
                PostPlayerAdapter.this.skip -= 1;
                totalText.setText(PostPlayerAdapter.this.time + "s");
                String skipConfig = PostPlayerAdapter.this.skip > 0 ? "" + PostPlayerAdapter.this.skip : "";
                skipText.setText(String.format("%s  关闭广告", skipConfig));
                // The job check stops a tick from finishing the ad once the countdown handle has
                // been cleared.
                if (PostPlayerAdapter.this.time <= 0 && job != null) {
                    // Image-only ads have no player, so they send no finish report.
                    if (getAdPlayer() != null && getAdPlayer().data != null) {
                        onComplete(entity, getAdPlayer().data);
                    }
                    listener.onTimeOver(202, true, entity);
                    engine.onDestroy();
                }
            }
        }, 990);
    }

    @Override
    public void onRender(AdRelativeLayout view, AdEntity entity) {
        // With no materials it returns before touching the container, which keeps its earlier
        // visibility and children.
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            FSLogcat.e("PlayerRenderAdapter", "has no ad info");
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.removeAllViewsInLayout();
        AdEntity.Material ad = entity.getMaterials().get(0);
        if (ad.getVideo() != null) {
            ImageView image = null;
            if (!TextUtils.isEmpty(ad.getImg())) {
                image = new ImageView(view.getContext());
            }
            // Height is screen width times 9 over 16 in integer division; a 1080 px wide screen
            // gives 607 px.
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    FSScreen.getScreenWidth(view.getContext()) * 9 / 16);
            createAdPlayer(view, image).play(entity, false, imageParam);
            if (image != null) {
                view.addView(image, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        FSScreen.getScreenWidth(view.getContext()) * 9 / 16));
                ImageLoader.load(image, ad.getImg());
            }
            // Config total and front skip values below 1 are replaced with defaults in
            // addTimeView.
            addTimeView(view, entity.getExtraData().getConf().getVideo_total(), entity.getExtraData().getConf().getFront_skip());
        } else {
            // A material with neither video nor image leaves the container visible and emptied.
            if (TextUtils.isEmpty(ad.getImg())) {
                FSLogcat.e("PlayerRenderAdapter", "has no ad img");
                return;
            }
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    FSScreen.getScreenWidth(view.getContext()) * 9 / 16);
            ImageView image = new ImageView(view.getContext());
            view.addView(image, imageParam);
            ImageLoader.load(image, ad.getImg());
            addTimeView(view, entity.getExtraData().getConf().getVideo_total(), entity.getExtraData().getConf().getFront_skip());
        }
    }

    /**
     * Inflates the badge with 10 dp top and right margins against the parent's right edge. It
     * keeps its two text views, then starts the timer; the text fields must be set before
     * startTimeTask touches them.
     */
    public void addTimeView(RelativeLayout adView, int totalTime, int skipTime) {
        RelativeLayout.LayoutParams timeViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp = FSScreen.dip2px(adView.getContext(), 10);
        timeViewLayoutParams.setMargins(0, dp, dp, 0);
        timeViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        View timeView = LayoutInflater.from(adView.getContext())
                .inflate(R.layout.yl_layout_time_out, adView, false);
        adView.addView(timeView, timeViewLayoutParams);
        totalText = timeView.findViewById(R.id.ad_total_time);
        skipText = timeView.findViewById(R.id.ad_skip_time);
        // A total of 0 becomes 15 seconds and a skip of -1 becomes 5.
        if (totalTime < 1) totalTime = 15;
        if (skipTime < 1) skipTime = 5;
        startTimeTask(totalTime, skipTime);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the skip counter runs out do nothing; onSkip fires only while a job
                // exists, but engine.onDestroy is called either way.
                if (skip <= 0) {
                    if (job != null) {
                        listener.onSkip(202, true, entity);
                    }
                    engine.onDestroy();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and zeroing time keeps a later onResume from restarting
        // them.
        if (job != null) {
            job.cancel();
            job = null;
        }
        time = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The job is cancelled only while time remains, and the counters are kept so onResume can
        // continue from them.
        if (job != null && time > 0) {
            job.cancel();
            job = null;
        }
    }

    @Override
    public void onPrepared(AdEntity entity, PlayData playData) {
        super.onPrepared(entity, playData);
        // With no configured total, the countdown follows the video: 30500 ms gives 30 seconds,
        // and a non-positive duration falls back to 15000 ms, i.e. 15. A running job keeps ticking
        // from this new value.
        if (entity.getExtraData().getConf().getVideo_total() < 1) {
            long millSeconds = playData.getDuration() > 0 ? playData.getDuration() : 15000;
            time = (int) (millSeconds / 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown from the remaining time and skip after the player itself has been
        // resumed.
        if (time > 0) {
            startTimeTask(time, skip);
        }
    }
}
