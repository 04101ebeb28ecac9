/*
 * Runs an Android service that downloads advertised APK files, shows their progress in
 * notifications, and reports ad tracking URLs at four stages: begin, finish, ready to install and
 * active. onStartCommand passes a Material extra to startDownload, which either resumes a known
 * task or enqueues a new AdTask whose callbacks go to the listener built in onCreate. On success
 * the listener broadcasts state, starts the install, stores a database row with state 1001, and
 * checkRunning then polls every three seconds until the installed package runs. A static cache of
 * weak AdEntity references, keyed by memory ID, lets each stage report only when the cached
 * entity's flag is still unset.
 */
package com.draralio.sdk.ui.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.download.DownloadListener;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSFile;
import com.draralio.sdk.common.util.PhoneUtil;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdEntity.Material;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.download.db.DBEntity;
import com.draralio.sdk.ui.download.db.DownloadSQLiteHelper;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public class YLAdDownloadService extends Service {

    /**
     * Created in onCreate and used only by the listener callbacks to show, update, pause or cancel
     * a task's notification.
     */
    private DownLoadNotification notification;
    /**
     * Built in onCreate and handed to every new task in startDownload, so all download events on
     * those tasks end up here.
     */
    private DownloadListener listener;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must stay paired.
     */
    private BootReceiver receiver;
    /**
     * Cleared in onDestroy so that checkRunning stops scheduling further polls.
     */
    private boolean running = true;
    /**
     * Holds up to 100 entries; values are weak references, so an entity may be collected and
     * getAdCache then returns null, which makes every stage report unconditionally.
     */
    private static LruCache<String, WeakReference<AdEntity>> adEntityCache = new LruCache<>(100);

    /**
     * Keys the entity by its first material's memory ID; an entity with a null or empty material
     * list is not cached, and a second entity with the same ID replaces the first.
     */
    public static void addAdCache(AdEntity adEntity){
        if(adEntity.getMaterials()==null || adEntity.getMaterials().isEmpty())return;
        Material material = adEntity.getMaterials().get(0);
        String memoryID = material.getMemoryID();
        adEntityCache.put(memoryID,new WeakReference<AdEntity>(adEntity));
    }

    /**
     * Returns null both when the ID was never cached or was evicted and when the entity has been
     * garbage collected.
     */
    public static AdEntity getAdCache(String memoryID){
        WeakReference<AdEntity> weakReference = adEntityCache.get(memoryID);
        if(weakReference != null){
            return weakReference.get();
        }
        return null;
    }


    /**
     * Called from startDownload when a known task is resumed.
     */
    public static void removeAdCache(String memoryID){
        adEntityCache.remove(memoryID);
    }



    public YLAdDownloadService() {
    }


    /**
     * Polls whether the app installed from a finished download is running: waits 3000 ms on the
     * main thread, then checks on a background executor. On a miss it increments count and calls
     * itself again; count starts at 0 and a call with count above 20 returns, so at most 21 checks
     * run, roughly 63 seconds in total. A poll already scheduled when the service is destroyed
     * still runs once.
     */
    public void checkRunning(final DBEntity dbEntity){
        if(!running)return;
        if(dbEntity.count>20)return;
        ExecutorUtil.instance.executeInMain(new Runnable() {
            @Override
            public void run() {
                ExecutorUtil.instance.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The row is re-read from the database on each pass, so a state written
                        // between polls is seen here.
                        boolean isRunning = PhoneUtil.isRunningByPackageName(YLAdDownloadService.this,dbEntity.getPackageName());
                        DBEntity savedEntity = DownloadSQLiteHelper.getInstance(YLAdDownloadService.this).selectByPackage(dbEntity.getPackageName());
                        Gson gson = new Gson();
                        // urlData holds the Download serialized as JSON in onSuccess; a missing or
                        // unparsable value yields null and the poll is retried.
                        ExtraData.Download download = gson.fromJson(savedEntity.getUrlData(), ExtraData.Download.class);
                        // Proceeds only once the package is running, the stored state is 1002 and
                        // the active stage has not been reported yet; any other combination counts
                        // as a miss.
                        if(isRunning && savedEntity.getState()==1002 && download != null && !download.isActive()){
                            if(download != null && download.getActive()!=null){
                                download.setIsActive(true);
                                // Reports the active URLs once: a cached entity whose first
                                // material is already marked active suppresses the report, and
                                // with no cached entity the report is always sent.
                                AdEntity adEntity = getAdCache(download.getMaterialID());
                                if(adEntity != null && adEntity.getMaterials()!=null && ! adEntity.getMaterials().isEmpty()){
                                    if(!adEntity.getMaterials().get(0).getDownload().isActive()){
                                        AdReport.getInstance().reportUrls(download.getActive(),System.currentTimeMillis(),download.getHeader());
                                    }
                                    adEntity.getMaterials().get(0).getDownload().setIsActive(true);
                                } else {
                                    AdReport.getInstance().reportUrls(download.getActive(),System.currentTimeMillis(),download.getHeader());
                                }


                                // Listeners receive a minimal Material carrying only the updated
                                // download and its memory ID, with an empty channel ID.
                                Intent intent = new Intent();
                                intent.setAction(DownLoadBroadcast.state);
                                Material material = new Material();
                                material.setDownload(download);
                                material.setMemoryID(download.getMaterialID());
                                intent.putExtra("Material",material);
                                intent.putExtra("ChannelID","");
                                sendBroadcast(intent);
                                // State 1003 is written to the polled entity and to the database
                                // row; no further poll is scheduled after this branch.
                                dbEntity.setState(1003);
                                savedEntity.setState(1003);
                                DownloadSQLiteHelper.getInstance(YLAdDownloadService.this).update(savedEntity);
                            }
                        } else {
                            dbEntity.count++;
                            checkRunning(dbEntity);
                        }
                    }
                });

            }
        },3000);
    }

    @Override
    public void onCreate() {
        // On Android O and later a channel is created whose ID is the package name, with low
        // importance and no lights, vibration or sound, and the service enters the foreground with
        // notification ID 10001.
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager!=null){
            NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), FSDevice.Client.getAppName(this), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null,null);
            manager.createNotificationChannel(notificationChannel);
            Notification build = new NotificationCompat.Builder(YLAdDownloadService.this, notificationChannel.getId())
                    .build();
            startForeground(10001, build);
        }
        // The static cache is recreated only if it has become null; otherwise entries survive
        // service restarts within the same process.
        if(adEntityCache==null){
            adEntityCache = new LruCache<>(100);
        }
        notification = new DownLoadNotification(this);
        YLDownloadManager.getInstance().init(this);
        // These package actions deliver intents with a package URI, so the filter needs the
        // "package" data scheme added below to match them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        receiver = new BootReceiver();
        intentFilter.addDataScheme("package");
        // Reset here because the service object can be created again after an earlier onDestroy
        // set it to false.
        running = true;
        registerReceiver(receiver,intentFilter);
        // Each callback updates the notification only for AdTask instances; the cancel and error
        // toasts are shown for any task type.
        listener = new DownloadListener() {
            @Override
            public void onCancel(ITask task) {
                if (task instanceof AdTask) {
                    notification.cancel((AdTask) task);
                }
                Toast.makeText(YLAdDownloadService.this, "已取消下载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ITask task, String error) {
                if (task instanceof AdTask) {
                    notification.cancel((AdTask) task);
                }
                Toast.makeText(YLAdDownloadService.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPause(ITask task) {
                if (task instanceof AdTask) {
                    notification.pauseOrContinue((AdTask) task);
                }
            }

            // Besides updating the notification, broadcasts the current download with its channel
            // ID and memory ID so that listening screens can redraw progress.
            @Override
            public void onProgress(ITask task) {
                if (task instanceof AdTask) {
                    notification.updateProgress((AdTask) task);
                    Intent intent = new Intent();
                    intent.setAction(DownLoadBroadcast.updateAction);
                    intent.putExtra("download", task.getDownload());
                    intent.putExtra("ChannelID",((AdTask)task).getChannelID());
                    intent.putExtra("MaterialID",((AdTask)task).getExtra().getMemoryID());
                    sendBroadcast(intent);
                }
            }

            // A nonzero current file size means the task is resuming, so the existing notification
            // is toggled instead of a new one being shown.
            @Override
            public void onStart(ITask task) {
                if (task instanceof AdTask) {
                    if (task.getDownload().getCurrentFileSize() > 0) {
                        notification.pauseOrContinue((AdTask) task);
                    } else {
                        notification.show((AdTask) task);
                    }
                }
            }

            // Splits into two paths: a main-thread job delayed 500 ms that broadcasts the final
            // progress, starts the install and reports ready-to-install, and a background job that
            // reports finish and stores the row used for polling.
            @Override
            public void onSuccess(final ITask task) {
                if (task instanceof AdTask) {
                    notification.cancel((AdTask) task);
                    ExecutorUtil.instance.executeInMain(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction(DownLoadBroadcast.updateAction);
                            intent.putExtra("download", task.getDownload());
                            intent.putExtra("ChannelID",((AdTask)task).getChannelID());
                            intent.putExtra("MaterialID",((AdTask)task).getExtra().getMemoryID());
                            sendBroadcast(intent);
                            File file = new File(task.getDownload().getAbsolutePath());
                            FSFile.installAPK(YLAdDownloadService.this,task.getDownload().getAbsolutePath());
                            // Ready-to-install is reported only while the task's own download flag
                            // is unset; the cached entity, if present, further suppresses a repeat
                            // report.
                            if((((AdTask) task).getExtra().getDownload()!=null) && !((AdTask) task).getExtra().getDownload().isReady_install()){
                                ExtraData.Download download = ((AdTask) task).getExtra().getDownload();
                                if(download!=null){
                                    AdEntity adEntity = getAdCache(((AdTask) task).getExtra().getMemoryID());
                                    if(adEntity != null && adEntity.getMaterials()!=null && ! adEntity.getMaterials().isEmpty()){
                                        if(!adEntity.getMaterials().get(0).getDownload().isReady_install()){
                                            AdReport.getInstance().reportUrls(((AdTask) task).getExtra().getDownload().getReady_install(),System.currentTimeMillis(),((AdTask)task).getExtra().getHeader());
                                        }
                                        adEntity.getMaterials().get(0).getDownload().setIsReady_install(true);
                                    } else {
                                        AdReport.getInstance().reportUrls(((AdTask) task).getExtra().getDownload().getReady_install(),System.currentTimeMillis(),((AdTask)task).getExtra().getHeader());
                                    }
                                    // The flag is set on the task's Download before broadcasting,
                                    // so the Material sent to listeners already shows the stage as
                                    // done.
                                    download.setIsReady_install(true);
                                    Intent intentState = new Intent();
                                    intentState.setAction(DownLoadBroadcast.state);
                                    intentState.putExtra("Material",(((AdTask) task).getExtra()));
                                    intentState.putExtra("ChannelID",((AdTask)task).getChannelID());
                                    sendBroadcast(intentState);
                                }
                            }
                        }
                    }, 500);

                    ExecutorUtil.instance.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The finish report is posted back to the main thread, and only when
                            // the download has not already been marked finished.
                            if(((AdTask) task).getExtra().getDownload()!=null && !((AdTask) task).getExtra().getDownload().isFinish()){
                                ExecutorUtil.instance.executeInMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        ExtraData.Download download = ((AdTask) task).getExtra().getDownload();
                                        if(download!=null){
                                            AdEntity adEntity = getAdCache(((AdTask) task).getExtra().getMemoryID());
                                            if(adEntity != null && adEntity.getMaterials()!=null && ! adEntity.getMaterials().isEmpty()){
                                                if(!adEntity.getMaterials().get(0).getDownload().isFinish()){
                                                    AdReport.getInstance().reportUrls(((AdTask) task).getExtra().getDownload().getFinish(),System.currentTimeMillis(),((AdTask)task).getExtra().getHeader());
                                                }
                                                adEntity.getMaterials().get(0).getDownload().setIsFinish(true);
                                            } else {
                                                AdReport.getInstance().reportUrls(((AdTask) task).getExtra().getDownload().getFinish(),System.currentTimeMillis(),((AdTask)task).getExtra().getHeader());
                                            }
                                            download.setIsFinish(true);
                                            Intent intent = new Intent();
                                            intent.setAction(DownLoadBroadcast.state);
                                            intent.putExtra("Material",((AdTask)task).getExtra());
                                            intent.putExtra("ChannelID",((AdTask)task).getChannelID());
                                            sendBroadcast(intent);
                                        }
                                    }
                                });
                            }

                            // If the APK cannot be parsed, the package name and app name stay
                            // unset, and checkRunning looks up the row by that unset name.
                            DBEntity dbEntity = new DBEntity();
                            dbEntity.setApkPath(task.getDownload().getAbsolutePath());
                            ApplicationInfo info = PhoneUtil.getAppInfoFromApk(YLAdDownloadService.this, dbEntity.getApkPath());

                            if(info!=null){
                                dbEntity.setPackageName(info.packageName);
                                PackageManager manager = getPackageManager();
                                if(manager!=null){
                                    dbEntity.setAppName(info.loadLabel(manager).toString());
                                }
                            }
                            // The task's Download is stored as JSON so that checkRunning can
                            // restore its flags and URLs; state 1001 marks a row that has been
                            // downloaded but is not yet active.
                            dbEntity.setUrlData(new Gson().toJson(((AdTask) task).getExtra().getDownload()));
                            dbEntity.setState(1001);
                            dbEntity.setUrl(task.getDownload().getRequestUrl());
                            DownloadSQLiteHelper.getInstance(YLAdDownloadService.this).insert(dbEntity);
                            // Polling starts from zero for each finished download, allowing the
                            // full 21 checks.
                            dbEntity.count = 0;
                            checkRunning(dbEntity);
                        }
                    });
                }

            }
        };
    }

    /**
     * Binding is not supported; the service is driven only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops checkRunning from scheduling more polls before the receiver is released.
        running = false;
        unregisterReceiver(receiver);
    }

    /**
     * Toggles a task from its notification: state 0 resumes it and state 1 pauses it; any other
     * state, an unknown ID or a task without a download does nothing.
     */
    public void clickNotify(final int taskID) {
        ITask task = YLDownloadManager.getInstance().findTask(taskID);
        if (task == null) return;
        Download download = task.getDownload();
        if (download == null) return;
        if (download.getState() == 0) {
            task.goOn();
        } else if (download.getState() == 1) {
            task.pause();
        }
    }

    /**
     * One intent can do two independent things: a Material extra starts or resumes a download, and
     * notify equal to 1 with a notifyID toggles that task. A null intent is passed straight to the
     * superclass.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        Serializable material = intent.getSerializableExtra("Material");
        String channelID = intent.getStringExtra("ChannelID");
        String taskID = intent.getStringExtra("TaskID");
        // A missing TaskID becomes an empty string, so findTask in startDownload is always called
        // with a non-null ID.
        if(taskID==null)taskID = "";
        if (material != null) {
            startDownload((Material) material, channelID, taskID);
        }
        int notify = intent.getIntExtra("notify", 0);
        int taskID2 = intent.getIntExtra("notifyID", -1);
        if (notify != 0 && taskID2 != -1) {
            if (notify == 1) {
                clickNotify(taskID2);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * A null channel ID becomes empty and an empty download URL ends the call. An existing task
     * with the same ID is resumed; otherwise the begin stage is reported and a new AdTask is
     * enqueued.
     */
    public void startDownload(Material material, String channelID, String taskID) {
        if(channelID==null)channelID="";
        if (TextUtils.isEmpty(material.getDownloadUrl())) return;
        ExtraData.Download download = material.getDownload();
        ITask iTask = YLDownloadManager.getInstance().findTask(taskID);
        if (iTask == null) {

            // Begin is reported only when the download has begin URLs and is not yet flagged;
            // after this the flag stays set on the Material, so a later identical request skips
            // it.
            if(download!=null && download.getBegin()!=null && !download.isBegin()){
                AdEntity adEntity = getAdCache(material.getMemoryID());
                if(adEntity!=null && adEntity.getMaterials()!=null && !adEntity.getMaterials().isEmpty()){
                    if(!adEntity.getMaterials().get(0).getDownload().isBegin()){
                        AdReport.getInstance().reportUrls(material.getDownload().getBegin(),System.currentTimeMillis(),material.getHeader());
                    }
                    adEntity.getMaterials().get(0).getDownload().setIsBegin(true);
                } else {
                    AdReport.getInstance().reportUrls(material.getDownload().getBegin(),System.currentTimeMillis(),material.getHeader());
                }
                download.setIsBegin(true);

                Intent intent = new Intent();
                intent.setAction(DownLoadBroadcast.state);
                intent.putExtra("Material",material);
                intent.putExtra("ChannelID",channelID);
                sendBroadcast(intent);
            }

            // The new task saves to the material's title plus ".apk", passes force(true) and
            // timeUpdate(1000) to the download manager, and sends its events to the shared
            // listener.
            YLDownloadManager.getInstance()
                    .url(material.getDownloadUrl(), AdTask.class, taskID)
                    .setExtra(material)
                    .setChannelID(channelID)
                    .fileName(material.getTitle() + ".apk")
                    .force(true)
                    .timeUpdate(1000)
                    .callBack(listener)
                    .taskID(taskID)
                    .enqueue();
        } else {
            // Resuming a known task drops the cached entity for its material ID, so later stage
            // reports for it no longer check the cached flags.
            if(download!=null)removeAdCache(download.getMaterialID());
            iTask.goOn();
        }
    }


}
