package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

import java.util.ArrayList;

/** 小视频页：先放给定的视频（如关注列表里点的那条），再接着小视频流 */
public class LittleVideoActivity extends FragmentActivity {

    public static void start(Context context, ArrayList<MediaInfo> list) {
        Intent i = new Intent(context, LittleVideoActivity.class);
        i.putExtra("list", list);
        if (!(context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_video);
        ArrayList<MediaInfo> list = (ArrayList<MediaInfo>) getIntent().getSerializableExtra("list");
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container, LittleVideoFragment.newInstance(list, null)).commitAllowingStateLoss();
    }
}
