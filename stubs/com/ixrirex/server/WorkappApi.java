// Endpoints of the local workapp server (see WorkappServer): one small method per path, each
// computing its answer ("data" of the envelope) from ServerState and the request. The caller
// (WorkappServer) holds the state lock, wraps the answer in {"code":200,"msg":"success","data":..}
// and turns ApiError into {"code":..,"msg":..}. JSON member names follow the app's entity classes
// (com.ixrirex.workapp.entity.*) named in each comment.
package com.ixrirex.server;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.ixrirex.server.ServerState.Banner;
import com.ixrirex.server.ServerState.BenefitClassify;
import com.ixrirex.server.ServerState.BenefitProduct;
import com.ixrirex.server.ServerState.Goods;
import com.ixrirex.server.ServerState.OneCategory;
import com.ixrirex.server.ServerState.Task;
import com.ixrirex.server.ServerState.TaskType;
import com.ixrirex.server.ServerState.TwoCategory;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.server.ServerState.WeekStage;
import com.ixrirex.server.ServerState.WeekTask;
import com.ixrirex.workapp.config.ApiEndpoints.Paths;

class WorkappApi {

    interface Endpoint {
        Object handle(ApiRequest r);
    }

    static final class Route {
        final String method;
        final Endpoint endpoint;

        Route(String method, Endpoint endpoint) {
            this.method = method;
            this.endpoint = endpoint;
        }
    }

    /** Activity kinds counted by the weekly challenge (seed weekTasks[].kind) and daily limits. */
    static final String KIND_TASK = "task";
    static final String KIND_VIDEO = "video";
    static final String KIND_GAME = "game";
    static final String KIND_SHARE = "share";
    static final String KIND_INVITE = "invite";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final ServerState s;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();

    WorkappApi(ServerState state) {
        this.s = state;
        // app start (MainActivity, LoginActivity, LoginWechatActivity)
        get("/version/routine", this::versionRoutine);
        post("/login/activation/app", this::activateApp);
        post("/active/bury/point", this::buryPoint);
        get("/center/small/ball/data", this::smallBallData);
        get("/login/ali/sms", this::sendSms);
        post("/login/login", this::loginWithSms);
        post("/wx/app/login", this::loginWithWechat);
        post("/login/phone/login", this::loginWithCarrier);
        post("/login/referrer/code", this::referrerCode);
        // home / task tabs
        get("/carousel/getBanner", this::banners);
        get("/task/recommend/list", this::recommendTasks);
        get("/task/getTaskType/list", this::taskTypes);
        get("/task/getUserRewardTaskList", this::rewardTasks);
        // user
        get("/setting/information", this::userInformation);
        get("/setting/taobao/info", this::taobaoInfo);
        get("/center/cash/data", this::cashData);
        get("/public/parameter", this::parameter);
        post("/center/zz", this::adVideoReward);
        get("/center/sign/data", this::signData);
        post("/center/sign/in", this::signIn);
        new SignAdApi(state, this).register(routes);
        // discovery tab
        get("/challenge/current/challenge", this::currentChallenge);
        get("/challenge/week/data", this::weekData);
        post("/challenge/draw/award", this::drawWeekAward);
        // coupons and member benefits (ApiEndpoints URL constants)
        get(Paths.ONE_CATEGORY_LIST, this::oneCategories);
        get(Paths.TWO_CATEGORY_LIST, this::twoCategories);
        get(Paths.GOODS_TYPE_LIST, this::goods);
        get(Paths.COUPON_TYPE_LIST, this::goods);
        get(Paths.GOODS_SEARCH_KEY, this::hotKey);
        get(Paths.FEEDBACK_SESSION, this::taobaoAuthorized);
        get(Paths.EXPECT_GOLD, this::expectGold);
        get(Paths.DISCOUNT_CLASSIFY, this::benefitClassifies);
        get(Paths.DISCOUNT_PRODUCT, this::benefitProducts);
        OrderApi.register(state, this);
        GameApi.register(routes, s, this);
        // task hall, task lists by type, YW CPA list
        new TaskHallApi(this, state);
        routes.putAll(new LoginApi(state, this).routes());
        WebPages.register(routes, s, this);
        new TaskApi(s, this).register(routes);
        new TaskProgressApi(s, this).register(routes);
        new UploadApi(s, this).register(routes);
        new ProfileApi(state, this).register(routes);
        new InviteApi(state, this).register(routes);
        new ShareTaskApi(state, this).register(routes);
        new AccountApi(state, this).register(routes);
        VideoApi.register(state, routes);
        VideoAdApi.register(state, routes);
        VideoCommunityApi.register(state, routes);
        VideoDetailApi.register(state, routes);
        VideoAlbumApi.register(state, routes);
    }

