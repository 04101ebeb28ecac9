package com.ixrirex.workapp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;

/**
 * 启动页：审核模式进入审核版首页，否则进入主页面（主页面创建后由它关闭启动页）。
 */
public class SplashActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        goNext();
    }

    private void goNext() {
        if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
            ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE").navigation(this);
            finish();
        } else {
            ARouter.getInstance().build("/workapp/mainPage")
                    .withBoolean("isfromSplash", true)
                    .navigation(this);
        }
    }

    public void onRequestError(ErrorInfo info) {
        info.show();
        goNext();
    }
}
