/*
 * Puts space to the left of every item except the one at layout position 0. Neighbours then sit
 * exactly space apart, and the row starts and ends flush.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左侧间隔
 */
public class LeftSpaceDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public LeftSpaceDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildLayoutPosition(view) == 0 ? 0 : space,
                0,
                0,
                0);
    }


}
