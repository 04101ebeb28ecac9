package com.ixrirex.workapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.TaskAdBean;
import com.ixrirex.workapp.entity.TaskDetailEntity;

import java.util.List;

/**
 * 广告点击任务详情：任务标题、广告说明，点击广告打开广告链接
 */
@Route(path = "/workapp/ad_detail")
public class AdDetailActivity extends BaseDetailActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ad)
    TextView tvAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_detail;
    }

    @Override
    public void showTask(TaskDetailEntity entity) {
        tvContent.setText(entity.getTask().getTaskTittle());
        List<TaskAdBean> taskAds = entity.getTaskAd();
        if (taskAds == null || taskAds.isEmpty() || TextUtils.isEmpty(taskAds.get(0).getAdUrl())) {
            tvAd.setVisibility(View.GONE);
            return;
        }
        TaskAdBean ad = taskAds.get(0);
        tvAd.setVisibility(View.VISIBLE);
        tvAd.setText(ad.getContent());
        tvAd.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdUrl()))));
    }
}
