package com.pw.inner.appwall;

import java.text.DecimalFormat;

/**
 * How coin amounts are written on the app wall: "+10", "+2.5".
 */
public class FormatUtil {
    private static final FormatUtil INSTANCE = new FormatUtil();
    private String format = "+%s";

    public static FormatUtil getInstance() {
        return INSTANCE;
    }

    public String getFormat() {
        return format;
    }

    public static String format(String format, double amount) {
        return String.format(format, new DecimalFormat("0.##").format(amount));
    }
}
