package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.R;

/**
 * 作者页的文字颜色配置（单例）。
 */
public class YLUIConfig {

    private static final YLUIConfig INSTANCE = new YLUIConfig();

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public int getCpAuthorColor() {
        return R.color.yl_color_3;
    }

    public int getCpDescColor() {
        return R.color.yl_color_9;
    }
}
