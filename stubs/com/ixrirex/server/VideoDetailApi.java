// Endpoints of the video SDK's detail page and express card (com.draralio.sdk.net.Path): VIDEO_DETAIL,
// VIDEO_DETAIL_FEED, VIDEO_RELATE and VIDEO_SUB_FEED, answered from the stored videos and creators.
// Registered from WorkappApi by one line.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDetailApi {

    private static final int DETAIL_FEED_PAGE = 10;
    private static final int RELATE_SIZE = 6;
    private static final int FEED_PAGE = 10;
    /** Channel "0" holds every stored video; every creator is a channel of its own videos. */
    private static final String ALL = "0";

    private final VideoApi.VideoState v;

    private VideoDetailApi(ServerState s) {
        this.v = s.video;
    }

    static void register(ServerState s, Map<String, WorkappApi.Route> routes) {
        VideoDetailApi api = new VideoDetailApi(s);
        routes.put("/video/detail", new WorkappApi.Route("GET", api::detail));
        routes.put("/video/detail/feed", new WorkappApi.Route("GET", api::detailFeed));
        routes.put("/video/relate", new WorkappApi.Route("GET", api::relate));
        routes.put("/video/sub/feed", new WorkappApi.Route("GET", api::subFeed));
        routes.put("/video/hot", new WorkappApi.Route("GET", api::hot));
        routes.put("/video/channel/list", new WorkappApi.Route("GET", api::channels));
        routes.put("/video/feed", new WorkappApi.Route("GET", api::feed));
    }

    private VideoApi.Video video(ApiRequest r) {
        VideoApi.Video video = v.find(r.required("id"));
        if (video == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "视频不存在");
        }
        return video;
    }

    /** MediaDetail (fields beside code): the stored video with its creator and a share link on this server. */
    private Object detail(ApiRequest r) {
        VideoApi.Video video = video(r);
        Map<String, Object> m = VideoApi.media(v, video, r.str("user_hash", ""));
        m.put("share_url", r.baseUrl + "/media/" + video.video_id);
        r.raw = true;
        return m;
    }

    /** The other stored videos, starting after this one: the creator's own first. */
    private List<VideoApi.Video> others(VideoApi.Video video) {
        List<VideoApi.Video> own = new ArrayList<>();
        List<VideoApi.Video> rest = new ArrayList<>();
        VideoCommunityApi.Cp cp = v.community.cpOf(video.video_id);
        int at = v.videos.indexOf(video);
        for (int i = 1; i < v.videos.size(); i++) {
            VideoApi.Video x = v.videos.get((at + i) % v.videos.size());
            (cp != null && cp.videos.contains(x.video_id) ? own : rest).add(x);
        }
        own.addAll(rest);
        return own;
    }

    /** MediaList data: page pg (first page for 0 or 1) of the videos related to id. */
    private Object detailFeed(ApiRequest r) {
        List<VideoApi.Video> all = others(video(r));
        int from = (Math.max(1, r.integer("pg", 1)) - 1) * DETAIL_FEED_PAGE;
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(from + DETAIL_FEED_PAGE, all.size()); i++) {
            out.add(VideoApi.media(v, all.get(i), ""));
        }
        return out;
    }

    /** MediaList data: the first related videos of id (played next by the player). */
    private Object relate(ApiRequest r) {
        List<VideoApi.Video> all = others(video(r));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(RELATE_SIZE, all.size()); i++) {
            out.add(VideoApi.media(v, all.get(i), ""));
        }
        return out;
    }

    /** ChannelList data: the all-videos channel, then one channel per creator. */
    private Object channels(ApiRequest r) {
        List<Object> out = new ArrayList<>();
        out.add(WorkappApi.obj("id", ALL, "name", "推荐"));
        for (VideoCommunityApi.Cp cp : v.community.cps) {
            out.add(WorkappApi.obj("id", cp.id, "name", cp.name));
        }
        return out;
    }

    /** MediaList data: the channel's next page (from its start on a first or pull-down load, load_type 2 / 1). */
    private Object feed(ApiRequest r) {
        String channel = r.required("channel_id");
        List<VideoApi.Video> all = new ArrayList<>();
        VideoCommunityApi.Cp cp = v.community.cp(channel);
        if (!ALL.equals(channel) && cp == null) {
            throw new ApiError(WorkappServer.CODE_NOT_FOUND, "频道不存在");
        }
        for (VideoApi.Video video : v.videos) {
            if (cp == null || cp.videos.contains(video.video_id)) {
                all.add(video);
            }
        }
        String client = "feed/" + channel + "/" + r.str("access_key", "") + "/" + r.str("udid", "");
        int from = r.integer("load_type", 2) != 0 ? 0 : v.feedCursor.getOrDefault(client, 0);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(from + FEED_PAGE, all.size()); i++) {
            out.add(VideoApi.media(v, all.get(i), r.str("user_hash", "")));
        }
        v.feedCursor.put(client, from + out.size());
        return out;
    }

    /** MediaList data: the num (default 10) most liked stored videos. */
    private Object hot(ApiRequest r) {
        List<VideoApi.Video> sorted = new ArrayList<>(v.videos);
        sorted.sort((a, b) -> b.like_num - a.like_num);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(Math.max(1, r.integer("num", 10)), sorted.size()); i++) {
            out.add(VideoApi.media(v, sorted.get(i), r.str("user_hash", "")));
        }
        return out;
    }

    /** MediaList data: num videos whose title contains the keyword sent as channel_id, from position type on. */
    private Object subFeed(ApiRequest r) {
        String keyWord = r.str("channel_id", "");
        List<Object> out = new ArrayList<>();
        int skip = Math.max(0, r.integer("type", 0));
        int num = Math.max(1, r.integer("num", 1));
        for (VideoApi.Video video : v.videos) {
            if (video.title.contains(keyWord) && skip-- <= 0 && out.size() < num) {
                out.add(VideoApi.media(v, video, ""));
            }
        }
        return out;
    }
}
