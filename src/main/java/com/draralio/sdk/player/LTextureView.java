package com.draralio.sdk.player;

import android.content.Context;
import android.view.TextureView;

/**
 * 播放器画面所在的 TextureView。
 */
public class LTextureView extends TextureView {

    public LTextureView(Context context) {
        super(context);
    }
}
