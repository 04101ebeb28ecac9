/*
 * Spaces the items of a grid or staggered-grid RecyclerView so that each inner gap equals
 * dividerSize. The constructor splits the size into two halves for vertical gaps. getItemOffsets
 * derives the column from the adapter position and spanCount, and uses isFirstRow and isLastRow to
 * drop the outer top and bottom gaps. Each horizontal gap is shared between the two columns beside
 * it.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrirex.workapp.utils.DensityUtils;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int dividerSize;
    private int halfSize;
    private int otherHalf;
    private int spanCount;
    private boolean includeEdge;


    public GridDividerDecoration(Context context, int spanCount, int dividerSize) {
        this(context, spanCount, dividerSize, false);
    }

    public GridDividerDecoration(Context context, int spanCount, int dividerSize,
                              boolean includeEdge) {
        this.spanCount = spanCount;
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.BLUE);
        // The size passed in goes through DensityUtils.dp2px, so every offset below is in that
        // converted unit. spanCount must be non-zero because positions and sizes are divided by
        // it.
        this.dividerSize = DensityUtils.dp2px(context,dividerSize);
        halfSize = this.dividerSize / 2; //一半分割线宽
        otherHalf = this.dividerSize - halfSize; //减去一半，剩下的另一半分割线宽
        this.includeEdge = includeEdge;
    }

    /**
     * 是否为第一行
     */
    private boolean isFirstRow(int pos, int spanCount) {
        // With spanCount 3, positions 0 to 2 count as the first row.
        if (pos < spanCount) {
            return true;
        }
        return false;
    }

    /**
     * 是否为最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds the item count down to a multiple of spanCount. With 7 items and spanCount 3
            // this gives 6, so only position 6 counts as the last row.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount) {
                return true; //是否位于最后一行
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true; //是否位于最后一行
                }
            } else {
                // For a horizontal staggered grid, the last span is taken to be every position
                // whose successor is a multiple of spanCount, e.g. positions 2 and 5 with
                // spanCount 3.
                if ((pos + 1) % spanCount == 0) {
                    return true; //是否位于最后一行
                }
            }
        }
        // Any other layout manager never reports a last row, so every item keeps its bottom
        // half-gap.
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position, not layout position, drives the row and column maths. With dividerSize
        // 9, halfSize is 4 and otherHalf is 5, so a row's bottom 5 plus the next row's top 4 make
        // a gap of 9.
        int childViewPosition = parent.getChildAdapterPosition(view);
        int column = childViewPosition % spanCount;//动态计算item是第几列
        //如果是第一行 不需要设置上边距 第二行及以后的item上边距为分割线长度的一半
        outRect.top = isFirstRow(childViewPosition, spanCount) ? 0 : halfSize;
        //如果是最后一行 不需要设置下边距 第一行到第二行的这部分item下边距为分割线长度的另一半
        outRect.bottom = isLastRow(parent, childViewPosition, spanCount, parent
                .getAdapter().getItemCount()) ? 0 : otherHalf;
        //是否要给最左/最右侧的item加上间距
        if (includeEdge) {
            // With includeEdge set, no horizontal offset is added at all.
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // Each column's left offset plus the previous column's right offset equals
            // dividerSize. With 9 and spanCount 3, columns get (0,6), (3,3) and (6,0), so both
            // inner gaps are 9 and the outer edges stay flush.
            outRect.left = (column) * dividerSize / spanCount;
            outRect.right = dividerSize - (column + 1) * dividerSize / spanCount;
        }
    }
}
