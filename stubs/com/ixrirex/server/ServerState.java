// In-memory state of the local replacement of the workapp server (see WorkappServer): settings,
// users and tokens, tasks, banners, coupon/benefit catalogue, sign-ins, weekly challenge progress,
// balances, and what the server received (requests, device activations, burial points).
// The catalogue and settings come from a seed JSON (seed.json next to this class).
// Not thread-safe by itself: WorkappServer locks on the instance around every request and helper.
package com.ixrirex.server;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.google.gson.Gson;

public class ServerState {

    /** Server settings (seed "settings"); public fields so tests can change them. */
    public static class Settings {
        /** Version the app markets publish; equal to the app's local version (1.0.25) = review mode. */
        public String marketVersion = "1.0.24";
        /** Newest version; newer than the app's local version makes MainActivity offer an update. */
        public String latestVersion = "1.0.25";
        /** Update is mandatory. */
        public boolean enforcement;
        /** If not empty, every SMS code is this text (handy for manual runs); else a random 6-digit code. */
        public String smsCode = "";
        /** Gold per 1 cash (/public/parameter gold). */
        public int goldPerCash = 10000;
        public double minCash = 0.3;
        public double withdrawLimit = 1.0;
        /** Gold for one rewarded ad video (/center/zz) and how many are paid per day. */
        public int adVideoAward = 20;
        public int adVideoDailyLimit = 10;
        /** Gold for a daily sign-in; +signStreakBonus per consecutive day before today (max 6). */
        public int signAward = 10;
        public int signStreakBonus = 5;
        /** Small-ball game reward requirement (/center/small/ball/data). */
        public int gameTimeLimit = 3;
        public int gameLevelsLimit = 3;
        /** Tasks a user may take per day (CanDoTaskEntity.userDailyTaskNum). */
        public int userDailyTaskNum = 10;
        /** Page size when the request has none. */
        public int pageSize = 10;
    }

    /** A user; the java.time fields are transient so seed users can be read by plain Gson. */
    public static class User {
        public long id;
        public String phone;
        public String openid;
        public String nickname;
        public String headUrl;
        public String userThumbnail;
        public String wxNickname;
        public String invitationCode;
        public String referrerId;
        public int gender;
        public String birthDate;
        public String addressPro, addressCit, addressDis;
        public String level = "1";
        /** 0 = new user (onboarding not done), 1 = normal. */
        public int userStatus;
        public double usableGold;
        public double usableCash;
        /** Gold / cash earned in total. */
        public double totalGold;
        public double totalMoney;
        public String realName;
        public String alipayAccount;
        public boolean withdrawPassword;
        /** Taobao authorization id: 0 = not authorized (TaobaoInfoEntity.userDO.id). */
        public int tbAuthId;
        /** Taobao user id / nick reported by the authorization page. */
        public String tbUserId;
        public String tbNickName;
        /** Gold returned from coupon shopping, this and last month. */
        public double couponGoldThisMonth;
        public double couponGoldLastMonth;
        /** Signed-in days. */
        public transient TreeSet<LocalDate> signDates = new TreeSet<>();
        /** Dated activities for the weekly challenge and daily limits: kind → dates (one per time). */
        public transient Map<String, List<LocalDate>> activities = new HashMap<>();
        /** Weekly stage rewards drawn: weekStart + ":" + stageId. */
        public transient Set<String> drawnStages = new HashSet<>();
        public transient LocalDateTime createdAt;

        public int activityCount(String kind, LocalDate from, LocalDate toInclusive) {
            int n = 0;
            List<LocalDate> dates = activities.get(kind);
            if (dates != null) {
                for (LocalDate d : dates) {
                    if (!d.isBefore(from) && !d.isAfter(toInclusive)) {
                        n++;
                    }
                }
            }
            return n;
        }

        public void addActivity(String kind, LocalDate date) {
            List<LocalDate> dates = activities.get(kind);
            if (dates == null) {
                dates = new ArrayList<>();
                activities.put(kind, dates);
            }
            dates.add(date);
        }

        public void addGold(double gold) {
            usableGold += gold;
            totalGold += gold;
        }
    }

    public static class TaskType {
        public int id;
        public String typeName;
    }

    public static class Task {
        public long taskNo;
        public String taskTitle;
        public int taskTypeId;
        public double taskAward;
        /** 1 = gold, 2 = cash. */
        public int awardType = 1;
        /** 1 = published by the platform, 2 = by a user. */
        public int taskPublishType = 1;
        /** 0 = all, 1 = iOS, 2 = Android. */
        public int showPlatform;
        public int taskResidueNum;
        public String taskLevel;
        public int isRecommend;
        public int isAutoEnd;
        public String finishTime;
        public String adThumbnail;
        /** "yyyy-MM-dd HH:mm:ss"; orders the lists by time. */
        public String createTime;
        /** Task detail: what to type as proof (none: no text), example screenshots (one upload each). */
        public String validationWay;
        public List<String> jsonValidationMsg = new ArrayList<>();
        /** Seconds to finish after claiming (0 = no limit), review days, conditions, app link, steps. */
        public int overdueTime;
        public int taskReviewTime = 1;
        public String applicationConditions;
        public String anDownloadUrl;
        public List<TaskStep> steps = new ArrayList<>();
    }

