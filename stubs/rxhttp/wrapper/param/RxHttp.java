// Stand-in for rxhttp.wrapper.param.RxHttp, the class the RxHttp 1.x annotation processor
// (liujingxing, rxhttp-compiler 1.2-1.4; not served) generated from the app's @DefaultDomain and
// @Parser(name = "Response") classes. This is a small hand-written facade over OkHttp 3.12 + Gson +
// RxJava 2 with the members the app calls:
//   RxHttp.get(url) / RxHttp.postJson(url), add(key, value), setAssemblyEnabled(boolean),
//   asString(), asResponse(Class)
// plus the set-up hooks the app's MainApplication uses (setOnParamAssembly, setOnResponse, init).
//
// - get(..) sends the parameters in the query string; postJson(..) sends them as one JSON object.
// - A relative URL ("/task/list") is prefixed with ApiEndpoints.DEFAULT_DOMAIN, read when the request
//   runs (the generated class read the app's @DefaultDomain field the same way); "http://" and
//   "https://" URLs are used as they are.
// - Requests run on Schedulers.io() (subscribeOn), so callers may observe on the main thread.
// - asResponse(type) parses the app's {"code","msg","data"} envelope with the app's parser
//   com.ixrirex.workapp.rxhttp.ResponseParser (as the generated asResponse did).
// - A non-2xx HTTP status fails the request with rxhttp.wrapper.exception.HttpStatusCodeException.
package rxhttp.wrapper.param;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.rxhttp.ResponseParser;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.GsonUtil;

public class RxHttp {

    /**
     * Common-parameter hook, called on the I/O thread right before a request whose assembly is
     * enabled is sent. Typically adds the user token header: {@code p.addHeader("token", t)}.
     */
    public interface OnParamAssembly {
        void onAssembly(RxHttp param);
    }

    /**
     * Observer of every raw response (any status), called on the I/O thread before the body is
     * parsed; it must not read the body. Used e.g. to pick up the "token" header a login answers with.
     */
    public interface OnResponse {
        void onResponse(RxHttp request, Response response);
    }

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile OkHttpClient okHttpClient;
    private static volatile OnParamAssembly onParamAssembly;
    private static volatile OnResponse onResponse;

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private boolean assemblyEnabled = true;

    protected RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    // ---------------------------------------------------------------- set-up (static)

    /** Replaces the OkHttp client used by all later requests (default: 10 s timeouts). */
    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (RxHttp.class) {
                client = okHttpClient;
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                    okHttpClient = client;
                }
            }
        }
        return client;
    }

    /** Sets (or clears, with null) the common-parameter hook; see {@link OnParamAssembly}. */
    public static void setOnParamAssembly(OnParamAssembly assembly) {
        onParamAssembly = assembly;
    }

    /** Sets (or clears, with null) the raw-response observer; see {@link OnResponse}. */
    public static void setOnResponse(OnResponse listener) {
        onResponse = listener;
    }

    // ---------------------------------------------------------------- request builders

    /** GET request; parameters go into the query string. */
    public static RxHttp get(String url) {
        return new RxHttp(METHOD_GET, url);
    }

    /** POST request; parameters are sent as one JSON object body. */
    public static RxHttp postJson(String url) {
        return new RxHttp(METHOD_POST, url);
    }

    /** Adds a parameter (a later value for the same key replaces the earlier one). */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Adds (or replaces) a request header. */
    public RxHttp addHeader(String name, String value) {
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
        return this;
    }

    /** false skips the common-parameter hook (no token header) for this request. */
    public RxHttp setAssemblyEnabled(boolean enabled) {
        this.assemblyEnabled = enabled;
        return this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    public String getMethod() {
        return method;
    }

    /** The URL as given to get(..)/postJson(..) (relative or absolute). */
    public String getSimpleUrl() {
        return url;
    }

    /** The absolute URL (default domain applied), without query parameters. */
    public String getUrl() {
        return resolveUrl(url);
    }

    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    // ---------------------------------------------------------------- results

    /** Emits the whole response body as text. */
    public Observable<String> asString() {
        return asParser(new Parser<String>() {
            @Override
            public String onParse(Response response) throws IOException {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }
        });
    }

    /**
     * Emits the "data" of the app's {"code","msg","data"} envelope converted to {@code type}
     * (for String: the data text, or msg when data is absent); other codes fail the request with
     * com.ixrirex.workapp.rxhttp.ApiException.
     */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>((Type) type));
    }

    /** Emits what {@code parser} makes of the response; the request runs on Schedulers.io(). */
    public <T> Observable<T> asParser(final Parser<T> parser) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return execute(parser);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Runs the request on the calling thread. */
    public <T> T execute(Parser<T> parser) throws IOException {
        OnParamAssembly assembly = onParamAssembly;
        if (assemblyEnabled && assembly != null) {
            assembly.onAssembly(this);
        }
        Request request = buildRequest();
        Response response = getOkHttpClient().newCall(request).execute();
        try {
            OnResponse listener = onResponse;
            if (listener != null) {
                listener.onResponse(this, response);
            }
            if (!response.isSuccessful()) {
                ResponseBody body = response.body();
                throw new HttpStatusCodeException(response.code(), request.url().toString(),
                        body == null ? "" : body.string());
            }
            T result = parser.onParse(response);
            if (result == null) {
                throw new IOException("parser returned null for " + request.url());
            }
            return result;
        } finally {
            response.close();
        }
    }

    /** The OkHttp request this RxHttp stands for (without the assembly hook applied). */
    public Request buildRequest() {
        String absolute = resolveUrl(url);
        HttpUrl httpUrl = HttpUrl.parse(absolute);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Invalid URL: " + absolute);
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (METHOD_GET.equals(method)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(httpUrl).post(RequestBody.create(JSON, GsonUtil.toJson(params)));
        }
        return builder.build();
    }

    private static String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String domain = ApiEndpoints.DEFAULT_DOMAIN;
        if (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return url.startsWith("/") ? domain + url : domain + "/" + url;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
