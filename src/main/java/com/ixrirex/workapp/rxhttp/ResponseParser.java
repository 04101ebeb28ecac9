package com.ixrirex.workapp.rxhttp;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixrirex.workapp.eventbus.LogOutEvent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.parse.Parser;

/**
 * Parser of the app server's envelope {"code": int, "msg": String, "data": any}, used by
 * RxHttp.asResponse(type) (the app's "Response" parser).
 * <ul>
 * <li>code {@link #CODE_SUCCESS}: emits data converted to the requested type; for String, data as
 * text (a JSON string's value, or the JSON of an object/array) or msg when data is null/absent.
 * Missing data for any other type is an error ({@link ErrorInfo#CODE_PARSE}).</li>
 * <li>any other code: fails with {@link ApiException}(code, msg).</li>
 * <li>code {@link #CODE_TOKEN_INVALID} additionally posts a {@link LogOutEvent}(msg) on the default
 * EventBus (at most once per {@link #LOGOUT_EVENT_GAP_MS}, since parallel requests of one screen
 * all fail together).</li>
 * </ul>
 */
public class ResponseParser<T> implements Parser<T> {

    /** Envelope code of a successful answer. */
    public static final int CODE_SUCCESS = 200;
    /** Envelope code: the token sent is unknown or expired; the user must log in again. */
    public static final int CODE_TOKEN_INVALID = 401;
    /** Envelope code: the endpoint needs a logged-in user but no token was sent (no logout). */
    public static final int CODE_NOT_LOGGED_IN = 403;

    static final long LOGOUT_EVENT_GAP_MS = 3000;

    private static final Gson GSON = new Gson();
    private static long lastLogOutEventAt;

    private final Type type;

    public ResponseParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        ResponseBody body = response.body();
        return parse(body == null ? "" : body.string());
    }

    /** Parses one envelope text (see the class comment). */
    @SuppressWarnings("unchecked")
    public T parse(String text) throws IOException {
        JsonObject envelope;
        try {
            JsonElement root = JsonParser.parseString(text);
            if (root == null || !root.isJsonObject()) {
                throw new ApiException(ErrorInfo.CODE_PARSE, "服务器返回的数据格式不对");
            }
            envelope = root.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiException(ErrorInfo.CODE_PARSE, "服务器返回的数据格式不对");
        }
        JsonElement codeElement = envelope.get("code");
        if (codeElement == null || !codeElement.isJsonPrimitive()) {
            throw new ApiException(ErrorInfo.CODE_PARSE, "服务器返回的数据缺少 code");
        }
        int code;
        try {
            code = codeElement.getAsInt();
        } catch (NumberFormatException e) {
            throw new ApiException(ErrorInfo.CODE_PARSE, "服务器返回的 code 不是数字");
        }
        JsonElement msgElement = envelope.get("msg");
        String msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
        JsonElement data = envelope.get("data");
        boolean noData = data == null || data.isJsonNull();

        if (code != CODE_SUCCESS) {
            if (code == CODE_TOKEN_INVALID) {
                postLogOutEvent(msg.isEmpty() ? "登录已失效，请重新登录" : msg);
            }
            throw new ApiException(code, msg);
        }
        if (type == String.class) {
            if (noData) {
                return (T) msg;
            }
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (noData) {
            throw new ApiException(ErrorInfo.CODE_PARSE, "服务器没有返回数据");
        }
        T result;
        try {
            result = GSON.fromJson(data, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new ApiException(ErrorInfo.CODE_PARSE, "数据解析失败");
        }
        if (result == null) {
            throw new ApiException(ErrorInfo.CODE_PARSE, "服务器没有返回数据");
        }
        return result;
    }

    /** Lets the next token-invalid answer post a LogOutEvent at once (for tests). */
    public static void resetLogOutEventGate() {
        synchronized (ResponseParser.class) {
            lastLogOutEventAt = 0;
        }
    }

    private static void postLogOutEvent(String msg) {
        synchronized (ResponseParser.class) {
            long now = System.currentTimeMillis();
            if (lastLogOutEventAt != 0 && now - lastLogOutEventAt < LOGOUT_EVENT_GAP_MS) {
                return;
            }
            lastLogOutEventAt = now;
        }
        EventBus.getDefault().post(new LogOutEvent(msg));
    }
}
