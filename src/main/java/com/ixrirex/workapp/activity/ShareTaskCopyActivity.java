package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

/**
 * 分享任务：复制分享口令发给好友，进入我的分享
 */
@Route(path = "/workapp/share_task_copy", extras = 2)
public class ShareTaskCopyActivity extends StatusBarCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_task_copy);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "分享任务");
        String text = String.format("【%s】任务编号：%s，分享人ID：%s", getIntent().getStringExtra("taskTitle"),
                getIntent().getStringExtra("taskNo"), getIntent().getStringExtra("userId"));
        ((TextView) findViewById(R.id.tv_share_text)).setText(text);
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            SystemUtils.copyToClipboard(text, this);
            SystemUtils.showShortToast("复制成功，快去发给好友吧");
        });
        findViewById(R.id.tv_my_share).setOnClickListener(v -> ARouter.getInstance().build("/workapp/share_task_mark").navigation());
    }
}
