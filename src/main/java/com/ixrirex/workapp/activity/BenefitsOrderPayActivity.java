/*
 * Shows a pending benefits-card order with its amount, product name and time left, and lets the
 * user pay it by WeChat or Alipay. onCreate binds the views, then initView checks the injected
 * extras and starts a one-second countdown to the deadline in mLeftTime. When the countdown
 * reaches zero, the order is reported to the timeout endpoint and the screen closes. The two pay
 * rows set payType, and the confirm button posts the order to the pay endpoint, handing the reply
 * to the WeChat SDK or to a background AlipayPayRunnable. payHandler and onWechatPayStateEvent
 * turn result messages into a toast plus onBackPressed.
 */
package com.ixrirex.workapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BenefitsOrderListAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.AliPayEntity;
import com.ixrirex.workapp.entity.BenefitsWxPayEntity;
import com.ixrirex.workapp.entity.PayResultEntity;
import com.ixrirex.workapp.eventbus.WechatPayStateEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TimeUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Description  : 权益卡充值-支付
 */
@Route(path = "/workapp/benefits_order_pay", extras = 2)
public class BenefitsOrderPayActivity extends StatusBarCompatActivity {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.v_wechat)
    View vWechat;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.v_ali)
    View vAli;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;

    @Autowired
    String mAmount;
    @Autowired
    String mOutTradeNo;
    /**
     * -1 means no extra was given: the injector passes the field's current value as the
     * getLongExtra default, and initView rejects -1. Any other value is treated as an
     * epoch-millisecond deadline and compared with System.currentTimeMillis().
     */
    @Autowired
    long mLeftTime = -1;
    @Autowired
    String mProductName;

    private BenefitsOrderListAdapter orderListAdapter;

    /**
     * These values of payType are also sent as the pay request's type field.
     */
    private static final int WECHAT_PAY_TYPE = 2;
    private static final int ALI_PAY_TYPE = 3;

    /**
     * Set to WECHAT_PAY_TYPE in initPayDefaults and changed only by the two pay rows. Confirm
     * sends any value other than WECHAT_PAY_TYPE to Alipay.
     */
    private int payType;

    /**
     * Holds the countdown subscription. It is not bound to the lifecycle through RxLife, so
     * cancelTimer in onDestroy is what stops it.
     */
    private Disposable timerDisposable;

    @Override
    protected boolean useEventBus() {
        // Returns true; this class declares the EventBus @Subscribe handler onWechatPayStateEvent.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it closes this screen and opens the order list
        // route. The payment result handlers also leave through here, so they land on the order
        // list too.
        finish();
        ARouter.getInstance().build("/workapp/benefits_order_list").navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits_order_pay);
        // Views must be bound before initView and initPayDefaults touch them. finish() inside
        // initView does not end onCreate, so initPayDefaults still runs when validation fails.
        ButterKnife.bind(this);

        initTitleBar();
        initView();
        initPayDefaults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the countdown so its callback cannot update views or call cancelOrder after the
        // activity is gone.
        cancelTimer();
    }

    /**
     * 初始化支付方式
     */
    private void initPayDefaults() {
        payType = WECHAT_PAY_TYPE;
        // mProductName is not checked; a null name leaves the TextView empty.
        tvProductName.setText(mProductName);
        rlWechatPay.setSelected(true);
        rlAliPay.setSelected(false);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Each failed check shows a toast, finishes and returns before the countdown starts.
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(mOutTradeNo)) {
            SystemUtils.showShortToast("未获取到订单号");
            finish();
            return;
        }

        if (TextUtils.isEmpty(mAmount)) {
            SystemUtils.showShortToast("未获取到金额");
            finish();
            return;
        }

        if (mLeftTime == -1) {
            SystemUtils.showShortToast("未获取到超时时间");
            finish();
            return;
        }
        tvAmount.setText(NumberFormatUtils.formatNumber(mAmount));
        startCountdown(mLeftTime);
    }

    private void cancelTimer() {
        // Does nothing when no timer exists or it is already disposed. Clearing the field lets a
        // later startCountdown begin afresh.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "订单支付");
    }

    /**
     * 获取并启动倒计时
     */
    private void startCountdown(long deadTime) {
        // Any earlier countdown is disposed first, so two timers never write the label.
        cancelTimer();
        Log.e("tag", "deadTime       " + deadTime);
        long nowTime = System.currentTimeMillis();
        Log.e("tag", "nowTime       " + nowTime);
        // A deadline already past shows a toast and closes without calling cancelOrder. A deadline
        // equal to now passes this check with zero remaining.
        if (nowTime > deadTime) {
            SystemUtils.showShortToast("订单已超时");
            finish();
            return;
        }

        long remainTime = deadTime - nowTime;
        Log.e("tag", "remainTime       " + remainTime);
        // Ticks are produced on the io scheduler and delivered on the main thread, because the
        // callback updates tvLeftTime and shows toasts.
        timerDisposable = Observable.intervalRange(1, remainTime / 1000, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        LogUtils.d("startTimerTask along = " + along + " deadTime = " + deadTime);
                        // Example: remainTime 125400 ms gives a count of 125, since integer
                        // division drops the 400 ms. intervalRange emits 1 through 125, the first
                        // at once and then one per second, so the label shows 124, 123 and so on
                        // down to 0 on the 125th tick. With less than 1000 ms left the count is 0,
                        // nothing is emitted and cancelOrder is not reached.
                        long seconds = (remainTime / 1000) - along;
                        tvLeftTime.setText(TimeUtils.formatDuration(seconds));
                        // Only the last tick reaches zero. The screen then closes when the timeout
                        // request ends, whether it succeeds or fails.
                        if (seconds == 0) {
                            SystemUtils.showShortToast("订单已超时");
                            cancelOrder();
                        }
                    }
                })
                .subscribe();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(){
        // Sends the order number to the timeout endpoint; the response body is not read.
        // RxLife.asOnMain delivers on the main thread and ends the request along with the
        // activity's lifecycle.
        RxHttp.postJson(ApiEndpoints.ORDER_TIMEOUT_URL)
                .add("outTradeNo", mOutTradeNo)
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    finish();
                }, (OnError) this::onCancelOrderError);
    }

    /**
     * Error path of cancelOrder: it shows the error and still closes the screen, as the success
     * path does.
     */
    public void onCancelOrderError(ErrorInfo info) throws Exception {
        info.show();
        finish();
    }

    /**
     * 初始化支付宝支付params
     */
    private void requestAliPay() {
        // Sends the order number, amount and payType. On success the reply goes to
        // AlipayPayRunnable on a new Thread. On error only the message is shown, so the screen
        // stays open for another try.
        RxHttp.postJson(ApiEndpoints.APP_PAY_URL)
                .add("outTradeNo", mOutTradeNo)
                .add("amount", mAmount)
                .add("type", payType)
                .asResponse(AliPayEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(aliPay -> {
                    AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, aliPay);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }, (OnError) error -> error.show());
    }

    /**
     * 初始化微信支付params
     */
    private void requestWechatPay() {
        // Same request as requestAliPay, plus the device IP from SystemUtils.getLocalHostIp.
        RxHttp.postJson(ApiEndpoints.APP_PAY_URL)
                .add("outTradeNo", mOutTradeNo)
                .add("amount", mAmount)
                .add("type", payType)
                .add("ip", SystemUtils.getLocalHostIp())
                .asResponse(BenefitsWxPayEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(payEntity -> {
                    // Registers the app ID with the SDK before sendReq. The same ID goes into
                    // PayReq.appId, and the remaining fields are copied one-to-one from payResult.
                    IWXAPI api = WXAPIFactory.createWXAPI(BenefitsOrderPayActivity.this, "YOUR_WECHAT_APP_ID");
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = payEntity.payResult.getPartnerid();
                    request.prepayId = payEntity.payResult.getPrepayid();
                    request.packageValue = payEntity.payResult.getPackagea();
                    request.nonceStr = payEntity.payResult.getNoncestr();
                    request.timeStamp = payEntity.payResult.getTimeStamp();
                    request.sign = payEntity.payResult.getSign();
                    api.sendReq(request);
                }, (OnError) error -> error.show());
    }

    /**
     * The row handlers mark exactly one row as selected, keeping the highlight in step with
     * payType.
     */
    @OnClick({R.id.rl_wechat_pay, R.id.rl_ali_pay, R.id.tv_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat_pay:
                rlWechatPay.setSelected(true);
                rlAliPay.setSelected(false);
                payType = WECHAT_PAY_TYPE;
                break;
            case R.id.rl_ali_pay:
                rlWechatPay.setSelected(false);
                rlAliPay.setSelected(true);
                payType = ALI_PAY_TYPE;
                break;
            case R.id.tv_confirm_pay:
                if (payType == WECHAT_PAY_TYPE) {
                    requestWechatPay();
                } else {
                    requestAliPay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付结果回调
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled, and their obj is cast to a Map<String,
            // String> of result fields. Messages with any other what are ignored.
            if (msg.what == 1) {
                Map<String, String> aliPayResultMap = (Map<String, String>) msg.obj;
                PayResultEntity payResult = new PayResultEntity(aliPayResultMap);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the exact status string 9000 takes the success branch. Any other value,
                // including null, shows the failure toast. Both branches leave through
                // onBackPressed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onBackPressed();
                    SystemUtils.showLongToast("支付成功");
                } else {
                    onBackPressed();
                    SystemUtils.showLongToast("支付失败");
                }
            }
        }
    };

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayStateEvent(WechatPayStateEvent event) {
        // State 0 shows success, -1 an error and -2 a user cancel; each then leaves through
        // onBackPressed. Any other state leaves the screen as it is.
        if (event == null) {
            return;
        }
        switch (event.state) {
            case 0:
                SystemUtils.showShortToast("支付成功");
                onBackPressed();
                break;
            case -1:
                SystemUtils.showShortToast("支付出错");
                onBackPressed();
                break;
            case -2:
                SystemUtils.showShortToast("您取消了支付");
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
