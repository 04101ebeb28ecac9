/*
 * Shows the coins earned by a daily sign-in as "+N", with a close button and a banner ad. onCreate
 * inflates the layout, finds the views, and binds the count and the close listener. It then asks
 * BannerAdManager to load a banner into the ad container. Touches outside the window do not close
 * it, and show adds nothing to the base behaviour.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.BannerAdManager;

/**
 * 每日签到成功对话框
 */
public class SignSuccessDialog extends Dialog {

    private int coinCount;
    /**
     * The context given at construction, passed to the ad request.
     */
    private Context context;

    private ImageView closeButton;
    private TextView coinCountText;
    private FrameLayout adContainer;

    public SignSuccessDialog(Context context, int coinCount) {
        super(context, R.style.BottomDialogStyle);
        this.coinCount = coinCount;
        this.context = context;
    }

    private void loadAd() {
        BannerAdManager.loadBanner(context, adContainer, 260.0F, 45.0F);
    }

    private void bindData() {
        // Example: a coinCount of 20 shows "+20".
        coinCountText.setText("+" + coinCount);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        coinCountText = (TextView) findViewById(R.id.tv_add_coin_num);
        adContainer = (FrameLayout) findViewById(R.id.fl_sign_success_banner_ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success_layout);
        setCanceledOnTouchOutside(false);
        initViews();
        bindData();
        // Runs last, because it needs the container that initViews finds after setContentView.
        loadAd();
    }

    @Override
    public void show() {
        super.show();
    }
}
