package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

import rxhttp.wrapper.param.RxHttp;

/**
 * 意见反馈：反馈内容和联系方式
 */
@Route(path = "/workapp/feedBack", extras = 2)
public class FeedBackActivity extends StatusBarCompatActivity {

    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "意见反馈");
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            SystemUtils.showShortToast("请输入反馈内容");
            return;
        }
        RxHttp.postJson("/setting/feedback")
                .add("content", content)
                .add("contact", etContact.getText().toString().trim())
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    SystemUtils.showShortToast("感谢您的反馈");
                    finish();
                }, ErrorInfoShowHandler.INSTANCE);
    }
}
