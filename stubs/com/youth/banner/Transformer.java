// Stand-in for the Banner 1.4.x library (not served): page transformer classes for
// Banner.setBannerAnimation(..).
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

public class Transformer {
    public static final Class<? extends PageTransformer> Default = DefaultTransformer.class;
    public static final Class<? extends PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;
}
