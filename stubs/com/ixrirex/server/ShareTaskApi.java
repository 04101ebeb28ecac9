// Endpoints of the share tasks ("enjoy"): a user shares a task with a share award
// (ShareTaskSetAwardDialog), lists and deletes its shares (ShareTaskListFragment), lists who took a
// shared task - its invited friends that claimed it - (MyShareTaskListFragment) and marks them
// (ShareTaskMarkDialog). Registered from WorkappApi.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.Task;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.server.ServerState.UserTask;

class ShareTaskApi {

    static final class Share {
        int id;
        long userId;
        long taskNo;
        int enjoyAward;
    }

    private final ServerState s;
    private final WorkappApi api;
    final List<Share> shares = new ArrayList<>();
    /** enjoyId ("shareId-receiverId") -> remark. */
    final Map<String, String> remarks = new HashMap<>();
    private int nextId = 1;

    ShareTaskApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/enjoy/set/award", new WorkappApi.Route("POST", this::setAward));
        routes.put("/enjoy/share/list", new WorkappApi.Route("GET", this::shareList));
        routes.put("/enjoy/share/del", new WorkappApi.Route("POST", this::delete));
        routes.put("/enjoy/receive/list", new WorkappApi.Route("GET", this::receiveList));
        routes.put("/enjoy/remark", new WorkappApi.Route("POST", this::remark));
    }

    private Task task(long taskNo) {
        return TaskApi.task(s, taskNo);
    }

    /** Shares the task (or changes the award of the caller's share of it). */
    private Object setAward(ApiRequest r) {
        User u = api.requireUser(r);
        Task t = task(r.lng("taskNo", -1));
        int award = r.integer("enjoyAward", -1);
        if (award <= 0) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "金额不能设置为0哦");
        }
        for (Share sh : shares) {
            if (sh.userId == u.id && sh.taskNo == t.taskNo) {
                sh.enjoyAward = award;
                return "设置成功";
            }
        }
        Share sh = new Share();
        sh.id = nextId++;
        sh.userId = u.id;
        sh.taskNo = t.taskNo;
        sh.enjoyAward = award;
        shares.add(sh);
        return "设置成功";
    }

    private List<Share> sharesOf(User u) {
        List<Share> list = new ArrayList<>();
        for (Share sh : shares) {
            if (sh.userId == u.id) {
                list.add(0, sh);
            }
        }
        return list;
    }

    /** The caller's invited friends that claimed the shared task. */
    private List<User> receivers(Share sh) {
        List<User> list = new ArrayList<>();
        for (UserTask ut : s.userTasks) {
            User f = s.users.get(ut.userId);
            if (ut.taskNo == sh.taskNo && f != null && String.valueOf(sh.userId).equals(f.referrerId) && !list.contains(f)) {
                list.add(f);
            }
        }
        return list;
    }

    /** TaskProgressListEntity {shareGold, list: [TaskProgressEntity]}; shareGold = the share awards of its receivers. */
    private Object shareList(ApiRequest r) {
        User u = api.requireUser(r);
        List<Share> mine = sharesOf(u);
        int shareGold = 0;
        for (Share sh : mine) {
            shareGold += receivers(sh).size() * sh.enjoyAward;
        }
        List<Object> list = new ArrayList<>();
        for (Share sh : api.page(mine, r)) {
            Task t = task(sh.taskNo);
            list.add(WorkappApi.obj("id", sh.id, "taskNo", String.valueOf(t.taskNo), "taskTitle", t.taskTitle,
                    "adThumbnail", t.adThumbnail, "taskAward", (int) t.taskAward, "taskResidueNum", t.taskResidueNum,
                    "taskStatus", t.taskResidueNum > 0 ? 0 : 1, "haveNewPass", receivers(sh).isEmpty() ? 0 : 1,
                    "isAutoEnd", t.isAutoEnd, "taskPublishType", t.taskPublishType));
        }
        return WorkappApi.obj("shareGold", shareGold, "list", list);
    }

    private Share own(User u, int id) {
        for (Share sh : shares) {
            if (sh.id == id && sh.userId == u.id) {
                return sh;
            }
        }
        throw new ApiError(WorkappServer.CODE_BUSINESS + 30, "分享不存在");
    }

    /** The app sends this one without the common parameters (no token): the share id alone names it. */
    private Object delete(ApiRequest r) {
        int id = r.integer("id", -1);
        if (!shares.removeIf(sh -> sh.id == id)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 30, "分享不存在");
        }
        return "删除成功";
    }

    /**
     * TaskMyShareListEntity {unRemarkCount, list}: receivers of the share "id" (or of all the caller's
     * shares when no id is given).
     */
    private Object receiveList(ApiRequest r) {
        User u = api.requireUser(r);
        int id = r.integer("id", 0);
        List<Share> from = id > 0 ? java.util.Collections.singletonList(own(u, id)) : sharesOf(u);
        List<Object> all = new ArrayList<>();
        int unRemark = 0;
        for (Share sh : from) {
            Task t = task(sh.taskNo);
            for (User f : receivers(sh)) {
                String enjoyId = sh.id + "-" + f.id;
                String remark = remarks.get(enjoyId);
                if (remark == null) {
                    unRemark++;
                }
                all.add(WorkappApi.obj("enjoyId", enjoyId, "taskReceiver", f.nickname != null ? f.nickname : String.valueOf(f.id),
                        "taskTittle", t.taskTitle, "adThumbnail", t.adThumbnail, "taskTypeName", api.typeName(t.taskTypeId),
                        "showPlatform", t.showPlatform, "enjoyAward", sh.enjoyAward, "award", (int) t.taskAward,
                        "isRemark", remark == null ? 0 : 1, "remark", remark));
            }
        }
        return WorkappApi.obj("unRemarkCount", unRemark, "list", api.page(all, r));
    }

    private Object remark(ApiRequest r) {
        User u = api.requireUser(r);
        String enjoyId = r.required("id");
        own(u, Integer.parseInt(enjoyId.split("-")[0]));
        remarks.put(enjoyId, r.str("remark", ""));
        return "标记成功";
    }
}
