/*
 * Connects an UnBindWeChatActivity to its layout. The constructor looks up the code input, the
 * get-code button and the description text and stores them in the activity's fields, and it routes
 * clicks on both buttons to the activity's onViewClicked. unbind undoes this once by nulling the
 * fields and detaching the listeners, and a second call throws.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class UnBindWeChatActivity_ViewBinding implements Unbinder {
    private UnBindWeChatActivity target;

    private View btnGetCodeView;

    private View btnOkView;

    @UiThread
    public UnBindWeChatActivity_ViewBinding(UnBindWeChatActivity target) {
        // Lookups run against the window's decor view, so the activity's content view must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnBindWeChatActivity_ViewBinding(final UnBindWeChatActivity target, View source) {
        this.target = target;

        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The view is also kept in a field so unbind can detach its listener; btn_ok is held only
        // for that reason, since the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        btnGetCodeView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnBindWeChatActivity target = this.target;
        // Nulling target right after the check makes any later unbind fail fast with this
        // exception instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.btnGetCode = null;
        target.tvDesc = null;

        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
