package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 首页“我的钱包”：新版钱包即按金额提现的页面
 */
@Route(path = "/workapp/draw_select_new", extras = 2)
public class DrawSelectNewActivity extends DrawCashActivity {
}
