package com.draralio.sdk.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/** 接收下载服务的广播：updateAction 为下载进度，state 为广告素材的下载/安装状态变化 */
public abstract class DownLoadBroadcast extends BroadcastReceiver {

    public static final String updateAction = "com.draralio.sdk.download.UPDATE";
    public static final String state = "com.draralio.sdk.download.STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (updateAction.equals(intent.getAction())) {
            Download download = (Download) intent.getSerializableExtra("download");
            if (download != null) {
                updateProgress(download, intent.getStringExtra("ChannelID"), intent.getStringExtra("MaterialID"));
            }
        } else if (state.equals(intent.getAction())) {
            AdEntity.Material material = (AdEntity.Material) intent.getSerializableExtra("Material");
            if (material != null) {
                updateState(material, intent.getStringExtra("ChannelID"));
            }
        }
    }

    public abstract void updateProgress(Download download, String channelId, String itemId);

    public abstract void updateState(AdEntity.Material material, String channelId);
}
