/*
 * Shows and updates an ongoing download notification built from a custom layout, one per AdTask,
 * keyed by the download's notification id. The constructor sets up a quiet low-importance channel
 * on Android O and later. Each public method does nothing if the system notification manager was
 * unavailable. show posts the initial empty bar, updateProgress reposts it while the task is
 * downloading, pauseOrContinue switches between paused and running text, and cancel removes it.
 * Tapping the notification sends an intent to YLAdDownloadService carrying the same id.
 */
package com.draralio.sdk.ui.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.PhoneUtil;
import com.draralio.sdk.ui.R;

public class DownLoadNotification {

    private Context context;
    private NotificationManager notificationManager;
    private String channlid;

    public DownLoadNotification(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a manager the channel is never created and channlid stays null; the other
        // methods check the manager first, so nothing is ever posted.
        if (notificationManager == null) return;

        // Below Android O no channel is created and the package name is simply handed to the
        // builder.
        channlid = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name and its label the app name; low importance
            // together with no lights, vibration or sound keeps frequent progress reposts silent.
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), FSDevice.Client.getAppName(context), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            channlid = notificationChannel.getId();
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Wraps the custom view in an ongoing notification that does not auto-cancel, and adds
     * FLAG_NO_CLEAR after build so clear-all leaves it in place; each call stamps the current
     * time.
     */
    private Notification getBuilder(RemoteViews contentView) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channlid);
        mBuilder.setContent(contentView);
        mBuilder.setSmallIcon(R.drawable.yl_ic_howto_icon);
        mBuilder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                // 设置禁用震动;
                .setOngoing(true)
                .setSound(null);

        mBuilder.setAutoCancel(false); // 设置用户触摸时，不自动消失

        // Priority is raised only on N and later; from O on, the channel's low importance governs
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        mBuilder.setWhen(System.currentTimeMillis());

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return notification;
    }

    /**
     * Builds a fresh layout on every call, so each caller must set the description text and bar
     * itself; the icon is set only when PhoneUtil returns a bitmap.
     */
    private RemoteViews getView(AdTask task) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_down_notify);
        Bitmap bitmap = PhoneUtil.getBitmap(context);
        if (bitmap != null)
            contentView.setImageViewBitmap(R.id.image_notify, bitmap);

        Intent intent = new Intent(context, YLAdDownloadService.class);
        // The tap intent carries notify=1 and the download's notification id as extras for
        // YLAdDownloadService.
        intent.putExtra("notify", 1);
        intent.putExtra("notifyID", task.getDownload().getIntID());
        //将附加信息携带给intent
        PendingIntent pendingIntent = PendingIntent.getService(context, task.getDownload().getIntID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.notify_content, pendingIntent);
        contentView.setTextViewText(R.id.notify_title, task.getExtra().getSubTitle());

        return contentView;
    }

    public void cancel(AdTask task) {
        if (notificationManager == null) return;
        notificationManager.cancel(task.getDownload().getIntID());
    }

    public void pauseOrContinue(AdTask task) {
        if (notificationManager == null) return;

        // State 1 means downloading; any other value is drawn as paused.
        boolean isDownloading = task.getDownload().getState() == 1;

        RemoteViews contentView = getView(task);

        if (!isDownloading) {
            // Paused: the bar is hidden and the text asks the user to tap to continue.
            contentView.setTextViewText(R.id.notify_des, "已暂停下载，点击继续");
            contentView.setViewVisibility(R.id.progress_notify, View.INVISIBLE);
            notificationManager.notify(task.getDownload().getIntID(), getBuilder(contentView));
        } else {
            // Running: the percentage appears in the text and the bar is shown, but its fill is
            // only set by show and updateProgress.
            contentView.setTextViewText(R.id.notify_des, "下载中：" + task.getDownload().getProgress() + "%，点击暂停");
            contentView.setViewVisibility(R.id.progress_notify, View.VISIBLE);
            notificationManager.notify(task.getDownload().getIntID(), getBuilder(contentView));
        }
    }

    public void show(AdTask task) {
        if (notificationManager == null) return;

        RemoteViews contentView = getView(task);
        // Initial state: maximum 100, value 0, determinate.
        contentView.setProgressBar(R.id.progress_notify, 100, 0, false);
        contentView.setViewVisibility(R.id.progress_notify, View.VISIBLE);
        notificationManager.notify(task.getDownload().getIntID(), getBuilder(contentView));
    }

    public void updateProgress(AdTask task) {
        if (notificationManager == null) return;

        // Handed to ExecutorUtil.instance, so the state check and repost happen when that executor
        // runs them, reading the task's values at that time rather than at call time.
        ExecutorUtil.instance.execute(new Runnable() {
            @Override
            public void run() {
                boolean isDownloading = task.getDownload().getState() == 1;
                // Skips a paused task so a late update cannot replace the paused notification with
                // a running one.
                if (!isDownloading) return;

                RemoteViews contentView = getView(task);
                contentView.setTextViewText(R.id.notify_des, "下载中：" + task.getDownload().getProgress() + "%，点击暂停");
                // Progress is taken as 0 to 100 against a maximum of 100; for example 37 fills 37%
                // of the bar and the text reads 37%.
                contentView.setProgressBar(R.id.progress_notify, 100, task.getDownload().getProgress(), false);
                contentView.setViewVisibility(R.id.progress_notify, View.VISIBLE);
                notificationManager.notify(task.getDownload().getIntID(), getBuilder(contentView));
            }
        });
    }
}
