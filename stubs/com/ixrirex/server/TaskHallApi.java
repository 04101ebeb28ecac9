// Endpoints of the task lists by type (TaskListActivity), the done list (DoneTaskListActivity) and
// the YW SDK's CPA list (YWADListFragment, the task hall's "金币任务" page). Registered from
// WorkappApi's constructor; answers are computed from ServerState like WorkappApi's.
package com.ixrirex.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.Task;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.server.ServerState.UserTask;
import com.ixrirex.server.ServerState.YwCpaAd;

class TaskHallApi {

    static final int STATUS_DONE = 2;

    private final WorkappApi api;
    private final ServerState s;

    TaskHallApi(WorkappApi api, ServerState state) {
        this.api = api;
        this.s = state;
        api.get("/task/getUserTaskList", this::userTasks);
        api.get("/task/getUserDoneTaskList", this::userDoneTasks);
        api.get("/yw/cpa/list", this::ywCpaList);
        // the outside questionnaire service (ApiEndpoints.QUES_DATA_URL points here in env 2)
        api.get("/mbdataapi.mdq", this::questionnaires);
    }

    private UserTask record(User u, long taskNo) {
        if (u != null) {
            for (UserTask t : s.userTasks) {
                if (t.userId == u.id && t.taskNo == taskNo) {
                    return t;
                }
            }
        }
        return null;
    }

    private Task task(long taskNo) {
        for (Task t : s.tasks) {
            if (t.taskNo == taskNo) {
                return t;
            }
        }
        return null;
    }

    private Map<String, Object> page(List<Object> items, int total, User u) {
        LocalDate today = s.today();
        return WorkappApi.obj("userDailyTaskNum", s.settings.userDailyTaskNum,
                "userLevel", u == null ? 0 : Integer.parseInt(u.level), "totalCount", total,
                "userTodayReceiveTaskNum", u == null ? 0 : u.activityCount(WorkappApi.KIND_TASK, today, today),
                "userTaskListDOList", items);
    }

    /**
     * CanDoTaskEntity: tasks of type "taskType" (taskTypeId, 0 = all) with places left that the
     * token's user has not finished, newest first, paged; taskStatus is the user's own (0 = not taken).
     */
    private Object userTasks(ApiRequest r) {
        User u = api.userOf(r);
        int type = r.integer("taskType", 0);
        List<Task> all = new ArrayList<>();
        for (Task t : s.tasks) {
            UserTask mine = record(u, t.taskNo);
            if (t.taskResidueNum > 0 && (type == 0 || t.taskTypeId == type)
                    && (mine == null || mine.status != STATUS_DONE)) {
                all.add(t);
            }
        }
        Collections.sort(all, WorkappApi.NEWEST_FIRST);
        List<Object> items = new ArrayList<>();
        for (Task t : api.page(all, r)) {
            Map<String, Object> item = api.taskItem(t, u);
            UserTask mine = record(u, t.taskNo);
            item.put("taskStatus", mine == null ? 0 : mine.status);
            items.add(item);
        }
        return page(items, all.size(), u);
    }

    /** CanDoTaskEntity: the token's user's finished tasks of type "taskType" (0 = all), last finished first, paged. */
    private Object userDoneTasks(ApiRequest r) {
        User u = api.requireUser(r);
        int type = r.integer("taskType", 0);
        List<UserTask> done = new ArrayList<>();
        for (UserTask ut : s.userTasks) {
            Task t = task(ut.taskNo);
            if (ut.userId == u.id && ut.status == STATUS_DONE && t != null && (type == 0 || t.taskTypeId == type)) {
                done.add(ut);
            }
        }
        Collections.sort(done, new Comparator<UserTask>() {
            @Override
            public int compare(UserTask a, UserTask b) {
                return String.valueOf(b.finishTime).compareTo(String.valueOf(a.finishTime));
            }
        });
        List<Object> items = new ArrayList<>();
        for (UserTask ut : api.page(done, r)) {
            Map<String, Object> item = api.taskItem(task(ut.taskNo), u);
            item.put("taskStatus", ut.status);
            item.put("finishTime", ut.finishTime);
            items.add(item);
        }
        return page(items, done.size(), u);
    }

    /**
     * TaskQuesListEntity, the service's own form {status: 1, message, data}: the questionnaires still
     * open for member "memberid" (a user id of this server; status 0 for an unknown member).
     */
    private Object questionnaires(ApiRequest r) {
        r.raw = true;
        r.required("sid");
        if (s.users.get(r.lng("memberid", -1)) == null) {
            return WorkappApi.obj("status", 0, "message", "unknown member", "data", new ArrayList<>());
        }
        String today = s.today().toString();
        List<Object> out = new ArrayList<>();
        for (ServerState.Questionnaire q : s.questionnaires) {
            if (q.edate.compareTo(today) >= 0) {
                out.add(WorkappApi.obj("acode", q.acode, "title", q.title, "note", q.note, "money", q.money,
                        "moneyName", q.moneyName, "image", q.image, "link", r.link(q.link),
                        "cdate", q.cdate, "edate", q.edate));
            }
        }
        return WorkappApi.obj("status", 1, "message", "ok", "data", out);
    }

    /**
     * YWCPAEntity.data: the CPA apps whose reward can still be claimed, with the days left
     * (remainDay) and the balance of user "mediaUserId" (userCurrency; empty for an unknown user).
     */
    private Object ywCpaList(ApiRequest r) {
        User u = s.users.get(r.lng("mediaUserId", -1));
        LocalDate today = s.today();
        List<Object> out = new ArrayList<>();
        for (YwCpaAd ad : s.ywCpaAds) {
            long days = ChronoUnit.DAYS.between(today, LocalDate.parse(ad.endDate));
            if (days < 0) {
                continue;
            }
            out.add(WorkappApi.obj("taskId", ad.taskId, "adName", ad.adName, "appIcon", ad.appIcon,
                    "taskDescription", ad.taskDescription, "totalReward", ad.totalReward,
                    "remainDay", String.valueOf(days + 1), "currencyName", "金币",
                    "userCurrency", u == null ? "" : "我的金币：" + WorkappApi.num(u.usableGold)));
        }
        return out;
    }
}
