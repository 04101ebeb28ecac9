package com.draralio.sdk.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.download.db.DBEntity;
import com.draralio.sdk.ui.download.db.DownloadSQLiteHelper;
import com.google.gson.Gson;

/**
 * 安装跟踪：下载过的 apk 被安装后上报 install 监测并把记录置为已安装（1002，之后由
 * YLAdDownloadService.checkRunning 检测激活），卸载后删除记录。
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Uri data = intent.getData();
        final String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        final PendingResult result = goAsync();
        ExecutorUtil.instance.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadSQLiteHelper db = DownloadSQLiteHelper.getInstance(context);
                    if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                            db.deleteByPackage(packageName);
                        }
                        return;
                    }
                    DBEntity entity = db.selectByPackage(packageName);
                    if (entity.getState() != 1001) {
                        return;
                    }
                    ExtraData.Download download = new Gson().fromJson(entity.getUrlData(), ExtraData.Download.class);
                    if (download != null && !download.isInstall()) {
                        AdReport.getInstance().reportUrls(download.getInstall(), System.currentTimeMillis(), download.getHeader());
                        download.setIsInstall(true);
                        entity.setUrlData(new Gson().toJson(download));
                        AdEntity.Material material = new AdEntity.Material();
                        material.setDownload(download);
                        material.setMemoryID(download.getMaterialID());
                        Intent state = new Intent(DownLoadBroadcast.state);
                        state.putExtra("Material", material);
                        state.putExtra("ChannelID", "");
                        context.sendBroadcast(state);
                    }
                    entity.setState(1002);
                    db.update(entity);
                } finally {
                    result.finish();
                }
            }
        });
    }
}
