// Albums (series) of the little-video SDK: a stored video may belong to an album at an order number
// (seed "videos"[].album); VIDEO_UGC_ALBUM pages an album's videos before or after a given order.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class VideoAlbumApi {

    /** A video's place in an album; MediaAlbumInfo is computed from it. */
    public static class Album {
        public String album_id;
        public String name;
        public String icon;
        public int order_num;
    }

    /** LittleAlbumModel: 0 = the page before order_num, otherwise the page after it. */
    private static final int LOAD_UP = 0;
    private static final int PAGE = 8;

    private final VideoApi.VideoState v;

    private VideoAlbumApi(ServerState s) {
        this.v = s.video;
    }

    static void register(ServerState s, Map<String, WorkappApi.Route> routes) {
        routes.put("/video/ugc/album", new WorkappApi.Route("GET", new VideoAlbumApi(s)::album));
    }

    /** The album's videos in order. */
    private static List<VideoApi.Video> videos(VideoApi.VideoState v, String albumId) {
        List<VideoApi.Video> out = new ArrayList<>();
        for (VideoApi.Video video : v.videos) {
            if (video.album != null && video.album.album_id.equals(albumId)) {
                out.add(video);
            }
        }
        out.sort(Comparator.comparingInt(x -> x.album.order_num));
        return out;
    }

    /** MediaAlbumInfo JSON of a video in an album. */
    static Map<String, Object> albumInfo(VideoApi.VideoState v, VideoApi.Video video) {
        Album a = video.album;
        int count = videos(v, a.album_id).size();
        return WorkappApi.obj("album_id", a.album_id, "name", a.name, "icon", a.icon,
                "display", "合集·" + a.name + " · 共" + count + "集", "order_desc", "第" + a.order_num + "集 ",
                "order_num", a.order_num, "video_num", String.valueOf(count));
    }

    /** MediaList data: up to PAGE videos of album_id before (load_type 0) or after order_num. */
    private Object album(ApiRequest r) {
        List<VideoApi.Video> all = videos(v, r.required("album_id"));
        int order = r.integer("order_num", 0);
        boolean up = r.integer("load_type", 1) == LOAD_UP;
        List<VideoApi.Video> page = new ArrayList<>();
        for (VideoApi.Video video : all) {
            if (up ? video.album.order_num < order : video.album.order_num > order) {
                page.add(video);
            }
        }
        if (page.size() > PAGE) {
            page = up ? page.subList(page.size() - PAGE, page.size()) : page.subList(0, PAGE);
        }
        List<Object> out = new ArrayList<>();
        for (VideoApi.Video video : page) {
            out.add(VideoApi.media(v, video, r.str("user_hash", "")));
        }
        return out;
    }
}
