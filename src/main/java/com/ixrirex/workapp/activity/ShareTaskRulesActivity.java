package com.ixrirex.workapp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

/**
 * 分享任务规则
 */
@Route(path = "/workapp/share_task_rules", extras = 2)
public class ShareTaskRulesActivity extends StatusBarCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_task_rules);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "分享规则");
    }
}
