package com.ixrirex.workapp.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.ProblemTypeEntity;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.BitmapUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.MessagePop;

import permissions.dispatcher.PermissionRequest;
import rxhttp.wrapper.param.RxHttp;

/**
 * 客服中心：常见问题（按分类，点开看答案），客服二维码保存到相册
 */
@Route(path = "/workapp/customerCenter", extras = 2)
public class CustomerCenterActivity extends StatusBarCompatActivity {

    private LinearLayout llProblems;
    private Bitmap qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "客服中心");
        llProblems = findViewById(R.id.ll_problems);
        qrCode = BitmapUtils.createQrCode(getString(R.string.customer_service_id), 300, 300, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(qrCode);
        findViewById(R.id.tv_save_qr).setOnClickListener(v -> CustomerCenterPermissionHelper.saveBitmapWithPermissionCheck(this, qrCode));
        RxHttp.get("/setting/problem/list")
                .asResponse(ProblemTypeEntity[].class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showProblems, (OnError) error -> error.show());
    }

    private void showProblems(ProblemTypeEntity[] types) {
        llProblems.removeAllViews();
        for (ProblemTypeEntity type : types) {
            TextView tvType = new TextView(this);
            tvType.setText(type.getTypeName());
            tvType.setPadding(0, 24, 0, 8);
            llProblems.addView(tvType);
            if (type.getCommonProblem() == null) {
                continue;
            }
            for (ProblemTypeEntity.CommonProblem problem : type.getCommonProblem()) {
                TextView tvTitle = new TextView(this);
                tvTitle.setText(problem.getTitle());
                tvTitle.setPadding(0, 12, 0, 12);
                TextView tvContent = new TextView(this);
                tvContent.setText(problem.getContent());
                tvContent.setVisibility(View.GONE);
                // 点击问题展开/收起答案
                tvTitle.setOnClickListener(v -> tvContent.setVisibility(tvContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                llProblems.addView(tvTitle);
                llProblems.addView(tvContent);
            }
        }
    }

    void saveBitmap(Bitmap bitmap) {
        BitmapUtils.saveBitmap(this, bitmap, "客服二维码");
    }

    void showRationale(PermissionRequest request) {
        MessagePop pop = new MessagePop(this);
        pop.setContent("保存相册需要赋予此权限");
        pop.setConfirmText("授权");
        pop.setCancelText("拒绝");
        pop.show(getWindow().getDecorView());
        pop.setOnPopClickListener(new MessagePop.OnPopClickListener() {
            @Override
            public void onConfirm() {
                request.proceed();
            }

            @Override
            public void cancel() {
                request.cancel();
            }
        });
    }

    void onPermissionDenied() {
        SystemUtils.showShortToast("没有存储权限，无法保存二维码");
    }

    void onPermissionNeverAskAgain() {
        SystemUtils.showToast("请手动跳转到设置开启保存相册的权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CustomerCenterPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
