/*
 * Spaces a RecyclerView grid evenly by working out each item's left and right offsets from its
 * column. Every column then loses the same total width. With includeEdge the outer edges and the
 * first row's top also get spacing; without it, only the gaps between items are padded.
 */
package com.ixrirex.workapp.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

/**
 * 每个itemView的间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes items fill the columns in adapter order, with each item taking one span.
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right of 30/10, 20/20
            // and 10/30, so each loses 40 and the gap between neighbours is 10+20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, so the outer edges stay
            // flush while the inner gaps are still 20+10 = 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row gets no top offset, so vertical space appears only between rows.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
            LogUtils.e("GridSpacingItemDecoration", " pos " + position + " outRect.left = " + outRect.left + " outRect.right = " + outRect.right + " outRect.top = " + outRect.top+" spacing = "+spacing);
        }
    }
}
