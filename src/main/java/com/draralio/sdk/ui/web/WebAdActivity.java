package com.draralio.sdk.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.ui.R;

/** 广告落地页：标题栏 + WebAdFragment；网页视频全屏时隐藏标题栏，返回先交给网页 */
public class WebAdActivity extends FragmentActivity implements WebAdFragment.OnVideoChangeListener {

    private static final String URL = "url";
    private static final String TITLE = "title";

    private WebAdFragment fragment;
    private View titleBar;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_web_ad);
        titleBar = findViewById(R.id.yl_web_title_bar);
        final TextView title = findViewById(R.id.yl_web_title);
        String titleText = getIntent().getStringExtra(TITLE);
        title.setText(titleText);
        findViewById(R.id.yl_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (savedInstanceState == null) {
            fragment = WebAdFragment.newInstance(getIntent().getStringExtra(URL), titleText);
            getSupportFragmentManager().beginTransaction().replace(R.id.yl_web_container, fragment).commit();
        } else {
            fragment = (WebAdFragment) getSupportFragmentManager().findFragmentById(R.id.yl_web_container);
        }
        fragment.setOnTitleListener(new WebAdFragment.OnTitleListener() {
            @Override
            public void onTitleReceived(String t) {
                if (!TextUtils.isEmpty(t)) {
                    title.setText(t);
                }
            }
        });
    }

    @Override
    public void onState(boolean fullScreen) {
        titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.getView() != null && fragment.onBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
