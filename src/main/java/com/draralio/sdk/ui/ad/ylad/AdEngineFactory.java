/*
 * Builds ad engines, returning a new instance on every call, through one lazily created factory.
 * createEngine maps an AdConstants.AdName to a concrete engine subclass. The typed create methods
 * return the same subclasses as IYLAdEngine with the view type fixed. Names without their own
 * subclass get an anonymous YLAdEngine over plain View.
 */
package com.draralio.sdk.ui.ad.ylad;

import android.view.View;

import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.ylad.engine.CoolAdEngine;
import com.draralio.sdk.ui.ad.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ui.ad.ylad.engine.MagicEngine;
import com.draralio.sdk.ui.ad.ylad.engine.PostPlayerEngine;
import com.draralio.sdk.ui.ad.ylad.engine.PrePlayerEngine;
import com.draralio.sdk.ui.ad.ylad.engine.SplashAdEngine;
import com.draralio.sdk.ui.ad.ylad.engine.YLAdEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;
import com.draralio.sdk.ui.ad.ylad.view.AdImageView;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;

public class AdEngineFactory {
    private static volatile AdEngineFactory instance;

    private AdEngineFactory() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one. The lock is YLAdEngine's class object, which is shared with any other code that
     * synchronizes on it.
     */
    public static AdEngineFactory getInstance() {
        if (instance == null) {
            synchronized (YLAdEngine.class) {
                if (instance == null) instance = new AdEngineFactory();
            }
        }
        return instance;
    }

    public IYLAdEngine<AdImageView> createCoolEngine() {
        return new CoolAdEngine();
    }

    /**
     * MAGIC_CARD has no case here, so it falls to the anonymous engine, and no goods ID is set;
     * createMagicEngine builds a MagicEngine and sets one.
     */
    public YLAdEngine createEngine(AdConstants.AdName name) {
        YLAdEngine engine;
        switch (name) {
            case PRE_PLAYER:
                engine = new PrePlayerEngine();
                break;
            case SPLASH:
                engine = new SplashAdEngine();
                break;
            case COLL:
                engine = new CoolAdEngine();
                break;
            case POST_PLAYER:
                engine = new PostPlayerEngine();
                break;
            default:
                engine = new YLAdEngine<View>(name) {
                };
        }
        return engine;
    }

    public IYLAdEngine<AdFrameLayout> createMagicEngine(String goodsId) {
        return new MagicEngine(goodsId);
    }

    public IYLAdEngine<View> createNormalEngine(AdConstants.AdName name) {
        return new YLAdEngine<View>(name) {
        };
    }

    public IYLAdEngine<AdRelativeLayout> createPostPlayerEngine() {
        return new PostPlayerEngine();
    }

    public IYLAdEngine<AdRelativeLayout> createPrePlayerEngine() {
        return new PrePlayerEngine();
    }

    public IYLAdEngine<AdFrameLayout> createSplashEngine() {
        return new SplashAdEngine();
    }
}