    /** One step of a task (TaskAdBean): text and picture / video url. */
    public static class TaskStep {
        public String adUrl;
        public String content;
    }

    /**
     * A task taken by a user: 0 claimed, 2 done (finishTime set), 3 abandoned, 4 submitted for
     * review, 5 not passed, 6 resubmitted.
     */
    public static class UserTask {
        public long userId;
        public long taskNo;
        public int status;
        public LocalDateTime claimedAt;
        public List<String> pictureUrls = new ArrayList<>();
        public String content;
        public int submissions;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String finishTime;
        /** Set by the reviewer when refusing (5): why, and when (TaskProgressApi). */
        public String reason;
        public LocalDateTime reviewedAt;
    }

    /** One app of the YW SDK's CPA list (seed "ywCpaAds"). */
    public static class YwCpaAd {
        public String taskId;
        public String adName;
        public String appIcon;
        public String taskDescription;
        public String totalReward;
        /** Last day the reward can be claimed, "yyyy-MM-dd". */
        public String endDate;
    }

    /** A questionnaire of the outside questionnaire service (seed "questionnaires"; TaskQuesEntity). */
    public static class Questionnaire {
        public String acode;
        public String title;
        public String note;
        public String money;
        public String moneyName;
        public String image;
        public String link;
        /** Created / ends, "yyyy-MM-dd". */
        public String cdate;
        public String edate;
    }

    public static class Banner {
        public int id;
        /** 1 = home page, 2 = coupon page, 3 = member benefits. */
        public int showType;
        public int sort;
        public String title;
        public String image;
        /** 0 = none, 1 = coupon category (url = category id), 2 = H5 page (url; "/.." = on this server). */
        public int jumpType;
        public String url;
    }

    public static class OneCategory {
        public int id;
        public String categoryName;
        public int oneNum;
        public String platformId;
    }

    public static class TwoCategory {
        public int id;
        /** id of the first-level category. */
        public int parentId;
        public String twoCategoryName;
        public int twoNum;
    }

    public static class Goods {
        public String itemId;
        public String title;
        /** Material / category numbers (oneNum / twoNum) the goods are listed under. */
        public List<Integer> materialIds = new ArrayList<>();
        public String pictUrl;
        public List<String> smallImages = new ArrayList<>();
        public String zkFinalPrice;
        public String couponAmount;
        public String coupnStartFee;
        public String commissionRate;
        public String shareCommissionGold;
        public String nick;
        public String sellerId;
        /** 1 = Tmall, 0 = Taobao. */
        public int userType;
        public int volume;
        public String couponStartTime;
        public String couponEndTime;
    }

    public static class BenefitClassify {
        public int id;
        public String name;
    }

    public static class BenefitProduct {
        public int id;
        public int classifyId;
        public String productName;
        public String url;
    }

    /** One of the five weekly challenge tasks; kind is the activity kind counted. */
    public static class WeekTask {
        public String kind;
        public int challengeTimes;
        public int challengeLimit;
    }

    /** One of the four weekly stages: reached when requiredTasks week tasks are done. */
    public static class WeekStage {
        public String id;
        public String challengeName;
        public String challengeAward;
        public int requiredTasks;
    }

    public static class RecordedRequest {
        public String method;
        public String path;
        /** Query parameters and JSON body members, as text. */
        public Map<String, String> params = new LinkedHashMap<>();
        public String body;
        public String token;
        /** User of the token, or null. */
        public Long userId;
        /** Envelope code answered. */
        public int code;

        @Override
        public String toString() {
            return method + " " + path + " " + params + " -> " + code;
        }
    }

    public static class Activation {
        public String oaid;
        public String market;
        public LocalDateTime time;
        /** false when the device had been activated before. */
        public boolean first;
    }

    public static class BuryPoint {
        public String type;
        public Long userId;
        public LocalDateTime time;
    }

    /** Seed file layout. */
    static class Seed {
        Settings settings = new Settings();
        List<TaskType> taskTypes = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<OneCategory> oneCategories = new ArrayList<>();
        List<TwoCategory> twoCategories = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<String> hotKeys = new ArrayList<>();
        List<BenefitClassify> benefitClassifies = new ArrayList<>();
        List<BenefitProduct> benefitProducts = new ArrayList<>();
        List<OrderApi.Equity> equities = new ArrayList<>();
        List<WeekTask> weekTasks = new ArrayList<>();
        List<WeekStage> weekStages = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<YwCpaAd> ywCpaAds = new ArrayList<>();
        List<Questionnaire> questionnaires = new ArrayList<>();
        List<TaskProgressApi.QuesRecord> questionnaireRecords = new ArrayList<>();
        List<VideoApi.Video> videos = new ArrayList<>();
        List<VideoCommunityApi.Cp> cps = new ArrayList<>();
        List<VideoAdApi.Ad> videoAds = new ArrayList<>();
        List<VideoAdApi.Position> videoAdPositions = new ArrayList<>();
    }

