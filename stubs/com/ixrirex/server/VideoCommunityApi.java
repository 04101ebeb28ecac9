// Endpoints of the video SDK's community (com.draralio.sdk.net.Path): comments on the stored videos
// (COMMENT_*, signed by com.draralio.sdk.entity.comment.CommentParams) and creators (CP info and
// videos, follows). Registered from WorkappApi by one line; state lives in ServerState.video.community.
package com.ixrirex.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class VideoCommunityApi {

    /** A creator (seed "cps"); JSON names follow com.draralio.sdk.entity.Provider. */
    public static class Cp {
        public String id;
        public String name;
        public String avatar = "";
        public String aword = "";
        public int type = 1;
        /** Ids of the stored videos this creator published. */
        public List<String> videos = new ArrayList<>();
    }

    /** A stored comment; a reply has the id of the comment it answers in parent. */
    public static class Comment {
        public String id;
        public String videoId;
        public String parent;
        public String userHash;
        public String content;
        public String createTime;
        public final Set<String> likes = new LinkedHashSet<>();
    }

    public static class Community {
        public final List<Cp> cps = new ArrayList<>();
        /** Newest last. */
        public final List<Comment> comments = new ArrayList<>();
        /** user_hash → followed cp ids. */
        public final Map<String, Set<String>> follows = new HashMap<>();
        int nextComment = 1;

        public Cp cp(String id) {
            for (Cp c : cps) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
            return null;
        }

        Cp cpOf(String videoId) {
            for (Cp c : cps) {
                if (c.videos.contains(videoId)) {
                    return c;
                }
            }
            return null;
        }

        Comment comment(String id) {
            for (Comment c : comments) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
            return null;
        }

        int fans(String cpId) {
            int n = 0;
            for (Set<String> f : follows.values()) {
                n += f.contains(cpId) ? 1 : 0;
            }
            return n;
        }
    }

    /** access_key → access token of the SDK's clients (the app's yl_access_key / yl_access_token). */
    private static final Map<String, String> CLIENTS = java.util.Collections.singletonMap("workapp", "workapp");

    private final ServerState s;
    private final VideoApi.VideoState v;
    private final Community c;

    private VideoCommunityApi(ServerState s) {
        this.s = s;
        this.v = s.video;
        this.c = s.video.community;
    }

    static void register(ServerState s, Map<String, WorkappApi.Route> routes) {
        VideoCommunityApi api = new VideoCommunityApi(s);
        routes.put("/comment/list", new WorkappApi.Route("GET", api::commentList));
        routes.put("/comment/add", new WorkappApi.Route("GET", api::addComment));
        routes.put("/comment/like", new WorkappApi.Route("GET", api::likeComment));
        routes.put("/comment/del", new WorkappApi.Route("GET", api::delComment));
        routes.put("/comment/reply/list", new WorkappApi.Route("GET", api::replyList));
        routes.put("/commu/user/checkfollow", new WorkappApi.Route("GET", api::checkFollow));
        routes.put("/commu/user/follow", new WorkappApi.Route("GET", api::follow));
        routes.put("/video/cp/info", new WorkappApi.Route("GET", api::cpInfo));
        routes.put("/video/cp/video", new WorkappApi.Route("GET", api::cpVideos));
        routes.put("/commu/follow/list", new WorkappApi.Route("GET", api::followList));
        routes.put("/commu/follow/video", new WorkappApi.Route("GET", api::followVideos));
    }

    /** Provider JSON of a creator, with the fans and videos counts and whether user_hash follows it. */
    static Map<String, Object> provider(Community c, Cp cp, String userHash) {
        Set<String> followed = c.follows.getOrDefault(userHash == null ? "" : userHash, new LinkedHashSet<String>());
        return WorkappApi.obj("id", cp.id, "name", cp.name, "avatar", cp.avatar, "aword", cp.aword, "type", cp.type,
                "fans", c.fans(cp.id), "videos", cp.videos.size(), "isFollowd", followed.contains(cp.id));
    }

    // ------------------------------------------------------------------ comments

    /** Checks the sign of a comment request: md5 of the other parameters sorted by name, then the client's token. */
    private String signedUser(ApiRequest r, boolean mustLogin) {
        String token = CLIENTS.get(r.required("access_key"));
        Map<String, String> sorted = new TreeMap<>(r.params);
        String sign = sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (token == null || sign == null || !sign.equals(md5(sb.append(token).toString()))) {
            throw new ApiError(WorkappServer.CODE_TOKEN_INVALID, "签名错误");
        }
        String user = r.str("user_hash");
        if (mustLogin && (user == null || !v.users.containsKey(user))) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "用户未登录");
        }
        return user;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Comment> replies(String commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment x : c.comments) {
            if (commentId.equals(x.parent)) {
                out.add(x);
            }
        }
        return out;
    }

    /** CommentEntity JSON (VideoCommentEntity adds the first replies). */
    private Map<String, Object> comment(Comment x, String user) {
        return WorkappApi.obj("comment_id", x.id, "user_id", x.userHash, "nickname", "用户" + x.userHash,
                "content", x.content, "create_time", x.createTime, "like_num", x.likes.size(),
                "reply_num", replies(x.id).size(), "is_like", user != null && x.likes.contains(user) ? 1 : 0);
    }

    /** CommentListEntity: page pg (sz a page) of the video's comments, newest first, each with its first two replies. */
    private Object commentList(ApiRequest r) {
        String user = signedUser(r, false);
        String videoId = r.required("video_id");
        List<Comment> top = new ArrayList<>();
        for (int i = c.comments.size() - 1; i >= 0; i--) {
            Comment x = c.comments.get(i);
            if (x.parent == null && x.videoId.equals(videoId)) {
                top.add(x);
            }
        }
        int size = Math.max(1, r.integer("sz", 20));
        int from = (Math.max(1, r.integer("pg", 1)) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, top.size()); i++) {
            Map<String, Object> m = comment(top.get(i), user);
            List<Object> reply = new ArrayList<>();
            for (Comment x : replies(top.get(i).id)) {
                if (reply.size() < 2) {
                    reply.add(comment(x, user));
                }
            }
            m.put("reply", reply);
            page.add(m);
        }
        r.raw = true;
        return WorkappApi.obj("curr_u", user == null ? "" : user,
                "data", WorkappApi.obj("comment_num", top.size(), "comments", page));
    }

    /** AddCommentEntity: stores the comment (a reply when comment_id is given) of the logged-in user. */
    private Object addComment(ApiRequest r) {
        String user = signedUser(r, true);
        String content = r.required("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "评论内容为空");
        }
        VideoApi.Video video = v.find(r.required("video_id"));
        if (video == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "视频不存在");
        }
        String parent = r.str("comment_id");
        if (parent != null && c.comment(parent) == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "评论不存在");
        }
        Comment x = new Comment();
        x.id = "c" + c.nextComment++;
        x.videoId = video.video_id;
        x.parent = parent;
        x.userHash = user;
        x.content = content;
        x.createTime = s.today().toString();
        c.comments.add(x);
        if (parent == null) {
            video.comment_num++;
        }
        return comment(x, user);
    }

    /** Likes (is_del 0) or unlikes (is_del 1) a comment for the logged-in user. */
    private Object likeComment(ApiRequest r) {
        String user = signedUser(r, true);
        Comment x = c.comment(r.required("comment_id"));
        if (x == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "评论不存在");
        }
        if (r.integer("is_del", 0) == 1) {
            x.likes.remove(user);
        } else {
            x.likes.add(user);
        }
        return WorkappApi.obj("like_num", x.likes.size());
    }

    /** Deletes the user's own comment with its replies. */
    private Object delComment(ApiRequest r) {
        String user = signedUser(r, true);
        Comment x = c.comment(r.required("comment_id"));
        if (x == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "评论不存在");
        }
        if (!x.userHash.equals(user)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 1, "只能删除自己的评论");
        }
        c.comments.removeAll(replies(x.id));
        c.comments.remove(x);
        VideoApi.Video video = v.find(x.videoId);
        if (x.parent == null && video != null) {
            video.comment_num--;
        }
        return WorkappApi.obj("comment_id", x.id);
    }

    /** ReplyListEntity data: page pg (sz a page) of a comment's replies, oldest first. */
    private Object replyList(ApiRequest r) {
        String user = signedUser(r, false);
        List<Comment> all = replies(r.required("comment_id"));
        int size = Math.max(1, r.integer("sz", 20));
        int from = (Math.max(1, r.integer("pg", 1)) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            page.add(comment(all.get(i), user));
        }
        return WorkappApi.obj("reply_num", all.size(), "replies", page);
    }

    // ------------------------------------------------------------------ creators

    /** CpIsFollowEntity data {cp: [{id, islike}]} of the comma-separated creator ids for user_hash. */
    private Object checkFollow(ApiRequest r) {
        Set<String> followed = c.follows.getOrDefault(r.str("user_hash", ""), new LinkedHashSet<String>());
        List<Object> out = new ArrayList<>();
        for (String id : r.required("ids").split(",")) {
            out.add(WorkappApi.obj("id", id, "islike", followed.contains(id) ? 1 : 0));
        }
        return WorkappApi.obj("cp", out);
    }

    /** Follows (is_del 0) or unfollows (is_del 1) creator id for the logged-in user_hash. */
    private Object follow(ApiRequest r) {
        Cp cp = c.cp(r.required("id"));
        if (cp == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "作者不存在");
        }
        String user = r.str("user_hash");
        if (user == null || !v.users.containsKey(user)) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "用户未登录");
        }
        Set<String> followed = c.follows.computeIfAbsent(user, k -> new LinkedHashSet<String>());
        if (r.integer("is_del", 0) == 1) {
            followed.remove(cp.id);
        } else {
            followed.add(cp.id);
        }
        return WorkappApi.obj("fans", c.fans(cp.id));
    }

    /** CpInfo data: the creator as a Provider. */
    private Object cpInfo(ApiRequest r) {
        Cp cp = c.cp(r.required("cp_id"));
        if (cp == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "作者不存在");
        }
        return provider(c, cp, r.str("user_hash"));
    }

    /** MediaList data: page pg (sz a page) of the creator's stored videos. */
    private Object cpVideos(ApiRequest r) {
        Cp cp = c.cp(r.required("cp_id"));
        if (cp == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "作者不存在");
        }
        int size = Math.max(1, r.integer("sz", 20));
        int from = (Math.max(1, r.integer("pg", 1)) - 1) * size;
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, cp.videos.size()); i++) {
            out.add(VideoApi.media(v, v.find(cp.videos.get(i)), r.str("user_hash", "")));
        }
        return out;
    }

    /** FollowCpListEntity data: page pg (sz a page) of the creators user_hash follows, as Providers. */
    private Object followList(ApiRequest r) {
        String user = r.required("user_hash");
        List<String> ids = new ArrayList<>(c.follows.getOrDefault(user, new LinkedHashSet<String>()));
        int size = Math.max(1, r.integer("sz", 20));
        int from = (Math.max(1, r.integer("pg", 1)) - 1) * size;
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, ids.size()); i++) {
            out.add(provider(c, c.cp(ids.get(i)), user));
        }
        return out;
    }

    /** MediaList data: page pg (10 a page) of the videos of the creators user_hash follows. */
    private Object followVideos(ApiRequest r) {
        String user = r.required("user_hash");
        Set<String> followed = c.follows.getOrDefault(user, new LinkedHashSet<String>());
        List<VideoApi.Video> all = new ArrayList<>();
        for (VideoApi.Video video : v.videos) {
            Cp cp = c.cpOf(video.video_id);
            if (cp != null && followed.contains(cp.id)) {
                all.add(video);
            }
        }
        int from = (Math.max(1, r.integer("pg", 1)) - 1) * 10;
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(from + 10, all.size()); i++) {
            out.add(VideoApi.media(v, all.get(i), user));
        }
        return out;
    }
}
