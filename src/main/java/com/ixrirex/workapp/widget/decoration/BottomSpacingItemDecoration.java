/*
 * Adds the same fixed gap below every RecyclerView item, so space gathers between rows and after
 * the last one.
 */
package com.ixrirex.workapp.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public BottomSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set; the other sides keep the values outRect already holds.
        outRect.bottom = spacing;
    }
}
