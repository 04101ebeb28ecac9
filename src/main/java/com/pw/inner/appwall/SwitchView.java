/*
 * Draws a fixed switch in its on state: a pill in the active color across the whole view, with a
 * thumb circle at the right end. It has no touch handling or state, so it always looks the same.
 */
package com.pw.inner.appwall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SwitchView extends View {

    private Paint paint;
    private int activeColor;
    private int thumbColor;


    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        activeColor = Color.parseColor("#FFFE7A3F");
        thumbColor = Color.parseColor("#FFFFFFFF");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(activeColor);
        // A round-capped line as thick as the view, running from h/2 to width minus h/2, has caps
        // that reach exactly to the edges, e.g. a 100x40 view gets a line from 20 to 80 that fills
        // it as a pill.
        paint.setStrokeWidth(getHeight());
        canvas.drawLine(getHeight() / 2, getHeight() / 2, getWidth() - getHeight() / 2, getHeight() / 2, paint);
        // reset also clears antialiasing along with the stroke width and cap, so it is turned on
        // again.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(thumbColor);
        // Radius is half the height less a tenth, in integer steps, e.g. height 40 gives 20-4 = 16
        // and leaves a 4px ring of track; centered at width minus h/2, the thumb sits at the right
        // end.
        int thumbRadius = getHeight() / 2 - getHeight() / 10;
        canvas.drawCircle(getWidth() - getHeight() / 2, getHeight() / 2, thumbRadius, paint);
    }
}
