// Endpoints of the invitations: invite centres (NewInviteCenterActivity, InviteFriendTabsActivity),
// the friend list (InviteListMoreActivity) and the award list (InviteFriendListPop). A friend is a
// stored user whose referrerId is the caller; its progress is computed from its sign-ins and tasks.
// Registered from WorkappApi.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.User;

class InviteApi {

    /** Cash (yuan) the inviter gets for a friend that finished a task. */
    static final double FRIEND_AWARD = 1.0;

    private final ServerState s;
    private final WorkappApi api;

    InviteApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/setting/invite/friend", new WorkappApi.Route("GET", this::friendProgress));
        routes.put("/setting/invite/award", new WorkappApi.Route("GET", this::awardList));
        routes.put("/setting/invite/statistic", new WorkappApi.Route("GET", this::statistic));
        routes.put("/setting/invite/sum", new WorkappApi.Route("GET", this::sum));
        routes.put("/setting/friend/list", new WorkappApi.Route("GET", this::friendList));
        routes.put("/setting/commission/list", new WorkappApi.Route("GET", this::commissionList));
    }

    /** Invited friends, newest first. */
    private List<User> friends(User me) {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) {
            if (String.valueOf(me.id).equals(u.referrerId)) {
                list.add(0, u);
            }
        }
        return list;
    }

    private boolean signed(User f) {
        return !f.signDates.isEmpty();
    }

    private boolean taskDone(User f) {
        for (ServerState.UserTask t : s.userTasks) {
            if (t.userId == f.id && t.status == TaskHallApi.STATUS_DONE) {
                return true;
            }
        }
        return false;
    }

    private String time(User f) {
        return f.createdAt == null ? "" : ProfileApi.TIME.format(f.createdAt);
    }

    private String name(User f) {
        return f.nickname != null ? f.nickname : f.wxNickname;
    }

    /** InviteFriendListEntity: conditionOne registered, conditionTwo signed in, conditionThree task done. */
    private Object friendProgress(ApiRequest r) {
        User me = api.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (User f : api.page(friends(me), r)) {
            list.add(WorkappApi.obj("userId", String.valueOf(f.id), "nickname", name(f), "headUrl", f.headUrl,
                    "registerTime", time(f), "conditionOne", 1, "conditionTwo", signed(f) ? 1 : 0,
                    "conditionThree", taskDone(f) ? 1 : 0, "award", WorkappApi.num(taskDone(f) ? FRIEND_AWARD : 0)));
        }
        return WorkappApi.obj("list", list);
    }

    /** InviteAwardListEntity: type 1 every friend with its status (0 doing, 1 done), type 2 the arrived awards. */
    private Object awardList(ApiRequest r) {
        User me = api.requireUser(r);
        int type = r.integer("type", 1);
        List<Object> list = new ArrayList<>();
        for (User f : friends(me)) {
            boolean done = taskDone(f);
            if (type == 2 && !done) {
                continue;
            }
            list.add(WorkappApi.obj("nickname", name(f), "headUrl", f.headUrl, "inviteTime", time(f),
                    "status", done ? 1 : 0, "award", WorkappApi.num(FRIEND_AWARD), "remark", "好友完成首个任务"));
        }
        return WorkappApi.obj("list", api.page(list, r));
    }

    /** InviteStatisticEntity (counts and yuan as text). */
    private Object statistic(ApiRequest r) {
        User me = api.requireUser(r);
        int login = 0;
        int done = 0;
        List<User> friends = friends(me);
        for (User f : friends) {
            if (signed(f)) {
                login++;
            }
            if (taskDone(f)) {
                done++;
            }
        }
        int doing = friends.size() - done;
        return WorkappApi.obj("inviteCount", String.valueOf(friends.size()), "registerCount", String.valueOf(friends.size()),
                "loginCount", String.valueOf(login), "doingCount", String.valueOf(doing), "doneCount", String.valueOf(done),
                "expireCount", "0", "toAccount", WorkappApi.num(done * FRIEND_AWARD),
                "delayToAccount", WorkappApi.num(doing * FRIEND_AWARD));
    }

    /** InviteSumEntity {invitationCode, sumNum, sunCash}. */
    private Object sum(ApiRequest r) {
        User me = api.requireUser(r);
        int done = 0;
        List<User> friends = friends(me);
        for (User f : friends) {
            if (taskDone(f)) {
                done++;
            }
        }
        return WorkappApi.obj("invitationCode", me.invitationCode, "sumNum", friends.size(),
                "sunCash", (int) (done * FRIEND_AWARD));
    }

    /** FriendListEntity {total, list: [{userId, headUrl, nickname, inviteTime}]}. */
    private Object friendList(ApiRequest r) {
        User me = api.requireUser(r);
        List<User> friends = friends(me);
        List<Object> list = new ArrayList<>();
        for (User f : api.page(friends, r)) {
            list.add(WorkappApi.obj("userId", f.id, "headUrl", f.headUrl, "nickname", name(f), "inviteTime", time(f)));
        }
        return WorkappApi.obj("total", friends.size(), "list", list);
    }

    /** CommissionListEntity {total, list: [{createTime, brokerage, typeName, nickname}]}: one per friend whose task is done. */
    private Object commissionList(ApiRequest r) {
        User me = api.requireUser(r);
        List<Object> all = new ArrayList<>();
        for (User f : friends(me)) {
            if (taskDone(f)) {
                all.add(WorkappApi.obj("createTime", time(f), "brokerage", FRIEND_AWARD, "typeName", "邀请奖励",
                        "nickname", name(f)));
            }
        }
        return WorkappApi.obj("total", all.size(), "list", api.page(all, r));
    }
}
