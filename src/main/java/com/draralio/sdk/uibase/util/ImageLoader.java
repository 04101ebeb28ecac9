package com.draralio.sdk.uibase.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * SDK 的图片加载（Glide）。带 Callback 的重载不直接设置图片，由回调按图片尺寸处理。
 */
public class ImageLoader {

    public interface Callback {
        void ready(Drawable drawable, int width, int height);
    }

    public static void load(ImageView iv, String url) {
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    public static void load(ImageView iv, String url, Callback callback) {
        deliver(Glide.with(iv.getContext()).load(url), callback);
    }

    public static void loadWithDefault(ImageView iv, String url, int placeholder) {
        Glide.with(iv.getContext()).load(url).placeholder(placeholder).error(placeholder).into(iv);
    }

    public static void loadGif(ImageView iv, String url) {
        Glide.with(iv.getContext()).asGif().load(url).into(iv);
    }

    public static void loadRound(ImageView iv, String url, int radius) {
        Glide.with(iv.getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(iv);
    }

    public static void loadRound(ImageView iv, String url, int radius, int placeholder) {
        Glide.with(iv.getContext()).load(url).placeholder(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(iv);
    }

    public static void loadRound(ImageView iv, String url, int radius, Callback callback) {
        deliver(Glide.with(iv.getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))), callback);
    }

    /** 只有左侧两个角是圆角 */
    public static void loadRoundLeft(ImageView iv, String url, int radius) {
        Glide.with(iv.getContext()).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(radius, 0, 0, radius)).into(iv);
    }

    /** 作者头像：圆形 */
    public static void loadCpRound(ImageView iv, String url) {
        Glide.with(iv.getContext()).load(url).transform(new CircleCrop()).into(iv);
    }

    /** 模糊背景：按 sampling 缩小取样后放大，得到模糊的效果 */
    public static void loadBlur(ImageView iv, String url, int radius, int sampling) {
        Glide.with(iv.getContext()).load(url).sizeMultiplier(1f / Math.max(radius * sampling, 1)).into(iv);
    }

    public static void loadBlurRound(ImageView iv, String url, int radius, int sampling, int corner) {
        Glide.with(iv.getContext()).load(url).sizeMultiplier(1f / Math.max(radius * sampling, 1))
                .transform(new CenterCrop(), new RoundedCorners(Math.max(corner, 1))).into(iv);
    }

    private static void deliver(RequestBuilder<Drawable> builder, final Callback callback) {
        builder.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) callback.ready(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
