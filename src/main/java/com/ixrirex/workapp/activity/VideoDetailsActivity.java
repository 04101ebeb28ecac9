/*
 * Shows a task's detail as a video page. It supplies its layout to BaseDetailActivity and
 * overrides showTask to fill the title text and play the first ad URL. initTitleBar is overridden
 * to make the title bar transparent with a white back arrow and no bottom line.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.TaskAdBean;
import com.ixrirex.workapp.entity.TaskDetailEntity;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.VideoLayout;

import java.util.List;

@Route(path = "/workapp/video_detail")
public class VideoDetailsActivity extends BaseDetailActivity {

    @BindView(R.id.videolayout)
    VideoLayout videolayout;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void showTask(TaskDetailEntity entity) {
        tvContent.setText(entity.getTask().getTaskTittle());
        List<TaskAdBean> taskAds = entity.getTaskAd();
        // Only the first ad's URL is played. With a null or empty ad list the video area is set to
        // GONE, so it takes no space instead of staying blank.
        if (taskAds != null && taskAds.size() > 0) {
            videolayout.createPlayer(taskAds.get(0).getAdUrl());
        } else {
            videolayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initTitleBar() {
        // super runs first so the base title bar exists before its back icon, background and
        // bottom line are overridden here.
        super.initTitleBar();
        ImageView imgLeft = findViewById(R.id.img_left);
        imgLeft.setImageResource(R.mipmap.ic_arrow_left_white);
        TitleBarStyleUtils.setTitleBarBackground(this, R.color.transparent);
        TitleBarStyleUtils.setBottomLineVisibility(this, View.GONE);

    }
}
