/*
 * String helpers for emptiness checks, a default value for empty input, comma splitting, and
 * decoding of backslash-u escapes.
 */
package com.pw.inner.base.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils2 {
    public static String defaultIfEmpty(String str, String defaultValue) {
        return TextUtils.isEmpty(str) ? defaultValue : str;
    }

    /**
     * Null or empty input gives a new empty list. Otherwise the result is a fixed-size list backed
     * by the split array, so adding to it throws. split drops trailing empty fields, so "a,,b,"
     * gives [a, , b].
     */
    public static List<String> splitToList(String str) {
        List<String> result = new ArrayList<String>();
        if (isEmpty(str)) return result;
        String[] components = str.split(",");
        if (components == null || str.length() == 0) return result;
        return Arrays.asList(components);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static String unescapeUnicode(String input) {
        if (isEmpty(input)) return input;
        StringBuilder b = new StringBuilder();
        char ch;
        int inlen = input.length();
        for (int i = 0; i < inlen; i++) {
            ch = input.charAt(i);
            if (ch == '\\' && i < inlen - 5 && (input.charAt(i + 1) == 'u' || input.charAt(i + 1) == 'U')) {
                try {
                    ch = (char) Integer.parseInt(input.substring(i + 2, i + 6), 16);
                    i += 5;
                } catch (NumberFormatException nfe) {
                    // not a valid escape: keep the backslash as is
                }
            }
            b.append(ch);
        }
        return b.toString();
    }
}
