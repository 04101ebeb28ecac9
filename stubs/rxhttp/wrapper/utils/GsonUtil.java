// Stand-in for rxhttp.wrapper.utils.GsonUtil of RxHttp 1.x (not served): a shared Gson instance
// with the fromJson/toJson helpers the app calls (TaskCoinFragment, DecoObject).
package rxhttp.wrapper.utils;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** Returns null for a null or empty text; throws com.google.gson.JsonSyntaxException on bad JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /** Returns null for a null or empty text; throws com.google.gson.JsonSyntaxException on bad JSON. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
