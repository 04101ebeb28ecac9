package com.ixrirex.workapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskHomeAdapter;
import com.ixrirex.workapp.adapter.YWCPAAdapter;
import com.ixrirex.workapp.entity.TaskListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskHallTest {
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

    /** Main screen on the task tab. */
    private Activity openTaskTab() throws Exception {
        Activity main = HomeFeedTest.launch();
        main.findViewById(main.getResources().getIdentifier("ll_task", "id", main.getPackageName())).performClick();
        AppHarness.settle();
        return main;
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Shown task titles in the hall's list, in order. */
    private static List<String> titles(Activity main) {
        TaskHomeAdapter a = (TaskHomeAdapter) ((RecyclerView) main.findViewById(R.id.rc_list)).getAdapter();
        return a.getItems().stream().map(TaskListEntity.UserRewardTaskListBean::getTaskTitle).collect(Collectors.toList());
    }

    /** Runs the drawer's slide animation to its end (nothing draws under Robolectric). */
    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
        AppHarness.settle();
    }

    /** Pulls the list up like a finger would (the footer's animation runs on the looper clock). */
    static boolean pullUp(SmartRefreshLayout refresh) {
        boolean started = refresh.autoLoadMore();
        for (int i = 0; i < 40; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return started;
    }

    private List<ServerState.Task> open() {
        return server.state().tasks.stream().filter(t -> t.taskResidueNum > 0 && t.awardType == 1).collect(Collectors.toList());
    }

    @Test
    public void taskHallShowsCoinTasksThenFiltersSortsAndPagesTheTaskList() throws Exception {
        ServerState.User user = Nav.login(server, "13800000000");
        Activity main = openTaskTab();

        // page 0: the YW CPA list; expired offers are left out, the first one is a gift pack
        RecyclerView yw = main.findViewById(R.id.recycler_view);
        AppHarness.waitFor("cpa list", () -> yw.getAdapter().getItemCount() > 0);
        long live = server.state().ywCpaAds.stream().filter(a -> a.endDate.compareTo(server.state().today().toString()) >= 0).count();
        assertEquals(live, ((YWCPAAdapter) yw.getAdapter()).getData().size());
        AppHarness.settle();
        List<String> shown = AppHarness.visibleTexts(yw);
        assertTrue(shown.contains(server.state().ywCpaAds.get(0).adName));
        assertTrue(shown.contains("拆礼包"));
        assertTrue(shown.contains("我的金币：" + (long) user.usableGold));

        // page 1 by its tab title: categories ("全部" first, "三方代理" last) and the newest tasks
        viewWithText(main.findViewById(R.id.tab_task), "高阶任务").performClick();
        AppHarness.waitFor("task list", () -> !titles(main).isEmpty());
        RecyclerView categories = main.findViewById(R.id.rc_category_list);
        assertEquals(server.state().taskTypes.size() + 2, categories.getAdapter().getItemCount());
        List<ServerState.Task> newest = open();
        newest.sort(Comparator.comparing((ServerState.Task t) -> t.createTime).reversed());
        assertEquals(newest.stream().limit(10).map(t -> t.taskTitle).collect(Collectors.toList()), titles(main));

        // filter drawer: price high to low
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ll_task_sort_selector).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.rl_drawer_content)));
        main.findViewById(R.id.tv_price_type_high_low).performClick();
        AppHarness.settle();
        main.findViewById(R.id.tv_confirm).performClick();
        AppHarness.waitFor("sorted list", () -> "1".equals(server.lastRequest("/task/getUserRewardTaskList").params.get("priceOrder")));
        slide(drawer);
        ServerState.Task richest = open().stream().max(Comparator.comparingDouble(t -> t.taskAward)).get();
        assertEquals(richest.taskTitle, titles(main).get(0));
        assertFalse(drawer.isDrawerOpen(main.findViewById(R.id.rl_drawer_content)));

        // pulling up loads the next page until an empty page; then the list says there is no more
        SmartRefreshLayout refresh = drawer.findViewById(R.id.refresh_layout);
        pullUp(refresh);
        AppHarness.waitFor("page 2", () -> titles(main).size() == open().size());
        assertEquals("2", server.lastRequest("/task/getUserRewardTaskList").params.get("pageNum"));
        AppHarness.settle();
        pullUp(refresh);
        AppHarness.waitFor("page 3", () -> "3".equals(server.lastRequest("/task/getUserRewardTaskList").params.get("pageNum")));
        AppHarness.settle();
        pullUp(refresh);
        AppHarness.settle();
        assertEquals("别拉啦，木有啦！", ShadowToast.getTextOfLatestToast());
        assertFalse("pulling up is switched off", pullUp(refresh));

        // a category shows only its tasks
        categories.getChildAt(1).performClick();
        AppHarness.waitFor("category", () -> "41".equals(server.lastRequest("/task/getUserRewardTaskList").params.get("taskTypeId")));
        AppHarness.settle();
        List<String> of41 = open().stream().filter(t -> t.taskTypeId == 41).map(t -> t.taskTitle).collect(Collectors.toList());
        assertEquals(of41.size(), titles(main).size());
        assertTrue(of41.containsAll(titles(main)));
    }

    @Test
    public void thirdPartyCategoryShowsTheOpenQuestionnaires() throws Exception {
        Nav.login(server, "13800000000");
        Activity main = openTaskTab();
        viewWithText(main.findViewById(R.id.tab_task), "高阶任务").performClick();
        AppHarness.waitFor("task list", () -> !titles(main).isEmpty());
        AppHarness.settle();
        RecyclerView categories = main.findViewById(R.id.rc_category_list);
        int last = categories.getAdapter().getItemCount() - 1;
        categories.scrollToPosition(last);
        AppHarness.settle();
        categories.findViewHolderForAdapterPosition(last).itemView.performClick();
        RecyclerView ques = main.findViewById(R.id.rc_ques_list);
        AppHarness.waitFor("questionnaires", () -> ques.getAdapter().getItemCount() > 0);
        AppHarness.settle();
        String today = server.state().today().toString();
        List<String> open = server.state().questionnaires.stream().filter(q -> q.edate.compareTo(today) >= 0)
                .map(q -> q.title).collect(Collectors.toList());
        assertEquals(open.size(), ques.getAdapter().getItemCount());
        List<String> shown = AppHarness.visibleTexts(main.findViewById(R.id.drawer_layout));
        assertTrue(shown.containsAll(open));
        assertTrue(shown.contains("由第三方提供展示内容"));
        assertEquals(View.GONE, main.findViewById(R.id.rc_list).getVisibility());
        ques.getChildAt(0).performClick();
        AppHarness.settle();
        assertEquals("/workapp/appWeb", Nav.last());
    }

    @Test
    public void taskRowsShowTheAwardIconBesideTheAward() throws Exception {
        Nav.login(server, "13800000000");
        Activity main = openTaskTab();
        viewWithText(main.findViewById(R.id.tab_task), "高阶任务").performClick();
        AppHarness.waitFor("task list", () -> !titles(main).isEmpty());
        AppHarness.settle();
        View row = ((RecyclerView) main.findViewById(R.id.rc_list)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_number).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_award_type).getVisibility());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        Nav.login(server, "13800000000");
        Activity main = openTaskTab();
        viewWithText(main.findViewById(R.id.tab_task), "高阶任务").performClick();
        AppHarness.waitFor("task list", () -> titles(main).size() == 10);
        AppHarness.settle();
        SmartRefreshLayout refresh = main.findViewById(R.id.drawer_layout).findViewById(R.id.refresh_layout);

        // the connection drops while page 2 loads; the next pull asks for page 2 again
        int port = server.getPort();
        server.stop();
        pullUp(refresh);
        AppHarness.settle();
        server.start(port);
        pullUp(refresh);
        AppHarness.waitFor("page 2", () -> titles(main).size() == open().size());
        assertEquals("2", server.lastRequest("/task/getUserRewardTaskList").params.get("pageNum"));
    }

    @Test
    public void visitorsCannotPageTheTaskList() throws Exception {
        Activity main = openTaskTab();
        viewWithText(main.findViewById(R.id.tab_task), "高阶任务").performClick();
        AppHarness.waitFor("task list", () -> !titles(main).isEmpty());
        pullUp(main.findViewById(R.id.drawer_layout).findViewById(R.id.refresh_layout));
        AppHarness.settle();
        assertEquals(10, titles(main).size());
        assertTrue(server.requests("/task/getUserRewardTaskList").stream().noneMatch(r -> "2".equals(r.params.get("pageNum"))));
    }

    @Test
    public void openingATaskLeadsToTheDetailScreenWithItsExtras() throws Exception {
        ServerState.User user = Nav.login(server, "13800000000");
        Nav.routeElsewhere("/workapp/taskDetail");
        Activity main = openTaskTab();
        viewWithText(main.findViewById(R.id.tab_task), "高阶任务").performClick();
        AppHarness.waitFor("task list", () -> !titles(main).isEmpty());
        AppHarness.settle();
        RecyclerView list = main.findViewById(R.id.rc_list);
        TaskListEntity.UserRewardTaskListBean first = ((TaskHomeAdapter) list.getAdapter()).getItems().get(0);
        list.getChildAt(0).performClick();
        Intent detail = Nav.nextIntent();
        assertEquals(first.getTaskNo(), detail.getStringExtra("taskNo"));
        assertEquals(String.valueOf(user.id), detail.getStringExtra("userId"));
        assertEquals(first.getTaskPublishType(), detail.getIntExtra("taskPublishType", -1));
        assertEquals(1, detail.getIntExtra("awardType", -1));
        assertEquals("-1", detail.getStringExtra("activityId"));
        assertTrue(detail.hasExtra("isAutoEnd") && detail.hasExtra("taskStatus") && detail.hasExtra("tsStatus"));

        // the same from the home page's recommended tasks
        main.findViewById(main.getResources().getIdentifier("ll_home", "id", main.getPackageName())).performClick();
        AppHarness.settle();
        RecyclerView recommended = main.findViewById(R.id.recy_home_recommand);
        recommended.getChildAt(0).performClick();
        detail = Nav.nextIntent();
        assertEquals(String.valueOf(((com.ixrirex.workapp.adapter.TaskRecommendListAdapter) recommended.getAdapter()).getItem(0).getTaskNo()),
                detail.getStringExtra("taskNo"));
    }
}
