/*
 * Drives the profile tab: whenever the fragment becomes visible it checks the login state and
 * shows either the profile panel or the visitor panel. For a logged-in user it fires RxHttp GET
 * requests whose results fill the name, id, gold, cash, exchange-rate and returned-gold views.
 * Each request passes through RxLife.asOnMain(this), so callbacks run on the main thread and are
 * tied to this fragment's lifecycle. A successful profile request saves the new record through
 * UserManager, rebinds the views from that store, and then starts the cash and expected-gold
 * requests. Every bound click lands in onViewClicked, which routes by view id to an ARouter path
 * or opens the gold-exchange popup.
 */
package com.ixrirex.workapp.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.CashMoneyEntity;
import com.ixrirex.workapp.entity.ParamEntity;
import com.ixrirex.workapp.entity.UserExpectGoldEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.ExchangePop;
import com.ixrirex.workapp.widget.roundview.CircleImageView;

import rxhttp.wrapper.param.RxHttp;

public class MineFragment extends BaseFragment2 {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_goldcoin)
    TextView tvGoldcoin;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ll_coin)
    LinearLayout llCoin;
    @BindView(R.id.ll_money)
    TextView llMoney;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.top_lay)
    RelativeLayout topLay;
    @BindView(R.id.tv_goldcoin_returned)
    TextView tvGoldcoinReturned;
    @BindView(R.id.ll_coin_returned)
    LinearLayout llCoinReturned;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_withdrawal)
    LinearLayout llWithDrawal;
    @BindView(R.id.ll_withdrawal_container)
    LinearLayout llWithDrawalContainer;
    @BindView(R.id.ll_task_process)
    LinearLayout llTaskProcess;
    @BindView(R.id.ll_invite_center)
    LinearLayout llInviteCenter;
    @BindView(R.id.ll_normal_problem)
    LinearLayout llNormalProblem;
    /**
     * Set in initView by ButterKnife.bind and released in onDestroyView; the bound view fields are
     * only usable between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Local copy of the user record held by UserManager. It is re-read by bindUserInfo, and
     * fetchExpectGold and showExchangePop read it. It stays null until a user record has been
     * stored.
     */
    private UserInfoEntity userInfo;
    /**
     * Overwritten by each /center/cash/data response.
     */
    private double usableCash;
    /**
     * Taken from the /public/parameter response in fetchParameter.
     */
    private double withdrawLimit;
    /**
     * Boxed values that stay null until the first expected-gold response arrives; the sum shown is
     * built from both.
     */
    private Long nowMonthGold;
    private Long beforeMonthGold;
    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.tv_my_publish)
    TextView tvMyPublish;
    /**
     * String form of the "user_id" preference. It is assigned only in fetchExpectGold, which runs
     * after a successful profile request. The my-publish and returned-gold URLs read it at click
     * time.
     */
    private String userId;
    @BindView(R.id.ll_user_info_container)
    LinearLayout llUserInfoContainer;
    @BindView(R.id.ll_visitor_state_container)
    LinearLayout llVisitorStateContainer;
    @BindView(R.id.ll_profile_lables_container)
    LinearLayout llProfileLablesContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // The stored user is read before binding the views, so later calls that test userInfo see
        // the cached record.
        userInfo = UserManager.getInstance().getUserInfo(getContext());
        // The views must be bound before refreshState, because refreshState changes the visibility
        // of bound views.
        unbinder = ButterKnife.bind(this, view);
        refreshState();
    }

    /**
     * Shared by initView, onResume and onHiddenChanged. When logged in, fetchCashMoney runs here
     * and runs again after each successful profile request, so cash is requested twice per
     * refresh.
     */
    private void refreshState() {
        if (MainApplication.getInstance().isLoggedIn()) {
            llUserInfoContainer.setVisibility(View.VISIBLE);


            llVisitorStateContainer.setVisibility(View.GONE);
            fetchUserInfo();
            fetchParameter();
            fetchCashMoney();
        } else {
            llUserInfoContainer.setVisibility(View.GONE);
            llVisitorStateContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields through the binding before the base class tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Hiding and showing a fragment does not trigger onResume, so this hook is what reloads the
     * tab when the user switches back to it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshState();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Skips a refresh when the host resumes while this tab is hidden or detached;
        // onHiddenChanged handles the tab being shown again.
        if (isAdded() && !isHidden()) {
            refreshState();
        }

        super.onResume();
    }

    /**
     * Reads the UserManager store again, so the views show whatever record was saved last. With no
     * stored user it leaves the views unchanged. The id text comes from the "user_id" preference,
     * defaulting to -1, not from the user record.
     */
    private void bindUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo(getContext());
        if (userInfo != null) {
            tvName.setText(SystemUtils.getShortText(userInfo.getNickname()));
            tvUserid.setText(getString(R.string.id_desc, PreferenceUtils.getLong("user_id", -1)));
            tvGoldcoin.setText(NumberFormatUtils.formatNumber(userInfo.getUsableGold()));
            tvMoney.setText(NumberFormatUtils.formatNumber(userInfo.getUsableCash()));
            ImageLoader2.getInstance().loadWithPlaceholder(getContext(), userInfo.getHeadUrl(), ivHead, R.mipmap.ic_default_avatar);
            ImageLoader2.getInstance().loadCenterCrop(getContext(), userInfo.getUserThumbnail(), ivLevel);
        }
    }

    /**
     * Has no error callback, so a failed request leaves usableCash at its previous value.
     */
    private void fetchCashMoney() {
        RxHttp.get("/center/cash/data")
                .asResponse(CashMoneyEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    usableCash = entity.getUsableCash();
                });
    }

    /**
     * Fills in the exchange-rate label; for example, a parameter gold of 1000 gives the text
     * "1000金币=1现金". A failed request shows a toast through OnError.
     */
    private void fetchParameter() {
        RxHttp.get("/public/parameter")
                .asResponse(ParamEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    int gold = entity.getParameterDO().getGold();
                    tvChange.setText(gold + "金币=1现金");
                    withdrawLimit = entity.getParameterDO().getWithdrawLimit();
                }, (OnError) error -> error.show("获取参数配置失败"));
    }

    /**
     * Runs only when a user record is cached. It sends the preference user id as the userId query
     * parameter and shows the sum of the current month's and previous month's values, for example
     * 120 + 30 shows "150".
     */
    private void fetchExpectGold() {
        if (userInfo != null) {
            long userId = PreferenceUtils.getLong("user_id", -1);
            this.userId = userId + "";
            RxHttp.get(ApiEndpoints.EXPECT_GOLD_URL)
                    .add("userId", this.userId)
                    .asResponse(UserExpectGoldEntity.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(entity -> {
                        if (entity != null) {
                            nowMonthGold = Long.valueOf(entity.getNowMonthGold());
                            beforeMonthGold = Long.valueOf(entity.getBeforeMonthGold());
                            // returned gold shown is this month's plus the previous month's
                            tvGoldcoinReturned.setText(String.valueOf(nowMonthGold + beforeMonthGold));
                            Log.e("tag","onHiddenChanged");
                        }
                    });
        }
    }

    /**
     * Only the ids listed in the annotation reach this handler. In the binding class each click
     * also passes through a debouncing listener.
     */
    @OnClick({R.id.ll_coin, R.id.ll_money, R.id.tv_transfer, R.id.ll_withdrawal, R.id.ll_task_process, R.id.ll_invite_center, R.id.ll_normal_problem, R.id.iv_head, R.id.btn_sign, R.id.ll_business, R.id.ll_feed_back, R.id.ll_settings,R.id.ll_my_publish, R.id.tv_visitor_login, R.id.ll_coin_returned})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coin:
                ARouter.getInstance().build("/workapp/GOLDCOINSDETAIL").navigation();
                break;
            case R.id.ll_money:
                ARouter.getInstance().build("/workapp/drawSelect").navigation();
                break;
            case R.id.tv_transfer:
                // The popup is anchored to the activity's decor view, so the exchange is skipped
                // while the fragment is detached.
                if (getActivity() == null) return;
                showExchangePop();
                break;
            case R.id.ll_withdrawal:
                ARouter.getInstance().build("/workapp/drawCash").navigation();
                break;
            case R.id.ll_task_process:
                ARouter.getInstance().build("/workapp/task_progress").navigation();
                break;
            case R.id.ll_invite_center:
                ARouter.getInstance().build("/workapp/invite_center").navigation();
                break;
            case R.id.ll_normal_problem:
                ARouter.getInstance().build("/workapp/customerCenter").navigation();
                break;
            case R.id.iv_head:
                ARouter.getInstance().build("/workapp/accountEdit").navigation();
                break;
            case R.id.btn_sign:
                ARouter.getInstance().build("/workapp/appNewSign").withString("taskId", "-1").navigation();
                break;
            case R.id.ll_business:
                ARouter.getInstance().build("/workapp/appBusiness").navigation();
                break;
            case R.id.ll_feed_back:
                ARouter.getInstance().build("/workapp/feedBack").navigation();
                break;
            case R.id.ll_settings:
                // Settings and my-publish both require login; a visitor is sent to the login
                // route, and the return stops the destination from opening.
                if (!MainApplication.getInstance().isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/workapp/login_use_wechat")
                            .navigation();
                    return;
                }
                ARouter.getInstance().build("/workapp/appSettings").navigation();
                break;
            case R.id.ll_my_publish:
                if (!MainApplication.getInstance().isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/workapp/login_use_wechat")
                            .navigation();
                    return;
                }
                // The web page receives the cached userId and the device's local IP as query
                // parameters.
                ARouter.getInstance()
                        .build("/workapp/appWeb")
                        .withString("url", ApiEndpoints.MY_RELEASE_URL + "?userId=" + userId + "&ip=" + SystemUtils.getLocalHostIp())
                        .navigation();
                break;
            case R.id.tv_visitor_login:
                ARouter.getInstance()
                        .build("/workapp/login_use_wechat")
                        .navigation();
                break;
            // Opens the profit route under the coupon base URL for the same userId, and logs the
            // exact URL it built.
            case R.id.ll_coin_returned:
                ARouter.getInstance()
                         .build("/workapp/appWeb")
                         .withString("url",ApiEndpoints.COUPON_URL+"/#/profit?userId="+userId)
                         .navigation();
                Log.d("workapp","url = "+ApiEndpoints.COUPON_URL+"/#/profit?userId="+userId);
                break;

        }
    }

    /**
     * Fetches the exchange rate again on each open, so the popup uses the current rate together
     * with the cached usable gold. The amount the user confirms is passed to transferGold.
     */
    private void showExchangePop() {
        RxHttp.get("/public/parameter")
                .asResponse(ParamEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    ExchangePop pop = new ExchangePop(getContext(), userInfo.getUsableGold(), entity.getParameterDO().getGold());
                    pop.show(getActivity().getWindow().getDecorView());
                    pop.setOnExchangeListener(this::transferGold);
                }, (OnError) error -> error.show("获取参数配置失败"));
    }

    /**
     * Binds the stored record first so the screen fills at once, then replaces it with the
     * server's record. Only after a successful response does it chain the cash and expected-gold
     * requests.
     */
    private void fetchUserInfo() {
        bindUserInfo();
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    UserManager.getInstance().saveUserInfo(getContext(), entity);
                    bindUserInfo();
                    fetchCashMoney();
                    fetchExpectGold();
                });
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Uses dark status-bar text at 0.2 alpha and a white navigation bar with dark icons; the
     * "profile_tab" tag labels this configuration for ImmersionBar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .addTag("profile_tab")
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }


    /**
     * Posts a JSON body holding the gold amount. On success it shows a toast and re-runs
     * fetchUserInfo, so balances and returned gold reload from the server; on failure it shows an
     * error toast.
     */
    private void transferGold(int gold) {
        RxHttp.postJson("/center/transfer")
                .add("gold", gold)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    ToastUtils.showShort("兑换成功");
                    fetchUserInfo();
                }, (OnError) error -> error.show("兑换失败"));
    }

}
