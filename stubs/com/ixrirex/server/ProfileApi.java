// Endpoints of the profile tab's money screens: gold totals and records (GoldCoinsDetailActivity),
// gold -> cash exchange (MineFragment / ExchangePop), the wallet records (DrawListFragment,
// IncomeListFragment) and the WeChat withdrawal (WeChatDrawActivity). Registered from WorkappApi.
package com.ixrirex.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.User;

class ProfileApi {

    /** GoldListInfo.goldStatus: 1 income, 2 expense. */
    static final int GOLD_INCOME = 1;
    static final int GOLD_EXPENSE = 2;
    /** DrawListEntity state: 1 in progress, 2 paid. */
    static final int DRAW_PENDING = 1;
    static final int DRAW_PAID = 2;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Entry {
        long userId;
        LocalDateTime time;
        String remark;
        double amount;
        int status;
    }

    private final ServerState s;
    private final WorkappApi api;
    /** Gold spent on exchanges, cash credited by them, and withdrawals; per user, newest last. */
    final Map<Long, List<Entry>> goldSpent = new HashMap<>();
    final Map<Long, List<Entry>> cashIncome = new HashMap<>();
    final Map<Long, List<Entry>> withdrawals = new HashMap<>();
    /** Withdraw passwords set for users (userId -> password). */
    final Map<Long, String> drawPasswords = new HashMap<>();

    ProfileApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/center/gold/count", new WorkappApi.Route("GET", this::goldCount));
        routes.put("/center/gold/list", new WorkappApi.Route("GET", this::goldList));
        routes.put("/center/transfer", new WorkappApi.Route("POST", this::transfer));
        routes.put("/center/cash/list", new WorkappApi.Route("GET", this::cashList));
        routes.put("/center/withdraw/list", new WorkappApi.Route("GET", this::withdrawList));
        routes.put("/center/withdraw/wx", new WorkappApi.Route("POST", this::withdrawWechat));
        routes.put("/setting/withdraw/password", new WorkappApi.Route("POST", this::setDrawPassword));
    }

    private User user(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    private static List<Entry> of(Map<Long, List<Entry>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private Entry add(Map<Long, List<Entry>> m, User u, String remark, double amount, int status) {
        Entry e = new Entry();
        e.userId = u.id;
        e.time = s.now();
        e.remark = remark;
        e.amount = amount;
        e.status = status;
        of(m, u).add(e);
        return e;
    }

    /** Newest first, paged by pageNum/pageSize. */
    private List<Entry> page(List<Entry> all, ApiRequest r) {
        List<Entry> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((Entry e) -> e.time).reversed());
        int pageNum = Math.max(1, r.integer("pageNum", 1));
        int pageSize = r.integer("pageSize", s.settings.pageSize);
        if (pageSize <= 0) {
            pageSize = s.settings.pageSize;
        }
        int from = (pageNum - 1) * pageSize;
        if (from >= sorted.size()) {
            return new ArrayList<>();
        }
        return sorted.subList(from, Math.min(sorted.size(), from + pageSize));
    }

    /** Sets (or changes) the 6-digit withdraw password (DrawPasswordActivity). */
    private Object setDrawPassword(ApiRequest r) {
        User u = user(r);
        String password = r.required("withdrawPassword");
        if (!password.matches("\\d{6}")) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "请输入6位数字密码");
        }
        drawPasswords.put(u.id, password);
        u.withdrawPassword = true;
        return "设置成功";
    }

    /** GoldCenterEntity {totalGold, usableGold}. */
    private Object goldCount(ApiRequest r) {
        User u = user(r);
        return WorkappApi.obj("totalGold", WorkappApi.num(u.totalGold), "usableGold", WorkappApi.num(u.usableGold));
    }

    /**
     * GoldListEntity {total, list: [GoldListInfo {content, gold, time, goldStatus}]}: income is the
     * user's sign-ins and rewarded videos, expense the exchanges into cash.
     */
    private Object goldList(ApiRequest r) {
        User u = user(r);
        int status = r.integer("goldStatus", GOLD_INCOME);
        List<Entry> all = new ArrayList<>();
        if (status == GOLD_EXPENSE) {
            all.addAll(of(goldSpent, u));
        } else {
            for (LocalDate d : u.signDates) {
                all.add(income(u, d, "每日签到", s.settings.signAward));
            }
            List<LocalDate> videos = u.activities.get(WorkappApi.KIND_VIDEO);
            if (videos != null) {
                for (LocalDate d : videos) {
                    all.add(income(u, d, "观看视频奖励", s.settings.adVideoAward));
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Entry e : page(all, r)) {
            list.add(WorkappApi.obj("content", e.remark, "gold", (int) e.amount, "time", TIME.format(e.time),
                    "goldStatus", status, "userId", u.id));
        }
        return WorkappApi.obj("total", all.size(), "list", list);
    }

    private static Entry income(User u, LocalDate d, String remark, double gold) {
        Entry e = new Entry();
        e.userId = u.id;
        e.time = d.atStartOfDay();
        e.remark = remark;
        e.amount = gold;
        return e;
    }

    /** Exchanges "gold" coins into cash at settings.goldPerCash coins per yuan. */
    private Object transfer(ApiRequest r) {
        User u = user(r);
        int gold = r.integer("gold", 0);
        if (gold <= 0) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "兑换金币数量不正确");
        }
        if (gold > u.usableGold) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 20, "金币余额不足");
        }
        double cash = Math.floor(gold * 100.0 / s.settings.goldPerCash) / 100.0;
        if (cash <= 0) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 21, "兑换金币数量过少");
        }
        u.usableGold -= gold;
        u.usableCash = Math.round((u.usableCash + cash) * 100) / 100.0;
        u.totalMoney = Math.round((u.totalMoney + cash) * 100) / 100.0;
        add(goldSpent, u, "兑换现金", gold, GOLD_EXPENSE);
        add(cashIncome, u, "金币兑换", cash, 0);
        return "兑换成功";
    }

    /** IncomeListEntity {total, list: [{remark, cash, createTime}]}. */
    private Object cashList(ApiRequest r) {
        User u = user(r);
        List<Entry> all = of(cashIncome, u);
        List<Object> list = new ArrayList<>();
        for (Entry e : page(all, r)) {
            list.add(WorkappApi.obj("remark", e.remark, "cash", WorkappApi.num(e.amount), "createTime", TIME.format(e.time)));
        }
        return WorkappApi.obj("total", all.size(), "list", list);
    }

    /** DrawListEntity {total, list: [{withdrawAmount, state, withdrawType, wxNickname, createTime, ...}]}. */
    private Object withdrawList(ApiRequest r) {
        User u = user(r);
        List<Entry> all = of(withdrawals, u);
        List<Object> list = new ArrayList<>();
        for (Entry e : page(all, r)) {
            list.add(WorkappApi.obj("id", all.indexOf(e) + 1, "userId", u.id, "withdrawAmount", WorkappApi.num(e.amount),
                    "state", e.status, "withdrawType", 1, "wxNickname", u.wxNickname, "remark", e.remark,
                    "createTime", TIME.format(e.time), "updateTime", TIME.format(e.time)));
        }
        return WorkappApi.obj("total", all.size(), "list", list);
    }

    /**
     * Withdraws withdrawAmount to the bound WeChat account: needs the account (openid), a set
     * password, min cash, the balance and one withdrawal a day; amounts under the real-time limit
     * are paid at once, larger ones stay in progress.
     */
    private Object withdrawWechat(ApiRequest r) {
        User u = user(r);
        double amount;
        try {
            amount = Double.parseDouble(r.required("withdrawAmount"));
        } catch (NumberFormatException e) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "金额格式不正确");
        }
        String openid = r.str("openid");
        if (u.openid == null || !u.openid.equals(openid)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 22, "请先绑定微信");
        }
        String password = drawPasswords.get(u.id);
        if (!u.withdrawPassword) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 23, "请先设置提现密码");
        }
        if (password != null && !password.equals(r.str("withdrawPassword"))) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 24, "提现密码错误");
        }
        if (amount < s.settings.minCash) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 25, "不能少于单次最小提现金额");
        }
        if (amount > u.usableCash) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 26, "余额不足");
        }
        for (Entry e : of(withdrawals, u)) {
            if (e.time.toLocalDate().equals(s.today())) {
                throw new ApiError(WorkappServer.CODE_BUSINESS + 27, "一天只可提现一次");
            }
        }
        u.usableCash = Math.round((u.usableCash - amount) * 100) / 100.0;
        add(withdrawals, u, "微信提现", amount, amount < s.settings.withdrawLimit ? DRAW_PAID : DRAW_PENDING);
        return "提现申请成功";
    }
}
