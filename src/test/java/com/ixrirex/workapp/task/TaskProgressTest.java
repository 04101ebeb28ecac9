package com.ixrirex.workapp.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.activity.TaskDetailActivity;
import com.ixrirex.workapp.activity.TaskProgressCancelSuccessActivity;
import com.ixrirex.workapp.activity.TaskProgressDetailActivity;
import com.ixrirex.workapp.activity.TaskQuesListProgressActivity;
import com.ixrirex.workapp.activity.setting.TaskListProgressActivity;
import com.ixrirex.workapp.home.Nav;
import com.ixrirex.workapp.widget.dialog.TaskProgressNotPassReasonDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My task progress, reached from the profile tab: tabs by state, detail, cancel, reason, delete, questionnaires. */
@RunWith(RobolectricTestRunner.class)
public class TaskProgressTest {
    private static final long SURVEY = 100014;
    private static final long APP = 100001;

    private WorkappServer server;
    private ServerState.User user;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        login("13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String phone) {
        user = Nav.login(server, phone);
    }

    /** What the task screens left on the server: the user's claim of a task in a state. */
    private ServerState.UserTask claimed(long taskNo, int status) {
        ServerState.UserTask ut = new ServerState.UserTask();
        ut.userId = user.id;
        ut.taskNo = taskNo;
        ut.status = status;
        ut.claimedAt = server.state().now();
        synchronized (server.state()) {
            server.state().userTasks.add(ut);
        }
        return ut;
    }

    /** Profile tab → 任务进度. */
    private TaskListProgressActivity openProgress() throws Exception {
        main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.settle();
        main.findViewById(id(main, "ll_profile")).performClick();
        AppHarness.settle();
        main.findViewById(R.id.ll_task_process).performClick();
        TaskListProgressActivity progress = (TaskListProgressActivity) AppHarness.followStarted(main);
        // the list loads on create and again on resume: both answers in before a tab is switched
        AppHarness.waitFor("first loads", () -> server.requests("/invite/task").size() == 2);
        AppHarness.settle();
        return progress;
    }

    /** Starts the screen the app navigated to once its request answered. */
    private static Activity next() throws Exception {
        Intent[] started = new Intent[1];
        AppHarness.waitFor("a started screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static View row(Activity a, int pos) {
        RecyclerView rv = list(a);
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> rowTexts(Activity a, int pos) {
        return AppHarness.visibleTexts(row(a, pos));
    }

    private static void showTab(Activity a, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.findViewById(R.id.tab_task_progress).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Shows the tab again (the list reloads when another tab was shown in between). */
    private static void reload(Activity a, String title, int rows) {
        showTab(a, "审核中");
        waitForRows(a, "nothing in review", 0);
        showTab(a, title);
        waitForRows(a, title, rows);
    }

    private static void waitForRows(Activity a, String what, int n) {
        AppHarness.waitFor(what, () -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == n);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListClaimsByStateAndAClaimIsCancelled() throws Exception {
        claimed(SURVEY, 0);
        claimed(APP, 4);
        int places = server.state().tasks.stream().filter(t -> t.taskNo == SURVEY).findFirst().get().taskResidueNum;
        TaskListProgressActivity progress = openProgress();
        AppHarness.waitFor("claimed task", () -> list(progress).getAdapter().getItemCount() == 1
                && rowTexts(progress, 0).contains("新能源汽车用户问卷"));
        assertTrue(rowTexts(progress, 0).contains("取消领取"));

        showTab(progress, "审核中");
        AppHarness.waitFor("task in review", () -> list(progress).getAdapter().getItemCount() == 1
                && rowTexts(progress, 0).contains("下载注册理财APP并完成实名"));
        assertTrue(rowTexts(progress, 0).contains("取消审核"));
        showTab(progress, "审核通过");
        waitForRows(progress, "no passed task", 0);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.layout_empty).getVisibility());

        showTab(progress, "待提交");
        waitForRows(progress, "claimed task", 1);
        row(progress, 0).findViewById(R.id.tv_nag_button).performClick();
        Activity done = next();
        assertTrue(done instanceof TaskProgressCancelSuccessActivity);
        assertEquals("任务单已取消，看看其他的吧", text(done, R.id.tv_desc));
        assertEquals(3, server.state().userTasks.get(0).status);
        assertEquals(places + 1, server.state().tasks.stream().filter(t -> t.taskNo == SURVEY).findFirst().get().taskResidueNum);

        done.findViewById(R.id.tv_button).performClick(); // 查看其他任务
        AppHarness.settle();
        assertTrue(progress.isFinishing() && done.isFinishing());
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("task_fragment").isVisible());
    }

    @Test
    public void reviewIsCancelledFromTheDetailAndTheProofUploadedAgain() throws Exception {
        ServerState.UserTask ut = claimed(APP, 4);
        TaskListProgressActivity progress = openProgress();
        showTab(progress, "审核中");
        waitForRows(progress, "task in review", 1);
        row(progress, 0).performClick();
        TaskProgressDetailActivity detail = (TaskProgressDetailActivity) next();
        assertEquals("任务单审核中", text(detail, R.id.tv_task_state_desc));
        assertEquals(String.valueOf(APP), text(detail, R.id.tv_task_no));

        detail.findViewById(R.id.tv_task_progress_bottom_button_one).performClick();
        Activity done = next();
        assertEquals(0, ut.status);
        assertEquals("重新上传验证信息", text(done, R.id.tv_button));
        done.findViewById(R.id.tv_button).performClick();
        assertTrue(next() instanceof TaskDetailActivity);
    }

    @Test
    public void refusedTaskShowsTheReasonAndIsDeleted() throws Exception {
        ServerState.UserTask ut = claimed(SURVEY, 5);
        ut.reason = "截图与示例不符";
        TaskListProgressActivity progress = openProgress();
        showTab(progress, "未通过");
        waitForRows(progress, "refused task", 1);
        assertTrue(rowTexts(progress, 0).contains("提交复审"));
        row(progress, 0).findViewById(R.id.tv_nag_button).performClick();
        AppHarness.waitFor("reason", () -> ShadowDialog.getLatestDialog() instanceof TaskProgressNotPassReasonDialog);
        assertEquals("截图与示例不符", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason)).getText().toString());