    Route route(String path) {
        return routes.get(path);
    }

    void get(String path, Endpoint e) {
        routes.put(path, new Route("GET", e));
    }

    void post(String path, Endpoint e) {
        routes.put(path, new Route("POST", e));
    }

    // ------------------------------------------------------------------ helpers

    /** The token's user, null without a token; an unknown token answers 401 (app logs out). */
    User userOf(ApiRequest r) {
        if (r.token == null) {
            return null;
        }
        Long id = s.tokens.get(r.token);
        User u = id == null ? null : s.users.get(id);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_TOKEN_INVALID, "登录已过期，请重新登录");
        }
        return u;
    }

    /** Like userOf, but no token answers 403. */
    User requireUser(ApiRequest r) {
        User u = userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    <T> List<T> page(List<T> all, ApiRequest r) {
        int pageNum = Math.max(1, r.integer("pageNum", 1));
        int pageSize = r.integer("pageSize", s.settings.pageSize);
        if (pageSize <= 0) {
            pageSize = s.settings.pageSize;
        }
        int from = (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** 12.0 → "12", 0.5 → "0.5". */
    static String num(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return String.valueOf((long) v);
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    private LocalDate weekStart() {
        return s.today().with(DayOfWeek.MONDAY);
    }

    private int signStreak(User u) {
        LocalDate d = s.today();
        if (!u.signDates.contains(d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (u.signDates.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    // ------------------------------------------------------------------ app start

    /** VersionControlEntity. markNum uses MainActivity's scheme: 1.0.25 → "100025". */
    private Object versionRoutine(ApiRequest r) {
        r.required("platform");
        return obj("mark", s.settings.marketVersion,
                "markNum", versionNumber(s.settings.latestVersion),
                "isEnforcement", s.settings.enforcement);
    }

    static String versionNumber(String version) {
        String[] p = version.split("\\.");
        if (p.length < 3) {
            throw new ApiError(WorkappServer.CODE_SERVER_ERROR, "bad version setting " + version);
        }
        String major = Integer.parseInt(p[0]) < 10 ? p[0] + "0" : p[0];
        String minor = Integer.parseInt(p[1]) < 10 ? "0" + p[1] : p[1];
        String rev = Integer.parseInt(p[2]) < 10 ? "0" + p[2] : p[2];
        return major + minor + rev;
    }

    /** Device activation (read by the app with asString). */
    private Object activateApp(ApiRequest r) {
        ServerState.Activation a = new ServerState.Activation();
        a.oaid = r.required("oaid");
        a.market = r.str("market", "Others");
        a.time = s.now();
        a.first = true;
        for (ServerState.Activation earlier : s.activations) {
            if (earlier.oaid.equals(a.oaid)) {
                a.first = false;
            }
        }
        s.activations.add(a);
        return obj("first", a.first, "activations", s.activations.size());
    }

    private Object buryPoint(ApiRequest r) {
        ServerState.BuryPoint p = new ServerState.BuryPoint();
        p.type = r.required("type");
        User u = userOf(r);
        p.userId = u == null ? null : u.id;
        p.time = s.now();
        s.buryPoints.add(p);
        return obj("type", p.type, "count", s.buryPoints.size());
    }

    /** GameRequirementEntity. */
    private Object smallBallData(ApiRequest r) {
        return obj("levelsLimit", s.settings.gameLevelsLimit, "timeLimit", s.settings.gameTimeLimit);
    }

    // ------------------------------------------------------------------ login

    private Object sendSms(ApiRequest r) {
        String phone = r.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "手机号格式不正确");
        }
        String code = s.settings.smsCode != null && !s.settings.smsCode.isEmpty()
                ? s.settings.smsCode : String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        return "验证码已发送";
    }

    /** LoginEntity; the token is in the "token" header (and data.token). */
    private Object loginWithSms(ApiRequest r) {
        String phone = r.required("phone");
        String code = r.required("code");
        if (!code.equals(s.smsCodes.get(phone))) {
            throw new ApiError(WorkappServer.CODE_WRONG_SMS_CODE, "验证码错误");
        }
        s.smsCodes.remove(phone);
        User u = s.userByPhone(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            s.addUser(u);
        }
        return loginAnswer(r, u, false);
    }

    /** LoginWechatCodeEntity; the WeChat code stands for the openid. */
    private Object loginWithWechat(ApiRequest r) {
        String openid = "wx_" + r.required("code");
        User u = s.userByOpenid(openid);
        if (u == null) {
            u = new User();
            u.openid = openid;
            u.wxNickname = "微信用户" + openid.substring(Math.max(3, openid.length() - 4));
            u.nickname = u.wxNickname;
            s.addUser(u);
        }
        return loginAnswer(r, u, true);
    }

    /** LoginWechatCodeEntity; the carrier token must be one the carrier issued, and is used up. */
    private Object loginWithCarrier(ApiRequest r) {
        String phone = s.carrierTokens.remove(r.required("code"));
        if (phone == null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 28, "一键登录失败,请使用其他方式登录");
        }
        User u = s.userByPhone(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            s.addUser(u);
        }
        return loginAnswer(r, u, true);
    }

    /** The first login of a user answers userStatus 0 (new user), later ones 1. */
    private Object loginAnswer(ApiRequest r, User u, boolean withPhoneFlag) {
        String token = s.issueToken(u);
        r.responseHeaders.put(WorkappServer.TOKEN_HEADER, token);
        int status = u.userStatus;
        u.userStatus = 1;
        Map<String, Object> data = obj("userId", u.id, "userStatus", status, "isH5", 0,
                "referrerId", u.referrerId, "token", token);
        if (withPhoneFlag) {
            data.put("phone", u.phone == null ? 0 : 1);
        }
        return data;
    }

    private Object referrerCode(ApiRequest r) {
        User u = requireUser(r);
        User inviter = s.userByInvitationCode(r.required("invitationCode"));
        if (inviter == null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 3, "邀请码不存在");
        }
        if (inviter == u) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 4, "不能填写自己的邀请码");
        }
        if (u.referrerId != null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 5, "已经填写过邀请码");
        }
        u.referrerId = String.valueOf(inviter.id);
        inviter.addActivity(KIND_INVITE, s.today());
        return "邀请码填写成功";
    }

    // ------------------------------------------------------------------ home / tasks

    /** BannerListEntity {bannerList: [BannerBean]} for showType (1 home, 2 coupons, 3 benefits). */
    private Object banners(ApiRequest r) {
        int showType = r.integer("showType", 1);
        List<Banner> list = new ArrayList<>();
        for (Banner b : s.banners) {
            if (b.showType == showType) {
                list.add(b);
            }
        }
        Collections.sort(list, new Comparator<Banner>() {
            @Override
            public int compare(Banner a, Banner b) {
                return a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id);
            }
        });
        List<Object> out = new ArrayList<>();
        for (Banner b : list) {
            out.add(obj("id", b.id, "title", b.title, "image", b.image, "jumpType", b.jumpType,
                    "url", b.jumpType == 2 ? r.link(b.url) : b.url));
        }
        return obj("bannerList", out);
    }

    String typeName(int taskTypeId) {
        for (TaskType t : s.taskTypes) {
            if (t.id == taskTypeId) {
                return t.typeName;
            }
        }
        return "其他";
    }

    /** One task as CanDoTaskEntity.UserTaskListDOListBean / TaskListEntity.UserRewardTaskListBean. */
    Map<String, Object> taskItem(Task t, User u) {
        return obj("taskNo", t.taskNo, "taskTitle", t.taskTitle, "taskTypeId", t.taskTypeId,
                "taskTypeName", typeName(t.taskTypeId), "taskAward", t.taskAward, "awardType", t.awardType,
                "taskPublishType", t.taskPublishType, "showPlatform", t.showPlatform,
                "taskResidueNum", t.taskResidueNum, "taskLevel", t.taskLevel, "isRecommend", t.isRecommend,
                "isAutoEnd", t.isAutoEnd, "finishTime", t.finishTime, "adThumbnail", t.adThumbnail,
                "taskStatus", 0, "tsStatus", 0, "userId", u == null ? 0 : u.id);
    }

    static final Comparator<Task> NEWEST_FIRST = new Comparator<Task>() {
        @Override
        public int compare(Task a, Task b) {
            int c = String.valueOf(b.createTime).compareTo(String.valueOf(a.createTime));
            return c != 0 ? c : Long.compare(b.taskNo, a.taskNo);
        }
    };

    /** CanDoTaskEntity: recommended tasks with places left, newest first, paged. */
    private Object recommendTasks(ApiRequest r) {
        User u = userOf(r);
        List<Task> all = new ArrayList<>();
        for (Task t : s.tasks) {
            if (t.isRecommend == 1 && t.taskResidueNum > 0) {
                all.add(t);
            }
        }
        Collections.sort(all, NEWEST_FIRST);
        List<Object> items = new ArrayList<>();
        for (Task t : page(all, r)) {
            items.add(taskItem(t, u));
        }
        LocalDate today = s.today();
        return obj("userDailyTaskNum", s.settings.userDailyTaskNum,
                "userLevel", u == null ? 0 : Integer.parseInt(u.level),
                "totalCount", all.size(),
                "userTodayReceiveTaskNum", u == null ? 0 : u.activityCount(KIND_TASK, today, today),
                "userTaskListDOList", items);
    }

    /** TaskCategoryEntity {taskTypeList: [{id, typeName}]}; isAll=1 puts {0, "全部"} first. */
    private Object taskTypes(ApiRequest r) {
        List<Object> out = new ArrayList<>();
        if (r.integer("isAll", 0) == 1) {
            out.add(obj("id", 0, "typeName", "全部"));
        }
        for (TaskType t : s.taskTypes) {
            out.add(obj("id", t.id, "typeName", t.typeName));
        }
        return obj("taskTypeList", out);
    }

    /**
     * TaskListEntity {userRewardTaskList}: tasks with places left, filtered by awardType (0 = any),
     * taskTypeId (0 = all), taskType (0 all, 1 platform, 2 personal = taskPublishType) and
     * showPlatform (0 all; 1 iOS / 2 Android also match tasks for all platforms); sorted by
     * priceOrder (1 award high→low, 2 low→high) then timeOrder (1 newest first, 2 oldest first);
     * page size "pageSize" or the settings' default.
     */
    private Object rewardTasks(ApiRequest r) {
        User u = userOf(r);
        int awardType = r.integer("awardType", 0);
        int taskTypeId = r.integer("taskTypeId", 0);
        int taskType = r.integer("taskType", 0);
        int showPlatform = r.integer("showPlatform", 0);
        final int priceOrder = r.integer("priceOrder", 0);
        final int timeOrder = r.integer("timeOrder", 1);
        List<Task> all = new ArrayList<>();
        for (Task t : s.tasks) {
            if (t.taskResidueNum <= 0
                    || (awardType > 0 && t.awardType != awardType)
                    || (taskTypeId > 0 && t.taskTypeId != taskTypeId)
                    || (taskType > 0 && t.taskPublishType != taskType)
                    || (showPlatform > 0 && t.showPlatform != 0 && t.showPlatform != showPlatform)) {
                continue;
            }
            all.add(t);
        }
        Collections.sort(all, new Comparator<Task>() {
            @Override
            public int compare(Task a, Task b) {
                if (priceOrder == 1 || priceOrder == 2) {
                    int c = Double.compare(a.taskAward, b.taskAward);
                    if (c != 0) {
                        return priceOrder == 1 ? -c : c;
                    }
                }
                int c = NEWEST_FIRST.compare(a, b);
                return timeOrder == 2 ? -c : c;
            }
        });
        List<Object> items = new ArrayList<>();
        for (Task t : page(all, r)) {
            items.add(taskItem(t, u));
        }
        return obj("userRewardTaskList", items);
    }

    // ------------------------------------------------------------------ user

    /** UserInfoEntity. */
    private Object userInformation(ApiRequest r) {
        User u = requireUser(r);
        return obj("nickname", u.nickname, "headUrl", u.headUrl, "userThumbnail", u.userThumbnail,
                "wxNickname", u.wxNickname, "openid", u.openid, "phone", u.phone,
                "invitationCode", u.invitationCode, "referrerId", u.referrerId, "gender", u.gender,
                "birthDate", u.birthDate, "addressPro", u.addressPro, "addressCit", u.addressCit, "addressDis", u.addressDis,
                "level", u.level, "userStatus", String.valueOf(u.userStatus),
                "isOld", u.createdAt != null && u.createdAt.isBefore(s.now().minusDays(7)) ? "1" : "0",
                "usableGold", u.usableGold, "usableCash", u.usableCash,
                "totalGold", num(u.totalGold), "totalMoney", num(u.totalMoney),
                "realName", u.realName, "alipayAccount", u.alipayAccount,
                "withdrawPassword", u.withdrawPassword ? 1 : 0,
                "clockContinuation", String.valueOf(signStreak(u)), "isChecked", false);
    }

    /** TaobaoInfoEntity {userDO: {id (0 = not authorized), tbNickName}}. */
    private Object taobaoInfo(ApiRequest r) {
        User u = requireUser(r);
        return obj("userDO", obj("id", u.tbAuthId, "tbNickName", u.tbNickName));
    }

    /** CashMoneyEntity. */
    private Object cashData(ApiRequest r) {
        User u = requireUser(r);
        return obj("totalMoney", u.totalMoney, "usableCash", u.usableCash);
    }

    /** ParamEntity {parameterDO: {gold, minCash, withdrawLimit}}. */
    private Object parameter(ApiRequest r) {
        return obj("parameterDO", obj("gold", s.settings.goldPerCash, "minCash", s.settings.minCash,
                "withdrawLimit", s.settings.withdrawLimit));
    }

    /** WatchAdVideoRewardEntity {award}: pays adVideoAward gold up to adVideoDailyLimit times a day. */
    private Object adVideoReward(ApiRequest r) {
        User u = requireUser(r);
        LocalDate today = s.today();
        if (u.activityCount(KIND_VIDEO, today, today) >= s.settings.adVideoDailyLimit) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 2, "今天的视频奖励已经领完了");
        }
        u.addActivity(KIND_VIDEO, today);
        u.addGold(s.settings.adVideoAward);
        return obj("award", s.settings.adVideoAward);
    }

    /** SignedEntity {list: signed days "yyyy-MM-dd" of month "date" (yyyy-M), clockContinuation, signInStatus}. */
    private Object signData(ApiRequest r) {
        User u = requireUser(r);
        YearMonth month = YearMonth.from(s.today());
        String date = r.str("date");
        if (date != null) {
            String[] p = date.split("-");
            try {
                month = YearMonth.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
            } catch (RuntimeException e) {
                throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "参数 date 格式应为 yyyy-M: " + date);
            }
        }
        List<String> days = new ArrayList<>();
        for (LocalDate d : u.signDates) {
            if (YearMonth.from(d).equals(month)) {
                days.add(d.format(DAY));
            }
        }
        return obj("list", days, "clockContinuation", signStreak(u),
                "signInStatus", u.signDates.contains(s.today()) ? 1 : 0);
    }

    /** Signs today in: signAward + signStreakBonus per earlier consecutive day (max 6). */
    private Object signIn(ApiRequest r) {
        User u = requireUser(r);
        LocalDate today = s.today();
        if (u.signDates.contains(today)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 1, "今天已经签到过了");
        }
        int award = s.settings.signAward + Math.min(signStreak(u), 6) * s.settings.signStreakBonus;
        u.signDates.add(today);
        u.addGold(award);
        return "签到成功，获得" + award + "金币";
    }

    // ------------------------------------------------------------------ weekly challenge

    private int weekTimes(User u, WeekTask t) {
        if (u == null) {
            return 0;
        }
        LocalDate from = weekStart();
        return u.activityCount(t.kind, from, from.plusDays(6));
    }

    /** WeekTaskDetailEntity {list: five tasks {challengeTimes, challengeLimit, userTimes, isTaskDone}}. */
    private Object currentChallenge(ApiRequest r) {
        User u = userOf(r);
        List<Object> out = new ArrayList<>();
        for (WeekTask t : s.weekTasks) {
            int times = weekTimes(u, t);
            out.add(obj("challengeTimes", t.challengeTimes, "challengeLimit", t.challengeLimit,
                    "userTimes", Math.min(times, t.challengeTimes), "isTaskDone", times >= t.challengeTimes));
        }
        return obj("list", out);
    }

    private int doneWeekTasks(User u) {
        int done = 0;
        for (WeekTask t : s.weekTasks) {
            if (weekTimes(u, t) >= t.challengeTimes) {
                done++;
            }
        }
        return done;
    }

    /**
     * WeekTaskStateEntity {time: seconds left in the week, list: four stages {id, challengeName,
     * challengeAward, status}}; status 4 drawn, 3 reached (can draw), 1 the next stage, 0 later.
     */
    private Object weekData(ApiRequest r) {
        User u = userOf(r);
        int done = doneWeekTasks(u);
        String week = weekStart().toString();
        List<Object> out = new ArrayList<>();
        boolean nextMarked = false;
        for (WeekStage st : s.weekStages) {
            int status;
            if (u != null && u.drawnStages.contains(week + ":" + st.id)) {
                status = 4;
            } else if (u != null && done >= st.requiredTasks) {
                status = 3;
            } else if (!nextMarked) {
                status = 1;
                nextMarked = true;
            } else {
                status = 0;
            }
            out.add(obj("id", st.id, "challengeName", st.challengeName, "challengeAward", st.challengeAward,
                    "status", status));
        }
        LocalDateTime end = weekStart().plusDays(7).atStartOfDay();
        long seconds = Math.max(0, Duration.between(s.now(), end).getSeconds());
        return obj("time", String.valueOf(seconds), "list", out);
    }

    /** Draws a reached stage's award (id in "id" or "" as the app sends; none = first reached). */
    private Object drawWeekAward(ApiRequest r) {
        User u = requireUser(r);
        String id = r.str("id", r.str(""));
        String week = weekStart().toString();
        int done = doneWeekTasks(u);
        for (WeekStage st : s.weekStages) {
            if (id != null && !id.equals(st.id)) {
                continue;
            }
            boolean drawn = u.drawnStages.contains(week + ":" + st.id);
            if (id == null && (drawn || done < st.requiredTasks)) {
                continue;
            }
            if (drawn) {
                throw new ApiError(WorkappServer.CODE_BUSINESS + 7, "奖励已经领取过了");
            }
            if (done < st.requiredTasks) {
                throw new ApiError(WorkappServer.CODE_BUSINESS + 6, "还没有完成挑战");
            }
            u.drawnStages.add(week + ":" + st.id);
            u.addGold(Double.parseDouble(st.challengeAward));
            return "领取成功，获得" + st.challengeAward + "金币";
        }
        throw new ApiError(WorkappServer.CODE_BUSINESS + 6, "没有可以领取的奖励");
    }

    // ------------------------------------------------------------------ coupons / benefits

    /** FirstLevelCategoryEntity {tbAuthorization, oneCategoryDOList} of platformId. */
    private Object oneCategories(ApiRequest r) {
        User u = userOf(r);
        String platformId = r.str("platformId", "1");
        List<Object> out = new ArrayList<>();
        for (OneCategory c : s.oneCategories) {
            if (platformId.equals(c.platformId)) {
                out.add(obj("id", c.id, "categoryName", c.categoryName, "oneNum", c.oneNum,
                        "platformId", c.platformId));
            }
        }
        return obj("tbAuthorization", u != null && u.tbAuthId != 0 ? 1 : 0, "oneCategoryDOList", out);
    }

    /** SecondLevelCategoryEntity {twoCategoryDOList} under first-level category id "categoryId". */
    private Object twoCategories(ApiRequest r) {
        r.required("categoryId");
        int categoryId = r.integer("categoryId", 0);
        List<Object> out = new ArrayList<>();
        for (TwoCategory c : s.twoCategories) {
            if (c.parentId == categoryId) {
                out.add(obj("id", c.id, "twoCategoryName", c.twoCategoryName, "twoNum", c.twoNum));
            }
        }
        return obj("twoCategoryDOList", out);
    }

    /**
     * CouponGoodsEntity {goodsDOList} of materialId (a oneNum / twoNum; 0 = all); type 2 orders by
     * sales, otherwise seed order; "q" keeps titles containing it (goods search); paged by pageNum / pageSize.
     */
    private Object goods(ApiRequest r) {
        int materialId = r.integer("materialId", 0);
        int type = r.integer("type", 1);
        String q = r.str("q");
        List<Goods> all = new ArrayList<>();
        for (Goods g : s.goods) {
            if ((materialId == 0 || g.materialIds.contains(materialId)) && (q == null || g.title.contains(q))) {
                all.add(g);
            }
        }
        if (type == 2) {
            Collections.sort(all, new Comparator<Goods>() {
                @Override
                public int compare(Goods a, Goods b) {
                    return Integer.compare(b.volume, a.volume);
                }
            });
        }
        List<Object> out = new ArrayList<>();
        for (Goods g : page(all, r)) {
            double price = parse(g.zkFinalPrice) - parse(g.couponAmount);
            String link = "https://item.taobao.example/item.htm?id=" + g.itemId;
            out.add(obj("itemId", g.itemId, "title", g.title, "pictUrl", g.pictUrl, "smallImages", g.smallImages,
                    "zkFinalPrice", g.zkFinalPrice, "couponAmount", g.couponAmount,
                    "actualBuyPrice", String.format("%.2f", Math.max(0, price)),
                    "coupnStartFee", g.coupnStartFee, "commissionRate", g.commissionRate,
                    "shareCommissionGold", g.shareCommissionGold, "selfBuyBackMoney", g.shareCommissionGold,
                    "nick", g.nick, "sellerId", g.sellerId, "userType", g.userType, "volume", g.volume,
                    "couponStartTime", g.couponStartTime, "couponEndTime", g.couponEndTime,
                    "url", link, "itemUrl", link, "clickUrl", link, "couponShareUrl", link,
                    "totalResults", all.size()));
        }
        return obj("goodsDOList", out);
    }

    private static double parse(String number) {
        try {
            return number == null ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** HotKeyEntity {key: the word of the day, hotWords}. */
    private Object hotKey(ApiRequest r) {
        String key = s.hotKeys.isEmpty() ? "" : s.hotKeys.get(s.today().getDayOfYear() % s.hotKeys.size());
        return obj("key", key, "hotWords", s.hotKeys);
    }

    /** Records the Taobao authorization of the token's user (String answer). */
    private Object taobaoAuthorized(ApiRequest r) {
        User u = requireUser(r);
        r.required("token");
        u.tbUserId = r.required("tbUserId");
        u.tbNickName = "tb_" + u.tbUserId;
        if (u.tbAuthId == 0) {
            u.tbAuthId = s.nextTbAuthId();
        }
        return "授权成功";
    }

    /** UserExpectGoldEntity {nowMonthGold, beforeMonthGold} of the token's user (or "userId"). */
    private Object expectGold(ApiRequest r) {
        User u = userOf(r);
        if (u == null) {
            u = s.users.get(r.lng("userId", -1));
        }
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return obj("nowMonthGold", num(u.couponGoldThisMonth), "beforeMonthGold", num(u.couponGoldLastMonth));
    }

    /** BenefitsCateListEntity {classifyDOList: [{id, name}]}. */
    private Object benefitClassifies(ApiRequest r) {
        List<Object> out = new ArrayList<>();
        for (BenefitClassify c : s.benefitClassifies) {
            out.add(obj("id", c.id, "name", c.name));
        }
        return obj("classifyDOList", out);
    }

    /** BenefitsProductListEntity {pruductDOList: [{id, productName, url}]} of classifyId (0 = all), paged. */
    private Object benefitProducts(ApiRequest r) {
        int classifyId = r.integer("classifyId", 0);
        List<BenefitProduct> all = new ArrayList<>();
        for (BenefitProduct p : s.benefitProducts) {
            if (classifyId == 0 || p.classifyId == classifyId) {
                all.add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (BenefitProduct p : page(all, r)) {
            out.add(obj("id", p.id, "productName", p.productName, "url", p.url, "classifyId", p.classifyId));
        }
        return obj("pruductDOList", out);
    }
}
