/*
 * Shows the confirmation screen after a withdrawal request. The screen has a back button and a
 * title, a banner ad sized to the screen width, and a tip naming the payout time and the app to
 * check. onCreate binds views before the three setup steps, because the ad container and the tip
 * text are bound fields. isImmediate and withdrawType are marked for ARouter injection under their
 * own names.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.utils.BannerAdManager;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

@Route(path = "/workapp/weChatDrawSuccess", extras = 2)
public class WeChatDrawSuccessActivity extends StatusBarCompatActivity {
    @Autowired(name = "isImmediate")
    int isImmediate;
    @Autowired(name = "withdrawType")
    int withdrawType;
    @BindView(R.id.tc_tips)
    TextView tcTips;
    @BindView(R.id.fl_draw_success_banner_ad)
    FrameLayout flDrawSuccessBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_draw_success);
        ButterKnife.bind(this);

        showApplySuccessToast();
        showBannerAd();
        initData();
    }

    /**
     * 设置标题栏和标题
     */
    private void showApplySuccessToast() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "申请成功");
    }

    private void showBannerAd() {
        // Width in dp is the screen width converted from px minus 30; for example, 1080 px at
        // density 3 gives 360 − 30 = 330 dp. The second size is passed as 0.
        BannerAdManager.loadBannerAd(this, flDrawSuccessBannerAd,
                DensityUtils.px2dp(this, ScreenUtils2.getScreenWidth(this)) - 30.0F, 0.0F);
    }

    private void initData() {
        // Any withdrawType other than 1, including the default 0, is shown as 支付宝.
        String type = withdrawType == 1 ? "微信" : "支付宝";
        // Only 1 promises arrival within 5 minutes; any other value, including a missing extra
        // (0), promises 2–3 working days.
        if (isImmediate == 1) {
            tcTips.setText(String.format("提现金额将在5分钟内到账，请留意%s!" , type));
        } else {
            tcTips.setText(String.format("提现金额将在2-3个工作日到账，请留意%s!" , type));
        }
    }
}