    public Settings settings;
    public final List<TaskType> taskTypes;
    public final List<Task> tasks;
    public final List<Banner> banners;
    public final List<OneCategory> oneCategories;
    public final List<TwoCategory> twoCategories;
    public final List<Goods> goods;
    public final List<String> hotKeys;
    public final List<BenefitClassify> benefitClassifies;
    public final List<BenefitProduct> benefitProducts;
    public final List<OrderApi.Equity> equities;
    /** outTradeNo → member-benefit order (OrderApi). */
    public final Map<String, OrderApi.Order> benefitOrders = new LinkedHashMap<>();
    public final List<WeekTask> weekTasks;
    public final List<WeekStage> weekStages;
    public final List<YwCpaAd> ywCpaAds;
    public final List<Questionnaire> questionnaires;
    public final List<TaskProgressApi.QuesRecord> questionnaireRecords;
    public final List<UserTask> userTasks = new ArrayList<>();

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** token → user id (valid tokens only). */
    public final Map<String, Long> tokens = new HashMap<>();
    /** phone → last SMS code sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** carrier token (one-click login) → the phone number it stands for, until used. */
    public final Map<String, String> carrierTokens = new HashMap<>();
    public final List<RecordedRequest> requests = new ArrayList<>();
    /** Paths that answer a server fault (500) instead of their data, for tests of failed requests. */
    public final Set<String> failingPaths = new HashSet<>();
    public final List<Activation> activations = new ArrayList<>();
    public final List<BuryPoint> buryPoints = new ArrayList<>();
    /** Feedback sent from FeedBackActivity: userId, content, contact, time. */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** Claimed tasks (TaskApi) and uploaded files: name → bytes (UploadApi). */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Little-video SDK state (VideoApi). */
    public final VideoApi.VideoState video;
    /** The video SDK's ads and event reports (VideoAdApi). */
    public final VideoAdApi.AdState videoAd;

    public Clock clock = Clock.systemDefaultZone();
    private long nextUserId = 10001;
    private int nextTbAuthId = 501;

    public ServerState(String seedJson) {
        Seed seed = new Gson().fromJson(seedJson, Seed.class);
        if (seed == null) {
            seed = new Seed();
        }
        settings = seed.settings != null ? seed.settings : new Settings();
        taskTypes = nonNull(seed.taskTypes);
        tasks = nonNull(seed.tasks);
        banners = nonNull(seed.banners);
        oneCategories = nonNull(seed.oneCategories);
        twoCategories = nonNull(seed.twoCategories);
        goods = nonNull(seed.goods);
        hotKeys = nonNull(seed.hotKeys);
        benefitClassifies = nonNull(seed.benefitClassifies);
        benefitProducts = nonNull(seed.benefitProducts);
        equities = nonNull(seed.equities);
        weekTasks = nonNull(seed.weekTasks);
        weekStages = nonNull(seed.weekStages);
        ywCpaAds = nonNull(seed.ywCpaAds);
        questionnaires = nonNull(seed.questionnaires);
        questionnaireRecords = nonNull(seed.questionnaireRecords);
        video = new VideoApi.VideoState(seed.videos);
        videoAd = new VideoAdApi.AdState(seed.videoAds, seed.videoAdPositions);
        video.community.cps.addAll(nonNull(seed.cps));
        for (User u : nonNull(seed.users)) {
            addUser(u);
        }
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    /** Adds a (seed or new) user, filling id, invitation code and defaults. */
    public User addUser(User u) {
        if (u.id == 0) {
            u.id = nextUserId;
        }
        nextUserId = Math.max(nextUserId, u.id + 1);
        if (u.invitationCode == null) {
            u.invitationCode = "W" + u.id;
        }
        if (u.nickname == null) {
            u.nickname = u.phone != null && u.phone.length() >= 4
                    ? "用户" + u.phone.substring(u.phone.length() - 4) : "用户" + u.id;
        }
        if (u.signDates == null) {
            u.signDates = new TreeSet<>();
        }
        if (u.activities == null) {
            u.activities = new HashMap<>();
        }
        if (u.drawnStages == null) {
            u.drawnStages = new HashSet<>();
        }
        if (u.createdAt == null) {
            u.createdAt = now();
        }
        users.put(u.id, u);
        return u;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    public User userByInvitationCode(String code) {
        for (User u : users.values()) {
            if (code != null && code.equalsIgnoreCase(u.invitationCode)) {
                return u;
            }
        }
        return null;
    }

    public int nextTbAuthId() {
        return nextTbAuthId++;
    }

    /** Issues a new token for the user (earlier tokens stay valid). */
    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }
}
