/*
 * Pre-roll counterpart of PostPlayerEngine with the same steps, but it builds a PrePlayerAdapter
 * and reads the PRE_PLAYER page config for the countdown length.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.View;
import android.widget.RelativeLayout;

import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.ylad.engine.adapter.PrePlayerAdapter;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;

public class PrePlayerEngine extends YLAdEngine<AdRelativeLayout> {

    public PrePlayerEngine() {
        super(AdConstants.AdName.PRE_PLAYER);
    }

    @Override
    protected void addViewToUI(View rootView) {

        // An empty AdEntity is rendered first, then the base addViewToUI runs, and only then is
        // the countdown added on the adapter's root view.
        renderAd(new AdEntity());

        super.addViewToUI(rootView);

        if (render == null || render.rootView == null) return;

        MTAdConfig.PageConfig pageConfig = AdConfig.getInstance().getConfigByPos(AdConstants.AdName.PRE_PLAYER.value);
        // Milliseconds from the config become whole seconds, so 6500 gives 6. Absent or
        // non-positive values keep 5.
        int showTime = 5;
        if (pageConfig != null && pageConfig.getShow_time() > 0) {
            showTime = pageConfig.getShow_time() / 1000;
        }
        ((PrePlayerAdapter) render).addTimeView((RelativeLayout) render.rootView, 15, showTime);
    }

    @Override
    public RenderAdAdapter<AdRelativeLayout> createAdapter() {
        if (this.view != null && this.view.get() != null) {
            return new PrePlayerAdapter(this.view.get(), innerListener);
        } else {
            return super.createAdapter();
        }
    }
}
