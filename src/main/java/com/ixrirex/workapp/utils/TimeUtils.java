/*
 * Formats a count of seconds as HH:MM:SS or as whole minutes, using integer division and
 * remainders.
 */
package com.ixrirex.workapp.utils;

public class TimeUtils {



    private static int SECONDS_PER_MINUTE = 60;
    private static int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;

    /**
     * 将long 类型的时间转换位多少小时多少分多少秒
     */
    public static String formatDuration(long second) {
        StringBuilder sb = new StringBuilder();
        // Hours are not capped at 24 and can grow past two digits. For example, 3725 gives h=1,
        // m=(3725%3600)/60=2 and s=5, which becomes "01:02:05".
        long h = second / SECONDS_PER_HOUR;
        if (h < 10) {
            sb.append("0" + h);
        } else {
            sb.append(h);
        }
        sb.append(":");
        long m = second % SECONDS_PER_HOUR / SECONDS_PER_MINUTE;
        if (m < 10) {
            sb.append("0" + m);
        } else {
            sb.append(m);
        }
        sb.append(":");
        long s = second % SECONDS_PER_MINUTE;
        if (s < 10) {
            sb.append("0" + s);
        } else {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * 将long转换成多少分钟，返回String
     */
    public static String getMinutes(long second) {
        // Truncates toward zero, so 119 seconds gives "1".
        return String.valueOf(second / SECONDS_PER_MINUTE);
    }
}
