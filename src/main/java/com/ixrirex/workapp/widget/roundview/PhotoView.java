/*
 * Image view extending AppCompatImageView. Every constructor chains to the three-argument one,
 * which calls readStyleAttrs to open the PhotoView styleable attributes.
 */
package com.ixrirex.workapp.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixrirex.workapp.R;

public class PhotoView extends AppCompatImageView {

    private int borderColor;
    private int borderWidth;
    private int cornerRadius;

    public PhotoView(Context context) {
        this(context, null);
    }

    private void readStyleAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        // The TypedArray goes back to the shared pool here and must not be read after this call.
        ta.recycle();
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttrs(context, attrs);
    }


}
