package com.ixrirex.workapp.rxhttp;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParseException;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * A request failure as the screens use it: an error code, a user-facing message and the original
 * throwable.
 * <ul>
 * <li>{@link ApiException} (server envelope code other than 200): its code and msg.</li>
 * <li>{@link HttpStatusCodeException}: the HTTP status and "服务器异常(status)".</li>
 * <li>no connection / timeout: {@link #CODE_NETWORK} and a network message.</li>
 * <li>unreadable data: {@link #CODE_PARSE}.</li>
 * <li>anything else: {@link #CODE_UNKNOWN}.</li>
 * </ul>
 */
public class ErrorInfo {

    /** No connection, unknown host or timeout. */
    public static final int CODE_NETWORK = -1;
    /** The answer could not be read (not an envelope, missing data, wrong JSON types). */
    public static final int CODE_PARSE = -2;
    /** Any other failure. */
    public static final int CODE_UNKNOWN = -100;

    private final int errorCode;
    private final String errorMsg;
    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        Throwable t = unwrap(throwable);
        this.throwable = t;
        if (t instanceof ApiException) {
            ApiException e = (ApiException) t;
            errorCode = e.getCode();
            errorMsg = isEmpty(e.getMsg()) ? "请求失败(" + e.getCode() + ")" : e.getMsg();
        } else if (t instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) t).getStatusCode();
            errorMsg = "服务器异常(" + errorCode + ")，请稍后再试";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof NoRouteToHostException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络连接失败，请检查网络后重试";
        } else if (t instanceof SocketTimeoutException || t instanceof InterruptedIOException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络连接超时，请稍后再试";
        } else if (t instanceof JsonParseException || t instanceof NumberFormatException) {
            errorCode = CODE_PARSE;
            errorMsg = "数据解析失败";
        } else {
            errorCode = CODE_UNKNOWN;
            errorMsg = t == null || isEmpty(t.getMessage()) ? "请求失败，请稍后再试" : t.getMessage();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /** Toasts {@link #getErrorMsg()}. */
    public void show() {
        toast(errorMsg);
    }

    /** Toasts the given text instead of the error message. */
    public void show(String text) {
        toast(text);
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + errorCode + ", " + errorMsg + "}";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Throwable unwrap(Throwable t) {
        // RxJava wraps errors in these (and blockingFirst() a checked exception in a plain
        // RuntimeException); the cause is the real failure.
        while (t != null && t.getCause() != null && t.getCause() != t
                && (t instanceof OnErrorNotImplementedException || t instanceof UndeliverableException
                || t.getClass() == RuntimeException.class)) {
            t = t.getCause();
        }
        if (t instanceof CompositeException && !((CompositeException) t).getExceptions().isEmpty()) {
            return unwrap(((CompositeException) t).getExceptions().get(0));
        }
        return t;
    }

    /** Short toast with the application context, on the main thread; empty text shows nothing. */
    static void toast(final String text) {
        if (isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Context context;
                try {
                    context = Utils.getApp();
                } catch (RuntimeException e) {
                    return;
                }
                if (context != null) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
