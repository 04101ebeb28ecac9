/*
 * Hosts an album screen with two fragments: a video player filling the content area and an album
 * list sliding in from the bottom. Both fragments are built from the presenter's media list and
 * current media. A tap in the list arrives as an AlbumItemClickEvent on the main thread and moves
 * the player to that media. List growth comes back through the two notify methods.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.common.event.ThreadMode;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.common.ui.mvp.YLBaseActivity;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.common.util.YLUIUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.littlevideo.LittleVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class LittleAlbumActivity extends YLBaseActivity<LittleAlbumPresenter> implements AlbumOperationListener{

    private Fragment mAlbumFragment;
    private Fragment mVideoFragment;

    public LittleAlbumActivity() {}

    /**
     * 启动专辑页面的统一入口
     *
     * @param context 上下文
     * @param media 专辑信息
     * */
    public static void start(Context context, MediaInfo media){
        Intent i = new Intent(context, LittleAlbumActivity.class);
        if (media != null)
            i.putExtra("data", media);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.yl_activity_littlealbum, null);
    }

    @Override
    protected boolean useEvent() {
        // Opts in to the event bus so that onAlbumItemClicked receives AlbumItemClickEvent.
        return true;
    }

    @Override
    public void initView(View root) {
        // 设置返回
        root.findViewById(R.id.player_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });

       // Hands the video fragment a new ArrayList built from the presenter's list rather than the
       // list itself.
       ArrayList<MediaInfo> data = new ArrayList<>(presenter.getMediaList());
        if (mVideoFragment == null)
            mVideoFragment = LittleVideoFragment.newInstance(data, "AlbumActivity");
        YLUIUtil.FragmentOperate.with(getSupportFragmentManager()).replace(R.id.content, mVideoFragment);
        animateOpenAlbumList();
    }

    private void animateOpenAlbumList(){
        // The first call creates and adds the list fragment. Later calls only show the hidden
        // instance, which keeps its rows and scroll position.
        if (mAlbumFragment == null) {
            mAlbumFragment = LittleAlbumFragment.newInstance(AlbumItemHolder.STYLE_UGC, presenter.getCurrentMediaInfo());
            YLUIUtil.FragmentOperate.with(getSupportFragmentManager()).bottomAnimation().replace(R.id.album_frag_content, mAlbumFragment);
        } else
            YLUIUtil.FragmentOperate.with(getSupportFragmentManager()).bottomAnimation().show(mAlbumFragment);
    }

    @YLSubscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumItemClicked(AlbumItemClickEvent event){
        // Guards against events that arrive before initView has created the player fragment.
        if(mVideoFragment == null) return;
        ((LittleVideoFragment) mVideoFragment).notifyVideoPositionChanged(event.getMediaInfo());
    }

    @Override
    public void onAlbumClicked() {
        animateOpenAlbumList();
    }

    /**
     * The refresh spinner is closed and the has-more flags are applied before rows are inserted.
     */
    public void notifyAlbumListChanged(int type, int size){
        if(mAlbumFragment == null) return;
        ((LittleAlbumFragment) mAlbumFragment).updateLoadingState();
        ((LittleAlbumFragment) mAlbumFragment).notifyDataChanged(type, size);
    }

    public void notifyVideoListChanged(int type, List<MediaInfo> data){
        if (mVideoFragment == null) return;
        ((LittleVideoFragment) mVideoFragment).notifyDataChanged(type, data);
    }

    public void showError(String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    public LittleAlbumPresenter getAlbumPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A visible album list is hidden with the bottom animation and the back press is consumed.
        // Back finishes the screen only when that list is absent or already hidden.
        if (mAlbumFragment != null && mAlbumFragment.isVisible()) {
            YLUIUtil.FragmentOperate.with(getSupportFragmentManager()).bottomAnimation().hide(mAlbumFragment);
            return;
        }

        super.onBackPressed();
    }
}
