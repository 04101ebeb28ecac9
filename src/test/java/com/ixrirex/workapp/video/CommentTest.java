package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.VideoCommunityApi;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SDK's comment panel from a little video's comment button: list, add, like, replies and delete, stored by the server for the app's user. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private WorkappServer server;
    private FragmentManager comments;
    private View panel;
    private RecyclerView feed;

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

    private static VideoCommunityApi.Comment comment(String id, String parent, String user, String text) {
        VideoCommunityApi.Comment c = new VideoCommunityApi.Comment();
        c.id = id;
        c.videoId = "v002";
        c.parent = parent;
        c.userHash = user;
        c.content = text;
        return c;
    }

    /** The comment button of the little-video screen's second video (v002). */
    private void open() throws Exception {
        LittleVideoTest.network(ConnectivityManager.TYPE_WIFI);
        FragmentActivity screen = (FragmentActivity) LittleVideoTest.open();
        feed = LittleVideoTest.feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        LittleVideoTest.swipeTo(feed, 1);
        LittleVideoTest.page(feed, 1).findViewById(R.id.ll_comment).performClick();
        AppHarness.waitFor("comment list", () -> server.lastRequest("/comment/list") != null);
        AppHarness.settle();
        comments = screen.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
        panel = screen.findViewById(R.id.parent_comment);
    }

    private void click(String text) {
        View v = SdkSteps.withText(panel, text);
        assertNotNull(text, v);
        v.performClick();
    }

    private View addDialog() {
        Fragment f = comments.findFragmentByTag("AddCommentFragment");
        return f == null ? null : f.getView();
    }

    @Test
    public void commentsAreListedAddedLikedExpandedAndDeleted() throws Exception {
        VideoCommunityApi.Community c = server.state().video.community;
        c.comments.add(comment("x1", null, "other", "第一条"));
        for (int i = 1; i <= 3; i++) c.comments.add(comment("r" + i, "x1", "other", "回复" + i));
        SdkSteps.appLogin(server, "13800000021");
        assertEquals(String.valueOf(server.userByPhone("13800000021").id), server.lastRequest("/commu/user/login").params.get("user_id"));
        open();
        // the app's user likes the video (v002): stored by the server for that user
        LittleVideoTest.page(feed, 1).findViewById(R.id.ic_like).performClick();
        AppHarness.waitFor("video like stored", () -> server.state().video.likes.getOrDefault(YLUser.getInstance().getUserHash(), java.util.Collections.emptySet()).contains("v002"));
        assertNotNull(SdkSteps.withText(panel, "第一条"));
        assertNotNull(SdkSteps.withText(panel, "用户other：回复2"));
        assertNotNull(server.lastRequest("/comment/list").params.get("sign"));

        click("写评论…");
        AppHarness.settle();
        ((EditText) addDialog().findViewById(com.draralio.sdk.ui.R.id.et_comment)).setText("很有意思");
        addDialog().findViewById(com.draralio.sdk.ui.R.id.tv_send).performClick();
        AppHarness.waitFor("comment shown", () -> SdkSteps.withText(panel, "很有意思") != null);
        VideoCommunityApi.Comment mine = c.comments.get(c.comments.size() - 1);
        assertEquals("很有意思", mine.content);
        assertEquals(YLUser.getInstance().getUserHash(), mine.userHash);

        // like mine: it is the first row, its count is the first "0"
        click("0");
        AppHarness.waitFor("like stored", () -> mine.likes.contains(YLUser.getInstance().getUserHash()));
        AppHarness.waitFor("like shown", () -> SdkSteps.withText(panel, "1") != null);

        click("展开1条回复");
        AppHarness.waitFor("all replies", () -> SdkSteps.withText(panel, "用户other：回复3") != null);

        // only my comment offers delete
        click("删除");
        AppHarness.waitFor("deleted", () -> !c.comments.contains(mine));
        AppHarness.settle();
        assertNull(SdkSteps.withText(panel, "很有意思"));
        assertNull(SdkSteps.withText(panel, "删除"));

        // logging out of the app logs the SDK user out
        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.tv_logout).performClick();
        assertFalse(YLUser.getInstance().isLogin());
    }

    @Test
    public void addingNeedsSdkLoginAndText() throws Exception {
        open();
        click("写评论…");
        AppHarness.settle();
        assertEquals("登录后才能点赞和评论", ShadowToast.getTextOfLatestToast());
        assertNull(addDialog());

        SdkSteps.login("10001");
        click("写评论…");
        AppHarness.settle();
        addDialog().findViewById(com.draralio.sdk.ui.R.id.tv_send).performClick();
        AppHarness.settle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/comment/add"));
        assertFalse(server.state().video.community.comments.iterator().hasNext());
    }
}
