// My task progress (TaskListProgressFragment, TaskProgressDetailActivity, TaskProgressAdapter,
// TaskQuesListProgressActivity): the user's claims (ServerState.UserTask, see TaskApi) by state, one
// claim's detail, the reviewer's reason, cancelling a claim or a review, deleting a refused claim,
// and the user's questionnaire records. A claim past its time runs out here as well: 0 claimed →
// 3 expired (the place goes back), 5 not passed → 7 (too late to resubmit).
package com.ixrirex.server;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.Task;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.server.ServerState.UserTask;

class TaskProgressApi {
    static final int PASSED = 1;
    static final int TOO_LATE = 7;
    /** Time to finish a claim whose task sets none. */
    static final Duration NO_LIMIT = Duration.ofDays(30);
    /** Time to resubmit a refused claim. */
    static final Duration RECHECK = Duration.ofDays(1);

    /** The tab's status code → the claim states it lists (TaskListProgressFragment.tabStatusCodes). */
    private static final Map<String, List<Integer>> TABS = new HashMap<>();

    static {
        TABS.put("1", Arrays.asList(TaskApi.CLAIMED));
        TABS.put("2", Arrays.asList(TaskApi.IN_REVIEW));
        TABS.put("3", Arrays.asList(PASSED));
        TABS.put("4", Arrays.asList(TaskApi.NOT_PASSED, TOO_LATE));
        TABS.put("5", Arrays.asList(TaskApi.ABANDONED));
        TABS.put("6", Arrays.asList(TaskApi.RESUBMITTED));
    }

    /** A questionnaire the user took (seed "questionnaireRecords"); immediate 0 going, 2 done, 3 failed. */
    static class QuesRecord {
        long userId;
        String acode;
        String sTime;
        int immediate;
    }

    private final ServerState s;
    private final WorkappApi api;

    TaskProgressApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/invite/task", new WorkappApi.Route("GET", this::progressList));
        routes.put("/task/info", new WorkappApi.Route("POST", this::info));
        routes.put("/task/check/latest/reason", new WorkappApi.Route("GET", this::latestReason));
        routes.put("/task/user/cancel/receive", new WorkappApi.Route("GET", this::cancelReceive));
        routes.put("/task/user/cancel/audit", new WorkappApi.Route("GET", this::cancelAudit));
        routes.put("/task/delete/task/progress", new WorkappApi.Route("GET", this::delete));
        routes.put("/task/questionnaire/data", new WorkappApi.Route("GET", this::questionnaires));
    }

    private Task task(long taskNo) {
        return TaskApi.task(s, taskNo);
    }

    /** When the claim must be done (0) or resubmitted (5), else null. */
    private LocalDateTime deadline(UserTask ut, Task t) {
        if (ut.status == TaskApi.CLAIMED) {
            return ut.claimedAt.plus(t.overdueTime > 0 ? Duration.ofSeconds(t.overdueTime) : NO_LIMIT);
        }
        if (ut.status == TaskApi.NOT_PASSED) {
            return (ut.reviewedAt != null ? ut.reviewedAt : ut.claimedAt).plus(RECHECK);
        }
        return null;
    }

    private void runOut(UserTask ut) {
        Task t = task(ut.taskNo);
        LocalDateTime end = deadline(ut, t);
        if (end != null && !s.now().isBefore(end)) {
            if (ut.status == TaskApi.CLAIMED) {
                ut.status = TaskApi.ABANDONED;
                t.taskResidueNum++;
            } else {
                ut.status = TOO_LATE;
            }
        }
    }

    /** The user's claims (time run out first), newest first. */
    private List<UserTask> claims(User u) {
        List<UserTask> mine = new ArrayList<>();
        for (UserTask ut : s.userTasks) {
            if (ut.userId == u.id) {
                runOut(ut);
                mine.add(ut);
            }
        }
        mine.sort(Comparator.comparing((UserTask ut) -> ut.claimedAt).reversed());
        return mine;
    }

    private UserTask claim(ApiRequest r, User u, int... states) {
        long taskNo = r.lng("taskNo", -1);
        for (UserTask ut : claims(u)) {
            if (ut.taskNo == taskNo) {
                for (int st : states) {
                    if (ut.status == st) {
                        return ut;
                    }
                }
                break;
            }
        }
        throw new ApiError(WorkappServer.CODE_BUSINESS + 21, "当前任务状态不能进行此操作");
    }

    /** TaskProgressEntity of a claim. */
    private Map<String, Object> item(UserTask ut, User u) {
        Task t = task(ut.taskNo);
        LocalDateTime end = deadline(ut, t);
        return WorkappApi.obj("taskNum", t.taskNo, "taskNo", String.valueOf(t.taskNo), "taskTittle", t.taskTitle,
                "taskTypeNameStr", api.typeName(t.taskTypeId), "taskGold", (int) Math.round(t.taskAward),
                "taskAward", (int) Math.round(t.taskAward), "taskPublishType", t.taskPublishType,
                // tasks of users are published on the platform's channel; the seed's tasks never end
                "taskPlatform", "platform", "tsStatus", 0, "taskStatus", ut.status,
                "showPlatform", t.showPlatform, "isRecommend", t.isRecommend, "isAutoEnd", t.isAutoEnd,
                "adThumbnail", t.adThumbnail, "createTi", ProfileApi.TIME.format(ut.claimedAt),
                "endTime", end == null ? "" : ProfileApi.TIME.format(end),
                "time", end == null ? 0 : end.atZone(s.clock.getZone()).toInstant().toEpochMilli(),
                "userId", u.id, "validationContent", ut.content, "taskResidueNum", t.taskResidueNum);
    }

    /** TaskProgressListEntity: the claims in the tab's states ("status"), paged. */
    private Object progressList(ApiRequest r) {
        User u = api.requireUser(r);
        List<Integer> states = TABS.get(r.required("status"));
        if (states == null) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "status 参数错误");
        }
        List<UserTask> in = new ArrayList<>();
        for (UserTask ut : claims(u)) {
            if (states.contains(ut.status)) {
                in.add(ut);
            }
        }
        List<Object> list = new ArrayList<>();
        for (UserTask ut : api.page(in, r)) {
            list.add(item(ut, u));
        }
        return WorkappApi.obj("total", in.size(), "list", list);
    }

    /** TaskProgressListEntity holding the user's claim of "taskNo" as it is now (none when deleted). */
    private Object info(ApiRequest r) {
        User u = api.requireUser(r);
        long taskNo = r.lng("taskNo", -1);
        List<Object> list = new ArrayList<>();
        for (UserTask ut : claims(u)) {
            if (ut.taskNo == taskNo && list.isEmpty()) {
                list.add(item(ut, u));
            }
        }
        return WorkappApi.obj("total", list.size(), "list", list);
    }

    /** TaskAuditNotPassEntity of a refused claim. */
    private Object latestReason(ApiRequest r) {
        UserTask ut = claim(r, api.requireUser(r), TaskApi.NOT_PASSED, TOO_LATE);
        return WorkappApi.obj("latestReason", ut.reason == null ? "" : ut.reason);
    }

    /** Gives a claim not yet submitted back: it expires and the place is free again. */
    private Object cancelReceive(ApiRequest r) {
        UserTask ut = claim(r, api.requireUser(r), TaskApi.CLAIMED);
        ut.status = TaskApi.ABANDONED;
        task(ut.taskNo).taskResidueNum++;
        return "已取消领取";
    }

    /** CancelAuditTaskEntity: a review (4) goes back to claimed, a re-review (6) to not passed. */
    private Object cancelAudit(ApiRequest r) {
        int from = r.integer("taskStatus", -1);
        UserTask ut = claim(r, api.requireUser(r), from == TaskApi.RESUBMITTED ? TaskApi.RESUBMITTED : TaskApi.IN_REVIEW);
        ut.status = ut.status == TaskApi.RESUBMITTED ? TaskApi.NOT_PASSED : TaskApi.CLAIMED;
        return WorkappApi.obj("taskStatus", ut.status);
    }

    /** Removes a refused claim from the user's progress. */
    private Object delete(ApiRequest r) {
        s.userTasks.remove(claim(r, api.requireUser(r), TaskApi.NOT_PASSED, TOO_LATE));
        return "删除成功";
    }

    /** TaskQuesProgressListEntity: the user's questionnaire records, newest first, paged. */
    private Object questionnaires(ApiRequest r) {
        User u = api.requireUser(r);
        List<QuesRecord> mine = new ArrayList<>();
        for (QuesRecord q : s.questionnaireRecords) {
            if (q.userId == u.id) {
                mine.add(q);
            }
        }
        mine.sort(Comparator.comparing((QuesRecord q) -> q.sTime).reversed());
        List<Object> list = new ArrayList<>();
        for (QuesRecord q : api.page(mine, r)) {
            for (ServerState.Questionnaire qn : s.questionnaires) {
                if (qn.acode.equals(q.acode)) {
                    list.add(WorkappApi.obj("title", qn.title, "point", qn.money, "sTime", q.sTime,
                            "immediate", q.immediate));
                }
            }
        }
        return WorkappApi.obj("list", list);
    }
}