        // too late to resubmit: the refused task can only be deleted
        synchronized (server.state()) {
            ut.reviewedAt = server.state().now().minusDays(2);
        }
        reload(progress, "未通过", 1);
        AppHarness.waitFor("too late", () -> rowTexts(progress, 0).contains("删除"));
        row(progress, 0).findViewById(R.id.tv_pos_button).performClick();
        AppHarness.waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().userTasks.isEmpty());
        waitForRows(progress, "list without it", 0);
    }

    @Test
    public void claimWhoseTimeRanOutTurnsInvalidOnTheDetail() throws Exception {
        ServerState.UserTask ut = claimed(SURVEY, 0);
        TaskListProgressActivity progress = openProgress();
        waitForRows(progress, "claimed task", 1);
        synchronized (server.state()) { // of its 1800 s, 2 left when the list shows it
            ut.claimedAt = server.state().now().minusSeconds(1798);
        }
        reload(progress, "待提交", 1);
        AppHarness.waitFor("time to pass", () -> !server.state().now().isBefore(ut.claimedAt.plusSeconds(1800)));
        row(progress, 0).performClick();
        TaskProgressDetailActivity detail = (TaskProgressDetailActivity) next();
        AppHarness.waitFor("ran out", () -> text(detail, R.id.tv_task_state_desc).equals("任务单已失效"));
        assertEquals("重新领取", text(detail, R.id.tv_task_progress_bottom_button_one));
        assertEquals(3, ut.status);
    }

    @Test
    public void cancelFailsWhenTheReviewIsOver() throws Exception {
        ServerState.UserTask ut = claimed(APP, 4);
        TaskListProgressActivity progress = openProgress();
        showTab(progress, "审核中");
        waitForRows(progress, "task in review", 1);
        synchronized (server.state()) {
            ut.status = 1; // the reviewer passed it meanwhile
        }
        row(progress, 0).findViewById(R.id.tv_pos_button).performClick();
        AppHarness.waitFor("refused", () -> "取消失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ut.status);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void questionnaireProgressListsTheUsersRecords() throws Exception {
        login("13800000000");
        TaskListProgressActivity progress = openProgress();
        progress.findViewById(R.id.tv_right).performClick();
        TaskQuesListProgressActivity ques = (TaskQuesListProgressActivity) next();
        waitForRows(ques, "questionnaires", 2);
        assertTrue(rowTexts(ques, 0).contains("手机使用习惯调查"));
        assertTrue(rowTexts(ques, 0).contains("进行中"));
        assertTrue(rowTexts(ques, 1).contains("完成"));
    }
}
