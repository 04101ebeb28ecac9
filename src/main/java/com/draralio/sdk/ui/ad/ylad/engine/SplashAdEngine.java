/*
 * Shows a full-screen splash ad. When the base engine's request succeeds it calls renderAd, which
 * inflates the splash layout into the held container and loads the first material image. It then
 * signals show, wires the skip and image-click handlers, and after 4000 ms signals time-over
 * unless the engine was destroyed. Every event goes through the inherited innerListener, so the
 * base class can report it and forward it to the app. addViewToUI handles sources that supply a
 * finished view.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.lang.ref.WeakReference;

public class SplashAdEngine extends YLAdEngine<AdFrameLayout> {

    /**
     * Set only by onDestroy; the delayed time-over task checks it so a destroyed engine sends no
     * time-over.
     */
    private boolean isCancel = false;

    public SplashAdEngine() {
        super(AdConstants.AdName.SPLASH);
        // Runs after the super constructor has loaded adEntities, so the override below can write
        // 720 by 1280 into the first entity when it has a slot id.
        setAdSize(720, 1280);
    }

    @Override
    protected void addViewToUI(View view) {
        if (this.view == null) {
            return;
        }
        ViewGroup adFrameLayout = this.view.get();
        if (adFrameLayout == null) {
            return;
        }
        // Clears old children first so the container holds only this view; unlike the base version
        // it does not make the container visible or detach the view from another parent.
        adFrameLayout.removeAllViewsInLayout();
        adFrameLayout.addView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCancel = true;
    }

    @Override
    protected void renderAd(AdEntity entity) {
        // With no materials nothing is drawn and no show, skip or time-over event is sent.
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        AdFrameLayout adFrameLayout = this.view.get();
        if (adFrameLayout == null) {
            return;
        }
        adFrameLayout.removeAllViewsInLayout();
        View.inflate(adFrameLayout.getContext(), R.layout.yl_splash_ad, adFrameLayout);
        ImageView imageView = adFrameLayout.findViewById(R.id.image);
        // Only the first material's image is used.
        ImageLoader.load(imageView, entity.getMaterials().get(0).getImg());
        // Show is signalled as soon as the layout is filled; the base listener then records the
        // size and sends the show reports.
        if (innerListener != null)
            innerListener.onShow(202, true, entity);
        adFrameLayout.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerListener != null)
                    innerListener.onSkip(202, true, entity);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerListener != null)
                    innerListener.onClick(202, true, entity);
                // The listener is told first, then Adjump handles navigation for the entity from
                // the clicked view.
                Adjump.adJump(v.getContext(), v, entity);
            }
        });
        // Each render schedules its own 4-second main-thread timer, so rendering twice gives two
        // time-over callbacks.
        ExecutorUtil.instance.executeInMain(new Runnable() {
            @Override
            public void run() {
                if (isCancel) return;
                if (innerListener != null)
                    innerListener.onTimeOver(202, true, entity);
            }
        }, 4000);
    }

    @Override
    public void setAdSize(int width, int height) {
        // Without a first entity that has a slot id the size is dropped; otherwise width and
        // height are stored on entity 0 only.
        if (!hasAd()) return;
        adEntities.get(0).setWith(width);
        adEntities.get(0).setHeight(height);
    }
}
