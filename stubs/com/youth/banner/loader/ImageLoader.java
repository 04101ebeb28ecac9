// Stand-in for the Banner 1.4.x library (not served): an ImageLoaderInterface whose pages are
// plain ImageViews; apps implement displayImage (e.g. with Glide).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
