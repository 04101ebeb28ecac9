package com.pw.inner.base.util;

import java.io.Closeable;

public class StreamCloser {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Logger.traceException(e);
        }
    }
}
