// Stand-in for the Banner 1.4.x library (not served): creates the page view and loads an image
// path/url/resource into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
