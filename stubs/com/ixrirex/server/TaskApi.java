// Doing a task (TaskDetailActivity, VideoDetailsActivity): detail, claim, submit proof, resubmit,
// abandon. A claim is a ServerState.UserTask moving 0 claimed → 4 submitted for review (→ 5 not
// passed, set by a reviewer → 6 resubmitted), or 0 → 3 abandoned; places left follow the claims.
package com.ixrirex.server;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.server.ServerState.Task;
import com.ixrirex.server.ServerState.TaskStep;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.server.ServerState.UserTask;

class TaskApi {
    static final int CLAIMED = 0;
    static final int ABANDONED = 3;
    static final int IN_REVIEW = 4;
    static final int NOT_PASSED = 5;
    static final int RESUBMITTED = 6;

    private static final Type STRING_LIST = new TypeToken<List<String>>() { }.getType();

    private final ServerState s;
    private final WorkappApi api;

    TaskApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/task/getTaskDetail", new WorkappApi.Route("GET", this::taskDetail));
        routes.put("/task/doTaskNow", new WorkappApi.Route("GET", this::doTaskNow));
        routes.put("/task/userDoneTask", new WorkappApi.Route("POST", this::doneTask));
        routes.put("/task/recommit/task", new WorkappApi.Route("POST", this::recommit));
        routes.put("/task/userAbandonTask", new WorkappApi.Route("GET", this::abandon));
    }

    private User requireUser(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    private Task task(ApiRequest r) {
        return task(s, r.lng("taskNo", -1));
    }

    static Task task(ServerState s, long taskNo) {
        for (Task t : s.tasks) {
            if (t.taskNo == taskNo) {
                return t;
            }
        }
        throw new ApiError(WorkappServer.CODE_BUSINESS + 20, "任务不存在");
    }

    /** The user's latest claim of the task, or null. */
    private UserTask claim(User u, Task t) {
        UserTask found = null;
        if (u != null) {
            for (UserTask ut : s.userTasks) {
                if (ut.userId == u.id && ut.taskNo == t.taskNo) {
                    found = ut;
                }
            }
        }
        return found;
    }

    private UserTask claimIn(User u, Task t, int... states) {
        UserTask ut = claim(u, t);
        if (ut != null) {
            for (int st : states) {
                if (ut.status == st) {
                    return ut;
                }
            }
        }
        throw new ApiError(WorkappServer.CODE_BUSINESS + 21, "当前任务状态不能进行此操作");
    }

    /** TaskDetailEntity; userTaskStatus "-1" when never claimed, else the claim's state. */
    private Object detail(Task t, User u) {
        UserTask ut = claim(u, t);
        int overdue = t.overdueTime;
        if (ut != null && ut.status == CLAIMED && overdue > 0) {
            overdue = (int) Math.max(0, overdue - Duration.between(ut.claimedAt, s.now()).getSeconds());
        }
        List<Object> steps = new ArrayList<>();
        for (TaskStep step : t.steps) {
            steps.add(WorkappApi.obj("adUrl", step.adUrl, "content", step.content, "taskNo", t.taskNo));
        }
        Map<String, Object> task = WorkappApi.obj("taskNo", t.taskNo, "taskTittle", t.taskTitle,
                "taskAward", (int) Math.round(t.taskAward), "taskTypeId", t.taskTypeId,
                "taskTypeName", api.taskItem(t, u).get("taskTypeName"), "isAutoEnd", t.isAutoEnd,
                "validationWay", t.validationWay, "jsonValidationMsg", t.jsonValidationMsg,
                "overdueTime", overdue, "applicationConditions", t.applicationConditions,
                "anDownloadUrl", t.anDownloadUrl);
        return WorkappApi.obj("task", task, "taskAd", steps, "taskNo", String.valueOf(t.taskNo),
                "taskResidueNum", t.taskResidueNum, "taskReviewTime", t.taskReviewTime,
                "userTaskStatus", ut == null ? "-1" : String.valueOf(ut.status),
                "userValidationContent", ut == null ? "" : ut.content,
                "userValidationMsgList", ut == null ? new ArrayList<String>() : ut.pictureUrls);
    }

    private Object taskDetail(ApiRequest r) {
        return detail(task(r), api.userOf(r));
    }

    private Object doTaskNow(ApiRequest r) {
        User u = requireUser(r);
        Task t = task(r);
        UserTask ut = claim(u, t);
        if (ut != null && ut.status != ABANDONED) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 22, "您已领取过该任务");
        }
        if (t.taskResidueNum <= 0) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 23, "任务已被领完");
        }
        if (u.activityCount(WorkappApi.KIND_TASK, s.today(), s.today()) >= s.settings.userDailyTaskNum) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 2, "今日领取任务数已达上限");
        }
        ut = new UserTask();
        ut.userId = u.id;
        ut.taskNo = t.taskNo;
        ut.status = CLAIMED;
        ut.claimedAt = s.now();
        s.userTasks.add(ut);
        t.taskResidueNum--;
        u.addActivity(WorkappApi.KIND_TASK, s.today());
        return detail(t, u);
    }

    /** Stores the proof: one picture per example screenshot, the text when the task asks for one. */
    private void takeProof(ApiRequest r, Task t, UserTask ut) {
        List<String> urls = r.str("validationPictureUrl") == null ? new ArrayList<>()
                : new Gson().<List<String>>fromJson(r.str("validationPictureUrl"), STRING_LIST);
        if (urls.size() < t.jsonValidationMsg.size()) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 24, "图片提交不完全");
        }
        String content = r.str("validationContent", "");
        if (t.validationWay != null && !t.validationWay.isEmpty() && content.trim().isEmpty()) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 25, "验证信息不能为空");
        }
        ut.pictureUrls = urls;
        ut.content = content;
        ut.submissions++;
    }

    /** TaskListEntity: the submitted task goes to review; answers more tasks the user can take. */
    private Object doneTask(ApiRequest r) {
        User u = requireUser(r);
        Task t = task(r);
        UserTask ut = claimIn(u, t, CLAIMED);
        takeProof(r, t, ut);
        ut.status = IN_REVIEW;
        List<Object> more = new ArrayList<>();
        for (Task other : s.tasks) {
            UserTask c = claim(u, other);
            if (other.isRecommend == 1 && other.taskResidueNum > 0 && (c == null || c.status == ABANDONED)
                    && more.size() < s.settings.pageSize) {
                more.add(api.taskItem(other, u));
            }
        }
        return WorkappApi.obj("userRewardTaskList", more);
    }

    private Object recommit(ApiRequest r) {
        User u = requireUser(r);
        Task t = task(r);
        UserTask ut = claimIn(u, t, NOT_PASSED);
        takeProof(r, t, ut);
        ut.status = RESUBMITTED;
        return "已提交复审";
    }

    private Object abandon(ApiRequest r) {
        User u = requireUser(r);
        Task t = task(r);
        UserTask ut = claimIn(u, t, CLAIMED);
        ut.status = ABANDONED;
        t.taskResidueNum++;
        return "任务已放弃";
    }
}
