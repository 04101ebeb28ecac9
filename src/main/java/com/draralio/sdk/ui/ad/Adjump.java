/*
 * Routes a click on an ad: it first tries the first material's deep link, then starts a download
 * flow when a download URL exists, and otherwise opens the landing page in WebAdActivity. deepLink
 * reports begin, finish or error through AdReport, refreshing AdReportParams.timeStamp before each
 * report. download either opens or installs an already-downloaded APK, or shows a confirmation
 * dialog. That dialog's four-second countdown starts the download itself when it runs out. Each
 * dialog's timer is kept in a shared static map so the dialog's buttons can cancel it. downloadNow
 * hands the material to YLAdDownloadService, and when clktype is 2 it first resolves the real link
 * and click id by a request.
 */
package com.draralio.sdk.ui.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draralio.sdk.common.util.FSFile;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.PhoneUtil;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;
import com.draralio.sdk.ui.download.GDTEntity;
import com.draralio.sdk.ui.download.YLAdDownloadService;
import com.draralio.sdk.ui.web.CommonRequest;
import com.draralio.sdk.ui.web.WebAdActivity;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adjump {
    private static final String TAG = "Adjump";
    /**
     * Maps each open download dialog to its countdown. An entry is removed when either button is
     * tapped or the timer finishes.
     */
    private static Map<Dialog, CountDownTimer> mCountDownMap = new HashMap<>();

    /**
     * Unlike jump, this does not call AdReport.reportAdClick. It only notifies the entity through
     * onClick before routing.
     */
    public static void adJump(Context context, View view, AdEntity adEntity) {
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return;
        AdEntity.Material material = adEntity.getMaterials().get(0);

        adEntity.onClick(view);

        if (deepLink(context, material.getDeeplink(), adEntity.getExtraData() != null ? adEntity.getExtraData().getDp() : null, material.getHeader(), adEntity))
            return;

        if (!TextUtils.isEmpty(material.getDownloadUrl()))
            download(context, adEntity);
        else {
            // Uses the view's context, so view must be non-null on this path.
            WebAdActivity.start(view.getContext(), material.getLand(), "");
        }
    }

    /**
     * Reports the click before onClick and before routing, so the click is reported even if the
     * deep link or download later fails.
     */
    public static void jump(final Context context, View view, AdEntity adEntity) {
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return;
        final AdEntity.Material material = adEntity.getMaterials().get(0);

        AdReport.getInstance().reportAdClick(adEntity, false);
        adEntity.onClick(view);

        if (deepLink(context, material.getDeeplink(), adEntity.getExtraData() != null ? adEntity.getExtraData().getDp() : null, material.getHeader(), adEntity))
            return;
        else {
            if (!TextUtils.isEmpty(material.getDownloadUrl()))
                download(context, adEntity);
            else {
                WebAdActivity.start(view.getContext(), material.getLand(), "");
            }
        }
    }

    /**
     * Same routing as jump, but first copies touch positions and size from an AdContainerView into
     * the report params so the click report carries them. Any other view type skips that step.
     */
    public static void jumpOld(final Context context, View view, AdEntity adEntity, View adView) {
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return;
        final AdEntity.Material material = adEntity.getMaterials().get(0);

        if (adView instanceof AdContainerView) {
            AdUtils.setXY(adEntity, (AdContainerView) adView);
            AdUtils.setSize(adEntity, (AdContainerView) adView);
        }

        AdReport.getInstance().reportAdClick(adEntity, false);
        adEntity.onClick(view);

        if (deepLink(context, material.getDeeplink(), adEntity.getExtraData() != null ? adEntity.getExtraData().getDp() : null, material.getHeader(), adEntity))
            return;
        else {
            if (!TextUtils.isEmpty(material.getDownloadUrl()))
                download(context, adEntity);
            else {
                WebAdActivity.start(view.getContext(), material.getLand(), "");
            }
        }
    }


    /**
     * Returns true only when an activity resolves the deep link and has been started, and callers
     * then stop. An empty deeplink returns false without reporting anything. Begin is reported
     * only when dp config exists, while finish and error are reported regardless of dp.
     */
    private static boolean deepLink(Context context, String deeplink, ExtraData.Dp dp, Map<String, String> header, AdEntity adEntity) {
        if (TextUtils.isEmpty(deeplink))
            return false;

        if (dp != null) {
            // The material's headers are set on the report event before reportDpBegin runs.
            adEntity.getReportEvent().setHeader(header);
            adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportDpBegin(adEntity, false);
        }

        try {
            Uri uri = Uri.parse(deeplink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking for resolvers first turns the missing-app case into a dp error report, and
            // the caller then falls back to the download or the landing page.
            final List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolved != null && !resolved.isEmpty()) {
                context.startActivity(intent);
                adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                AdReport.getInstance().reportDpFinish(adEntity, false);
                return true;
            } else {
                adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                AdReport.getInstance().reportDpError(adEntity, false);
            }
        } catch (Exception ignored) {
            adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
            AdReport.getInstance().reportDpError(adEntity, false);
        }
        return false;
    }

    /**
     * Removes the dialog's timer from the map before cancelling it, so the map drops its reference
     * to the dialog. A missing entry is ignored.
     */
    private static void cancelTimer(Dialog dialog) {
        final CountDownTimer countDownTimer = mCountDownMap.remove(dialog);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Takes one of two paths. If a local file is already recorded on the first material, it
     * launches the installed app or installs the APK. Otherwise it shows the download confirmation
     * dialog. Any exception while building the dialog, such as null extra data or conf, is logged
     * and nothing is shown.
     */
    public static void download(final Context context, final AdEntity adEntity) {
        if(adEntity == null)
            return;

        if(adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && !TextUtils.isEmpty(adEntity.getMaterials().get(0).getLocalDownloadUrl())){
            // When the download is marked installed, the package name is read from the local APK
            // and its launch intent is started. If info is null or anything throws, control falls
            // through to installing the APK again.
            if(adEntity.getMaterials().get(0).getDownload().isInstall()){
                try {
                    ApplicationInfo info = PhoneUtil.getAppInfoFromApk(context, adEntity.getMaterials().get(0).getLocalDownloadUrl());
                    if(info != null){
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.packageName);
                        context.startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    FSLogcat.e("Jump", "跳转失败重新下载");
                }
            }
            FSFile.installAPK(context, adEntity.getMaterials().get(0).getLocalDownloadUrl());
            return;
        }

        try {
            int layout = R.layout.yl_dialog_download;
            // A score that is non-zero and at most 5 selects the layout with a rating bar. For
            // example, a score of 4 gives the star layout, while 0 or 6 gives the plain one.
            if(adEntity.getExtraData().getConf().getApp_score()  != 0
                    && adEntity.getExtraData().getConf().getApp_score() <= 5){
                layout = R.layout.yl_dialog_download_star;
            }

            final View view = LayoutInflater.from(context).inflate(layout, null);
            final Dialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
            final ImageView image_icon = view.findViewById(R.id.icon);
            String thumbnail = adEntity.getExtraData().getConf().getThumbnail();
            if (!TextUtils.isEmpty(thumbnail)) {
                ImageLoader.loadRound(image_icon, thumbnail, FSScreen.dip2px(context, 8), 0);
            } else {
                image_icon.setImageResource(R.drawable.yl_ic_ad_icon);
            }

            if(layout == R.layout.yl_dialog_download_star){
                final RatingBar ratingBar = view.findViewById(R.id.rating_star);
                ratingBar.setRating(adEntity.getExtraData().getConf().getApp_score());

                final TextView ratingText = view.findViewById(R.id.star_text);
                ratingText.setText(String.format("%s", adEntity.getExtraData().getConf().getApp_score()));
            }

            final TextView yes_text = view.findViewById(R.id.yes);
            final TextView appTitle = view.findViewById(R.id.title);

            // The title view shows the material's subtitle and the confirm button shows its title.
            // The countdown overwrites the button text once it starts.
            if(adEntity.getMaterials() != null && adEntity.getMaterials().get(0) != null){
                AdEntity.Material material = adEntity.getMaterials().get(0);
                appTitle.setText(material.getSubTitle());
                yes_text.setText(material.getTitle());
            }

            final TextView adTitle = view.findViewById(R.id.desc);
            AdEntity.Material material = adEntity.getMaterials().get(0);
            // The description view shows the material title as well.
            adTitle.setText(material.getTitle());

            view.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the application context to downloadNow, which starts the service with
                    // it.
                    downloadNow(context.getApplicationContext(), adEntity);
                    dialog.dismiss();
                    // Cancelling the timer here keeps onFinish from starting a second download
                    // after the user has already confirmed.
                    cancelTimer(dialog);
                }
            });

            view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining also cancels the timer. Without that, onFinish would still start
                    // the download after the dialog has closed.
                    cancelTimer(dialog);
                }
            });

            // Content and layout are applied to the window after show(). The width is the screen
            // width minus 96dp, and the height wraps the content.
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(null);
            window.setContentView(view);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = FSScreen.getScreenWidth(context) - FSScreen.dip2px(context, 96);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // Starts the four-second auto-confirm on the confirm button.
            startCountDown(yes_text, adEntity, dialog);
        } catch (Exception e) {
            FSLogcat.e(TAG, "ad download cause error");
        }
    }

    /**
     * Copies the extra data's down config onto the first material, tagged with the material's
     * memory id. It then starts YLAdDownloadService as a foreground service on API 26 and above,
     * or as a plain service below that. It returns silently on a null context, a null entity or no
     * materials.
     */
    public static void downloadNow(Context context, AdEntity adEntity){
        if(context == null || adEntity == null)
            return;

        if(adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty())
            return;

        List<AdEntity.Material> materials = adEntity.getMaterials();
        AdEntity.Material material = materials.get(0);
        if(adEntity.getExtraData() != null){
            material.setDownload(adEntity.getExtraData().getDown());
            if(material.getDownload() != null)
                material.getDownload().setMaterialID(material.getMemoryID());
        }

        // Click type 2: the download URL first has to be resolved to the real link and click id
        int clktype = adEntity.getExtraData() != null ? adEntity.getExtraData().getClktype() : 0;
        // For clktype 2 the download URL is requested and the response is parsed as GDTEntity
        // JSON. Its dstlink replaces the download URL, and when a click id is present
        // processGdtUrl rewrites the tracking URLs. The service starts only when the response has
        // data, and onError does nothing, so a failed request downloads nothing.
        if(clktype == 2){
            String url_string = material.getDownloadUrl();
            if(!TextUtils.isEmpty(url_string)){
                CommonRequest.instance().sendRequest(url_string, new NSubscriber2<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        final GDTEntity gdtEntity = new Gson().fromJson(s, GDTEntity.class);
                        if(gdtEntity.getData() != null){
                            // Set before processGdtUrl, so __DST_LINK__ in the tracking lists
                            // takes the resolved link.
                            material.setDownloadUrl(gdtEntity.getData().getDstlink());
                            if(!TextUtils.isEmpty(gdtEntity.getData().getClickid()))
                                AdUtils.processGdtUrl(adEntity, gdtEntity.getData().getClickid());

                            // The entity is put in the service's cache before the service is
                            // started.
                            YLAdDownloadService.addAdCache(adEntity);
                            final Intent intent = new Intent(context, YLAdDownloadService.class);
                            intent.putExtra("Material", material);
                            intent.putExtra("ChannelID", adEntity.getChannelID());
                            intent.putExtra("TaskID", adEntity.getExtraData().getConf().getDown_hash());
                            if  (Build.VERSION.SDK_INT >= 26) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }
                    }
                });
            }
        }else{
            final Intent intent = new Intent(context, YLAdDownloadService.class);
            // Other click types run processGdtUrl with an empty click id. That removes
            // __CLICK_ID__ and fills __DST_LINK__ with the unchanged download URL. This branch
            // needs non-null extra data and conf.
            if(adEntity.getExtraData().getDown() != null)
                AdUtils.processGdtUrl(adEntity, "");
            YLAdDownloadService.addAdCache(adEntity);
            intent.putExtra("Material", material);
            intent.putExtra("ChannelID", adEntity.getChannelID());
            intent.putExtra("TaskID", adEntity.getExtraData().getConf().getDown_hash());
            if  (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }


    /**
     * Counts down four seconds in one-second ticks, showing the remaining seconds on the confirm
     * button. On finish it starts the download and dismisses the dialog, as if the user had
     * confirmed. The timer is put in the map after it starts, so the buttons can cancel it.
     */
    private static void startCountDown(final TextView yes_text, final AdEntity adEntity, Dialog dialog) {
        long total = 1000 * 4;
        CountDownTimer countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3990 ms left shows 3.
                int time = (int) (millisUntilFinished / 1000);
                yes_text.setText("立即下载(" + time + ")");
            }

            @Override
            public void onFinish() {
                yes_text.setText("立即下载");
                downloadNow(yes_text.getContext().getApplicationContext(), adEntity);
                dialog.dismiss();
                // Only the map entry is removed. No cancel is needed because the timer has already
                // finished.
                mCountDownMap.remove(dialog);
            }
        };
        countDownTimer.start();
        mCountDownMap.put(dialog, countDownTimer);
    }
}
