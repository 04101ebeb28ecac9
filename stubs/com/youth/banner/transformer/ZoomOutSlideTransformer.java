// Stand-in for the Banner 1.4.x library (not served): pages shrink and fade a little while they
// slide out.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1 && position <= 1) {
            float height = page.getHeight();
            float width = page.getWidth();
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float verticalMargin = height * (1 - scale) / 2;
            float horizontalMargin = width * (1 - scale) / 2;
            page.setPivotY(0.5f * height);
            page.setPivotX(0.5f * width);
            if (position < 0) {
                page.setTranslationX(horizontalMargin - verticalMargin / 2);
            } else {
                page.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
