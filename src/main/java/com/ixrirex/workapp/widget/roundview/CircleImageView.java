package com.ixrirex.workapp.widget.roundview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * <pre>
 *     desc   : 圆形图片(头像)
 * </pre>
 * 把图片按居中裁剪的方式画在 View 内容区域的内切圆里，圆外透明。
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    private Drawable cachedDrawable;
    private Bitmap bitmap;
    /**
     * 由非 BitmapDrawable 画出来的位图，需要在刷新时重画
     */
    private boolean bitmapOwned;
    private int cachedWidth;
    private int cachedHeight;
    private boolean dirty = true;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        dirty = true;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        dirty = true;
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        super.setImageURI(uri);
        dirty = true;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable dr) {
        if (dr == getDrawable()) {
            dirty = true;
        }
        super.invalidateDrawable(dr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        if (dirty || drawable != cachedDrawable
                || contentWidth != cachedWidth || contentHeight != cachedHeight) {
            prepareBitmap(drawable, contentWidth, contentHeight);
        }
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        float diameter = Math.min(contentWidth, contentHeight);
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        // 居中裁剪：按较大的缩放比例铺满圆形区域
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale = Math.max(diameter / bw, diameter / bh);
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bw * scale / 2f, cy - bh * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);

        canvas.drawCircle(cx, cy, diameter / 2f, bitmapPaint);
    }

    private void prepareBitmap(Drawable drawable, int width, int height) {
        dirty = false;
        cachedDrawable = drawable;
        cachedWidth = width;
        cachedHeight = height;

        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            recycleOwnedBitmap();
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmapOwned = false;
            return;
        }

        // 其它类型(颜色、矢量图、Glide 的动图等)画到一张和内容区域一样大的位图上
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        try {
            Bitmap target = bitmapOwned && bitmap != null && !bitmap.isRecycled()
                    && bitmap.getWidth() == w && bitmap.getHeight() == h
                    ? bitmap : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (target != bitmap) {
                recycleOwnedBitmap();
            }
            target.eraseColor(0);
            Canvas c = new Canvas(target);
            android.graphics.Rect oldBounds = new android.graphics.Rect(drawable.getBounds());
            drawable.setBounds(0, 0, w, h);
            drawable.draw(c);
            drawable.setBounds(oldBounds);
            bitmap = target;
            bitmapOwned = true;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            e.printStackTrace();
            recycleOwnedBitmap();
            bitmap = null;
        }
    }

    private void recycleOwnedBitmap() {
        if (bitmapOwned && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        bitmapOwned = false;
    }
}
