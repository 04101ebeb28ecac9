/*
 * Adds a top gap to each item, and position 0 takes firstSpacing instead when that value is
 * positive.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶间隔
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    /**
     * firstSpacing stays 0 with the one-argument constructor, so the first item then gets spacing
     * like the rest. Arguments (8, 16) give 16 above the first item and 8 above each other item.
     */
    private int spacing, firstSpacing;

    public TopSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }
    public TopSpaceDecoration(int spacing, int firstSpacing) {
        this.firstSpacing=firstSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int topSpacing;
        if (parent.getChildLayoutPosition(view) == 0 && firstSpacing > 0) {
            topSpacing = firstSpacing;
        } else topSpacing = spacing;

        outRect.set(0,
                topSpacing,
                0,
                0);
    }


}
