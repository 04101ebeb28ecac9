/*
 * A collapsible album badge with an icon, and a title and arrow that setState shows or hides.
 * animateOpen makes the view visible and slides it in from the left after a half-second delay.
 * showState is a plain flag that callers set and read; nothing here changes it.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlbumView extends FrameLayout{

    @IntDef({STATUS_CLOSE, STATUS_OPEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlbumState{}

    public static final int STATUS_CLOSE = 1;
    public static final int STATUS_OPEN = 2;

    private ImageView mAlbumIcon;
    private ImageView mArrowIcon;
    private TextView mAlbumTitle;
    private boolean showState;


    public AlbumView(Context context) {
        super(context);
        initView(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates yl_layout_album into this FrameLayout itself, so these ids must exist in that
     * layout.
     */
    private void initView(Context context) {
        inflate(context, R.layout.yl_layout_album, this);

        mAlbumIcon = findViewById(R.id.img_album);
        mAlbumTitle = findViewById(R.id.text_album_title);
        mArrowIcon = findViewById(R.id.img_arrow);
    }

    private void setStateClose(){
        mAlbumTitle.setVisibility(View.GONE);
        mArrowIcon.setVisibility(View.GONE);
    }

    private void setStateOpen(){
        mAlbumTitle.setVisibility(View.VISIBLE);
        mArrowIcon.setVisibility(View.VISIBLE);
    }

    public void animateOpen(){
        // Uses the current width, so calling this before layout gives 0 and the slide starts 20 px
        // right of rest. For example, a width of 300 starts the slide at -280 and ends it at 0.
        final int translation = getWidth();

        setVisibility(View.VISIBLE);
        ObjectAnimator open = ObjectAnimator.ofFloat(this, "translationX", -translation + 20, 0);
        open.setStartDelay(500);
        open.setDuration(500);
        open.start();
    }

    public boolean getShowState() {
        return showState;
    }

    public void loadIcon(String url){
        ImageLoader.load(mAlbumIcon, url);
    }

    /**
     * Null or empty titles leave the previous text in place.
     */
    public void setAlbumTitle(String title){
        if (!TextUtils.isEmpty(title))
            mAlbumTitle.setText(title);
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    /**
     * Any value other than the two constants is ignored.
     */
    public void setState(@AlbumState int status){
        if (status == STATUS_OPEN)
            setStateOpen();
        else if (status == STATUS_CLOSE)
            setStateClose();
    }

}
