package com.ixrirex.workapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：只给 setCorners 选中的角（左上、右上、左下、右下）画圆角，其余角保持直角。
 */
public class ExcludedCornersTransformation extends BitmapTransformation {
    private final float radius;
    private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

    public ExcludedCornersTransformation(Context context, int radiusPx) {
        this.radius = radiusPx;
    }

    public ExcludedCornersTransformation setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float[] radii = {topLeft ? radius : 0, topLeft ? radius : 0, topRight ? radius : 0, topRight ? radius : 0,
                bottomRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0, bottomLeft ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("corners" + radius + topLeft + topRight + bottomLeft + bottomRight).getBytes(Charset.forName("UTF-8")));
    }
}
