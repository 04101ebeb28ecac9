/*
 * Shows a banner carousel, a row of category tabs and a paged four-column product grid. On view
 * creation it sizes the banner, prepares the grid and starts two requests, one for banners and one
 * for categories. The category response builds the tabs and only then loads page 1, so products
 * never load before a category id exists. Tab clicks, load-more and reload all go through
 * loadProducts, which reads selectedTabIndex for the category and pageNum for paging; its callback
 * replaces the grid on page 1 and appends otherwise. Banner and product taps open other screens by
 * route path.
 */
package com.ixrirex.workapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.VersionControlMainActivity;
import com.ixrirex.workapp.adapter.BenefitsProductListAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.BannerListEntity;
import com.ixrirex.workapp.entity.BenefitsCateListEntity;
import com.ixrirex.workapp.entity.BenefitsProductListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.widget.ColorFlipPagerTitleView;
import com.ixrirex.workapp.widget.decoration2.GridDividerDecoration;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rxhttp.wrapper.param.RxHttp;

/**
 * 福利
 */
public class BenefitsFragment extends BaseFragment2 {

    /**
     * ButterKnife fills these view fields in initView and clears them in onDestroyView, so they
     * are null outside the view's lifetime.
     */
    @BindView(R.id.tab_benefits_cate)
    MagicIndicator tabBenefitsCate;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner_benefits_view)
    Banner banner;

    /**
     * Set only from the category response. loadProducts and the tab adapter both index into it, so
     * it must be loaded before either runs.
     */
    private List<BenefitsCateListEntity.BenefitsCateBean> categories;
    /**
     * Replaced by each banner response; the banner click listener uses the clicked position as an
     * index into this list, in the same order as bannerImages.
     */
    private List<BannerListEntity.BannerBean> banners;

    /**
     * Index into categories of the active tab; loadProducts reads it to choose classifyId, and it
     * starts at the first category.
     */
    private int selectedTabIndex = 0;

    public BenefitsFragment() {
    }

    private BenefitsProductListAdapter productAdapter;

    /**
     * Last page requested for the current tab. Tab switches and reloads reset it to 1, and
     * loadProducts rolls it back when a later page fails.
     */
    private int pageNum;

    /**
     * Returned by ButterKnife.bind; onDestroyView releases the view bindings through it.
     */
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_benefits;
    }

    @Override
    protected void initView(View view) {
        // Binding must happen first, because every later step here touches the bound views.
        unbinder = ButterKnife.bind(this, view);

        // Inside VersionControlMainActivity the back icon is hidden; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (activity instanceof VersionControlMainActivity) {
            ivBack.setVisibility(View.INVISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }

        // The views are configured before any request starts, so the asynchronous callbacks find
        // the banner and adapter ready.
        initBanner();
        initRecyclerView();

        loadBanners();

        // Products are not requested here; the category callback starts them once a category id is
        // known.
        loadCategories();

        // Runs after initRecyclerView, which creates the productAdapter that this method attaches
        // its item listener to.
        initListener();
    }


    /**
     * 轮播图
     */
    private List<String> bannerImages = new ArrayList<>();

    private void loadBanners() {
        // Asks for banners with showType 3. RxLife delivers the result to showBanners on the main
        // thread and ties the subscription to the fragment's lifecycle; a failure shows its error
        // message.
        RxHttp.get("/carousel/getBanner")
                .setAssemblyEnabled(false)
                .add("showType", 3)
                .asResponse(BannerListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(BenefitsFragment.this::showBanners, (OnError) ErrorInfo::show);
    }

    private UserInfoEntity userInfo;
    private String title;

    /**
     * Category failures go to onBannerError, which hides loading and shows the message but does
     * not touch the refresh footer.
     */
    private void loadCategories() {
        RxHttp.get(ApiEndpoints.DISCOUNT_CLASSIFY_URL)
                .setAssemblyEnabled(false)
                .asResponse(BenefitsCateListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // With no categories there are no tabs and no product request, so the screen
                    // stays empty.
                    if (entity == null || entity.getClassifyDOList().isEmpty()) {
                        return;
                    }

                    // The order matters: the tabs and the product request both read categories.
                    categories = entity.getClassifyDOList();
                    initCategoryTabs();

                    // selectedTabIndex is not reset here, so this first load uses the tab at that
                    // index, which is 0 on first creation.
                    pageNum = 1;
                    loadProducts(1);
                }, (OnError) this::onBannerError);
    }

    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        int screenWidth = SystemUtils.getScreenWidthPx(activity);
        int sideHeightMargin = DensityUtils.dp2px(activity, 12);
        int sideMargin = sideHeightMargin * 2;
        int width = screenWidth - sideMargin;
        layoutParams.width = width;
        // Keeps a 702:280 ratio at screen width minus 12dp on each side. For example, a 1080px
        // screen at density 3 gives a 72px margin, width 1008 and height 1008*280/702 = 402 after
        // integer division. Multiplying before dividing keeps the rounding to one step.
        layoutParams.height = width * 280 / 702;
        banner.setLayoutParams(layoutParams);

        // 设置banner样式
        banner.setBannerStyle(1);
        // 设置 切换效果
        banner.setBannerAnimation(com.youth.banner.Transformer.ZoomOutSlide);

        // 设置轮播
        banner.isAutoPlay(true);
        // 设置轮播间隔
        banner.setDelayTime(3000);

        // 设置轮播位置
        banner.setIndicatorGravity(6);
        //添加点击事件
        banner.setOnBannerListener(position -> {
            // Banner taps need a logged-in user; otherwise the login route opens and the tap is
            // dropped.
            if (!MainApplication.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/workapp/login_use_wechat")
                        .navigation();
                return;
            }

            // position indexes banners, the same list showBanners built the image URLs from.
            BannerListEntity.BannerBean bannerBean = banners.get(position);
            int jumpType = bannerBean.getJumpType();//1内部链接 2外部链接
            // Any jumpType other than 1 or 2 falls through and does nothing.
            switch (jumpType) {
                case 1://内部链接
                    // For internal links the url field holds a product id. An empty value does
                    // nothing, and a non-numeric one shows a toast instead of navigating.
                    if (TextUtils.isEmpty(bannerBean.getUrl())) return;

                    try {
                        ARouter.getInstance().build("/workapp/benefits_recharge")
                                .withInt("productId", Integer.parseInt(bannerBean.getUrl()))
                                .navigation();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        SystemUtils.showShortToast("NumberFormatException");
                    }
                    break;
                // External links open the in-app web route with the url passed unchanged.
                case 2://外部链接
                    ARouter.getInstance().build("/workapp/appWeb")
                            .withString("url", bannerBean.getUrl())
                            .navigation();
                    break;
            }
        });
    }

    private void initRecyclerView() {
        // Only load-more is active, because pull-down refresh is switched off.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        // A finish duration of 0 lets the footer close right after finishLoadMore, with no delay.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setFinishDuration(0));

        productAdapter = new BenefitsProductListAdapter(context);

        // Four columns, matching the column count given to the divider decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);

        rcList.setLayoutManager(layoutManager);
        rcList.addItemDecoration(new GridDividerDecoration(context, 4, 13));
        rcList.setAdapter(productAdapter);
    }

    private void initCategoryTabs() {
        tabBenefitsCate.setBackgroundColor(context.getResources().getColor(R.color.white));

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per category, so the tab count follows the latest category response.
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(categories.get(index).getName());
                titleView.setTextSize(15);
                // The horizontal padding splits the screen width evenly across the tabs. For
                // example, 1080px with 4 categories gives 1080/4/2 = 135px on each side, so
                // together the tabs span about one screen width.
                titleView.setPadding(
                        UIUtil.getScreenWidth(BenefitsFragment.this.context) / categories.size() / 2,
                        0,
                        UIUtil.getScreenWidth(BenefitsFragment.this.context) / categories.size() / 2,
                        0);
                titleView.setNormalColor(Color.parseColor("#909090"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the active tab again does nothing, so it never reloads page 1.
                        if (selectedTabIndex != index) {
                            // The index must be stored before loadProducts, which reads it to pick
                            // the category id.
                            selectedTabIndex = index;

                            // The indicator is moved by hand: onPageSelected updates the title
                            // colours, and onPageScrolled with a zero offset places the line under
                            // the chosen tab.
                            tabBenefitsCate.onPageSelected(index);
                            tabBenefitsCate.onPageScrolled(index, 0, 0);

                            // A new category restarts paging at 1, which makes showProducts
                            // replace the grid contents.
                            pageNum = 1;
                            loadProducts(pageNum);
                        }
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 25dp line whatever the tab's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5F));
                indicator.setColors(Color.parseColor("#171717"));
                return indicator;
            }
        });

        tabBenefitsCate.setNavigator(navigator);
    }

    private void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Resets paging and reloads; the grid is replaced when page 1 arrives in
                // showProducts.
                reloadFirstPage();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Advances pageNum before the request; loadProducts undoes this if the request
                // fails.
                loadNextPage();
            }
        });

        //item点击
        productAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The listener receives the adapter without its type; the cast recovers the product
            // item type.
            @SuppressWarnings("unchecked")
            BaseQuickAdapter<BenefitsProductListEntity.BenefitsProductBean, BaseViewHolder> adapter =
                    (BaseQuickAdapter<BenefitsProductListEntity.BenefitsProductBean, BaseViewHolder>) baseQuickAdapter;

            BenefitsProductListEntity.BenefitsProductBean productBean = adapter.getItem(i);
            if (productBean == null) {
                return;
            }

            // Opens the recharge route for this product, the same route internal banner links use.
            ARouter.getInstance().build("/workapp/benefits_recharge")
                    .withInt("productId", productBean.getId())
                    .navigation();
        });
    }

    /**
     * The page number goes up before the request. If the request fails it is rolled back, so the
     * next load asks for the same page again.
     */
    public void loadNextPage() {
        pageNum++;
        loadProducts(pageNum);
    }

    /**
     * The grid is not cleared here; showProducts replaces its contents when the page 1 response
     * arrives.
     */
    public void reloadFirstPage() {
        pageNum = 1;
        loadProducts(pageNum);
    }

    private void showBanners(BannerListEntity bannerListEntity) {
        // A null response leaves the current banners unchanged.
        if (bannerListEntity == null) {
            return;
        }
        banners = bannerListEntity.getBannerList();
        // bannerImages is reused across responses, so it is emptied before refilling; otherwise
        // slides would repeat.
        if (!bannerImages.isEmpty()) {
            bannerImages.clear();
        }
        // An empty list skips setImages and start entirely.
        if (banners.size() > 0) {
            for (BannerListEntity.BannerBean banner : banners) {
                bannerImages.add(banner.getImage());
            }
            banner.setImages(bannerImages);
            // The images and the loader must both be set before start, which begins display and
            // auto-play.
            banner.setImageLoader(new BannerImageLoader());
            banner.start();
        }
    }

    /**
     * Loads each carousel slide through ImageLoader2 with corner value 5; path is a URL string
     * taken from bannerImages.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the fragment's context rather than the one passed in.
            ImageLoader2.getInstance()
                    .loadRoundedScaled(BenefitsFragment.this.context,
                            String.valueOf(path),
                            imageView,
                            5, false, false, false, false);
        }
    }

    /**
     * Requests 20 products of the given page for the selected tab's category. page is captured per
     * request, so each callback knows which page it answered even if pageNum has changed since.
     */
    private void loadProducts(int page) {
        RxHttp.get(ApiEndpoints.DISCOUNT_PRODUCT_URL)
                .add("pageNum", page)
                .add("pageSize", 20)
                .add("classifyId", categories.get(selectedTabIndex).getId())
                .setAssemblyEnabled(false)
                .asResponse(BenefitsProductListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    //如果是空的
                    if (entity == null) {
                        return;
                    }

                    // page decides whether showProducts replaces the grid or appends to it.
                    showProducts(page, entity.getPruductDOList());
                }, (OnError) errorInfo -> {
                    // Rolls back only when this failure is for the newest page. If page 4 fails
                    // while pageNum is 4, pageNum returns to 3. If a tab switch has already reset
                    // pageNum to 1, a late failure of page 4 leaves it alone. Page 1 is never
                    // rolled back.
                    if (page > 1 && page == pageNum) {
                        pageNum--;
                    }
                    onProductsError(errorInfo);
                });
    }

    /**
     * Ends both the refresh and the load-more state, so the footer stops whichever one was
     * running.
     */
    public void onProductsError(ErrorInfo errorInfo) throws Exception {
        hideLoading();

        errorInfo.show();

        mRefreshLayout.finishRefresh();//结束下拉刷新
        mRefreshLayout.finishLoadMore();//结束上拉加载
    }

    /**
     * Used for category failures; unlike onProductsError it leaves the refresh layout alone.
     */
    public void onBannerError(ErrorInfo errorInfo) throws Exception {
        hideLoading();

        errorInfo.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners, so no view may be touched after
        // this.
        unbinder.unbind();
    }

    private void initData() {
    }

    /**
     * Page 1 replaces the grid contents and ends refresh; later pages append and end load-more.
     */
    private void showProducts(int page, List<BenefitsProductListEntity.BenefitsProductBean> products) {
        hideLoading();

        //如果是第一页
        if (page == 1) {

            // The adapter's backing list is emptied first, and then replaceData installs the new
            // page.
            List<BenefitsProductListEntity.BenefitsProductBean> data = productAdapter.getData();
            if (!data.isEmpty()) {
                data.clear();
            }

            //下拉刷新
            mRefreshLayout.finishRefresh();
            productAdapter.replaceData(products);
        } else {
            //上拉加载
            mRefreshLayout.finishLoadMore();
            productAdapter.addData(products);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife binds this to both ids. The back icon hands off to the activity's back handling,
     * and the records text opens the order-list route.
     */
    @OnClick({R.id.iv_back, R.id.tv_benefits_order_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_benefits_order_records:
                ARouter.getInstance().build("/workapp/benefits_order_list")
                        .navigation();
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars with dark icons; the 0.2f alpha applies on devices that
        // cannot show a dark status font.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)//状态栏颜色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

}
