/*
 * Click binding for AccountHeadPop: the constructor finds the camera, album and cancel views in
 * the inflated layout, keeps them, and routes each click to target.onViewClicked; unbind removes
 * those listeners and references again.
 */
package com.ixrirex.workapp.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

/**
 * <pre>
 *     desc   : 选择头像来源的视图绑定
 * </pre>
 */
public class AccountHeadPop_ViewBinding implements Unbinder {
    private AccountHeadPop target;

    private View viewCamera;
    private View viewAlbum;
    private View viewCancel;

    @UiThread
    public AccountHeadPop_ViewBinding(final AccountHeadPop target, View source) {
        this.target = target;

        // findRequiredView throws when an id is absent from source; the quoted text names the
        // bound method in that error.
        View view;
        //拍照
        view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
        viewCamera = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // previous one, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //相册
        view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //取消
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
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
        // Unbinding twice throws, since target is nulled on the first call; the views then lose
        // their listeners so they no longer call back into the popup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
