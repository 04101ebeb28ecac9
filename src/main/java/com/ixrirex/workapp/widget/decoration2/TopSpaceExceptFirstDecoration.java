/*
 * Adds space above every item except the one at layout position 0. A vertical list then starts
 * flush with its top edge, and neighbours sit space apart.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶间隔,第一个不空
 */
public class TopSpaceExceptFirstDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public TopSpaceExceptFirstDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0,
                parent.getChildLayoutPosition(view) == 0 ? 0 : space,
                0,
                0);
    }


}
