/*
 * RecyclerView that keeps a clamped random-play range and declares a callback for random plays;
 * its constructors only delegate.
 */
package com.draralio.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class YLAdRecycleView extends RecyclerView {
    /**
     * Defaults to 1000, the same value setRandomRange stores for any input above 100.
     */
    private int randomRange = 1000;

    public YLAdRecycleView(@NonNull Context context) {
        super(context);
    }

    public YLAdRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YLAdRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置视频随机播放率，大于100时取1000，小于0时取0
     */
    public void setRandomRange(int randomRange) {
        // For example, 50 stays 50, 101 becomes 1000 and -5 becomes 0.
        this.randomRange = randomRange;
        if (this.randomRange > 100)
            this.randomRange = 1000;
        if (this.randomRange < 0)
            this.randomRange = 0;
    }

    /**
     * 随机播放回调监听
     */
    public interface RandomClickListener {
        void onRandomClick();
    }
}
