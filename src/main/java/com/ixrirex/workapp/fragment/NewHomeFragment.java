/*
 * Builds the home screen: a banner sized to the screen, three grids (recommended tasks, large
 * coupons, member benefits), a collapsing toolbar whose backgrounds fade with the app-bar offset,
 * and looping animations on the wheel and prize icons. initView binds the views and then runs
 * setup in a fixed order. The adapters are created in initRecyclerViews before initListener
 * attaches click listeners to them and before any network callback fills them. refreshData reloads
 * user info and tbAuthorization (when logged in), then recommended tasks and banners; it runs at
 * creation, on resume and whenever the fragment is shown again. Coupon clicks go through an
 * authorization page when tbAuthorization is not 1, and the chosen goods wait in selectedGoods
 * until an AuthorizedSuccessEvent arrives over EventBus.
 */
package com.ixrirex.workapp.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pw.WinLib;
import com.pw.us.IAppWallListener;
import com.pw.us.Setting;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.BenefitsProductListAdapter;
import com.ixrirex.workapp.adapter.LargeCouponHomeAdapter;
import com.ixrirex.workapp.adapter.TaskRecommendListAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.callback.TimeCallback;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.BannerListEntity;
import com.ixrirex.workapp.entity.BenefitsProductListEntity;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.entity.SecondLevelCategoryEntity;
import com.ixrirex.workapp.entity.TaobaoInfoEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.entity.WatchAdVideoRewardEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.eventbus.BindPhoneSuccessEvent;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.oaid.OaidHelper;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TaskUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.decoration2.GridDividerDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$NoBodyParam;

/**
 * 新首页
 */
@RuntimePermissions
public class NewHomeFragment extends BaseFragment2 {
    /**
     * 首页banner
     **/
    @BindView(R.id.banner_home_view)
    Banner bannerHomeView;

