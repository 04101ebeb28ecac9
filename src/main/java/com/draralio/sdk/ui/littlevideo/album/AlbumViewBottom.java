/*
 * A fixed album bar inflated from yl_layout_album_bottom with an icon, a title and an arrow.
 * Unlike the collapsible badge it has no open or closed state, and its views are public so callers
 * can change them directly.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class AlbumViewBottom extends FrameLayout{

    public ImageView mAlbumIcon;
    public ImageView mArrowIcon;
    public TextView albumTitle;

    public AlbumViewBottom(Context context) {
        super(context);
        initView(context);
    }

    public AlbumViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.yl_layout_album_bottom, this);

        mAlbumIcon = findViewById(R.id.img_album);
        albumTitle = findViewById(R.id.text_album_title);
        mArrowIcon = findViewById(R.id.img_arrow);
    }

    public void loadIcon(String url){
        ImageLoader.load(mAlbumIcon, url);
    }

    /**
     * Null or empty titles are skipped, keeping the text already shown.
     */
    public void setAlbumTitle(String title){
        if (!TextUtils.isEmpty(title))
            albumTitle.setText(title);
    }

}
