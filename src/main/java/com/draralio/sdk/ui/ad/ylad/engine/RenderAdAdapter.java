/*
 * Base for objects that draw one ad entity into a root view. renderAd stores the entity, lets the
 * subclass fill the view, reports the show, and makes the whole root clickable to jump and report
 * a click.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

public abstract class RenderAdAdapter<V extends View> {

    protected V rootView;
    protected AdEntity entity;
    protected YLAdListener listener;
    protected YLAdEngine<V> engine;

    public RenderAdAdapter(V rootView, YLAdListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    public abstract void onRender(V rootView, AdEntity adEntity);

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Subclasses must call this. It drops the root's children when the root is a ViewGroup, then
     * drops the reference itself.
     */
    @CallSuper
    public void onDestroy() {
        if (rootView != null) {
            if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).removeAllViews();
            }
            rootView = null;
        }
    }

    final void renderAd(V rootView, final AdEntity entity) {
        this.entity = entity;
        /**刷新UI*/
        onRender(rootView, entity);
        /**通知外部展示*/
        if (listener != null) {
            // entity must be non-null whenever a listener is set, because getAdAlli is read from
            // it.
            listener.onShow(entity.getAdAlli(), true, entity);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the jump runs before the click is reported, whereas CoolAdEngine reports
                // first.
                Adjump.adJump(v.getContext(), v, entity);
                if (listener != null) {
                    listener.onClick(entity.getAdAlli(), true, entity);
                }
            }
        });
    }

    final void setEngine(YLAdEngine<V> engine) {
        this.engine = engine;
    }
}
