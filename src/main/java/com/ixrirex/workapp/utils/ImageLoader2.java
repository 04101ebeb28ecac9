package com.ixrirex.workapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * <pre>
 *     desc   : 图片加载(Glide)
 * </pre>
 * 页面已经销毁、Context 或 ImageView 为空时不加载。
 */
public class ImageLoader2 {

    private static volatile ImageLoader2 instance;

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * 直接加载原图，不做裁剪
     */
    public void loadAvatar(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 居中裁剪
     */
    public void loadCenterCrop(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .into(imageView);
    }

    /**
     * 裁剪成圆形
     */
    public void loadCircle(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 圆角图片，radius 单位 px；四个布尔值为 true 的角保持直角(不做圆角)
     */
    public void loadRounded(Context context, String url, ImageView imageView, float radius,
                            boolean squareTopLeft, boolean squareTopRight,
                            boolean squareBottomLeft, boolean squareBottomRight) {
        if (!canLoad(context, imageView)) return;
        Transformation<Bitmap> corners = corners(Math.round(radius),
                squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(corners))
                .into(imageView);
    }

    /**
     * 先居中裁剪再做圆角，radius 单位 dp(按屏幕密度换算成 px)；
     * 四个布尔值为 true 的角保持直角(不做圆角)
     */
    public void loadRoundedScaled(Context context, String url, ImageView imageView, float radius,
                                  boolean squareTopLeft, boolean squareTopRight,
                                  boolean squareBottomLeft, boolean squareBottomRight) {
        if (!canLoad(context, imageView)) return;
        Transformation<Bitmap> corners = corners(DensityUtils.dp2px(context, radius),
                squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(
                        new MultiTransformation<>(new CenterCrop(), corners)))
                .into(imageView);
    }

    /**
     * 加载中、加载失败和地址为空时都显示 placeholder
     */
    public void loadWithPlaceholder(Context context, String url, ImageView imageView,
                                    @DrawableRes int placeholder) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .fallback(placeholder)
                        .centerCrop()
                        .dontAnimate())
                .into(imageView);
    }

    private static Transformation<Bitmap> corners(int radiusPx, boolean tl, boolean tr, boolean bl, boolean br) {
        int radius = Math.max(1, radiusPx);
        if (!tl && !tr && !bl && !br) {
            return new RoundedCorners(radius);
        }
        return new PartialRoundedCorners(radius, tl, tr, bl, br);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            if (activity.isFinishing()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * 圆角变换，可以指定某些角保持直角
     */
    private static class PartialRoundedCorners extends BitmapTransformation {
        private static final String ID = "com.ixrirex.workapp.utils.ImageLoader2.PartialRoundedCorners";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

        private final int radius;
        private final boolean squareTopLeft;
        private final boolean squareTopRight;
        private final boolean squareBottomLeft;
        private final boolean squareBottomRight;

        PartialRoundedCorners(int radius, boolean squareTopLeft, boolean squareTopRight,
                              boolean squareBottomLeft, boolean squareBottomRight) {
            this.radius = radius;
            this.squareTopLeft = squareTopLeft;
            this.squareTopRight = squareTopRight;
            this.squareBottomLeft = squareBottomLeft;
            this.squareBottomRight = squareBottomRight;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                   int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Canvas canvas = new Canvas(result);
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            // 保持直角的角，用原图把圆角补齐
            float r = Math.min(radius, Math.min(width, height) / 2f);
            if (squareTopLeft) {
                canvas.drawRect(0, 0, r, r, paint);
            }
            if (squareTopRight) {
                canvas.drawRect(width - r, 0, width, r, paint);
            }
            if (squareBottomLeft) {
                canvas.drawRect(0, height - r, r, height, paint);
            }
            if (squareBottomRight) {
                canvas.drawRect(width - r, height - r, width, height, paint);
            }
            canvas.setBitmap(null);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PartialRoundedCorners)) {
                return false;
            }
            PartialRoundedCorners other = (PartialRoundedCorners) o;
            return radius == other.radius
                    && squareTopLeft == other.squareTopLeft
                    && squareTopRight == other.squareTopRight
                    && squareBottomLeft == other.squareBottomLeft
                    && squareBottomRight == other.squareBottomRight;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + key();
        }

        private int key() {
            return radius * 16
                    + (squareTopLeft ? 8 : 0) + (squareTopRight ? 4 : 0)
                    + (squareBottomLeft ? 2 : 0) + (squareBottomRight ? 1 : 0);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            messageDigest.update(String.valueOf(key()).getBytes(Charset.forName("UTF-8")));
        }
    }
}
