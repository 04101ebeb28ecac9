package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.MyShareTaskActivity;
import com.ixrirex.workapp.activity.ShareTaskCopyActivity;
import com.ixrirex.workapp.activity.TaskDetailActivity;
import com.ixrirex.workapp.activity.TaskMyShareMarkActivity;
import com.ixrirex.workapp.task.TaskDetailTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share tasks: share a task with a share award, list the shares, mark who took one, delete a share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTaskTest {
    private WorkappServer server;
    private ProfileSteps.ServerUser user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        user = ProfileSteps.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home → first recommended task → its detail → "分享任务" → the award dialog. */
    private Dialog openShareDialog() throws Exception {
        TaskDetailActivity detail = (TaskDetailActivity) TaskDetailTest.openFromHome(100014);
        AppHarness.waitFor("detail", () -> ProfileSteps.texts(detail).contains("活动详情"));
        detail.findViewById(R.id.tv_right).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSharedTaskIsListedAndItsReceiverMarked() throws Exception {
        Dialog award = openShareDialog();
        ((EditText) award.findViewById(R.id.et_coin)).setText("150");
        award.findViewById(R.id.tv_i_got_it).performClick();
        Activity copy = ProfileSteps.followRoute();
        assertTrue(copy instanceof ShareTaskCopyActivity);
        copy.findViewById(R.id.tv_copy).performClick();
        String shared = ((ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        String taskNo = copy.getIntent().getStringExtra("taskNo");
        assertTrue(shared.contains(taskNo));

        // a friend invited by this user takes the task
        ServerState.User friend = new ServerState.User();
        friend.nickname = "领取人甲";
        friend.referrerId = String.valueOf(user.get().id);
        server.state().addUser(friend);
        ServerState.UserTask taken = new ServerState.UserTask();
        taken.userId = friend.id;
        taken.taskNo = Long.parseLong(taskNo);
        server.state().userTasks.add(taken);

        copy.findViewById(R.id.tv_my_share).performClick();
        Activity shares = ProfileSteps.followRoute();
        assertTrue(shares instanceof TaskMyShareMarkActivity);
        AppHarness.waitFor("share gold", () -> "150".equals(((android.widget.TextView) shares.findViewById(R.id.tv_share_gold)).getText().toString()));
        RecyclerView list = shares.findViewById(R.id.rc_list);
        AppHarness.waitFor("shares", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Activity receivers = ProfileSteps.followRoute();
        assertTrue(receivers instanceof MyShareTaskActivity);
        AppHarness.waitFor("receiver", () -> ProfileSteps.texts(receivers).contains("领取人：领取人甲(复制)"));
        assertTrue(ProfileSteps.texts(receivers).contains("+150"));
        assertTrue(ProfileSteps.texts(receivers).contains("未标记：1人"));

        receivers.findViewById(R.id.tv_to_mark).performClick();
        Dialog mark = ShadowDialog.getLatestDialog();
        // an empty mark is stored as sent
        ((EditText) mark.findViewById(R.id.et_mark)).setText("");
        mark.findViewById(R.id.tv_i_got_it).performClick();
        AppHarness.waitFor("marked", () -> ProfileSteps.texts(receivers).contains("已标记") && ProfileSteps.texts(receivers).contains("未标记：0人"));
    }

    @Test
    public void anAwardTooLargeForTheAmountIsRefused() throws Exception {
        Dialog award = openShareDialog();
        ((EditText) award.findViewById(R.id.et_coin)).setText("99999999999");
        award.findViewById(R.id.tv_i_got_it).performClick();
        assertEquals("只能输入正整数哦", ShadowToast.getTextOfLatestToast());
        assertTrue(award.isShowing());
        assertTrue(server.requests("/enjoy/set/award").isEmpty());
    }

    @Test
    public void aZeroAwardIsRefusedAndADeletedShareLeavesTheList() throws Exception {
        Dialog award = openShareDialog();
        ((EditText) award.findViewById(R.id.et_coin)).setText("0");
        award.findViewById(R.id.tv_i_got_it).performClick();
        assertEquals("金额不能设置为0哦", ShadowToast.getTextOfLatestToast());
        ((EditText) award.findViewById(R.id.et_coin)).setText("20");
        award.findViewById(R.id.tv_i_got_it).performClick();
        Activity copy = ProfileSteps.followRoute();
        copy.findViewById(R.id.tv_my_share).performClick();
        Activity shares = ProfileSteps.followRoute();
        shares.findViewById(R.id.tv_rules).performClick();
        assertTrue(ProfileSteps.followRoute() instanceof com.ixrirex.workapp.activity.ShareTaskRulesActivity);
        RecyclerView list = shares.findViewById(R.id.rc_list);
        AppHarness.waitFor("shares", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        AppHarness.waitFor("empty", () -> ProfileSteps.texts(shares).contains("您还没有分享任务呢\n赶紧前往分享任务吧"));
        assertFalse(ProfileSteps.texts(shares).contains("删除"));
    }
}
