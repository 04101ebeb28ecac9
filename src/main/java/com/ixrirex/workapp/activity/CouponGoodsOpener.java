package com.ixrirex.workapp.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;

/**
 * 商品点击（与 CouponFragment 相同的流程）：未登录去登录；已淘宝授权打开商品详情 H5；
 * 未授权先记下商品、打开授权页，授权成功（AuthorizedSuccessEvent）后再打开详情
 */
class CouponGoodsOpener implements BaseRecycleAdapter.OnItemClickListener2<CouponGoodsEntity.CouponGoods> {
    //淘宝授权后跳转到H5界面
    private static final String JUMP_H5_PAGE = "jump_h5_page";

    private int tbAuthState;
    private CouponGoodsEntity.CouponGoods pendingGoods;

    CouponGoodsOpener(int tbAuthorization) {
        this.tbAuthState = tbAuthorization;
    }

    @Override
    public void onItemClick(View view, int position, CouponGoodsEntity.CouponGoods goods) {
        if (!MainApplication.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
            return;
        }
        tbAuthState = PreferenceUtils.getInt("tbAuthorization", tbAuthState);
        if (tbAuthState == 1) {
            openDetail(goods);
        } else {
            pendingGoods = goods;
            ARouter.getInstance()
                    .build("/workapp/appWeb")
                    .withString("url", ApiEndpoints.TAOBAO_AUTH_URL)
                    .withString("afterAuthorizedAction", JUMP_H5_PAGE)
                    .navigation();
        }
    }

    @Override
    public void onItemLongClick(View view, int position, CouponGoodsEntity.CouponGoods goods) {
    }

    void onAuthorized(AuthorizedSuccessEvent event) {
        if (event != null && JUMP_H5_PAGE.equals(event.getAfterAuthorizedAction()) && pendingGoods != null) {
            tbAuthState = 1;
            openDetail(pendingGoods);
            pendingGoods = null;
            SystemUtils.showShortToast("授权成功");
        }
    }

    private void openDetail(CouponGoodsEntity.CouponGoods goods) {
        // 标题中的 % # & 会截断 URL 里的 GoodsJson 参数，转义一份副本，列表里的标题不变
        String title = goods.getTitle();
        if (title.contains("%") || title.contains("#") || title.contains("&")) {
            goods = new Gson().fromJson(new Gson().toJson(goods), CouponGoodsEntity.CouponGoods.class);
            goods.setTitle(title.replace("%", "%25").replace("#", "%23").replace("&", "%26"));
        }
        String userId = PreferenceUtils.getLong("user_id", -1L) + "";
        ARouter.getInstance()
                .build("/workapp/appWeb")
                .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + new Gson().toJson(goods) + "&userId=" + userId)
                .navigation();
    }
}
