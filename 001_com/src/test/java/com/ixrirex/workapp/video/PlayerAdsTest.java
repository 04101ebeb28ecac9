package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.video.VideoActivity;
import com.google.gson.Gson;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.feed.FeedFragment;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads in the SDK's players: the channel feed's ad card, the detail page's relate ad, the pre-roll before a video. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdsTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() throws Exception {
        SdkSteps.clearCache();
        server.stop();
    }

    @Test
    public void feedAdCardAtItsPlace() {
        Channel channel = new Gson().fromJson("{\"id\":\"0\",\"name\":\"推荐\"}", Channel.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().replace(container.getId(), FeedFragment.newInstance(channel)).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_video);
        AppHarness.waitFor("feed", () -> AppHarness.visibleTexts(list).contains("清晨的菜市场"));
        list.scrollToPosition(2);
        AppHarness.settle();
        System.out.println("DBG served=" + server.state().videoAd.served + " item2=" + list.findViewHolderForAdapterPosition(2) + " count=" + list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("DBG child " + list.getChildViewHolder(list.getChildAt(i)) + " " + AppHarness.visibleTexts(list.getChildAt(i)));
        AppHarness.waitFor("ad card", () -> AppHarness.visibleTexts(list).contains("晨跑装备季"));
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(2);
        assertTrue(AppHarness.visibleTexts(card.itemView).contains("晨跑装备季"));
    }

    @Test
    public void relateAdInDetailPage() throws Exception {
        MediaInfo video = new MediaInfo();
        video.setVideo_id("v002");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoActivity.start(from, video);
        FragmentActivity page = (FragmentActivity) AppHarness.followStarted(from);
        RecyclerView relate = page.findViewById(R.id.ui_recycler_relation);
        AppHarness.waitFor("related videos", () -> AppHarness.visibleTexts(relate).contains("自制手机支架"));
        AppHarness.settle();
        relate.scrollToPosition(2);
        AppHarness.settle();
        View root = page.getWindow().getDecorView();
        System.out.println("DBG served=" + server.state().videoAd.served + " count=" + relate.getAdapter().getItemCount());
        System.out.println("DBG root " + AppHarness.visibleTexts(root) + " banner " + AppHarness.visibleTexts(page.findViewById(R.id.ui_banner)));
        for (int i = 0; i < relate.getChildCount(); i++) System.out.println("DBG child " + relate.getChildViewHolder(relate.getChildAt(i)) + " " + AppHarness.visibleTexts(relate.getChildAt(i)));
        AppHarness.waitFor("relate ad", () -> AppHarness.visibleTexts(relate).contains("厨房好物"));
    }
}
