package com.ixrirex.workapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.DoneTaskListActivity;
import com.ixrirex.workapp.activity.TaskListActivity;
import com.ixrirex.workapp.activity.TodayRecommendListActivity;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        Nav.record();
    }

    @After
    public void tearDown() {
        Nav.stop();
        server.stop();
    }

    private static int shown(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rc_list)).getAdapter().getItemCount();
    }

    private void done(ServerState.User u, long taskNo, String when) {
        ServerState.UserTask t = new ServerState.UserTask();
        t.userId = u.id;
        t.taskNo = taskNo;
        t.status = 2;
        t.finishTime = when;
        synchronized (server.state()) {
            server.state().userTasks.add(t);
        }
    }

    @Test
    public void taskListByTypeLeadsToTheDoneList() throws Exception {
        ServerState.User u = Nav.login(server, "13800000000");
        done(u, 100002, "2024-06-01 10:00:00");
        done(u, 100003, "2024-06-02 10:00:00");
        Activity main = HomeFeedTest.launch();
        ARouter.getInstance().build("/workapp/taskList").withInt("type", 41).navigation(main);
        Activity list = AppHarness.followStarted(main);
        assertTrue(list instanceof TaskListActivity);
        AppHarness.waitFor("tasks", () -> shown(list) > 0);
        AppHarness.settle();
        // type 41 with places left, without the one this user finished
        List<String> open = server.state().tasks.stream()
                .filter(t -> t.taskTypeId == 41 && t.taskResidueNum > 0 && t.taskNo != 100002)
                .map(t -> t.taskTitle).collect(Collectors.toList());
        assertEquals(open.size(), shown(list));
        List<String> texts = AppHarness.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.containsAll(open));
        assertTrue(texts.contains("观看视频"));

        list.findViewById(R.id.tv_right).performClick();
        Activity history = AppHarness.followStarted(list);
        assertTrue(history instanceof DoneTaskListActivity);
        AppHarness.waitFor("done tasks", () -> shown(history) > 0);
        AppHarness.settle();
        texts = AppHarness.visibleTexts(history.getWindow().getDecorView());
        assertEquals(1, shown(history));
        assertTrue(texts.contains("注册阅读APP并阅读3分钟"));
        assertTrue(texts.contains("完成时间：2024-06-01 10:00:00"));
        assertTrue(texts.contains("历史观看"));

        // a task of the list opens the detail screen
        Nav.routeElsewhere("/workapp/taskDetail");
        ((RecyclerView) list.findViewById(R.id.rc_list)).getChildAt(0).performClick();
        Object first = ((BaseRecycleAdapter<?>) ((RecyclerView) list.findViewById(R.id.rc_list)).getAdapter()).getItems().get(0);
        assertEquals(String.valueOf(((com.ixrirex.workapp.entity.CanDoTaskEntity.UserTaskListDOListBean) first).getTaskNo()),
                Nav.nextIntent().getStringExtra("taskNo"));
    }

    @Test
    public void doneListOfAVisitorShowsTheServersRefusal() throws Exception {
        Activity main = HomeFeedTest.launch();
        ARouter.getInstance().build("/workapp/doneTaskList").withInt("type", 45).navigation(main);
        Activity history = AppHarness.followStarted(main);
        AppHarness.waitFor("answer", () -> server.lastRequest("/task/getUserDoneTaskList") != null);
        AppHarness.settle();
        List<String> texts = AppHarness.visibleTexts(history.getWindow().getDecorView());
        assertTrue(texts.contains("历史阅读"));
        assertTrue(texts.toString(), texts.contains("请先登录"));
    }

    /** Adds five recommended tasks to the server and returns how many open recommended tasks it holds. */
    private long addRecommendedTasks() {
        synchronized (server.state()) {
            for (int i = 0; i < 5; i++) {
                ServerState.Task t = new ServerState.Task();
                t.taskNo = 200000 + i;
                t.taskTitle = "推荐任务" + i;
                t.taskTypeId = 42;
                t.taskResidueNum = 5;
                t.isRecommend = 1;
                t.createTime = "2024-01-0" + (i + 1) + " 08:00:00";
                server.state().tasks.add(t);
            }
        }
        return server.state().tasks.stream().filter(t -> t.isRecommend == 1 && t.taskResidueNum > 0).count();
    }

    @Test
    public void todaysRecommendationsArePagedFromTheHomePage() throws Exception {
        long recommended = addRecommendedTasks();
        Activity main = HomeFeedTest.launch();
        main.findViewById(R.id.tv_today_home_recommend_more).performClick();
        Activity today = AppHarness.followStarted(main);
        assertTrue(today instanceof TodayRecommendListActivity);
        AppHarness.waitFor("page 1", () -> shown(today) == 10);
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(today.getWindow().getDecorView()).contains("今日推荐"));
        assertEquals(View.GONE, today.findViewById(R.id.fl_recommend_banner_ad).getVisibility());

        SmartRefreshLayout refresh = today.findViewById(R.id.refresh_layout);
        TaskHallTest.pullUp(refresh);
        AppHarness.waitFor("page 2", () -> shown(today) == recommended);
        AppHarness.settle();
        TaskHallTest.pullUp(refresh);
        AppHarness.waitFor("page 3", () -> "3".equals(server.lastRequest("/task/recommend/list").params.get("pageNum")));
        AppHarness.settle();
        assertEquals(recommended, shown(today));
        assertTrue("no more pages after an empty one", !TaskHallTest.pullUp(refresh));
    }

    @Test
    public void aRecommendationPageThatFailedToLoadIsAskedForAgain() throws Exception {
        long recommended = addRecommendedTasks();
        Activity main = HomeFeedTest.launch();
        main.findViewById(R.id.tv_today_home_recommend_more).performClick();
        Activity today = AppHarness.followStarted(main);
        AppHarness.waitFor("page 1", () -> shown(today) == 10);
        AppHarness.settle();

        // the network drops while page 2 loads
        int port = server.getPort();
        server.stop();
        SmartRefreshLayout refresh = today.findViewById(R.id.refresh_layout);
        TaskHallTest.pullUp(refresh);
        AppHarness.waitFor("failed load finished", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return refresh.getState() == RefreshState.None;
        });
        assertEquals(10, shown(today));

        server.start(port);
        assertTrue(TaskHallTest.pullUp(refresh));
        AppHarness.waitFor("page 2", () -> shown(today) == recommended);
        assertEquals("2", server.lastRequest("/task/recommend/list").params.get("pageNum"));
    }
}
