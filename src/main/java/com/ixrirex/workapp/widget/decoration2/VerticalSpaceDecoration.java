/*
 * Gives every item space below it and gives the item at layout position 0 space above as well. A
 * vertical list then has equal space at both ends and between each pair of neighbours.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向间隔
 */
public class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public VerticalSpaceDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0,
                parent.getChildLayoutPosition(view) == 0 ? space : 0,
                0,
                space);
    }


}