    /**
     * 首页大额券列表
     **/
    @BindView(R.id.recy_home_large_coupon)
    RecyclerView recyHomeLargeCoupon;
    /**
     * 首页推荐列表
     **/
    @BindView(R.id.recy_home_recommand)
    RecyclerView recyHomeRecommend;
    /**
     * 首页会员特惠
     **/
    @BindView(R.id.recy_home_benefits)
    RecyclerView recyHomeBenefits;
    /**
     * 首页会员特惠整体数据
     **/
    @BindView(R.id.ll_benefits_home_container)
    LinearLayout llBenefitsHomeContainer;
    /**
     * 首页刷新布局控件
     **/
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Second wheel image, spun forever by wheelOpenAnimation; onDestroyView clears its animation.
     */
    @BindView(R.id.iv_home_wheel_open)
    ImageView ivHomeWheelOpen;
    /**
     * 大转盘
     **/
    @BindView(R.id.iv_home_wheel_close)
    ImageView ivHomeWheel;
    /**
     * Wheel entry container; it is listed in onViewClicked together with ivHomeWheel, so tapping
     * either one opens the same page.
     */
    @BindView(R.id.ll_home_wheel)
    LinearLayout llHomeWheel;
    /**
     * 邀请好友
     **/
    @BindView(R.id.iv_home_invite_friend_close)
    ImageView ivHomeInviteFriend;
    /**
     * Invite container; it shares the invite branch of onViewClicked with its icon.
     */
    @BindView(R.id.ll_home_invite_friend)
    LinearLayout llHomeInviteFriend;
    /**
     * 我的钱包
     **/
    @BindView(R.id.iv_home_my_wallet_close)
    ImageView ivHomeMyWallet;
    /**
     * Wallet container; it shares the wallet branch of onViewClicked with its icon.
     */
    @BindView(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    /**
     * 发布任务
     **/
    @BindView(R.id.iv_home_publish_task_close)
    ImageView ivHomePublishTask;
    /**
     * Publish-task container; it shares the publish branch, including the phone-binding check,
     * with its icon.
     */
    @BindView(R.id.ll_publish_task)
    LinearLayout llPublishTask;

    /**
     * 打开标题VIEW
     */
    @BindView(R.id.include_toolbar_open)
    View toolbarOpen;
    /**
     * 关闭标题VIEW
     */
    @BindView(R.id.include_toolbar_close)
    View toolbarClose;
    /**
     * offsetListener is registered on this bar in initListener and removed in onDestroyView.
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Its white background alpha is driven by the first half of the app-bar scroll.
     */
    @BindView(R.id.bg_toolbar_title_open)
    View bgToolbarTitleOpen;
    /**
     * Its white background alpha is driven by the second half of the app-bar scroll.
     */
    @BindView(R.id.bg_toolbar_title_close)
    View bgToolbarTitleClose;
    /**
     * Its white alpha grows linearly from 0 to 255 over the whole app-bar scroll range.
     */
    @BindView(R.id.bg_content)
    View bgContent;
    @BindView(R.id.tv_watch_video_title_two)
    TextView tvWatchVideoTitleTwo;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    /**
     * Pulses through prizeAnimation until onDestroyView clears it.
     */
    @BindView(R.id.iv_prize_label)
    ImageView ivPrizeLabel;
    /**
     * Made visible only when the server returns more than four recommended tasks.
     */
    @BindView(R.id.tv_today_home_recommend_more)
    TextView tvTodayHomeRecommendMore;
    /**
     * Hidden together with recyHomeRecommend when the task list comes back null or empty.
     */
    @BindView(R.id.rl_recommend_container)
    RelativeLayout rlRecommendContainer;

    /**
     * The three coupon types are passed as mCouponType to the coupon_goods route by the banner
     * category jumps; the "more" link passes 0 instead.
     */
    private final static int COUPON_TYPE_CATEGORY = 3;
    private final static int COUPON_TYPE_MATERIAL = 4;
    private final static int COUPON_TYPE_LARGE = 5;

    /**
     * Sent as afterAuthorizedAction when opening the authorization page; onAuthorizedSuccessEvent
     * acts only on events carrying this same value.
     */
    private static final String JUMP_H5_PAGE = "jump_h5_page";

    /**
     * Banner jump types matched in the banner click switch; type 2 is matched there as a literal.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_CATEGORY = 1;

    private static final String APP_WALL_TAG = "app_wall";

    /**
     * 旋转动画
     */
    private RotateAnimation wheelOpenAnimation;
    private RotateAnimation wheelCloseAnimation;
    /**
     * 缩放动画
     */
    private ScaleAnimation prizeAnimation;
    /**
     * Kept in a field so onDestroyView can unregister the same instance it added.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;


    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * 当前页面分类ID
     **/
    private int categoryId = 1;
    /**
     * 首页大额券
     **/
    private LargeCouponHomeAdapter largeCouponAdapter;
    /**
     * 首页推荐
     **/
    private TaskRecommendListAdapter taskAdapter;
    /**
     * 会员特惠adapter
     **/
    private BenefitsProductListAdapter benefitsAdapter;

    /**
     * Reused across loads: applyBanners clears it and refills it in the same order as bannerList.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * 用户信息
     */
    private UserInfoEntity userInfo;
    /**
     * Built from the "user_id" preference as a string, so a missing preference gives "-1"; it
     * stays null until loadUserInfo finds cached user info.
     */
    private String userId;
    //当前选中的商品，授权成功回调用到
    private CouponGoodsEntity.CouponGoods selectedGoods;

    /**
     * 1 means authorized and 0 means not. loadTaobaoAuthorization writes it, isTaobaoAuthorized
     * rereads it from preferences, and it is forwarded to every coupon_goods route.
     */
    private int tbAuthorization;
    //育婴用品id
    private int maternalInfantId;
    /**
     * Kept so a banner click position can be mapped back to its bean.
     */
    private List<BannerListEntity.BannerBean> bannerList;
    private int category4Id;
    private int category5Id;

    //首页推荐任务列表内容
    List<CanDoTaskEntity.UserTaskListDOListBean> recommendTasks = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(View view) {
        // Binding has to come first, because every later setup step touches bound views.
        unbinder = ButterKnife.bind(this, view);
        // Only pull-to-refresh is used; there is no paging on this screen.
        mRefreshLayout.setEnableLoadMore(false);
        //初始化任务墙
        initWorkWall();
        //初始化设备唯一编号oaid
        requestOaid();
        initBanner();
        initRecyclerViews();
        initListener();
        // refreshData covers the login-only requests, tasks and banners; the category and benefits
        // loads below run once here and, for categories, again on each pull.
        refreshData();
        // Of the requests started here, only loadCategories ends the pull-to-refresh indicator
        // from its own callbacks, on success and on error.
        loadCategories();
        loadBenefits();
        // All three animations repeat forever and depend on the views bound above.
        startWheelOpenAnimation();
        startWheelCloseAnimation();
        startPrizeAnimation();
    }

    /**
     * 初始化任务墙
     */
    private void initWorkWall() {
        com.pceggs.workwall.b.a_2.a("");
        Log.e("tag", "");
    }

    //判断淘宝是否授权
    private void loadTaobaoAuthorization() {
        // RxLife.asOnMain delivers the response on the main thread and ties the subscription to
        // this fragment's lifecycle; the same pattern is used by every request in this class.
        RxHttp.get("/setting/taobao/info")
                .asResponse(TaobaoInfoEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(tbInfo -> {
                    int authorizedId = tbInfo.getUserDO().getId();
                    Log.e("tbOpenUid", "tbOpenUid:::::::" + authorizedId);
                    // An id of 0 means no authorized account, so the flag becomes 0; any other id,
                    // for example 123, gives 1.
                    tbAuthorization = authorizedId == 0 ? 0 : 1;//没授权，默认为0
                    // Persisted because isTaobaoAuthorized reads the flag back from preferences
                    // rather than from this field.
                    PreferenceUtils.putInt("tbAuthorization", tbAuthorization);
                }, TaobaoInfoErrorHandler.INSTANCE);
    }

    private void loadBanners() {
        RxHttp.get("/carousel/getBanner")
                .setAssemblyEnabled(false)
                .add("showType", 1)
                .asResponse(BannerListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(bannerListEntity -> {
                    // applyBanners ignores a null entity, so a null response leaves the current
                    // banner as it is.
                    applyBanners(bannerListEntity);
                }, ShowErrorHandler.INSTANCE);
    }

    /**
     * 查询首页会员特惠列表
     */
    private void loadBenefits() {
        // Requests the first page of eight products in classify 1, which fits two rows of the
        // four-column benefits grid.
        RxHttp.get(ApiEndpoints.DISCOUNT_PRODUCT_URL)
                .add("pageNum", 1)
                .add("pageSize", 8)
                .add("classifyId", 1)
                .setAssemblyEnabled(false)
                .asResponse(BenefitsProductListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // A null entity returns early, leaving the previous products and container
                    // visibility in place.
                    if (entity == null) {
                        return;
                    }
                    benefitsAdapter.replaceData(entity.getPruductDOList());
                    // The visibility check runs after replaceData, so it reflects the new list and
                    // hides the whole section when that list is empty.
                    llBenefitsHomeContainer.setVisibility(benefitsAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }, ShowErrorHandler.INSTANCE);
    }

    private void requestOaid(){
        Log.e("tag","oaid");
        // From Android 10 on, TelephonyManager.getDeviceId is restricted for ordinary apps, so the
        // SDK helper is used directly; older versions try the phone-state path first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fetchOaidFromSdk();
        }
        else {
            // The generated dispatcher calls requestDeviceId only once the three permissions on it
            // are granted, requesting them first if needed.
            NewHomeFragmentPermissionsDispatcher.requestDeviceIdWithPermissionCheck(this);
        }
    }

    /**
     * Starts as an empty string and is overwritten by the device id or the SDK callback; the
     * play-game entry reads it.
     */
    private String oaid="";
    private void fetchOaidFromSdk() {
        OaidHelper helper = new OaidHelper();
        // The result arrives through the callback, which overwrites oaid; until it fires, oaid
        // keeps its previous value.
        helper.getOaid(context, new OaidHelper.OaidCallback() {
            @Override
            public void onOaidResult(boolean algorithmProcessed, String oaid) {
               NewHomeFragment.this.oaid=oaid;
                Log.e("oaid", NewHomeFragment.this.oaid+"oaid");
            }
        });
    }

    /**
     * 领取奖励
     */
    private void rewardWatchVideo() {
        // Called from the app wall's onReward; the toast shows the award value the server returns.
        RxHttp.postJson("/center/zz")
                .asResponse(WatchAdVideoRewardEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(watchVideoRewardEntity -> {
                    SystemUtils.showShortToast("" + watchVideoRewardEntity.getAward() + "");
                }, RewardErrorHandler.INSTANCE);
    }

    private void openGoodsPage() {
        // Opens the authorization page in the in-app web route; the JUMP_H5_PAGE tag is what lets
        // onAuthorizedSuccessEvent reopen selectedGoods afterwards.
        ARouter.getInstance().build("/workapp/appWeb")
                .withString("url", ApiEndpoints.TAOBAO_AUTH_URL)
                .withString("afterAuthorizedAction",JUMP_H5_PAGE)
                .navigation();
    }


    private void initBanner() {
        //Banner 图片宽高比：702:280
        ViewGroup.LayoutParams layoutParams = bannerHomeView.getLayoutParams();
        // Width is the screen minus a 12 dp margin on each side. For example, on a 1080 px screen
        // at density 3 the margin is 36 px, so the width is 1008 px.
        int screenWidth = SystemUtils.getScreenWidthPx(activity) - 2 * DensityUtils.dpToPx(activity, 12.0F);
        layoutParams.width = screenWidth;
        // Multiplying before dividing keeps the 702:280 ratio in integer math: 1008 * 280 / 702
        // gives 402, while 1008 / 702 * 280 would give 280.
        layoutParams.height = screenWidth * 280 / 702;
        bannerHomeView.setLayoutParams(layoutParams);

        bannerHomeView
                .setBannerStyle(1)
                .setBannerAnimation(com.youth.banner.Transformer.ZoomOutSlide)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener((OnBannerListener) position -> {
                    // Logged-out users are sent to the login route before any banner action.
                    if (!MainApplication.getInstance().isLogin()) {
                        ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                        return;
                    }
                    // The click position indexes bannerList, which applyBanners keeps in the same
                    // order as the displayed images.
                    if (bannerList != null && !bannerList.isEmpty()) {
                        BannerListEntity.BannerBean bannerBean = bannerList.get(position);
                        //跳转类型：1-产品分类；2-h5跳转；
                        int jumpType = bannerBean.getJumpType();
                        switch (jumpType) {
                            case TYPE_NONE:
                                break;
                            case TYPE_CATEGORY:
                                if ("".equals(bannerBean.getTitle())) {
                                    // For this jump type the banner url carries the category id;
                                    // Integer.valueOf throws NumberFormatException if the url is
                                    // not a decimal integer.
                                    maternalInfantId = Integer.valueOf(bannerBean.getUrl());
                                    Log.e("mMaternalInfantId", "" + maternalInfantId);
                                    ARouter.getInstance().build("/workapp/coupon_goods")
                                            .withInt("mCouponType", COUPON_TYPE_CATEGORY)
                                            .withInt("mCategoryId", maternalInfantId)
                                            .withInt("tbAuthorization", tbAuthorization)
                                            .navigation();

                                } else if ("".equals(bannerBean.getTitle())) {
                                    category4Id = Integer.valueOf(bannerBean.getUrl());
                                    ARouter.getInstance().build("/workapp/coupon_goods")
                                            .withInt("mCouponType", COUPON_TYPE_MATERIAL)
                                            .withInt("mCategoryId", category4Id)
                                            .withInt("tbAuthorization", tbAuthorization)
                                            .navigation();

                                } else if ("".equals(bannerBean.getTitle())) {
                                    category5Id = Integer.valueOf(bannerBean.getUrl());
                                    ARouter.getInstance().build("/workapp/coupon_goods")
                                            .withInt("mCouponType", COUPON_TYPE_LARGE)
                                            .withInt("mCategoryId", category5Id)
                                            .withInt("tbAuthorization", tbAuthorization)
                                            .navigation();
                                }
                                break;
                            // Jump type 2 opens the banner url in the in-app web route.
                            case 2://内部浏览器打开
                                ARouter.getInstance()
                                        .build("/workapp/appWeb")
                                        .withString("url", bannerBean.getUrl())
                                        .navigation();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void refreshData() {
        // User info and the authorization flag need a session; tasks and banners below load for
        // everyone.
        if (MainApplication.getInstance().isLogin()) {
            loadUserInfo();
            loadTaobaoAuthorization();
        }
        loadRecommendTasks();
        loadBanners();
    }

    private void initRecyclerViews() {
        //首页推荐内容
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        recyHomeRecommend.setLayoutManager(gridLayoutManager);
        recyHomeRecommend.addItemDecoration(new GridDividerDecoration(context, 2, 13));
        // The adapters must exist before initListener sets their click listeners and before any
        // callback fills them.
        taskAdapter = new TaskRecommendListAdapter(getActivity());
        recyHomeRecommend.setAdapter(taskAdapter);
        //大额券
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        recyHomeLargeCoupon.setLayoutManager(gridLayoutManager1);
        recyHomeLargeCoupon.addItemDecoration(new GridDividerDecoration(context, 3, 8));
        largeCouponAdapter = new LargeCouponHomeAdapter(getActivity());
        recyHomeLargeCoupon.setAdapter(largeCouponAdapter);
        //会员特惠
        GridLayoutManager gridBenefitsLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        recyHomeBenefits.setLayoutManager(gridBenefitsLayoutManager);
        recyHomeBenefits.addItemDecoration(new GridDividerDecoration(context, 4, 13));
        benefitsAdapter = new BenefitsProductListAdapter(getActivity());
        recyHomeBenefits.setAdapter(benefitsAdapter);
    }

    private boolean isTaobaoAuthorized() {
        // Rereads the persisted flag and overwrites the field, so a value set only in memory is
        // replaced by the stored one.
        tbAuthorization = PreferenceUtils.getInt("tbAuthorization", 0);
        return tbAuthorization == 1;
    }

    private void loadUserInfo() {
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(userInfoEntity -> {
                    // Saves the fresh user info for the next read; this callback does not update
                    // userInfo or userId itself.
                    UserManager.getInstance().saveUserInfo(getContext(), userInfoEntity);
                });

        // Runs immediately, before the request above returns, so it sees whatever user info was
        // saved earlier.
        userInfo = UserManager.getInstance().getUserInfo(getContext());
        if (userInfo != null) {
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }
    }

    /**
     * 加载二级目录
     */
    private void loadCategories() {
        // Fetches the second-level categories of categoryId; the callbacks end the refresh
        // indicator on both success and error.
        RxHttp.get(ApiEndpoints.TWO_CATEGORY_LIST_URL)
                .add("categoryId", categoryId)
                .asResponse(SecondLevelCategoryEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(categoryEntity -> {
                    mRefreshLayout.finishRefresh();
                    if (categoryEntity == null) {
                        return;
                    }
                    // One random category from the result decides which coupons the large-coupon
                    // grid shows.
                    loadRandomCategoryCoupons(categoryEntity.getTwoCategoryDOList());
                }, (OnError) errorInfo -> {
                    mRefreshLayout.finishRefresh();
                    errorInfo.show();
                });
    }

    /**
     * 加载推荐列表
     */
    private void loadRecommendTasks() {
        Log.d("duoyidian", "" + ApiEndpoints.DEFAULT_DOMAIN + "/task/recommend/list");
        // Asks for the first ten recommended tasks with fromType 3; at most four of them are
        // displayed.
        RxHttp.get("/task/recommend/list")
                .add("fromType", 3)
                .add("pageNum", 1)
                .add("pageSize", 10)
                .asResponse(CanDoTaskEntity.class)
                .doFinally(() -> {

                })
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(canDoTaskEntity -> {
                    // A null or empty task list hides both the grid and its container.
                    if (canDoTaskEntity.getUserTaskListDOList() != null && !canDoTaskEntity.getUserTaskListDOList().isEmpty()) {
                        recyHomeRecommend.setVisibility(View.VISIBLE);
                        rlRecommendContainer.setVisibility(View.VISIBLE);
                        List<CanDoTaskEntity.UserTaskListDOListBean> tasks = canDoTaskEntity.getUserTaskListDOList();
                        // With more than four tasks, the "more" link appears and only the first
                        // four are kept; for example, ten returned tasks show four. Three returned
                        // tasks show all three, and the link goes INVISIBLE, which keeps its
                        // layout space.
                        if (tasks.size() > 4) {
                            tvTodayHomeRecommendMore.setVisibility(View.VISIBLE);
                            if (!recommendTasks.isEmpty()) {
                                // recommendTasks is cleared and refilled in place, and the same
                                // list is then handed to the adapter.
                                recommendTasks.clear();
                            }
                            for (int i = 0; i < 4; i++) {
                                recommendTasks.add(tasks.get(i));
                            }
                        } else {
                            tvTodayHomeRecommendMore.setVisibility(View.INVISIBLE);
                            if (!recommendTasks.isEmpty()) {
                                recommendTasks.clear();
                            }
                            recommendTasks.addAll(tasks);
                        }
                        taskAdapter.setItems(recommendTasks);
                        taskAdapter.notifyDataSetChanged();
                    } else {
                        recyHomeRecommend.setVisibility(View.GONE);
                        rlRecommendContainer.setVisibility(View.GONE);
                    }
                }, new NewHomeErrorHandler(this));
    }

    private void startWheelOpenAnimation() {
        // Rotating to 359 degrees instead of 360 keeps the last frame from matching the first, so
        // the loop does not stall on a repeated frame.
        wheelOpenAnimation = new RotateAnimation(0F, 359F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        // One full turn every 2.5 s, repeated until onDestroyView clears it.
        wheelOpenAnimation.setDuration(2500);
        wheelOpenAnimation.setRepeatCount(Animation.INFINITE);
        ivHomeWheelOpen.startAnimation(wheelOpenAnimation);
    }

    private void startWheelCloseAnimation() {
        wheelCloseAnimation = new RotateAnimation(0F, 359F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        wheelCloseAnimation.setDuration(2500);
        wheelCloseAnimation.setRepeatCount(Animation.INFINITE);
        ivHomeWheel.startAnimation(wheelCloseAnimation);
    }

    private void startPrizeAnimation() {
        prizeAnimation = new ScaleAnimation(
                1f, 0.8f, //X轴的伸缩比例
                1f, 0.8f, //Y轴的伸缩比例
                Animation.RELATIVE_TO_SELF, 0.5f, //缩放的支点
                Animation.RELATIVE_TO_SELF, 0.5f);//缩放的支点
        // REVERSE makes each repeat play backwards, so the label scales from 1.0 to 0.8 and back,
        // with one full pulse every 1.6 s.
        prizeAnimation.setRepeatMode(Animation.REVERSE);
        prizeAnimation.setDuration(800);
        prizeAnimation.setRepeatCount(Animation.INFINITE);
        ivPrizeLabel.startAnimation(prizeAnimation);
    }

    private void initListener() {
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset 取值范围 [0 ~ -toolbarDistance]，当verticalOffset=0的时候，是完全展开的状态。
                int absOffset = Math.abs(verticalOffset); //只要数字绝对值
                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range when collapsed; the range is split in half at dateDistance.
                int toolbarDistance = appBarLayout.getTotalScrollRange();
                int dateDistance = toolbarDistance / 2;
                if (absOffset <= dateDistance) {
                    toolbarOpen.setVisibility(View.VISIBLE);
                    toolbarClose.setVisibility(View.GONE);
                    // In the first half, the open toolbar's background alpha rises from 0 to 255.
                    // For example, with a range of 400, an offset of -100 gives 100 / 200 * 255 =
                    // 127. With a range of 0 the division is 0/0, which casts to alpha 0.
                    int realAlpha = (int) (absOffset / (float) dateDistance * 255);
                    bgToolbarTitleOpen.setBackgroundColor(Color.argb(realAlpha, 255, 255, 255));
                } else {
                    toolbarClose.setVisibility(View.VISIBLE);
                    toolbarOpen.setVisibility(View.GONE);
                    // In the second half, the alpha falls from 255 to 0 as the bar collapses; with
                    // a range of 400, an offset of -300 gives (400 - 300) / 200 * 255 = 127.
                    int realAlpha = (int) ((toolbarDistance - absOffset) / (float) dateDistance * 255);
                    bgToolbarTitleClose.setBackgroundColor(Color.argb(realAlpha, 255, 255, 255));
                }
                // The content background fades over the whole range; with a range of 400, an
                // offset of -300 gives 300 / 400 * 255 = 191.
                int realAlpha1 = (int) (absOffset / (float) toolbarDistance * 255);
                bgContent.setBackgroundColor(Color.argb(realAlpha1, 255, 255, 255));
            }
        };
        appBar.addOnOffsetChangedListener(offsetListener);


        largeCouponAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<CouponGoodsEntity.CouponGoods>() {
            @Override
            public void onItemClick(View view, int position, CouponGoodsEntity.CouponGoods couponGoods) {
                // Logged-out users go to login first.
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                // When authorized, the goods are sent as JSON in the query string of the detail
                // page. encodeGoodsTitle escapes only %, # and & in the title; the rest of the
                // JSON is appended as it is.
                if (isTaobaoAuthorized()) {
                    String goodsGson=new Gson().toJson(encodeGoodsTitle(couponGoods));
                    ARouter.getInstance().build("/workapp/appWeb")
                            .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + goodsGson + "&userId=" + userId)
                            .navigation();
                } else {
                    Log.e("tag","");
                    // Remembered so onAuthorizedSuccessEvent can open this item once authorization
                    // succeeds.
                    selectedGoods = couponGoods;
                    openGoodsPage();
                }

            }

            @Override
            public void onItemLongClick(View view, int position, CouponGoodsEntity.CouponGoods couponGoods) {

            }
        });
        taskAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<CanDoTaskEntity.UserTaskListDOListBean>() {
            @Override
            public void onItemClick(View view, int position, CanDoTaskEntity.UserTaskListDOListBean task) {
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                // When TaskUtils reports a time change through the callback, the recommended list
                // reloads.
                TaskUtils.navigateToTaskDetail(userId, task, task.getTaskTypeId(), new TimeCallback() {
                    @Override
                    public void onTimeChanged(long millis) {
                        //刷新首页推荐列表
                        loadRecommendTasks();
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position, CanDoTaskEntity.UserTaskListDOListBean task) {

            }
        });

        // This click is not login-gated; a null item is ignored.
        benefitsAdapter.setOnItemClickListener((adapter, view, position) -> {
            BenefitsProductListEntity.BenefitsProductBean data = (BenefitsProductListEntity.BenefitsProductBean) adapter.getItem(position);
            if (data == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/workapp/benefits_recharge")
                    .withInt("productId", data.getId())
                    .navigation();
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Re-runs the shared refresh together with the other loads; the loadCategories
                // callbacks end the pull-to-refresh indicator.
                refreshData();
                loadBanners();
                loadRecommendTasks();
                loadCategories();
            }
        });
    }

    /**
     * The generated dispatcher runs this only after all three permissions are granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void requestDeviceId() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null or an empty string; either case falls back to the SDK helper
        // below.
        oaid = tm.getDeviceId();
        Log.e("oaid", oaid+"--------deviceId");
        if(TextUtils.isEmpty(oaid)){
            Log.e("oaid", "");
            fetchOaidFromSdk();
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void showAppWall() {
        // Configures an app wall for WinLib. Of its callbacks, only onReward changes anything: it
        // logs and then requests a reward.
        Setting setting = new Setting(activity,
                106,
                "",
                /* 回调 */
                new IAppWallListener() {
            @Override
            public void onLoaded(Setting setting) {
                Log.d(APP_WALL_TAG, "");
            }

            @Override
            public void onShowed() {
                Log.d(APP_WALL_TAG, "");
            }

            @Override
            public void onClicked() {
                Log.d(APP_WALL_TAG, "");
            }

            @Override
            public void onReward(int eventType, int count, double reward) {
               Log.d("eventType",eventType+""+reward);
                // Each reward callback posts one reward request and shows one toast.
                rewardWatchVideo();
            }

            @Override
            public void onError(String msg) {
                Log.d(APP_WALL_TAG, "应用墙 error, msg = " + msg);
            }
        });


        // Sets the wall's opening coin value of 10.0, the coin icon, the group name colour and the
        // title before loading.
        setting.setAppWallOpenCoin(10.0)
                    /* 应用金币图标 */
                    .setAppWallCoinResId(R.mipmap.ic_coin_golden)
                    /* 设置应用墙分组名称颜色 */
                    .setAppWallColor(activity.getResources().getColor(R.color.tab_bottom_blue))
                    .setAppWallTitle("");
        WinLib.load(activity, setting);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind, because ButterKnife's unbind clears the bound
        // fields, appBar among them.
        if (offsetListener!=null){
            appBar.removeOnOffsetChangedListener(offsetListener);
        }
        unbinder.unbind();
        if (ivHomeWheel!=null){
            ivHomeWheel.clearAnimation();
        }
        if (ivHomeWheelOpen!=null){
            ivHomeWheelOpen.clearAnimation();
        }
        if (ivPrizeLabel!=null){
            ivPrizeLabel.clearAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onHiddenChanged fires on show and hide transactions; data is reloaded only when the
        // fragment becomes visible again.
        if (!hidden) {
            refreshData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Skips the reload when the fragment is detached or hidden behind another tab, so only the
        // visible home screen refreshes.
        if (isAdded() && !isHidden()) {
            refreshData();
        }
        super.onResume();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handing the result to the generated dispatcher is what lets it call requestDeviceId once
        // the permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        NewHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 收到淘宝授权成功事件
     *
     * @param event {@link AuthorizedSuccessEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthorizedSuccessEvent(AuthorizedSuccessEvent event) {
        Log.e("tag","");
        if (event == null) {
            return;
        }
        // Only events tagged JUMP_H5_PAGE are handled; if selectedGoods is null, nothing happens
        // and the flag is not touched.
        if (JUMP_H5_PAGE.equals(event.getAfterAuthorizedAction())) {
            if (selectedGoods != null) {
                String goodsGson=new Gson().toJson(encodeGoodsTitle(selectedGoods));
                ARouter
                        .getInstance()
                        .build("/workapp/appWeb")
                        .withString("url", ApiEndpoints.GOODS_DETAIL_URL + "?GoodsJson=" + goodsGson + "&userId=" + userId)
                        .navigation();
                Log.d("duoyidian", ""+ApiEndpoints.GOODS_DETAIL_URL+"?GoodsJson=&userId="+userId);
                Log.e("tag","");
                // Only the in-memory flag changes; isTaobaoAuthorized later replaces it with the
                // persisted value.
                tbAuthorization = 1;
                SystemUtils.showShortToast("");
            }

        }
    }

    /**
     * 收到绑定手机成功事件
     *
     * @param event {@link BindPhoneSuccessEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneSuccessEvent(BindPhoneSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Action 1 is the same number sent as fromPageType when the publish-task entry opens the
        // bind page; on it, the publish-task page opens with userId and the local IP.
        if (event.action == 1) {
            ARouter.getInstance().build("/workapp/appWeb")
                    .withString("url", ApiEndpoints.RELEASE_TASK_URL + "?userId=" + userId
                            + "&ip="
                            + SystemUtils.getLocalHostIp()).navigation();
        }
    }

    @Override
    public void initImmersionBar() {
        // Gives the home tab white status and navigation bars with dark icons, under the tag
        // "home_tab".
        ImmersionBar
                .with(this)
                .addTag("home_tab")
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @OnClick({R.id.iv_home_discount_close,
            R.id.ll_discount,
            R.id.tv_benefits_home_more,
            R.id.iv_home_invite_friend_close,
            R.id.ll_home_invite_friend,
            R.id.iv_home_my_wallet_close,
            R.id.ll_my_wallet,
            R.id.iv_home_publish_task_close,
            R.id.ll_publish_task,
            R.id.iv_home_wheel_close,
            R.id.ll_home_wheel,
            R.id.rl_home_play_game,
            R.id.rl_home_recommend_app,
            R.id.rl_home_watch_video,
            R.id.tv_today_home_recommend_more,
            R.id.tv_today_home_large_coupon_more,
            R.id.tv_today_home_earn_money_more})
    public void onViewClicked(View view) {
        // Each icon and its container share one case. The wallet, watch-video, member-benefits and
        // "more" entries skip the login check.
        switch (view.getId()) {
            case R.id.iv_home_discount_close://会员特惠
            case R.id.ll_discount://会员特惠
            case R.id.tv_benefits_home_more:
                ARouter.getInstance().build("/workapp/member_benefits").navigation();
                break;
            case R.id.iv_home_invite_friend_close://邀请好友
            case R.id.ll_home_invite_friend:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                ARouter.getInstance().build("/workapp/new_invite_center").navigation();
                break;
            case R.id.iv_home_my_wallet_close://我的钱包
            case R.id.ll_my_wallet:
                ARouter.getInstance().build("/workapp/draw_select_new").navigation();
                break;
            case R.id.iv_home_publish_task_close://发布任务
            case R.id.ll_publish_task:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                // Without a bound phone, the user is sent to bind one with fromPageType 1;
                // onBindPhoneSuccessEvent then continues to the publish page.
                if (ShareUtils.needsPhoneBinding(context)) {
                    SystemUtils.showLongToast("使用此功能要先绑定手机号哦~");

                    ARouter.getInstance().build("/workapp/bindPhone")
                            .withInt("fromPageType", 1)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/workapp/appWeb")
                            .withString("url", ApiEndpoints.RELEASE_TASK_URL + "?userId=" + userId
                                    + "&ip="
                                    + SystemUtils.getLocalHostIp()).navigation();
                }
                break;
            case R.id.iv_home_wheel_close://大转盘
            case R.id.ll_home_wheel:
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                    return;
                }
                // Opens the wheel page full screen, with the userId and activityId=9 in the query
                // string.
                ARouter.getInstance()
                        .build("/workapp/appWeb")
                        .withString("url", ApiEndpoints.DAILY_URL+"?userId="+this.userId+"&activityId=9")
                        .withString("statuBarTheme","full_screen")
                        .navigation();
                Log.e("tag",ApiEndpoints.DAILY_URL+"?userId="+this.userId+"&activityId=9");
                break;
            case R.id.rl_home_play_game://娱乐赚钱
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                } else {
                    // On Android 10 and above the SDK-derived oaid is passed in both identifier
                    // slots; below that, the last argument comes from ShareUtils.getDeviceInfo
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        com.pceggs.workwall.b.a_2.a(activity,"","",this.userId,this.oaid,oaid);
                    }else {
                        com.pceggs.workwall.b.a_2.a(activity,"","",this.userId,this.oaid, ShareUtils.getDeviceInfo(context));
                    }
                }
                break;
            case R.id.rl_home_recommend_app://推荐下载赚
                if (!MainApplication.getInstance().isLogin()) {
                    ARouter.getInstance().build("/workapp/login_use_wechat").navigation();
                } else {
                    // The media user id is refreshed before the web activity opens, so it reflects
                    // the current userId.
                    YwSDK.Companion.refreshMediaUserId(this.userId);
                    YwSDK.Companion.refreshAppSecret("","YOUR_APP_ID");
                    YwSDK_WebActivity.Companion.open(activity);
                }
                break;
            case R.id.rl_home_watch_video://观看赚钱
                ARouter.getInstance().build("/workapp/little_video").navigation();
                break;
            case R.id.tv_today_home_recommend_more://首页推荐
                ARouter.getInstance().build("/workapp/todayRecommend").withString("userId",userId).navigation();
                break;
            case R.id.tv_today_home_large_coupon_more://大额券
                // Type 0 together with the current categoryId opens the full coupon list.
                ARouter.getInstance()
                        .build("/workapp/coupon_goods")
                        .withInt("mCouponType", 0)
                        .withInt("mCategoryId", categoryId)
                        .withInt("tbAuthorization", tbAuthorization)
                        .navigation();
                break;
            case R.id.tv_today_home_earn_money_more://赚钱任务中心
                // Posts a PageSwitchEvent naming discovery_fragment, for whichever subscriber
                // switches tabs.
                EventBus.getDefault().post(new PageSwitchEvent("discovery_fragment"));
                break;
            default:
                break;
        }
    }

    private void loadCouponsByMaterial(int materialId) {
        // Fetches the first six goods of type 1 for the given material id.
        RxHttp.get(ApiEndpoints.COUPON_TYPE_LIST_URL)
                .add("pageNum", 1)
                .add("pageSize", 6)
                .add("type", 1)
                .add("materialId", materialId)
                .asResponse(CouponGoodsEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(couponGoodsListEntity -> {
                    if (couponGoodsListEntity == null) {
                        return;
                    }

                    List<CouponGoodsEntity.CouponGoods> goods = couponGoodsListEntity.getGoodsDOList();
                    // A null or empty list returns early, so the grid keeps its previous coupons.
                    if (goods == null || goods.size()<=0) {
                        return;
                    }else {
                        largeCouponAdapter.setItems(couponGoodsListEntity.getGoodsDOList());
                        largeCouponAdapter.notifyDataSetChanged();
                    }
                }, ShowErrorHandler.INSTANCE);
    }

    /**
     * 从大额券列表随机挑选1个分类查询优惠券
     *
     * @param categories 二级分类列表
     */
    private void loadRandomCategoryCoupons(List<SecondLevelCategoryEntity.TwoCategoryBean> categories) {
        if (categories != null && categories.size() > 0) {
            // nextInt(size) gives an index from 0 to size - 1; with five categories it picks 0 to
            // 4, so each load can show a different category.
            int currentIndex = new Random().nextInt(categories.size());
            Log.e("tag","当前索引是：：："
                    +currentIndex
                    +"\n当前分类是：：："
                    +categories.get(currentIndex).getTwoCategoryName());
            // The category's getTwoNum value is what gets passed as the material id.
            loadCouponsByMaterial(categories.get(currentIndex).getTwoNum());
        }
    }

    /**
     * Ends the pull-to-refresh indicator; the error info it receives is not shown.
     */
    public void onLoadError(ErrorInfo dynamicInfo) throws Exception {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Banner 图片加载器
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the fragment's context rather than the parameter, and turns the banner path
            // into a string; the paths are the image strings collected in applyBanners.
            ImageLoader2.getInstance().loadRoundedScaled(
                    NewHomeFragment.this.context,
                    String.valueOf(path),
                    imageView,
                    5.0F, false, false, false, false
            );
        }
    }

    private void applyBanners(BannerListEntity bannerListEntity) {
        if (bannerListEntity == null) {
            return;
        }

        bannerList = bannerListEntity.getBannerList();
        //设置图片集合
        if (!bannerImages.isEmpty()) {
            // Clearing first keeps images from earlier loads from piling up in front of the new
            // ones.
            bannerImages.clear();
        }

        // An empty list leaves the images cleared, but the banner is not given new images or
        // restarted.
        if (bannerList.size() > 0) {
            for (BannerListEntity.BannerBean image : bannerList) {
                bannerImages.add(image.getImage());
            }
            bannerHomeView.setImages(bannerImages);
            //设置图片加载器
            bannerHomeView.setImageLoader(new NewHomeFragment.BannerImageLoader());
            //banner设置方法全部调用完毕时最后调用
            bannerHomeView.start();
        }
    }

    //特殊字符编码处理：编码的是副本，列表里的商品标题不变
    private CouponGoodsEntity.CouponGoods encodeGoodsTitle(CouponGoodsEntity.CouponGoods couponGoods){
        // A copy is made only when the title contains %, # or &; any other title returns the same
        // object unchanged.
        if (couponGoods.getTitle().contains("%")||couponGoods.getTitle().contains("#")||couponGoods.getTitle().contains("&")){
            Gson gson = new Gson();
            // The Gson round trip produces a separate object, so escaping the copy leaves the list
            // item's title untouched.
            CouponGoodsEntity.CouponGoods copy = gson.fromJson(gson.toJson(couponGoods), CouponGoodsEntity.CouponGoods.class);
            // % is replaced first so the %23 and %26 added next are not escaped again; for
            // example, "50% off #1 & more" becomes "50%25 off %231 %26 more".
            copy.setTitle(couponGoods.getTitle().replace("%","%25").replace("#","%23").replace("&","%26"));
            return copy;
        }
        return couponGoods;
    }
}
