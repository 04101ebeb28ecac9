package com.pw.inner.base.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int generateId() {
        // The system id is requested but not used; ids always come from the local counter.
        if (Build.VERSION.SDK_INT >= 17)
            View.generateViewId();
        for (; ; ) {
            final int result = counter.get();
            int newValue = result + 1;
            // Ids run from 1 to 0x00FFFFFF and then wrap back to 1.
            if (newValue > 0x00FFFFFF) newValue = 1;
            // If another thread advanced the counter first, the loop retries with the fresh value.
            if (counter.compareAndSet(result, newValue)) return result;
        }
    }
}
