// Game box of the local server (com.dalraria.gamelibrary): the game packages the app downloads from
// its CDN setting ({cdn}zip/game_{id}.zip, index.html at the zip root; the app points the CDN at
// FILES on this server in environment 2) and the small-ball reward MainActivity reports. Games come
// from happygame.json next to this class: game 0 is the hall page, listing the games; each game's
// page starts a round (gameStart), ends rounds (gameOver) through the page bridge "appMethod".
// Also a stand-in page for the vendor trial-game page share.JumpToGame opens (TRIAL_PAGE).
package com.ixrirex.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.Gson;
import com.ixrirex.server.ServerState.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class GameApi {

    /** Path of the game box CDN on this server. */
    static final String FILES = "/happygame/";

    static final class Game {
        int gameid;
        String name;
        int version;
        int landscape;
    }

    static final class Catalog {
        int smallBallAward;
        int hallVersion;
        List<Game> games;
    }

    static final Catalog CATALOG = load();

    private final ServerState s;
    private final WorkappApi api;

    private GameApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    static void register(Map<String, WorkappApi.Route> routes, ServerState s, WorkappApi api) {
        GameApi g = new GameApi(s, api);
        routes.put("/center/small/ball", new WorkappApi.Route("POST", g::smallBall));
    }

    private static Catalog load() {
        try (InputStream in = GameApi.class.getResourceAsStream("happygame.json")) {
            byte[] b = in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get("stubs/com/ixrirex/server/happygame.json"));
            return new Gson().fromJson(new String(b, StandardCharsets.UTF_8), Catalog.class);
        } catch (IOException e) {
            throw new IllegalStateException("happygame.json not readable", e);
        }
    }

    /**
     * A small-ball session {time: minutes, levels: rounds}: once both reach the limits of
     * /center/small/ball/data it pays smallBallAward gold and counts a game play for the weekly challenge.
     */
    private Object smallBall(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        int time = r.integer("time", 0);
        int levels = r.integer("levels", 0);
        if (time < s.settings.gameTimeLimit || levels < s.settings.gameLevelsLimit) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 8, "游戏时长或关数未达到奖励条件");
        }
        u.addActivity(WorkappApi.KIND_GAME, s.today());
        u.addGold(CATALOG.smallBallAward);
        return "获得" + CATALOG.smallBallAward + "金币";
    }

    static Game game(int id) {
        for (Game g : CATALOG.games) {
            if (g.gameid == id) {
                return g;
            }
        }
        return null;
    }

    /** index.html of game id: the hall (0) lists the games, a game page plays rounds. */
    static String page(int id) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        if (id == 0) {
            b.append("<h3>游戏大厅</h3>");
            for (Game g : CATALOG.games) {
                b.append("<p><button onclick=\"appMethod.starGame(").append(g.gameid).append(',').append(g.version)
                        .append(")\">").append(g.name).append("</button></p>");
            }
            b.append("<script>appMethod.updateHall(").append(CATALOG.hallVersion)
                    .append(");appMethod.closeWaitting();</script>");
        } else {
            Game g = game(id);
            b.append("<h3>").append(g.name).append("</h3>")
                    .append("<button onclick=\"appMethod.gameOver()\">结束本局</button>")
                    .append("<button onclick=\"appMethod.closeHall()\">退出</button>")
                    .append("<script>appMethod.closeWaitting();appMethod.gameStart();</script>");
        }
        return b.append("</body></html>").toString();
    }

    /** Path of the trial-game page share.JumpToGame opens in the app's web page. */
    static final String TRIAL_PAGE = "/h5/xwgame";

    /**
     * Stand-in for the vendor's trial-game page (its SDK and pages are not here): names the user the
     * app passed ("userId"); without one it answers 400.
     */
    static final class TrialPage implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String query = exchange.getRequestURI().getQuery();
                Matcher m = Pattern.compile("(?:^|&)userId=([^&]*)").matcher(query == null ? "" : query);
                String user = m.find() ? m.group(1).replaceAll("[^0-9A-Za-z_-]", "") : "";
                StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>")
                        .append("<h3>试玩游戏（替代页）</h3><p>用户 ").append(user.isEmpty() ? "未知" : user).append("</p>");
                byte[] body = b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(user.isEmpty() ? 400 : 200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            } finally {
                exchange.close();
            }
        }
    }

    /**
     * Serves FILES + "zip/game_{id}.zip" (any query), zipped on request; unknown games answer 404,
     * all games answer 500 while FILES is among the failing paths.
     */
    static final class ZipFiles implements HttpHandler {
        private static final Pattern ZIP = Pattern.compile("zip/game_(\\d+)\\.zip");
        private final ServerState s;

        ZipFiles(ServerState s) {
            this.s = s;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String rest = exchange.getRequestURI().getPath().substring(FILES.length());
                Matcher m = ZIP.matcher(rest);
                int id = m.matches() ? Integer.parseInt(m.group(1)) : -1;
                if (id < 0 || (id != 0 && game(id) == null)) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                boolean failing;
                synchronized (s) {
                    failing = s.failingPaths.contains(FILES);
                }
                if (failing) {
                    exchange.sendResponseHeaders(500, -1);
                    return;
                }
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry("index.html"));
                    out.write(page(id).getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                byte[] body = zip.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            } finally {
                exchange.close();
            }
        }
    }
}
