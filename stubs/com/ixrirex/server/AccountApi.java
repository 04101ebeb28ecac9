// Endpoints of the account screens: the customer centre's common problems (CustomerCenterActivity),
// feedback (FeedBackActivity), the account edit (AccountEditActivity) and the withdraw amounts
// (DrawCashActivity). Registered from WorkappApi.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.User;

class AccountApi {

    private final ServerState s;
    private final WorkappApi api;

    AccountApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/setting/problem/list", new WorkappApi.Route("GET", this::problems));
        routes.put("/center/withdraw/amount", new WorkappApi.Route("GET", this::drawAmounts));
        routes.put("/setting/feedback", new WorkappApi.Route("POST", this::feedback));
        routes.put("/setting/update/info", new WorkappApi.Route("POST", this::updateInfo));
    }

    private static Object problem(int tid, String title, String content) {
        return WorkappApi.obj("tid", tid, "title", title, "content", content);
    }

    /** [ProblemTypeEntity {id, rank, typeName, commonProblems: [{tid, title, content}]}], from the settings. */
    private Object problems(ApiRequest r) {
        ServerState.Settings st = s.settings;
        List<Object> money = new ArrayList<>();
        money.add(problem(1, "提现需要满足什么条件？", "可提现余额不低于" + WorkappApi.num(st.minCash) + "元即可提现到微信。"));
        money.add(problem(2, "金币怎么兑换现金？", st.goldPerCash + "金币可兑换1元，在我的页面点击兑换。"));
        List<Object> tasks = new ArrayList<>();
        tasks.add(problem(3, "每天能领取多少个任务？", "每天最多领取" + st.userDailyTaskNum + "个任务。"));
        tasks.add(problem(4, "签到能得多少金币？", "每日签到得" + st.signAward + "金币，连续签到每天多得" + st.signStreakBonus + "金币。"));
        List<Object> types = new ArrayList<>();
        types.add(WorkappApi.obj("id", 1, "rank", 1, "typeName", "提现问题", "commonProblems", money));
        types.add(WorkappApi.obj("id", 2, "rank", 2, "typeName", "任务问题", "commonProblems", tasks));
        return types;
    }

    /**
     * WithDrawAmountListEntity {list: [{id, amount, isImmediate}]}: the minimum, the real-time limit
     * and fixed steps above them; amounts up to withdrawLimit arrive at once (above minCash only).
     */
    private Object drawAmounts(ApiRequest r) {
        ServerState.Settings st = s.settings;
        java.util.TreeSet<Double> amounts = new java.util.TreeSet<>();
        amounts.add(st.minCash);
        amounts.add(st.withdrawLimit);
        for (double a : new double[]{5, 10, 20, 50, 100}) {
            if (a > st.minCash) {
                amounts.add(a);
            }
        }
        List<Object> list = new ArrayList<>();
        int id = 1;
        for (double a : amounts) {
            boolean immediate = a <= st.withdrawLimit && st.minCash < st.withdrawLimit;
            list.add(WorkappApi.obj("id", id++, "amount", WorkappApi.num(a), "isImmediate", immediate ? 1 : 0));
        }
        return WorkappApi.obj("list", list);
    }

    /** Stores a feedback of the caller. */
    private Object feedback(ApiRequest r) {
        User u = api.requireUser(r);
        String content = r.required("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "请输入反馈内容");
        }
        s.feedbacks.add(WorkappApi.obj("userId", u.id, "content", content, "contact", r.str("contact", ""), "time", s.now()));
        return "反馈成功";
    }

    /** Changes the given ones of headUrl, birthDate (yyyy-MM-dd, not in the future) and the address. */
    private Object updateInfo(ApiRequest r) {
        User u = api.requireUser(r);
        String birth = r.str("birthDate");
        if (birth != null) {
            try {
                if (java.time.LocalDate.parse(birth).isAfter(s.today())) {
                    throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "生日不能晚于今天");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "生日格式不正确");
            }
            u.birthDate = birth;
        }
        if (r.str("addressPro") != null) {
            u.addressPro = r.str("addressPro");
            u.addressCit = r.str("addressCit", "");
            u.addressDis = r.str("addressDis", "");
        }
        if (r.str("headUrl") != null) {
            u.headUrl = r.str("headUrl");
        }
        return "修改成功";
    }
}
