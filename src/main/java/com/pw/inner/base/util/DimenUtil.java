package com.pw.inner.base.util;

import android.content.Context;

/**
 * dp to pixel conversion and dialog widths.
 */
public class DimenUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen width shared by {@code parts} views side by side (1 = the whole width). */
    public static int getWidthPx(Context context, int parts) {
        return context.getResources().getDisplayMetrics().widthPixels / parts;
    }
}
