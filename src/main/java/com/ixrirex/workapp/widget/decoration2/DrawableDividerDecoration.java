/*
 * Reserves and paints horizontal dividers from one Drawable in a vertical list. getItemOffsets
 * opens a dividerHeight gap below every item and above the first one, and onDraw paints the
 * Drawable into those gaps before the children are drawn.
 */
package com.ixrirex.workapp.widget.decoration2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;//分割线高度
    private Drawable divider;//分割线

    public DrawableDividerDecoration(int dividerHeight, Drawable divider) {
        this.dividerHeight = dividerHeight;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 also gets a top gap. With dividerHeight 2, the list starts with a strip of 2
        // and each item has 2 beneath it.
        outRect.set(0, parent.getChildLayoutPosition(view) == 0 ? dividerHeight : 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();//获取子view的LayoutParams
            // Bounds include the child's side margins, so the divider spans the full width the
            // item occupies. It starts right below the bottom margin.
            int left = view.getLeft() - params.leftMargin;
            int right = view.getRight() + params.rightMargin;
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            // One Drawable serves every divider, so setBounds must come right before each draw.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);//绘制底部divider

            if (i == 0) {//绘制顶部divider 只绘制一次即可
                // Index 0 is the first child currently attached, so this upper strip ends just
                // above that child's top margin.
                bottom = view.getTop() + params.topMargin;
                top = bottom - dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }


    }

}
