// Local replacement of the workapp server (JVM only, for tests and manual runs): an in-memory HTTP
// server on com.sun.net.httpserver that answers the app's endpoints (WorkappApi) with the app's
// envelope {"code": int, "msg": String, "data": any}, computed from ServerState and the request.
//
// Point the app at it with environment 2 of com.ixrirex.workapp.config.ApiEndpoints:
//   System.setProperty("workapp.server.port", String.valueOf(server.getPort()));
//   ApiEndpoints.CURRENT_ENV = ApiEndpoints.ENV_LOCAL; ApiEndpoints.selectDomainForEnv();
//
// Codes (must match com.ixrirex.workapp.rxhttp.ResponseParser): 200 success; 400 bad/missing
// parameter; 401 token unknown or expired (the app then posts LogOutEvent); 403 no token on an
// endpoint that needs a user; 404 unknown path (also HTTP 404); 405 wrong method (HTTP 405);
// 500 server fault (HTTP 500); 1001.. business refusals (already signed in, daily limit, ...).
// The user token travels in the request header "token"; login answers carry a new token in the
// response header "token" and in data.token.
//
// Seed: seed.json next to this class (class path resource com/ixrirex/server/seed.json); when the
// class path lacks it, ./stubs/com/ixrirex/server/seed.json is read instead. Seed images are links
// on this server (IMAGES), made absolute in every answer; each answers the one plain placeholder.png.
package com.ixrirex.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class WorkappServer {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_NOT_LOGGED_IN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_METHOD_NOT_ALLOWED = 405;
    public static final int CODE_SERVER_ERROR = 500;
    /** Business refusals are CODE_BUSINESS + n (1001 signed in already, 1002 daily limit, ...). */
    public static final int CODE_BUSINESS = 1000;
    public static final int CODE_WRONG_SMS_CODE = 1010;

    public static final String TOKEN_HEADER = "token";
    public static final int DEFAULT_PORT = 18080;
    public static final String SEED_RESOURCE = "seed.json";
    public static final String IMAGES = "/img/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ServerState state;
    private final WorkappApi api;
    private HttpServer http;
    private ExecutorService executor;

    /** Server with the default seed (seed.json). */
    public WorkappServer() {
        this(defaultSeedJson());
    }

    /** Server with the given seed JSON (same layout as seed.json; missing parts are empty). */
    public WorkappServer(String seedJson) {
        state = new ServerState(seedJson);
        api = new WorkappApi(state);
    }

    public static String defaultSeedJson() {
        try (InputStream in = WorkappServer.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return readAll(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
        File file = new File("stubs/com/ixrirex/server/" + SEED_RESOURCE);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed not found: put stubs/com/ixrirex/server/" + SEED_RESOURCE
                    + " on the class path (resource com/ixrirex/server/" + SEED_RESOURCE + ")", e);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1:port (0 = any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started on port " + getPort());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "workapp-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.createContext(GameApi.FILES, new GameApi.ZipFiles(state));
        http.createContext(GameApi.TRIAL_PAGE, new GameApi.TrialPage());
        http.createContext(IMAGES, WorkappServer::image);
        http.start();
        return getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    public synchronized int getPort() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Runs the server until killed: java com.ixrirex.server.WorkappServer [port] (default 18080). */
    public static void main(String[] args) throws IOException {
        WorkappServer server = new WorkappServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("workapp server on http://127.0.0.1:" + port);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readBytes(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            parseJsonBody(body, params);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            ApiRequest request = new ApiRequest(method, path, params,
                    exchange.getRequestHeaders().getFirst(TOKEN_HEADER), "http://" + host);
            request.rawBody = raw;
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");

            int status = 200;
            Map<String, Object> envelope = new LinkedHashMap<>();
            synchronized (state) {
                ServerState.RecordedRequest rec = new ServerState.RecordedRequest();
                rec.method = method;
                rec.path = path;
                rec.params.putAll(params);
                rec.body = body;
                rec.token = request.token;
                Long tokenUser = request.token == null ? null : state.tokens.get(request.token);
                rec.userId = tokenUser;
                try {
                    WorkappApi.Route route = api.route(path);
                    if (route == null) {
                        throw new ApiError(CODE_NOT_FOUND, "接口不存在: " + path, 404);
                    }
                    if (!route.method.equals(method)) {
                        throw new ApiError(CODE_METHOD_NOT_ALLOWED, path + " 只支持 " + route.method, 405);
                    }
                    if (state.failingPaths.contains(path)) {
                        throw new ApiError(CODE_SERVER_ERROR, "服务器内部错误: " + path, 500);
                    }
                    Object data = route.endpoint.handle(request);
                    envelope.put("code", CODE_SUCCESS);
                    envelope.put("msg", "success");
                    envelope.put("data", data);
                    if (request.raw) {
                        envelope.clear();
                        envelope.putAll(WorkappApi.obj("code", CODE_SUCCESS));
                        envelope.putAll((Map<String, Object>) data);
                    }
                } catch (ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("msg", e.getMessage());
                    status = e.httpStatus;
                } catch (RuntimeException e) {
                    envelope.put("code", CODE_SERVER_ERROR);
                    envelope.put("msg", "服务器内部错误: " + e);
                    status = 500;
                }
                rec.code = (Integer) envelope.get("code");
                if (rec.userId == null && request.responseHeaders.containsKey(TOKEN_HEADER)) {
                    rec.userId = state.tokens.get(request.responseHeaders.get(TOKEN_HEADER));
                }
                state.requests.add(rec);
            }
            boolean page = envelope.get("data") instanceof WebPages.Html;
            String text = page ? envelope.get("data").toString()
                    : GSON.toJson(envelope).replace("\"" + IMAGES, "\"" + request.baseUrl + IMAGES);
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            for (Map.Entry<String, String> h : request.responseHeaders.entrySet()) {
                exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private static void image(HttpExchange exchange) throws IOException {
        try (InputStream in = WorkappServer.class.getResourceAsStream("placeholder.png")) {
            byte[] png = readBytes(in);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
        } finally {
            exchange.close();
        }
    }

    private static void parseQuery(String rawQuery, Map<String, String> into) throws UnsupportedEncodingException {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    /** Members of a JSON object body, as text (strings unquoted, others as JSON). */
    private static void parseJsonBody(String body, Map<String, String> into) {
        if (body == null || body.trim().isEmpty()) {
            return;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return;
        }
        if (root == null || !root.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    // ------------------------------------------------------------------ test helpers

    /**
     * The state itself (settings, users, tokens, catalogue, records). Lock on it when changing it
     * while the server runs: {@code synchronized (server.state()) { ... }}.
     */
    public ServerState state() {
        return state;
    }

    /**
     * Logs a user in without the app: finds the user of this phone or creates one (an existing,
     * non-new user: userStatus 1) and returns a new valid token.
     */
    public String loginUser(String phone) {
        synchronized (state) {
            ServerState.User u = state.userByPhone(phone);
            if (u == null) {
                u = new ServerState.User();
                u.phone = phone;
                u.userStatus = 1;
                state.addUser(u);
            }
            return state.issueToken(u);
        }
    }

    /** The user a token belongs to, or null. */
    public ServerState.User userOfToken(String token) {
        synchronized (state) {
            Long id = state.tokens.get(token);
            return id == null ? null : state.users.get(id);
        }
    }

    public ServerState.User user(long id) {
        synchronized (state) {
            return state.users.get(id);
        }
    }

    public ServerState.User userByPhone(String phone) {
        synchronized (state) {
            return state.userByPhone(phone);
        }
    }

    /** Makes a token invalid: requests with it then answer 401 (the app logs out). */
    public void invalidateToken(String token) {
        synchronized (state) {
            state.tokens.remove(token);
        }
    }

    /** Makes every token of a user invalid. */
    public void invalidateTokensOf(long userId) {
        synchronized (state) {
            Iterator<Map.Entry<String, Long>> it = state.tokens.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue() == userId) {
                    it.remove();
                }
            }
        }
    }

    /** The last SMS code sent to a phone by /login/ali/sms (null if none pending). */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /**
     * The carrier's part of one-click login: a token for the SIM's phone number, which
     * /login/phone/login accepts once.
     */
    public String issueCarrierToken(String phone) {
        synchronized (state) {
            String token = java.util.UUID.randomUUID().toString();
            state.carrierTokens.put(token, phone);
            return token;
        }
    }

    /**
     * Market version answered by /version/routine ("mark"). Setting the app's own version (1.0.25)
     * switches the app into review mode (isLocalEqualsMarket).
     */
    public void setMarketVersion(String version) {
        synchronized (state) {
            state.settings.marketVersion = version;
        }
    }

    /** Newest version ("markNum"); above 1.0.25 makes MainActivity offer an update. */
    public void setLatestVersion(String version) {
        synchronized (state) {
            WorkappApi.versionNumber(version);
            state.settings.latestVersion = version;
        }
    }

    public void setEnforcement(boolean enforcement) {
        synchronized (state) {
            state.settings.enforcement = enforcement;
        }
    }

    /** Clock for "today" (sign-ins, daily limits, the weekly challenge). */
    public void setClock(Clock clock) {
        synchronized (state) {
            state.clock = clock;
        }
    }

    /**
     * Records an activity of a user today for the weekly challenge: "task", "video", "game",
     * "share" or "invite" (the app's own calls record "video" and "invite").
     */
    public void recordActivity(long userId, String kind) {
        synchronized (state) {
            ServerState.User u = state.users.get(userId);
            if (u == null) {
                throw new IllegalArgumentException("no user " + userId);
            }
            u.addActivity(kind, state.today());
        }
    }

    /** All requests received so far, oldest first (a copy). */
    public List<ServerState.RecordedRequest> requests() {
        synchronized (state) {
            return new ArrayList<>(state.requests);
        }
    }

    /** Requests received for one path, oldest first. */
    public List<ServerState.RecordedRequest> requests(String path) {
        List<ServerState.RecordedRequest> out = new ArrayList<>();
        for (ServerState.RecordedRequest r : requests()) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The last request for a path, or null. */
    public ServerState.RecordedRequest lastRequest(String path) {
        List<ServerState.RecordedRequest> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clearRequests() {
        synchronized (state) {
            state.requests.clear();
        }
    }

    /** Device activations received (/login/activation/app), oldest first. */
    public List<ServerState.Activation> activations() {
        synchronized (state) {
            return new ArrayList<>(state.activations);
        }
    }

    /** Burial points received (/active/bury/point), oldest first. */
    public List<ServerState.BuryPoint> buryPoints() {
        synchronized (state) {
            return new ArrayList<>(state.buryPoints);
        }
    }

    /** The JSON text of an object the way the server writes it (e.g. to check an answer shape). */
    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** Parses a JSON object text (helper for tests reading raw answers). */
    public static JsonObject parseObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
