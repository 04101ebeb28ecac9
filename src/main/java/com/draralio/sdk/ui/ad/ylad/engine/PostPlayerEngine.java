/*
 * Engine for the post-roll slot in an AdRelativeLayout. It renders through a PostPlayerAdapter
 * and, once the view is added, attaches a countdown whose length comes from the POST_PLAYER page
 * config.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.View;
import android.widget.RelativeLayout;

import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.ylad.engine.adapter.PostPlayerAdapter;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;

public class PostPlayerEngine extends YLAdEngine<AdRelativeLayout> {

    public PostPlayerEngine() {
        super(AdConstants.AdName.POST_PLAYER);
    }

    @Override
    protected void addViewToUI(View rootView) {

        renderAd(new AdEntity());

        super.addViewToUI(rootView);

        // Without an adapter or root view there is nowhere to put the countdown. The cast below
        // relies on createAdapter having built a PostPlayerAdapter.
        if (render == null || render.rootView == null) return;

        // Reads the POST_PLAYER page config, so the post-roll countdown follows the post-roll
        // show time.
        MTAdConfig.PageConfig pageConfig = AdConfig.getInstance().getConfigByPos(AdConstants.AdName.POST_PLAYER.value);
        // show_time is in milliseconds and divided with integer division: 8000 gives 8 seconds and
        // 500 gives 0. A missing config, or a value of 0 or less, keeps the 5-second default.
        int showTime = 5;
        if (pageConfig != null && pageConfig.getShow_time() > 0) {
            showTime = pageConfig.getShow_time() / 1000;
        }
        ((PostPlayerAdapter) render).addTimeView((RelativeLayout) render.rootView, 15, showTime);
    }

    @Override
    public RenderAdAdapter<AdRelativeLayout> createAdapter() {
        if (this.view != null && this.view.get() != null) {
            return new PostPlayerAdapter(this.view.get(), innerListener);
        } else {
            return super.createAdapter();
        }
    }
}
