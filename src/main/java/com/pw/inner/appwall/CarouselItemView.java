package com.pw.inner.appwall;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pw.inner.base.util.ImageLoader;

/**
 * One carousel page: the ad image with its coin amount in a corner.
 */
public class CarouselItemView extends FrameLayout {
    private final ImageView image;
    private final TextView price;

    public CarouselItemView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        price = new TextView(context);
        addView(price, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setItemSize(int w, int h) {
        if (w > 0 && h > 0) {
            image.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
        }
    }

    public void bind(String imageUrl, String priceText) {
        ImageLoader.loadImage(getContext(), imageUrl, image);
        price.setText(priceText);
    }
}
