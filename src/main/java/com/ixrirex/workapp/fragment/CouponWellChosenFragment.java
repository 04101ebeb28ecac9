/*
 * Shows coupon goods for one category at a time as a paged list, and sends a tapped item to a web
 * detail page, going to login or authorization first when needed. initView binds and styles the
 * views and sets the listeners, then loadCategories fetches the tabs. showCategoryTabs adds them
 * with the first one selected, which fires onTabSelected; that sets materialId and loads page 1.
 * Load-more raises pageNum and calls loadGoods: showGoods replaces the list on page 1 and appends
 * later pages, and onLoadError steps pageNum back. A tap while unauthorized is kept in
 * pendingGoods and opened when a matching AuthorizedSuccessEvent arrives on the main thread.
 */
package com.ixrirex.workapp.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.CouponGoodsAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.entity.SecondLevelCategoryEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class CouponWellChosenFragment extends BaseFragment2 {
    /**
     * Sent to the web page as afterAuthorizedAction and compared with the event's action, so only
     * an event carrying this same string opens pendingGoods.
     */
    private static final String JUMP_H5_PAGE_ACTION = "jump_h5_page";
    /**
     * Passed to CouponGoodsAdapter; the RecyclerView itself uses a vertical LinearLayoutManager.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Set from the selected category's getTwoNum and sent as materialId; it stays 0 until a tab is
     * first selected.
     */
    private int materialId;//二级类别id
    /**
     * Parent category sent by loadCategories to fetch the tabs; fixed at 5 here.
     */
    private int categoryId = 5;
    private int pageSize = 10;//每页最多10条
    /**
     * 1-based page for the current tab. Tab changes and reloadFirstPage reset it to 1, and
     * load-more raises it.
     */
    private int pageNum = 1;
    private int selectedTab = 0;//默认选中的tab
    private Unbinder unbinder;
    /**
     * Tabs are added in this list's order, so a tab position indexes it directly; null until
     * loadCategories succeeds.
     */
    private List<SecondLevelCategoryEntity.TwoCategoryBean> categories;
    @BindView(R.id.iv_top_picture)
    ImageView ivTopPicture;//顶部图片
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;//标签
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private UserInfoEntity userInfo;
    private CouponGoodsAdapter goodsAdapter;
    private String userId; //用户id
    private int authorizedState;//授权的状态（1为已授权）
    /**
     * The last goods tapped while unauthorized; onAuthorizedSuccessEvent opens it after
     * authorization.
     */
    private CouponGoodsEntity.CouponGoods pendingGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_well_chosen;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void loadCategories() {
        // RxLife.asOnMain delivers the result on the main thread, tied to this fragment's
        // lifecycle. A null entity adds no tabs, so no goods load either.
        RxHttp.get(ApiEndpoints.TWO_CATEGORY_LIST_URL)
                .add("categoryId", categoryId)
                .asResponse(SecondLevelCategoryEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    if (entity != null) {
                        showCategoryTabs(entity.getTwoCategoryDOList());
                    }
                }, ShowErrorHandler.INSTANCE);
    }

    private void loadGoods() {
        // Requests page pageNum for materialId with type 1; callers set pageNum before calling.
        // Success goes to showGoods and failure to CouponWellChosenErrorHandler built with this
        // fragment.
        RxHttp.get(ApiEndpoints.GOODS_TYPE_LIST_URL)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)//每页最多10条
                .add("type", 1)
                .add("materialId", materialId)
                .asResponse(CouponGoodsEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    if (entity != null) {
                        showGoods(entity.getGoodsDOList());
                    }
                }, new CouponWellChosenErrorHandler(this));

    }

    //打开授权页面
    private void openAuthorizationPage() {
        // Opens the in-app web page at the authorization URL; the afterAuthorizedAction extra is
        // what onAuthorizedSuccessEvent later matches.
        ARouter.getInstance().build("/workapp/appWeb")
                .withString("url", ApiEndpoints.TAOBAO_AUTH_URL)
                .withString("afterAuthorizedAction", JUMP_H5_PAGE_ACTION)
                .navigation();
    }

    private void initRecyclerView() {
        goodsAdapter = new CouponGoodsAdapter(context, SPAN_COUNT);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(manager);
        // Converts 5 dp to pixels for the spacing between items.
        rcList.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(context, 5.0F)));
        rcList.setAdapter(goodsAdapter);
    }

    private void applyTheme() {
        llContainer.setBackgroundColor(getResources().getColor(R.color.pink_maternal_infant));
        ivTopPicture.setBackgroundResource(R.mipmap.pic_maternal_infant);
        // The first color is for unselected tab text and the second for the selected tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.gray_90),
                getResources().getColor(R.color.pink_maternal_infant));
    }

    //判断是否已经授权
    private boolean isAuthorized() {
        // Read from preferences on every call, so a value stored elsewhere is seen at the next
        // tap; a missing key reads 0 and counts as not authorized.
        authorizedState = PreferenceUtils.getInt("tbAuthorization", 0);
        return authorizedState == 1;
    }


    /**
     * pageNum is raised before the request is sent and lowered again in onLoadError if it fails.
     */
    private void loadNextPage() {
        pageNum++;
        loadGoods();
    }

    private void reloadFirstPage() {
        pageNum = 1;
        loadGoods();
    }

    private void initListener() {
        // Pull-to-refresh is turned off in initView, so a pull does not reach this listener.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage());

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage());

        // Registered before loadCategories runs, so the tab that showCategoryTabs adds as selected
        // reaches onTabSelected and starts the first goods load.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks from the tab strip (child 0) to this tab's view by position, taking child
                // 1 as its TextView.
                TextView mTextView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                mTextView.setTextAppearance(context, R.style.TabLayoutTextStyle);

                // A new category always starts at page 1, so showGoods replaces the list instead
                // of appending. For example, after paging to 3 on one tab, selecting another
                // requests page 1.
                if (pageNum != 1) {
                    pageNum = 1;
                }
                selectedTab = tab.getPosition();
                // Tabs exist only after loadCategories has stored categories, so the list is set
                // here.
                materialId = categories.get(selectedTab).getTwoNum();
                loadGoods();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTextView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                mTextView.setTextAppearance(context, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        goodsAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<CouponGoodsEntity.CouponGoods>() {
            @Override
            public void onItemClick(View view, int position, CouponGoodsEntity.CouponGoods couponGoods) {
                // The login check comes first. A logged-out tap only opens login; it neither
                // checks authorization nor saves the goods.
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                } else {
                    // Read at the tap: the user may have logged in after initView.
                    userId = "" + PreferenceUtils.getLong("user_id", -1L);
                    if (isAuthorized()) {//已经授权
                        // The JSON goes into the query string without further escaping, so
                        // encodeTitle first escapes %, # and & in the title.
                        String json = new Gson().toJson(encodeTitle(couponGoods));
                        ARouter.getInstance().build("/workapp/appWeb")
                                .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + json + "&userId=" + userId)
                                .navigation();
                    } else {//未授权
                        Log.e("tag", "没有授权");
                        //保存商品，授权成功后再跳转
                        pendingGoods = couponGoods;
                        openAuthorizationPage();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position, CouponGoodsEntity.CouponGoods couponGoods) {
            }
        });

    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // userInfo serves only as the logged-in test here.
        userInfo = UserManager.getInstance().getUserInfo(context);
        if (userInfo != null) {//用户已登录
            // Read again when a logged-in user taps goods, as the user may log in after this;
            // a stored -1 gives "-1".
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }
        applyTheme();
        // Load-more is on and pull-to-refresh is off. A footer finish duration of 0 ends the
        // finished state at once.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this.context).setFinishDuration(0));
        initRecyclerView();
        initListener();
        // Must run after initListener so the selection made in showCategoryTabs triggers the goods
        // load.
        loadCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthorizedSuccessEvent(AuthorizedSuccessEvent authorizedSuccessEvent) {
        Log.e("tag", "来到这里了");
        if (authorizedSuccessEvent == null) {
            return;
        }

        // userId here is the value read at the tap that saved pendingGoods.
        if (JUMP_H5_PAGE_ACTION.equals(authorizedSuccessEvent.getAfterAuthorizedAction())
                && pendingGoods != null) {
            String json = new Gson().toJson(encodeTitle(pendingGoods));
            ARouter.getInstance().build("/workapp/appWeb")
                    .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + json + "&userId=" + userId)
                    .navigation();
            Log.d("couponapp", "授权成功url = " + ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=&userId=" + userId);
            Log.e("tag", "授权成功");
            // Mirrors the state in the field; isAuthorized reads preferences again anyway.
            authorizedState = 1;
            //提示用户
            SystemUtils.showShortToast("授权成功");
        }

    }

    @Override
    public void onDestroyView() {
        // Nulls the bound view fields before the base fragment tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void showCategoryTabs(List<SecondLevelCategoryEntity.TwoCategoryBean> categories) {
        this.categories = categories;
        // A null or empty list adds no tabs, so onTabSelected never runs and no goods are
        // requested.
        if (this.categories != null && this.categories.size() > 0) {
            for (int i = 0; i < this.categories.size(); i++) {
                // Only the first tab is added selected, which fires onTabSelected for position 0.
                if (i == 0) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(this.categories.get(i).getTwoCategoryName()), true);
                    continue;
                }
                mTabLayout.addTab(mTabLayout.newTab().setText(this.categories.get(i).getTwoCategoryName()));
            }

            //默认选中第一个标签的样式
            TextView mTextView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0))
                    .getChildAt(0)).getChildAt(1);
            mTextView.setTextAppearance(activity, R.style.TabLayoutTextStyle);
        }
    }

    /**
     * 网络请求数据错误的处理
     *
     * @param errorInfo 错误信息
     */
    public void onLoadError(ErrorInfo errorInfo) throws Exception {
        // Only later pages are stepped back. A failed page 3 sets pageNum to 2, so the next
        // load-more asks for 3 again; page 1 stays 1.
        if (pageNum > 1) {
            pageNum--;
        }
        errorInfo.show();
        // Both indicators are ended because the failed request may have come from either a refresh
        // or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void showGoods(List<CouponGoodsEntity.CouponGoods> goodsList) {
        // An empty or null first page empties the list (a later one keeps it); both end the
        // refresh and load-more indicators.
        if (goodsList == null || goodsList.size() < 1) {
            if (pageNum == 1) {
                goodsAdapter.clear();
                goodsAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        } else {
            // A non-empty page 1 replaces all items, so a new tab shows only its own goods; later
            // pages are appended.
            if (pageNum == 1) {
                mRefreshLayout.finishRefresh();
                goodsAdapter.setItems(goodsList);
                goodsAdapter.notifyDataSetChanged();
            } else {
                mRefreshLayout.finishLoadMore();
                goodsAdapter.addAll(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns an encoded copy and leaves the passed bean as it is. "%" is replaced first so the "%"
     * in "%23" and "%26" is not encoded again; for example "A&B#1" becomes "A%26B%231".
     */
    private CouponGoodsEntity.CouponGoods encodeTitle(CouponGoodsEntity.CouponGoods bean) {
        // Requires a non-null title. A title without these characters is returned as the same
        // object, with no copy.
        if (bean.getTitle().contains("%") || bean.getTitle().contains("#") || bean.getTitle().contains("&")) {
            Gson gson = new Gson();
            // The copy comes from a Gson round trip, so the item shown in the list keeps its
            // original title.
            CouponGoodsEntity.CouponGoods copy = gson.fromJson(gson.toJson(bean), CouponGoodsEntity.CouponGoods.class);
            copy.setTitle(bean.getTitle().replace("%", "%25").replace("#", "%23").replace("&", "%26"));
            return copy;
        }
        return bean;
    }

}
