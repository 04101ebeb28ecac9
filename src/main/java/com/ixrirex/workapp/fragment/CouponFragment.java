/*
 * Runs a coupon shopping tab. When the view is created it binds views, wires the goods list and
 * banner, then fetches banners, a hot search keyword and first-level categories; the category
 * reply fills four titles and ids and only then triggers the first goods page load. Taobao
 * authorization state lives in tbAuthState and the "tbAuthorization" preference, and is refreshed
 * by the category reply and on each resume while logged in. Tapping a goods item either opens its
 * detail web page or, without authorization, stores it in pendingGoods and opens the authorization
 * page, after which an AuthorizedSuccessEvent opens the stored item. Paging state is pageNum,
 * advanced by load-more and rolled back by handleError.
 */
package com.ixrirex.workapp.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.CouponGoodsAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.BannerListEntity;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.entity.FirstLevelCategoryEntity;
import com.ixrirex.workapp.entity.HotKeyEntity;
import com.ixrirex.workapp.entity.TaobaoInfoEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.wrapper.param.RxHttp;

public class CouponFragment extends BaseFragment2 {
    //淘宝授权后跳转到H5界面
    private static final String JUMP_H5_PAGE = "jump_h5_page";
    //大额券
    private static final int TYPE_LARGE_AMOUNT = 0;
    //上新券
    private static final int TYPE_HOT_STUFF = 1;
    //品牌券
    private static final int TYPE_BRAND = 2;
    //母婴精选
    private static final int TYPE_MATERNAL_INFANT = 3;
    //猫超满减
    private static final int TYPE_CAT_SUPER = 4;
    //天天特卖
    private static final int TYPE_DAILY_SPECIAL = 5;
    /**
     * Sent as the "type" parameter of every goods-list request in loadCouponGoods.
     */
    private static final int GOODS_LIST_TYPE = 1;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_rl_search_hint)
    TextView tvRlSearchHint;
    @BindView(R.id.rl_coupon_search_container)
    RelativeLayout rlCouponSearchContainer;
    @BindView(R.id.banner_coupon_view)
    Banner bannerCouponView;
    @BindView(R.id.ll_large_amount_coupon)
    LinearLayout llLargeAmountCoupon;
    @BindView(R.id.ll_hot_stuff_at_time)
    LinearLayout llHotStuffAtTime;
    @BindView(R.id.ll_brand_coupon)
    LinearLayout llBrandCoupon;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private Unbinder unbinder;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_title_three)
    TextView tvTitleThree;
    @BindView(R.id.tv_title_four)
    TextView tvTitleFour;
    private CouponGoodsAdapter goodsAdapter;
    /**
     * Sent as platformId with the category-list request.
     */
    private int platformId = 1;
    /**
     * 1-based page index: on page 1 showGoodsList replaces the adapter's items, and on higher
     * pages it appends them.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Kept as a string because it is appended to query parameters and the goods detail URL; stays
     * "-1" unless initView finds stored user info.
     */
    private String userId = "-1";
    List<FirstLevelCategoryEntity.OneCategoryBean> categoryList;
    //大额券，上新券，品牌券的分类id，物料id
    private int largeAmountCategoryId, hotStuffCategoryId, brandCategoryId, materialId;
    /**
     * Set from a banner's URL when a matching banner is tapped, then passed to the coupon goods
     * page.
     */
    private int catSuperCategoryId, dailySpecialCategoryId, maternalInfantCategoryId;
    private int otherCategoryId;
    /**
     * Goods item tapped while Taobao was not authorized, kept so onAuthorizedSuccessEvent can open
     * it after authorization.
     */
    private CouponGoodsEntity.CouponGoods pendingGoods;
    private UserInfoEntity userInfo;
    /**
     * Last banner list from the server; bannerImages is built in the same order, so one banner
     * position indexes both.
     */
    private List<BannerListEntity.BannerBean> bannerList;
    /**
     * Image URLs handed to the banner, cleared and refilled on each banner reply.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * 1 when Taobao is authorized and 0 otherwise; passed on to the search and coupon goods pages.
     */
    private int tbAuthState;
    private int reserved = 0;

    /**
     * Asks the server for the user's Taobao info, where a user id of 0 means not authorized. The
     * result goes both into tbAuthState and into the "tbAuthorization" preference that
     * isTaobaoAuthorized reads, so the next item tap sees it. Example: id 0 gives state 0, and any
     * other id, such as 12345, gives 1.
     */
    private void loadTaobaoAuthorization() {
        // RxLife delivers the reply on the main thread and disposes the request with this
        // fragment's lifecycle, so the callbacks can touch fields and views.
        RxHttp.get("/setting/taobao/info")
                .asResponse(TaobaoInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(taobaoInfo -> {
                    int tbOpenUid = taobaoInfo.getUserDO().getId();
                    Log.e("tbOpenUid", "tbOpenUid:::::::" + tbOpenUid);
                    if (tbOpenUid == 0) {
                        tbAuthState = 0;
                    } else {
                        tbAuthState = 1;
                    }
                    PreferenceUtils.putInt("tbAuthorization", tbAuthState);
                }, ErrorMessageHandler.INSTANCE);
    }

    /**
     * Feeds the banner its images: each path is turned into a string and loaded center-cropped,
     * using the fragment's activity rather than the context passed in.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader2.getInstance().loadCenterCrop(getActivity(), String.valueOf(path), imageView);
        }
    }

    /**
     * Requests banners with showType 2 and with RxHttp's common-parameter assembly turned off;
     * showBanners rebuilds the banner from the reply.
     */
    private void loadBanners() {
        RxHttp.get("/carousel/getBanner")
                .setAssemblyEnabled(false)
                .add("showType", 2)
                .asResponse(BannerListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showBanners, ShowErrorHandler.INSTANCE);
    }

    /**
     * Fetches first-level categories for platformId and userId. The reply also carries the Taobao
     * authorization flag, which overwrites tbAuthState and the preference before setCategories
     * runs. A null reply changes nothing, so no goods load follows.
     */
    private void loadFirstLevelCategories() {
        RxHttp.get(ApiEndpoints.ONE_CATEGORY_LIST_URL)
                .add("platformId", platformId)
                .add("userId", userId)
                .asResponse(FirstLevelCategoryEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(firstLevelCategoryEntity -> {
                    if (firstLevelCategoryEntity != null) {
                        tbAuthState = firstLevelCategoryEntity.getTbAuthorization();
                        PreferenceUtils.putInt("tbAuthorization", tbAuthState);
                        Log.e("tag", "淘宝是否授权:             " + firstLevelCategoryEntity.getTbAuthorization());
                        setCategories(firstLevelCategoryEntity.getOneCategoryDOList());
                    }
                }, ShowErrorHandler.INSTANCE);
    }

    /**
     * Loads one page of goods using pageNum, pageSize and the materialId taken from the fourth
     * category, which is 0 before setCategories runs. Success goes to showGoodsList and failure to
     * the CouponFragmentErrorHandler built with this fragment.
     */
    private void loadCouponGoods() {
        //优惠券,最新优惠券列表
        String des = ApiEndpoints.GOODS_TYPE_LIST_URL;
        Log.d("workapp", "精选好无物url = " + des);
        RxHttp.get(ApiEndpoints.GOODS_TYPE_LIST_URL)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("type", GOODS_LIST_TYPE)
                .add("materialId", materialId)
                .asResponse(CouponGoodsEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(couponGoodsEntity -> {
                    if (couponGoodsEntity != null) {
                        showGoodsList(couponGoodsEntity.getGoodsDOList());
                    }
                }, new CouponFragmentErrorHandler(this));
    }

    /**
     * Fetches the hot search keyword; an empty key leaves the search hint as laid out.
     */
    private void loadHotSearchKey() {
        RxHttp.get(ApiEndpoints.GOODS_SEARCH_KEY_URL)
                .setAssemblyEnabled(false)
                .asResponse(HotKeyEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(hotKeyEntity -> {
                    if (!TextUtils.isEmpty(hotKeyEntity.getKey())) {
                        tvRlSearchHint.setText("大家都在搜：" + hotKeyEntity.getKey());
                    }
                }, ShowErrorHandler.INSTANCE);
    }

    /**
     * Opens the Taobao authorization web page, tagged with JUMP_H5_PAGE so the success event can
     * be matched to the pending goods item.
     */
    private void openAuthorizationPage() {
        ARouter.getInstance()
                .build("/workapp/appWeb")
                .withString("url", ApiEndpoints.TAOBAO_AUTH_URL)
                .withString("afterAuthorizedAction", JUMP_H5_PAGE)
                .navigation();
    }

    /**
     * Sets auto-play every 3000 ms and the tap handler. A tap opens the login page unless the user
     * is logged in. jumpType 1 opens the native coupon goods page for the three titled banners,
     * with the category id parsed from the banner URL; jumpType 2 opens the URL in the web page;
     * any other type does nothing.
     */
    private void initBanner() {
        bannerCouponView.setBannerStyle(1);
        bannerCouponView.setBannerAnimation(com.youth.banner.Transformer.ZoomOutSlide);
        bannerCouponView.isAutoPlay(true);
        bannerCouponView.setDelayTime(3000);
        bannerCouponView.setIndicatorGravity(6);
        bannerCouponView.setOnBannerListener((OnBannerListener) position -> {
            if (!MainApplication.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                return;
            }

            if (bannerList == null || bannerList.isEmpty()) {
                return;
            }

            // position is an index into bannerImages, which showBanners built in bannerList order.
            BannerListEntity.BannerBean banner = bannerList.get(position);
            int jumpType = banner.getJumpType();
            switch (jumpType) {
                case 1:
                    // Titles are matched literally against the labels of the three matching type
                    // constants; a type-1 banner with any other title does nothing.
                    if ("母婴精选".equals(banner.getTitle())) {
                        // Integer.valueOf throws NumberFormatException unless the URL is a plain
                        // integer; for example, "123" gives 123.
                        maternalInfantCategoryId = Integer.valueOf(banner.getUrl());
                        Log.e("mMaternalInfantId", maternalInfantCategoryId + "");

                        ARouter.getInstance()
                                .build("/workapp/coupon_goods")
                                .withInt("mCouponType", TYPE_MATERNAL_INFANT)
                                .withInt("mCategoryId", maternalInfantCategoryId)
                                .withInt("tbAuthorization", tbAuthState)
                                .navigation();
                    } else if ("猫超满减".equals(banner.getTitle())) {
                        catSuperCategoryId = Integer.valueOf(banner.getUrl());
                        ARouter.getInstance()
                                .build("/workapp/coupon_goods")
                                .withInt("mCouponType", TYPE_CAT_SUPER)
                                .withInt("mCategoryId", catSuperCategoryId)
                                .withInt("tbAuthorization", tbAuthState)
                                .navigation();
                    } else if ("天天特卖".equals(banner.getTitle())) {
                        dailySpecialCategoryId = Integer.valueOf(banner.getUrl());
                        ARouter.getInstance()
                                .build("/workapp/coupon_goods")
                                .withInt("mCouponType", TYPE_DAILY_SPECIAL)
                                .withInt("mCategoryId", dailySpecialCategoryId)
                                .withInt("tbAuthorization", tbAuthState)
                                .navigation();
                    }
                    break;
                case 2:
                    ARouter.getInstance()
                            .build("/workapp/appWeb")
                            .withString("url", banner.getUrl())
                            .navigation();
                    break;
            }
        });
    }

    /**
     * Nested scrolling is turned off for the list. The adapter is created here and must exist
     * before initListener sets its click listener.
     */
    private void initRecyclerView() {
        rcList.setNestedScrollingEnabled(false);
        goodsAdapter = new CouponGoodsAdapter(getContext(), 1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(manager);
        rcList.setAdapter(goodsAdapter);
    }


    /**
     * Reads the stored flag rather than the field and copies it into tbAuthState; only 1 counts as
     * authorized, and a missing preference counts as 0.
     */
    private boolean isTaobaoAuthorized() {
        tbAuthState = PreferenceUtils.getInt("tbAuthorization", 0);
        if (tbAuthState == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * pageNum is raised before the request and lowered again in handleError if it fails; an empty
     * page leaves it raised.
     */
    private void loadNextPage() {
        pageNum++;
        loadCouponGoods();
    }

    /**
     * Restarts at page 1, which makes showGoodsList replace the list, and reloads the banners as
     * well.
     */
    private void refreshGoods() {
        pageNum = 1;
        loadCouponGoods();
        loadBanners();
    }

    /**
     * Load-more advances one page and refresh restarts from page 1. An item tap needs login, then
     * either opens the goods detail web page directly or holds the item in pendingGoods and opens
     * authorization.
     */
    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refreshGoods();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        goodsAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<CouponGoodsEntity.CouponGoods>() {
            @Override
            public void onItemLongClick(View view, int position, CouponGoodsEntity.CouponGoods dataItem) {

            }

            @Override
            public void onItemClick(View view, int position, CouponGoodsEntity.CouponGoods couponItem) {
                if (!MainApplication.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }

                if (isTaobaoAuthorized()) {
                    // The title is escaped first because the JSON is concatenated directly into
                    // the query string, where '&' or '#' would cut the value and '%' would start
                    // an escape. Example: the title "A&B" becomes "A%26B" inside the GoodsJson
                    // value.
                    String json = new Gson().toJson(escapeGoodsTitle(couponItem));
                    ARouter.getInstance()
                            .build("/workapp/appWeb")
                            .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + json + "&userId=" + userId)
                            .navigation();
                } else {
                    Log.e("tag", "没有授权");
                    pendingGoods = couponItem;
                    openAuthorizationPage();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView(View view) {
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, not onDestroyView, so events can arrive
        // while the views are unbound; a recreated view skips an existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Pull-to-refresh is off and only load-more is on; a finish duration of 0 ends the
        // footer's finish state with no delay.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setFinishDuration(0));
        // userId stays "-1" without stored user info; with it, the stored "user_id" is used, which
        // is still "-1" if that preference is missing.
        userInfo = UserManager.getInstance().getUserInfo(getContext());
        if (userInfo != null) {
            userId = PreferenceUtils.getLong("user_id", -1L) + "";
        }
        // Order matters: initRecyclerView creates goodsAdapter before initListener uses it, and
        // initBanner configures the banner before loadBanners fills it. Goods are not requested
        // here; they follow from the category reply.
        initRecyclerView();
        initListener();
        initBanner();
        loadBanners();
        loadHotSearchKey();
        loadFirstLevelCategories();
    }

    /**
     * Runs on the main thread. It acts only when the event carries JUMP_H5_PAGE and an item was
     * held back: it then opens that item's detail page and sets tbAuthState to 1 for the search
     * and coupon pages. The preference itself is refreshed by loadTaobaoAuthorization on the next
     * resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthorizedSuccessEvent(AuthorizedSuccessEvent event) {
        Log.e("tag", "来到这里了");
        if (event == null) return;
        String afterAuthorizedAction = event.getAfterAuthorizedAction();

        if (JUMP_H5_PAGE.equals(afterAuthorizedAction) && pendingGoods != null) {
            String json = new Gson().toJson(escapeGoodsTitle(pendingGoods));
            ARouter.getInstance()
                    .build("/workapp/appWeb")
                    .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + json + "&userId=" + userId)
                    .navigation();
            Log.d("workapp", "授权成功url = " + ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=&userId=" + userId);
            Log.e("tag", "授权成功");
            tbAuthState = 1;
            SystemUtils.showShortToast("授权成功");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Re-checks Taobao authorization on every resume while the user is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainApplication.getInstance().isLoggedIn()) {
            loadTaobaoAuthorization();
        }
    }

    /**
     * Search passes only the authorization flag. The three entries pass their type constant and
     * the category id from setCategories, which is 0 if categories have not loaded. The banner
     * view is bound here but has no case, so its item taps are handled by initBanner's listener
     * instead.
     */
    @OnClick({R.id.rl_coupon_search_container, R.id.ll_large_amount_coupon, R.id.ll_hot_stuff_at_time,
            R.id.ll_brand_coupon, R.id.banner_coupon_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_search_container:
                ARouter.getInstance()
                        .build("/workapp/search_goods")
                        .withInt("tbAuthorization", tbAuthState)
                        .navigation();
                break;
            case R.id.ll_large_amount_coupon:
                ARouter.getInstance()
                        .build("/workapp/coupon_goods")
                        .withInt("mCouponType", TYPE_LARGE_AMOUNT)
                        .withInt("mCategoryId", largeAmountCategoryId)
                        .withInt("tbAuthorization", tbAuthState)
                        .navigation();
                break;
            case R.id.ll_hot_stuff_at_time:
                ARouter.getInstance()
                        .build("/workapp/coupon_goods")
                        .withInt("mCouponType", TYPE_HOT_STUFF)
                        .withInt("mCategoryId", hotStuffCategoryId)
                        .withInt("tbAuthorization", tbAuthState)
                        .navigation();
                break;
            case R.id.ll_brand_coupon:
                ARouter.getInstance()
                        .build("/workapp/coupon_goods")
                        .withInt("mCouponType", TYPE_BRAND)
                        .withInt("mCategoryId", brandCategoryId)
                        .withInt("tbAuthorization", tbAuthState)
                        .navigation();
                break;
        }
    }

    /**
     * Sets white status and navigation bars with dark icons, tagged "coupon_tab".
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .addTag("coupon_tab")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Maps category positions to the entry ids: the first goes to large amount, the second to hot
     * stuff, the third to brand and the fourth to materialId, and each name is shown. It reads
     * four entries once the list is non-empty, then loads the first goods page with the new
     * materialId. A null or empty list changes only categoryList.
     */
    private void setCategories(List<FirstLevelCategoryEntity.OneCategoryBean> categories) {
        categoryList = categories;
        if (categoryList != null && categoryList.size() > 0) {
            tvTitleOne.setText(categories.get(0).getCategoryName());
            tvTitleTwo.setText(categories.get(1).getCategoryName());
            tvTitleThree.setText(categories.get(2).getCategoryName());
            tvTitleFour.setText(categories.get(3).getCategoryName());
            largeAmountCategoryId = categories.get(0).getOneNum();
            hotStuffCategoryId = categories.get(1).getOneNum();
            brandCategoryId = categories.get(2).getOneNum();
            materialId = categories.get(3).getOneNum();

            Log.e("tag", "" + materialId);
            loadCouponGoods();
        }
    }

    // Shows the error message carried by the error info
    static void showErrorMessage(ErrorInfo info) throws Exception {
        info.show(info.getErrorMsg());
    }

    /**
     * A null reply keeps the current banner. Images are rebuilt in list order so that a tapped
     * position indexes bannerList; an empty list clears bannerImages but does not restart the
     * banner.
     */
    private void showBanners(BannerListEntity bannerListEntity) {
        if (bannerListEntity == null) return;

        bannerList = bannerListEntity.getBannerList();

        if (!bannerImages.isEmpty()) {
            bannerImages.clear();
        }
        if (bannerList.size() > 0) {
            for (BannerListEntity.BannerBean banner : bannerList) {
                bannerImages.add(banner.getImage());
            }

            bannerCouponView.setImages(bannerImages);
            bannerCouponView.setImageLoader(new BannerImageLoader());
            bannerCouponView.start();
        }
    }

    /**
     * Failure path for goods pages. It rolls back the page counter only above page 1: if page 3
     * fails it returns to 2, so the next load-more asks for 3 again, while page 1 stays 1. Both
     * indicators are ended whichever request was running.
     */
    public void handleError(ErrorInfo error) throws Exception {
        if (pageNum > 1) {
            pageNum--;
        }
        error.show();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * pageNum decides between replacing and appending: page 1 sets the items and ends refresh,
     * while later pages append and end load-more.
     */
    private void showGoodsList(List<CouponGoodsEntity.CouponGoods> goodsDOList) {
        // An empty page ends both the refresh and the load-more indicator before returning.
        if (goodsDOList == null || goodsDOList.size() < 1) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }

        if (pageNum == 1) {
            mRefreshLayout.finishRefresh();
            goodsAdapter.setItems(goodsDOList);
            goodsAdapter.notifyDataSetChanged();
        } else {
            mRefreshLayout.finishLoadMore();
            goodsAdapter.addAll(goodsDOList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the item itself when its title contains none of '%', '#' or '&'.
     */
    private CouponGoodsEntity.CouponGoods escapeGoodsTitle(CouponGoodsEntity.CouponGoods couponItem) {
        // '%' is replaced first so the '%' added by later replacements is not escaped twice.
        // Example: "50%&off" becomes "50%25%26off". Escapes a copy, so the list keeps the original
        // title.
        if (couponItem.getTitle().contains("%") || couponItem.getTitle().contains("#") || couponItem.getTitle().contains("&")) {
            Gson gson = new Gson();
            CouponGoodsEntity.CouponGoods copy = gson.fromJson(gson.toJson(couponItem), CouponGoodsEntity.CouponGoods.class);
            copy.setTitle(couponItem.getTitle().replace("%", "%25").replace("#", "%23").replace("&", "%26"));
            return copy;
        }
        return couponItem;
    }
}
