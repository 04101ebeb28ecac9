package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's channel feed: a host shows a channel from the channel list; it pages and likes through the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() throws Exception {
        SdkSteps.clearCache();
        YLUser.getInstance().logout();
        server.stop();
    }

    private static List<Channel> channels() {
        List<Channel> channels = new ArrayList<>();
        YLFeedRequest.instance().getChannels(new NSubscriber<ChannelList>() {
            @Override
            public void onNext(ChannelList list) {
                channels.addAll(list.getData());
            }
        });
        AppHarness.waitFor("channels", () -> !channels.isEmpty());
        return channels;
    }

    @Test
    public void channelFeedPagesAndLikes() {
        SdkSteps.login("10001");
        List<Channel> channels = channels();
        assertEquals("推荐", channels.get(0).getName());

        RecyclerView list = SdkSteps.feed(channels.get(0));
        assertEquals("0", server.lastRequest("/video/feed").params.get("channel_id"));

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.rl_like).performClick();
        String user = YLUser.getInstance().getUserHash();
        AppHarness.waitFor("like stored", () -> server.state().video.likes.getOrDefault(user, java.util.Collections.emptySet()).contains("v001"));

        // scrolling to the end asks for the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.waitFor("next page", () -> server.requests("/video/feed").size() == 2);
        AppHarness.waitFor("appended", () -> list.getAdapter().getItemCount() >= 12);
        assertTrue("0".equals(server.lastRequest("/video/feed").params.get("load_type")));
    }

    @Test
    public void feedShownAgainWithItsEndInViewKeepsShowing() {
        List<Channel> channels = channels();
        RecyclerView list = SdkSteps.feed(channels.get(0));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.waitFor("next page", () -> server.requests("/video/feed").size() == 2);
        AppHarness.settle();
        // the end of the feed, with its footer, is in view
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.settle();

        // the host's tabs go to another channel and back to this one
        Fragment page = FragmentManager.findFragment(list);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(list).contains("地铁里的小提琴"));
    }
}
