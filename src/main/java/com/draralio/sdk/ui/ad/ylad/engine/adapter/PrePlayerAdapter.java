/*
 * Shows the entity's first ad material in an AdRelativeLayout as a video with an optional cover
 * image or as a plain image. The video is played by the inherited player engine, and each view is
 * full width and 16:9 high. A countdown badge is added in the top-right corner, and its
 * main-dispatcher job lowers the time and skip counters on each run. At zero time it reports
 * completion when a player holds data, tells the listener the time is over and calls
 * engine.onDestroy. Once skip has run out, a tap on the badge skips the ad. Lifecycle pause,
 * resume and destroy cancel, restart or end the countdown.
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

public class PrePlayerAdapter extends AdPlayerAdapter<AdRelativeLayout> {
    /**
     * Seconds left on the countdown; onDestroy sets it to zero so onResume will not restart the
     * timer.
     */
    private int time;
    /**
     * Seconds before a tap can skip; it continues below zero, and any value at or below zero
     * permits skipping.
     */
    private int skip;
    /**
     * Current countdown task, or null after pause or destroy.
     */
    private Job job;
    private TextView totalText;
    private TextView skipText;

    public PrePlayerAdapter(AdRelativeLayout adView, YLAdListener listener) {
        super(adView, listener);
    }

    @Override
    public void onRender(AdRelativeLayout view, AdEntity entity) {
        // The container is cleared and shown before the materials check, so an entity without
        // materials leaves an empty visible container.
        view.removeAllViewsInLayout();
        view.setVisibility(View.VISIBLE);
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            FSLogcat.e("PlayerRenderAdapter", "has no ad info");
            return;
        }
        // Only the first material is rendered.
        AdEntity.Material ad = entity.getMaterials().get(0);
        if (ad.getVideo() != null) {
            ImageView image = null;
            if (!TextUtils.isEmpty(ad.getImg())) {
                image = new ImageView(view.getContext());
            }
            // Integer height of width times 9 / 16, e.g. 720 px wide gives 405 px.
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    FSScreen.getScreenWidth(view.getContext()) * 9 / 16);
            createAdPlayer(view, image).play(entity, false, imageParam);
            if (image != null) {
                view.addView(image, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        FSScreen.getScreenWidth(view.getContext()) * 9 / 16));
                ImageLoader.load(image, ad.getImg());
            }
            // Configured total and front skip below 1 are defaulted inside addTimeView.
            addTimeView(view, entity.getExtraData().getConf().getVideo_total(), entity.getExtraData().getConf().getFront_skip());
        } else {
            // Without video or image nothing more is drawn.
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
     * Adds the badge, aligned right with 10 dp top and right margins, and keeps its text views.
     * The timer starts only after they are assigned, because startTimeTask writes to them
     * immediately.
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
        // Non-positive values fall back to defaults: a total of -3 becomes 15 seconds and a skip
        // of 0 becomes 5.
        if (totalTime < 1) totalTime = 15;
        if (skipTime < 1) skipTime = 5;
        startTimeTask(totalTime, skipTime);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Early taps are ignored; after the skip runs out, the listener hears onSkip only
                // if a job is present, and engine.onDestroy runs regardless.
                if (skip <= 0) {
                    if (job != null) {
                        listener.onSkip(202, true, entity);
                    }
                    engine.onDestroy();
                }

            }
        });
    }

    /**
     * Sets both counters and shows them, cancels any earlier job so ticks never double up, and
     * schedules the decrementing runnable on the main dispatcher with 990 as the timing argument.
     */
    private void startTimeTask(int time, int skip) {
        this.time = time;
        this.skip = skip;
        totalText.setText(this.time + "s");
        // A positive skip is shown before the close label; at zero or below only the label
        // remains.
        String skipConfig = this.skip > 0 ? "" + this.skip : "";
        skipText.setText(String.format("%s  关闭广告", skipConfig));
        if (job != null) job.cancel();
        job = YLCoroutineScope.instance.executeTime(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                PrePlayerAdapter.this.time -= 1;
                PrePlayerAdapter.this.skip -= 1;
                totalText.setText(PrePlayerAdapter.this.time + "s");
                String skipConfig = PrePlayerAdapter.this.skip > 0 ? "" + PrePlayerAdapter.this.skip : "";
                skipText.setText(String.format("%s  关闭广告", skipConfig));
                // Requiring a live job prevents finishing the ad after the countdown handle was
                // cleared.
                if (PrePlayerAdapter.this.time <= 0 && job != null) {
                    // No player or no player data, as with image ads, means no finish report.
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
    public void onDestroy() {
        super.onDestroy();
        // Stops ticking, and the zeroed time blocks a restart from onResume.
        if (job != null) {
            job.cancel();
            job = null;
        }
        time = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only while time remains, keeping the counters for onResume.
        if (job != null && time > 0) {
            job.cancel();
            job = null;
        }
    }

    @Override
    public void onPrepared(AdEntity entity, PlayData playData) {
        super.onPrepared(entity, playData);
        // With no configured total, the seconds come from the video duration: 42000 ms gives 42,
        // and a duration of 0 uses 15000 ms for 15. The job already running continues from this
        // value.
        if (entity.getExtraData().getConf().getVideo_total() < 1) {
            long millSeconds = playData.getDuration() > 0 ? playData.getDuration() : 15000;
            time = (int) (millSeconds / 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the player resumes, the countdown continues from the saved time and skip.
        if (time > 0) {
            startTimeTask(time, skip);
        }
    }
}
