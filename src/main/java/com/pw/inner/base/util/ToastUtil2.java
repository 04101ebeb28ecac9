/*
 * Shows a centered custom toast with white text on a drawable background, always building and
 * showing it on the main thread.
 */
package com.pw.inner.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pw.R;

public class ToastUtil2 {

    public static void show(final Context context, final CharSequence message, final int duration) {
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                // These checks run on the main thread when the runnable executes. An Activity that
                // starts finishing after the call but before it runs shows nothing, and neither
                // does empty text or a null context.
                if (TextUtils.isEmpty(message)) return;
                if (context == null) return;
                if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                TextView view = new TextView(context);
                view.setTextSize(15);
                // The padding is 26 dp horizontally and 16 dp vertically, converted to pixels for
                // this context's density.
                view.setPadding(DimenUtil.dpToPx(context, 26), DimenUtil.dpToPx(context, 16), DimenUtil.dpToPx(context, 26), DimenUtil.dpToPx(context, 16));
                view.setBackgroundResource(R.drawable.win_sdk_toast_bg);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setText(message);

                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
