/*
 * Shows a business contact page under an immersive status bar, with a back button and a tap target
 * that copies a contact email address to the clipboard.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.utils.SystemUtils;

@Route(path = "/workapp/appBusiness", extras = 2)
public class BusinessActivity extends BaseActivity2 {

    @BindView(R.id.top_view)
    View topView;

    protected void getHandler() {
        // statusBarView sizes topView to the status bar, so topView must already be bound, which
        // is why onCreate calls this after ButterKnife.bind. The 0.2f is the status bar alpha that
        // ImmersionBar applies where dark status icons are unsupported.
        ImmersionBar.with(this).statusBarView(topView).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).navigationBarDarkIcon(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);
        getHandler();
    }

    @OnClick({R.id.img_left, R.id.tv_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                super.onBackPressed();
                break;
            case R.id.tv_mail:
                SystemUtils.showShortToast("邮箱已复制");
                SystemUtils.copyToClipboard("contact@company.example", this);
                break;
        }
    }

}
