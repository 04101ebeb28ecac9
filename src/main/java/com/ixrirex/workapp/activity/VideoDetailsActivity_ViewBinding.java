/*
 * Extends the base detail binding. The constructor lets the superclass bind its views first and
 * then binds the video layout and content text. unbind clears these two fields before calling
 * super.unbind, so the base fields are cleared as well.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.VideoLayout;

public class VideoDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
    /**
     * Held apart from the superclass's own target so this class can detect its own repeated unbind
     * and throw.
     */
    private VideoDetailsActivity target;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.videolayout = Utils.findRequiredViewAsType(source, R.id.videolayout, "field 'videolayout'", VideoLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videolayout = null;
        target.tvContent = null;

        super.unbind();
    }
}
