// Endpoints of the little-video SDK (com.draralio.sdk, paths of com.draralio.sdk.net.Path): the SDK's
// configuration (domains pointed at this server), the UGC swipe feed paged from the stored videos,
// and likes. Registered from WorkappApi by one line; state lives in ServerState.video.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoApi {

    /** A stored video (seed "videos"); JSON names follow com.draralio.sdk.entity.MediaInfo. */
    public static class Video {
        public String video_id;
        public String title;
        public String image;
        public int duration;
        public int like_num;
        public int comment_num;
        /** The album the video belongs to, or null. */
        public VideoAlbumApi.Album album;
    }

    /** The SDK's server state. */
    public static class VideoState {
        public final List<Video> videos;
        /** user_hash → liked video ids. */
        public final Map<String, Set<String>> likes = new HashMap<>();
        /** user_hash → token of the SDK users logged in (COMMU_USER_LOGIN). */
        public final Map<String, String> users = new LinkedHashMap<>();
        /** Next UGC feed position per client (access_key + udid; "" when the SDK sends none). */
        public final Map<String, Integer> feedCursor = new HashMap<>();
        /** Creators, comments and follows (VideoCommunityApi). */
        public final VideoCommunityApi.Community community = new VideoCommunityApi.Community();

        VideoState(List<Video> videos) {
            this.videos = videos == null ? new ArrayList<Video>() : videos;
        }

        Video find(String id) {
            for (Video v : videos) {
                if (v.video_id.equals(id)) {
                    return v;
                }
            }
            return null;
        }
    }

    /** ExtraInfo.REFRESH_TYPE_DOWN / REFRESH_TYPE_FIRST restart the feed. */
    private static final int LOAD_DOWN = 1;
    private static final int LOAD_FIRST = 2;

    private final VideoState v;

    private VideoApi(ServerState s) {
        this.v = s.video;
    }

    static void register(ServerState s, Map<String, WorkappApi.Route> routes) {
        VideoApi api = new VideoApi(s);
        routes.put("/boot/appinit", new WorkappApi.Route("GET", api::appInit));
        routes.put("/video/ugc/feed", new WorkappApi.Route("GET", api::ugcFeed));
        routes.put("/commu/ugc/like", new WorkappApi.Route("GET", api::like));
        routes.put("/commu/ugc/checklike", new WorkappApi.Route("GET", api::checkLike));
        routes.put("/video/play", new WorkappApi.Route("GET", api::playUrls));
        routes.put("/commu/user/login", new WorkappApi.Route("GET", api::login));
        routes.put("/commu/user/checktoken", new WorkappApi.Route("GET", api::checkToken));
    }

    /** PlayUrlList data: one Play {name, code, uri} per definition of a stored video, served from this server. */
    private Object playUrls(ApiRequest r) {
        Video video = v.find(r.required("id"));
        if (video == null) {
            throw new ApiError(404, "视频不存在");
        }
        List<Object> out = new ArrayList<>();
        String[][] definitions = {{"sd", "标清"}, {"hd", "高清"}};
        for (String[] d : definitions) {
            out.add(WorkappApi.obj("code", d[0], "name", d[1],
                    "uri", r.baseUrl + "/media/" + video.video_id + "/" + d[0] + ".mp4"));
        }
        return out;
    }

    /** UserEntity of the host's user_id: the same user_hash each time, a new token per login. */
    private Object login(ApiRequest r) {
        String userHash = "u" + Integer.toHexString(r.required("user_id").hashCode());
        String token = java.util.UUID.randomUUID().toString();
        v.users.put(userHash, token);
        return WorkappApi.obj("user_hash", userHash, "yltoken", token, "userId", r.required("user_id"));
    }

    /** {valid: 1} for the latest token of a user, else 0. */
    private Object checkToken(ApiRequest r) {
        return WorkappApi.obj("valid", v.users.containsValue(r.required("token")) ? 1 : 0);
    }

    /** DomainEntity: every service domain is this server as the client reached it. */
    private Object appInit(ApiRequest r) {
        r.required("platform");
        Map<String, Object> service = WorkappApi.obj("common", r.baseUrl, "core", r.baseUrl,
                "comment", r.baseUrl, "play", r.baseUrl, "stati", r.baseUrl, "adconf", r.baseUrl);
        return WorkappApi.obj("service_domain", service, "report_domain", r.baseUrl,
                "ad_domain", r.baseUrl, "init_domain", new String[]{r.baseUrl});
    }

    /** MediaList data: the next sz stored videos (from the start on a first or pull-down load), liked flags of user_hash. */
    private Object ugcFeed(ApiRequest r) {
        int size = Math.max(1, r.integer("sz", 10));
        int loadType = r.integer("load_type", LOAD_FIRST);
        String client = r.str("access_key", "") + "/" + r.str("udid", "");
        int from = loadType == LOAD_FIRST || loadType == LOAD_DOWN ? 0 : v.feedCursor.getOrDefault(client, 0);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, v.videos.size()); i++) {
            out.add(media(v, v.videos.get(i), r.str("user_hash", "")));
        }
        v.feedCursor.put(client, from + out.size());
        return out;
    }

    /** MediaInfo JSON with the liked flag of user_hash and the creator as provider. */
    static Map<String, Object> media(VideoState v, Video video, String userHash) {
        Map<String, Object> m = media(video, v.likes.getOrDefault(userHash, new LinkedHashSet<String>()));
        VideoCommunityApi.Cp cp = v.community.cpOf(video.video_id);
        if (cp != null) {
            m.put("provider", VideoCommunityApi.provider(v.community, cp, userHash));
        }
        if (video.album != null) {
            m.put("album_info", VideoAlbumApi.albumInfo(v, video));
        }
        return m;
    }

    private static Map<String, Object> media(Video video, Set<String> liked) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("video_id", video.video_id);
        m.put("title", video.title);
        m.put("image", video.image);
        m.put("duration", video.duration);
        m.put("like_num", video.like_num);
        m.put("comment_num", video.comment_num);
        m.put("isLike", liked.contains(video.video_id) ? 1 : 0);
        return m;
    }

    /** Like (is_del 0) or unlike (is_del 1) video id for user_hash; the video's like count follows. */
    private Object like(ApiRequest r) {
        Video video = v.find(r.required("id"));
        if (video == null) {
            throw new ApiError(404, "视频不存在");
        }
        if (!v.users.containsKey(r.required("user_hash"))) {
            throw new ApiError(403, "用户未登录");
        }
        Set<String> liked = v.likes.computeIfAbsent(r.required("user_hash"), k -> new LinkedHashSet<String>());
        boolean unlike = r.integer("is_del", 0) == 1;
        if (unlike ? liked.remove(video.video_id) : liked.add(video.video_id)) {
            video.like_num += unlike ? -1 : 1;
        }
        return WorkappApi.obj("like_num", video.like_num);
    }

    /** UgcIsLike data {video: [{id, islike}]} of the comma-separated ids for user_hash. */
    private Object checkLike(ApiRequest r) {
        Set<String> liked = v.likes.getOrDefault(r.required("user_hash"), new LinkedHashSet<String>());
        List<Object> out = new ArrayList<>();
        for (String id : r.required("ids").split(",")) {
            out.add(WorkappApi.obj("id", id, "islike", liked.contains(id) ? 1 : 0));
        }
        return WorkappApi.obj("video", out);
    }
}
