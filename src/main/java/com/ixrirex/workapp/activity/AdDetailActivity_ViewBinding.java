package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class AdDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
    private AdDetailActivity target;

    @UiThread
    public AdDetailActivity_ViewBinding(AdDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdDetailActivity_ViewBinding(AdDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    }

    @Override
    public void unbind() {
        AdDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvAd = null;

        super.unbind();
    }
}
