/*
 * Fetches one configured ad slot and drives it to the screen, falling back to third-party SDK
 * engines. request() picks the entity at a position and tries a direct request through
 * YLAdRequest, otherwise requestThirdAD. Every result comes back through innerListener, which
 * updates the request and success flags, forwards to the app's listener and reports show and click
 * events. On success it either attaches a ready view or calls renderAd. onError moves to the
 * entity's next source before giving up and destroying the engine. onDestroy clears the container,
 * render adapter and flags, and request() then refuses work until reset() reloads the
 * configuration.
 */
package com.draralio.sdk.ui.ad.ylad.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.YLAdRequest;
import com.draralio.sdk.ui.ad.ylad.third.GDTEngine;
import com.draralio.sdk.ui.ad.ylad.third.KSEngine;
import com.draralio.sdk.ui.ad.ylad.third.TouTiaoEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class YLAdEngine<V extends View> implements IYLAdEngine<V> {

    protected AdConstants.AdName adName;
    /**
     * Host container, set by request() or renderAd(entity, container) and nulled by onDestroy;
     * being weak, it can also read back null once the view is gone.
     */
    protected WeakReference<V> view;
    /**
     * The third-party engines are created lazily by the getters below and kept across reset();
     * only gdtEngine is touched on destroy.
     */
    private GDTEngine gdtEngine;
    private KSEngine ksEngine;
    private TouTiaoEngine touTiaoEngine;
    private YLAdRequest adRequest;
    private AdEntity adEntity;
    protected MTAdConfig.PageConfig pageConfig;

    protected List<AdEntity> adEntities;
    private volatile int currentPosition = 0;
    protected YLAdListener listener;

    /**
     * isDestroy blocks request() until reset() runs init; isRequest stops a second request while a
     * direct one is in flight; isSuccess makes a repeat request just show the existing container.
     */
    private boolean isDestroy = false;
    private boolean isRequest = false;
    private boolean isSuccess = false;

    public YLAdEngine(AdConstants.AdName adName) {
        init(adName);
    }

    /**
     * Returns null when the GDT adlib class is missing, so callers treat the source as not
     * requested; the engine is built once with the first appid and reused afterwards.
     */
    private GDTEngine getGDTEngine(String app_id, Context context) {
        try {
            Class.forName("com.draralio.sdk.adlib.GDT.GDTRequest");
        } catch (ClassNotFoundException e) {
            Log.e("YLSdk:", "has no adlib sdk");
            return null;
        }
        if (gdtEngine == null) {
            gdtEngine = new GDTEngine(app_id, context);
        }
        return gdtEngine;
    }

    /**
     * Same class probe as above; app_id and context are not passed to KSEngine here.
     */
    private KSEngine getKSEngine(String app_id, Context context) {
        try {
            Class.forName("com.draralio.sdk.ksadlib.KSRequest");
        } catch (ClassNotFoundException e) {
            Log.e("YLSdk:", "has no ksadlib sdk");
            return null;
        }
        if (ksEngine == null) {
            ksEngine = new KSEngine();
        }
        return ksEngine;
    }

    private TouTiaoEngine getTouTiaoEngine(String app_id, Context context) {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            Log.e("YLSdk:", "has no toutiao sdk");
            return null;
        }
        if (touTiaoEngine == null) {
            touTiaoEngine = new TouTiaoEngine(app_id, context);
        }
        return touTiaoEngine;
    }

    /**
     * Loads the page config and entity list for this slot from AdConfig and clears the destroyed
     * flag; runs from the constructor and again from reset(). The inner listener is created once
     * and survives resets.
     */
    private void init(AdConstants.AdName adName) {
        view = null;
        pageConfig = AdConfig.getInstance().getConfigByPos(adName.value);
        adEntities = AdConfig.getInstance().requestAd(adName.value);
        this.adName = adName;
        initInnerListener();
        isDestroy = false;
    }

    /**
     * Single callback handed to every request path, direct and third-party, so all results pass
     * through the engine's bookkeeping before reaching the app's listener.
     */
    YLAdListener innerListener;

    private void initInnerListener() {
        if (innerListener != null) return;
        innerListener = new YLAdListener() {
            @Override
            public void onSuccess(int adSource, boolean isRenderAd, View adView, AdEntity entity) {
                // Flags are updated before forwarding, so isSuccess() already reads true inside
                // the app's onSuccess.
                isRequest = false;
                isSuccess = true;
                if (listener != null) {
                    listener.onSuccess(adSource, isRenderAd, adView, entity);
                }
                adEntity = entity;
                // A false isRenderAd attaches the view the source supplied; true lets the engine
                // draw the entity itself through renderAd.
                if (!isRenderAd) {
                    addViewToUI(adView);
                } else {
                    renderAd(entity);
                }
            }

            @Override
            public void onShow(int adSource, boolean isRenderAd, AdEntity entity) {
                if (listener != null) {
                    listener.onShow(adSource, isRenderAd, entity);
                }
                // Posted to the main dispatcher; size and reports are recorded only when the
                // container is an AdContainerView, since the size is read from that view.
                YLCoroutineScope.instance.execute(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && view.get() != null
                                && view.get() instanceof AdContainerView) {
                            setSize(entity, (AdContainerView) view.get());
                            AdReportBody reportBody = new AdReportBody();
                            reportBody.setAd_id(entity.getAdSlotId());
                            reportBody.setAd_source(String.valueOf(adSource));
                            reportBody.setAd_type(entity.getAdPos());
                            reportBody.setPos(entity.getPosition());
                            reportBody.setBuffer(1);
                            reportBody.setReq_id(entity.getReqId());
                            YLReport.instance().report(YLReport.EVENT.AD_SHOW, reportBody);
                            AdReport.getInstance().reportAdShow(entity);
                        }
                    }
                });
            }

            @Override
            public void onError(int adSource, AdEntity entity, String msg) {
                isSuccess = false;
                // For code 202 a failure first tries the entity's current third-party source. Only
                // a result of 0 moves on to the next source, and if that is not started either,
                // the error is forwarded and the engine destroyed. A result of 1 leaves the
                // third-party engine to call back; -1 does nothing here.
                if (adSource == 202) {
                    int result = requestThirdAD(entity);
                    if (result == 0) {
                        AdSource temp = entity.getNextSource();
                        // The next source is used only if it differs from both the first source
                        // and the current one, so the fallback does not re-request either of them.
                        if (temp != null && temp != entity.getFSource() && temp != entity.getAdSource()) {
                            entity.setAdSource(temp);
                            if (requestThirdAD(entity) != 1) {
                                if (listener != null) {
                                    listener.onError(adSource, entity, "没有集成对应的sdk，第三方广告请求失败");
                                }
                                onDestroy();
                                isRequest = false;
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(adSource, entity, "没有集成对应的sdk，第三方广告请求失败");
                            }
                            onDestroy();
                            isRequest = false;
                        }
                    }

                } else {
                    // For other codes the failed source is not retried; the next source is tried
                    // with the same guard, and a request that is not started ends the chain with
                    // the original message.
                    AdSource temp = entity.getNextSource();
                    if (temp != null && temp != entity.getFSource() && temp != entity.getAdSource()) {
                        entity.setAdSource(temp);
                        if (requestThirdAD(entity) != 1) {
                            if (listener != null) {
                                listener.onError(adSource, entity, msg);
                            }
                            isRequest = false;
                            onDestroy();
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(adSource, entity, msg);
                        }
                        isRequest = false;
                        onDestroy();
                    }
                }
            }

            @Override
            public void onTimeOver(int adSource, boolean isRenderAd, AdEntity entity) {
                if (listener != null) {
                    listener.onTimeOver(adSource, isRenderAd, entity);
                }
            }

            @Override
            public void onSkip(int adSource, boolean isRenderAd, AdEntity entity) {
                if (listener != null) {
                    listener.onSkip(adSource, isRenderAd, entity);
                }
                // Skip goes to AdReport only when the entity carries report extra data; the
                // timestamp is stamped first.
                if (entity.getExtraData() != null && entity.getExtraData().getReport() != null) {
                    entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReport.getInstance().reportSkip(entity, false);
                }
            }

            @Override
            public void onClick(int adSource, boolean isRenderAd, AdEntity entity) {
                // Touch coordinates are copied from the container before forwarding and reporting,
                // so the click reports carry them.
                if (view != null && view.get() != null
                        && view.get() instanceof AdContainerView) {
                    setXY(entity, (AdContainerView) view.get());
                }
                if (listener != null) {
                    listener.onClick(adSource, isRenderAd, entity);
                }
                AdReportBody reportBody = new AdReportBody();
                reportBody.setAd_id(entity.getAdSlotId());
                reportBody.setAd_source(String.valueOf(adSource));
                reportBody.setAd_type(entity.getAdPos());
                reportBody.setPos(entity.getPosition());
                reportBody.setBuffer(1);
                reportBody.setReq_id(entity.getReqId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, reportBody);
                AdReport.getInstance().reportAdClick(entity, false);
            }


            @Override
            public void onClose(int adSource, boolean isRenderAd, AdEntity entity) {
                if (listener != null) {
                    listener.onClose(adSource, isRenderAd, entity);
                }
                if (entity.getExtraData() != null && entity.getExtraData().getReport() != null) {
                    entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    if (view != null && view.get() != null
                            && view.get() instanceof AdContainerView) {
                        setXY(entity, (AdContainerView) view.get());
                    }
                    AdReport.getInstance().reportClose(entity, false);
                }
                // Closing always destroys the engine, so showing again needs reset().
                onDestroy();
            }

            @Override
            public void onAdEmpty(int adSource, boolean isRenderAd, AdEntity entity) {
                if (listener != null) {
                    listener.onAdEmpty(adSource, isRenderAd, entity);
                }
            }
        };
    }

    private void setSize(AdEntity entity, AdContainerView adContainerView) {
        // Both the requested and the shown size are taken from the container's ad size.
        entity.getAdReportParams().with = entity.getAdReportParams().reqWith = adContainerView.getAdWith();
        entity.getAdReportParams().height = entity.getAdReportParams().reqHeight = adContainerView.getAdHeight();
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    private void setXY(AdEntity entity, AdContainerView adContainerView) {
        entity.getAdReportParams().dScreenX = adContainerView.getDScreenX();
        entity.getAdReportParams().dScreenY = adContainerView.getDScreenY();
        entity.getAdReportParams().dViewX = adContainerView.getDViewX();
        entity.getAdReportParams().dViewY = adContainerView.getDViewY();
        entity.getAdReportParams().uScreenX = adContainerView.getUScreenX();
        entity.getAdReportParams().uScreenY = adContainerView.getUScreenY();
        entity.getAdReportParams().uViewX = adContainerView.getUViewX();
        entity.getAdReportParams().uViewY = adContainerView.getUViewY();
        entity.getAdReportParams().downTime = adContainerView.getDownTime();
        entity.getAdReportParams().upTime = adContainerView.getUpTime();
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();

    }

    /*------------------------------------------渲染广告的方法---------------------------------------------------------------*/
    RenderAdAdapter<V> render;

    /**
     * Returns null, so the base renderAd draws nothing; a subclass that renders entities itself
     * overrides this or renderAd.
     */
    public RenderAdAdapter<V> createAdapter() {
        return null;
    }

    protected void addViewToUI(View adView) {
        if (adView == null) {
            return;
        }
        if (view == null || view.get() == null) {
            return;
        }
        View container = view.get();
        container.setVisibility(View.VISIBLE);
        // If the view is already attached here, only visibility changes. A view with another
        // parent is detached first, because an Android view can have one parent only.
        if (adView.getParent() == container) {
            return;
        }
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // A container that is not a ViewGroup gets no child, though it was still made visible.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(adView);
        }
    }

    protected void renderAd(AdEntity entity) {
        if (view == null) return;
        V container = view.get();
        // The adapter is created on first render and kept until onDestroy; it receives this engine
        // before drawing.
        if (render == null) {
            render = createAdapter();
        }
        if (render == null || container == null) {
            return;
        }
        render.setEngine(this);
        render.renderAd(container, entity);
    }

    /**
     * 请求第三方sdk
     * @return 0：未请求第三方广告 -1：view 不可用 1：已发起请求
     */
    protected int requestThirdAD(AdEntity adEntity) {
        if (view == null || view.get() == null) {
            return -1;
        }
        AdSource source = adEntity.getAdSource();
        // A source without a psid counts as not requested (0), which lets onError move on to the
        // next source.
        if (source == null || TextUtils .isEmpty(source.getPsid())){
            return 0;
        }
        // Example: alli 21 with a psid and the GDT class present hands the request to GDTEngine
        // and returns 1; the same source without the class returns 0.
        switch (source.getAlli()) {
            case 22:
            case 21:
                GDTEngine engine = getGDTEngine(source.getAppid(), view.get().getContext());
                if (engine == null) {
                    return 0;
                }
                engine.request(innerListener, adEntity, adName);
                return 1;
            case 20:
                TouTiaoEngine ttEngine = getTouTiaoEngine(source.getAppid(), view.get().getContext());
                if (ttEngine == null) {
                    return 0;
                }
                ttEngine.request(innerListener, adEntity, adName);
                return 1;
            case 23:
                KSEngine ksEngine = getKSEngine(source.getAppid(), view.get().getContext());
                if (ksEngine == null) {
                    return 0;
                }
                ksEngine.request(innerListener, adEntity, adName, view.get().getContext());
                return 1;
            default:
                return 0;
        }
    }

    YLAdRequest getAdRequest() {
        if (adRequest == null) {
            adRequest = new YLAdRequest();
        }
        return adRequest;
    }

    /**
     * Positions map one to one to list indexes.
     */
    private int getRealPosition(int param) {
        return param;
    }

    @Override
    public final void request(V view, int pos) {
        // A destroyed engine ignores requests until reset() runs.
        if (isDestroy) {
            FSLogcat.e("ADENGINE", "this engine is destroy,please create a new one or reset it");
            return;
        }
        this.view = new WeakReference<>(view);
        int realPos = getRealPosition(pos);
        // An invalid position or an entity without a slot id reports empty with a blank entity and
        // code 202, then destroys the engine.
        if (!hasAd(realPos)) {
            innerListener.onAdEmpty(202, true, new AdEntity());
            onDestroy();
            return;
        }
        AdEntity adEntity = adEntities.get(realPos);
        // The view reference is already replaced, so a call during an in-flight request only moves
        // the target container.
        if (isRequest) return;
        // After a success, a repeat request re-shows the container instead of fetching again.
        if (isSuccess && this.view != null && this.view.get() != null) {
            this.view.get().setVisibility(View.VISIBLE);
            return;
        }
        if (requestDirect(adEntity)) {
            return;
        }
        requestThirdAD(adEntity);
    }

    protected boolean requestDirect(AdEntity adEntity) {
        if (TextUtils.isEmpty(adEntity.getAdSlotId())) return false;
        // Raised before the call so a request() made meanwhile returns early; innerListener clears
        // it on success or on a final error.
        isRequest = true;
        getAdRequest().requestAd(adEntity, innerListener);
        return true;
    }

    @Override
    public final void request(V container) {
        request(container, 0);
    }


    /**
     * Lets the app draw an entity that reports success into a container of its choice; that
     * container replaces the engine's current one.
     */
    @Override
    public void renderAd(AdEntity entity, V container) {
        // 由app方决定渲染到哪里
        if (entity == null || !entity.isSuccess()) {
            FSLogcat.e("YLSdk:", "please request first");
            return;
        }
        this.view = new WeakReference<>(container);
        renderAd(entity);
    }

    @Override
    public boolean hasAd() {
        return hasAd(0);
    }

    public boolean hasAd(int pos) {
        // Example: with two entities, positions 0 and 1 are checked; -1 or 2 return false, as does
        // an entry with an empty slot id.
        if (adEntities == null || adEntities.isEmpty() || pos < 0 || pos >= adEntities.size()) {
            return false;
        }
        return !TextUtils.isEmpty(adEntities.get(pos).getAdSlotId());
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The adapter and container contents are cleared while view is still set; the fields are
        // nulled afterwards.
        if (render != null) {
            render.onDestroy();
            render = null;
        }
        if (view != null) {
            View v = view.get();
            if (v instanceof ViewGroup) {
                ((ViewGroup) v).removeAllViewsInLayout();
            }
        }
        // Entities whose alli is 21 or 22 are handed to the GDT engine for release; others are
        // simply dropped.
        if (adEntity != null
                && gdtEngine != null
                && (adEntity.getAdAlli() == 22 || adEntity.getAdAlli() == 21)) {
            gdtEngine.destroyEntity(adEntity);
        }
        adEntity = null;
        view = null;
        // The other flags are cleared, but isDestroy makes request() refuse until reset().
        isDestroy = true;
        isRequest = false;
        isSuccess = false;
    }

    @Override
    public void onPause() {
        if (render != null) {
            render.onPause();
        }
    }

    @Override
    public void onResume() {
        if (render != null) {
            render.onResume();
        }
    }

    /**
     * 重置引擎，重新加载当前广告位的配置
     */
    @Override
    public void reset() {
        // Destroys first, then reloads the configuration; the app listener, inner listener and
        // third-party engines are kept.
        onDestroy();
        init(adName);
    }

    @Override
    public void setAdListener(YLAdListener listener) {
        this.listener = listener;
    }

    /**
     * No-op in the base; SplashAdEngine overrides it to store the size on the first entity.
     */
    public void setAdSize(int with, int height) {

    }

    @Override
    public MTAdConfig.PageConfig getPageConfig() {
        return pageConfig;
    }

    @Override
    public boolean isSuccess() {
        return isSuccess;
    }
}
