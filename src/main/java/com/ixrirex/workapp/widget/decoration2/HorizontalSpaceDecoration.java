/*
 * Adds horizontal gaps in a row of items. Every item gets space on its right and all but position
 * 0 get space on the left, so with space 4 neighbours sit 8 apart and 4 follows the last item.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向间隔
 */
public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HorizontalSpaceDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildLayoutPosition(view) == 0 ? 0 : space,
                0,
                space,
                0);
    }


}
