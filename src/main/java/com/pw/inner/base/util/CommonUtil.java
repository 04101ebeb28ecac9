/*
 * Static helpers for reading a whole stream into a string, asserting that a string is non-empty,
 * and comparing two objects where either may be null.
 */
package com.pw.inner.base.util;

import com.pw.inner.base.exception.AssertFailedException;

import java.io.InputStream;

public class CommonUtil {

    /**
     * Sizes the buffer from available() and fills it with one read call, then decodes with the
     * platform charset. The stream is closed in every case; null input or any error returns null.
     */
    public static String readToString(InputStream is) {
        if (is == null) return null;
        try {
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            return new String(buffer);
        } catch (Throwable e) {
            Logger.traceException(e);
        } finally {
            StreamCloser.close(is);
        }
        return null;
    }

    public static final void assertNotEmpty2(String s) {
        if (StringUtils2.isEmpty(s)) throw new AssertFailedException(2, "assertNotEmpty(string) fail.");
    }

    public static boolean equalsSafe(Object o1, Object o2) {
        // True for the same reference, including two nulls; otherwise the result comes from
        // o1.equals.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
