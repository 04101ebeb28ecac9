// Endpoints of the daily sign-in screen (NewSignActivity) besides /center/sign/data and /center/sign/in
// (WorkappApi): the five reward-video coin slots (/center/sdk/list, /center/sdk/award) and the activity
// page-view count (/activity/conversion/pv). Registered from WorkappApi.
package com.ixrirex.server;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.User;

class SignAdApi {

    /** Coin slots the app knows (NewSignActivity REWARD_VIDEO_*). */
    static final List<String> SLOTS = java.util.Arrays.asList("reward_video_one", "reward_video_two",
            "reward_video_three", "reward_video_four", "reward_video_five", "reward_video_sign");
    static final String SIGN_SLOT = "reward_video_sign";
    /** Gold per watched video, views per slot and day, and the wait after a view (seconds). */
    static final int SDK_AWARD = 30;
    static final int SLOT_DAILY_LIMIT = 3;
    static final int SLOT_INTERVAL_SECONDS = 60;

    private final ServerState s;
    private final WorkappApi api;
    /** userId + ":" + slot → time of the last award. */
    private final Map<String, LocalDateTime> lastAward = new HashMap<>();
    /** activityId + ":" + type → page views. */
    final Map<String, Integer> pageViews = new HashMap<>();

    SignAdApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/center/sdk/list", new WorkappApi.Route("GET", this::sdkList));
        routes.put("/center/sdk/award", new WorkappApi.Route("POST", this::sdkAward));
        routes.put("/activity/conversion/pv", new WorkappApi.Route("GET", this::conversionPv));
    }

    private User requireUser(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    private static String kind(String slot) {
        return "sdk:" + slot;
    }

    /** Seconds left before the slot can be watched again, -1 when it is not waiting. */
    private long interval(User u, String slot) {
        LocalDateTime last = lastAward.get(u.id + ":" + slot);
        if (last == null) {
            return -1;
        }
        long left = SLOT_INTERVAL_SECONDS - Duration.between(last, s.now()).getSeconds();
        return left > 0 ? left : -1;
    }

    /** WatchAdVideoEntity {sdkAward, list: {id, displayNumber (views left today), interval (s, -1 = none), state}}. */
    private Object sdkList(ApiRequest r) {
        User u = requireUser(r);
        LocalDate today = s.today();
        List<Object> out = new ArrayList<>();
        for (String id : r.required("ids").split(",")) {
            id = id.trim();
            if (!SLOTS.contains(id)) {
                continue;
            }
            int left = Math.max(0, SLOT_DAILY_LIMIT - u.activityCount(kind(id), today, today));
            long interval = interval(u, id);
            out.add(WorkappApi.obj("id", id, "displayNumber", left, "interval", interval,
                    "state", left > 0 && interval == -1 ? 1 : 0));
        }
        return WorkappApi.obj("sdkAward", SDK_AWARD, "list", out);
    }

    /** WatchAdVideoRewardEntity {award}: pays a watched slot video into the user's gold. */
    private Object sdkAward(ApiRequest r) {
        User u = requireUser(r);
        String id = r.required("sdkId");
        if (!SLOTS.contains(id)) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "未知的广告位: " + id);
        }
        LocalDate today = s.today();
        if (u.activityCount(kind(id), today, today) >= SLOT_DAILY_LIMIT) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 2, "今天的视频奖励已经领完了");
        }
        if (interval(u, id) != -1) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 3, "请稍后再来领取");
        }
        if (SIGN_SLOT.equals(id)) {
            // the sign slot's video signs today in (NewSignActivity when opened without an activity)
            if (u.signDates.contains(today)) {
                throw new ApiError(WorkappServer.CODE_BUSINESS + 1, "今天已经签到过了");
            }
            u.signDates.add(today);
        }
        u.addActivity(kind(id), today);
        u.addActivity(WorkappApi.KIND_VIDEO, today);
        lastAward.put(u.id + ":" + id, s.now());
        u.addGold(SDK_AWARD);
        return WorkappApi.obj("award", SDK_AWARD);
    }

    /** Counts a page view of an activity; answers the count so far. */
    private Object conversionPv(ApiRequest r) {
        String key = r.str("activityId", "") + ":" + r.integer("type", 0);
        int n = pageViews.merge(key, 1, Integer::sum);
        return String.valueOf(n);
    }
}
