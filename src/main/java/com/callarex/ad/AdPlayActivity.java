/*
 * Demo screen for a rewarded-video ad SDK: each of two buttons builds a new RewardVideoAd for a
 * different position id, and that constructor starts the request and the load. Each button passes
 * its own anonymous IRewardVideoAdListener, which mostly writes callback names to the debug log
 * through logMessage and, on onReward, shows a modal dialog announcing the reward. The activity
 * also implements IRewardVideoAdListener itself with similar logging handlers, which also log the
 * playback position in seconds for close and click events. Only the most recently built ad object
 * is kept in the rewardVideoAd field.
 */
package com.callarex.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.callarex.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

public class AdPlayActivity extends Activity implements IRewardVideoAdListener {
   /**
    * Replaced on every button click, so only the latest RewardVideoAd stays referenced by the
    * activity; loading is driven by its constructor, so no further call on it is needed to start
    * the request.
    */
   private RewardVideoAd rewardVideoAd;


    private Button statusButton;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain go_ad2 and go_ad3, because initButtons looks them up right after
        // inflation.
        setContentView(R.layout.activity_sw_ad_play);

        // Runs after setContentView, since findViewById only finds views once the layout is
        // inflated.
        initButtons();
    }


    @Override
    public void onAdPreSuccess() {
        logMessage("视频onAdPreSuccess.");
        // parseColor reads the #RRGGBB form and makes the colour fully opaque.
        statusButton.setBackgroundColor(Color.parseColor("#d4237a"));
    }

    @Override
    public void onVideoPlayComplete() {
        logMessage("视频播放完成.");
    }

    @Override
    public void onReward(HashMap<String, String> rewardInfo) {
        // rewardInfo must be non-null, because toString is called on it directly; a HashMap prints
        // as {key=value, ...}.
        logMessage("奖励：" + rewardInfo.toString());

        // setCancelable(false) makes back presses and outside taps ignored, so the positive
        // button, which dismisses the dialog, is the only way to close it.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("获取奖励提示").setMessage("完成任务、恭喜成功获取一次免费复活机会")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onVideoPlayStart() {
        logMessage("视频开始播放.");
    }

    @Override
    public void onVideoPlayError(String errorInfo) {
        logMessage("视频播放错误，错误信息=" + errorInfo);
    }

    @Override
    public void onVideoPlayClose(long arg0) {
        // arg0 is logged as the playback position, in seconds, at the moment the ad was closed.
        logMessage("视频广告被关闭，当前播放进度 = " + arg0 + " 秒");
    }

    @Override
    public void onAdClick(long arg0) {
        // Same position-in-seconds meaning as in onVideoPlayClose, taken at the moment of the
        // click.
        logMessage("视频广告被点击，当前播放进度 = " + arg0 + " 秒");
    }

    @Override
    public void onAdSuccess() {
        logMessage("视频获取成功.");
    }

    @Override
    public void onAdFailed(String arg0) {
        logMessage("请求视频广告失败. msg=" + arg0);
    }

    @Override
    public void onLandingPageOpen() {
        logMessage("视频广告页打开.");
    }

    @Override
    public void onLandingPageClose() {
        logMessage("视频广告页关闭.");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化按钮
     */
    private void initButtons() {
        // A missing id here yields null, and the setOnClickListener call below would then throw.
        Button ad2Button = (Button) findViewById(R.id.go_ad2);
        Button ad3Button = (Button) findViewById(R.id.go_ad3);

        ad2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged under tag "----" before the ad object is created, so in the log it comes
                // before every callback entry from this click.
                Log.i("----","--------------------------------------------------1");


                // "2001" and "demo_user" are shared with the ad3 handler; only the position id
                // differs ("3010" here, "3051" there). Constructing the object is what triggers
                // the request and load.
                rewardVideoAd  = new RewardVideoAd(AdPlayActivity.this,"2001","3010","demo_user",  new IRewardVideoAdListener() {
                    @Override
                    public void onVideoPlayComplete() {
                        logMessage("视频onVideoPlayComplete.");
                    }

                    @Override
                    public void onAdPreSuccess() {
                        logMessage("视频onAdPreSuccess.");
                    }

                    @Override
                    public void onReward(HashMap<String, String> rewardInfo) {
                        logMessage("视频奖励：" + rewardInfo.toString());

                        // AdPlayActivity.this is needed because inside the anonymous listener
                        // plain this refers to the listener, not to a Context.
                        new AlertDialog.Builder(AdPlayActivity.this).setCancelable(false)
                                .setTitle("获取奖励提示").setMessage("完成任务、恭喜成功获取一次免费复活机会")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }

                    @Override
                    public void onVideoPlayError(String errorInfo) {
                        logMessage("视频onAdClick.");
                    }

                    @Override
                    public void onVideoPlayClose(long arg0) {
                        logMessage("视频onVideoPlayClose.");
                    }

                    @Override
                    public void onAdFailed(String arg0) {
                        logMessage("视频onAdFailed");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        logMessage("视频onVideoPlayStart.");
                    }

                    // Left empty, so a successful fetch from this button produces no log entry,
                    // unlike onAdPreSuccess.
                    @Override
                    public void onAdSuccess() {

                    }

                    @Override
                    public void onAdClick(long arg0) {
                        logMessage("视频onAdClick.");
                    }

                    @Override
                    public void onLandingPageOpen() {
                        logMessage("视频onLandingPageOpen.");
                    }

                    @Override
                    public void onLandingPageClose() {
                        logMessage("视频onLandingPageClose.");
                    }
                });
            }
        });


        // Same flow as the ad2 handler, but for position "3051"; each click again replaces
        // rewardVideoAd.
        ad3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardVideoAd  = new RewardVideoAd(AdPlayActivity.this,"2001","3051","demo_user",  new IRewardVideoAdListener() {
                    @Override
                    public void onVideoPlayComplete() {
                        logMessage("视频onVideoPlayComplete.");
                    }

                    @Override
                    public void onAdPreSuccess() {
                        logMessage("视频onAdPreSuccess.");
                    }

                    @Override
                    public void onReward(HashMap<String, String> rewardInfo) {
                        logMessage("视频奖励：" + rewardInfo.toString());

                        new AlertDialog.Builder(AdPlayActivity.this).setCancelable(false)
                                .setTitle("获取奖励提示").setMessage("完成任务、恭喜成功获取一次免费复活机会")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }

                    @Override
                    public void onVideoPlayError(String errorInfo) {
                        logMessage("视频onAdClick.");
                    }

                    @Override
                    public void onVideoPlayClose(long arg0) {
                        logMessage("视频onVideoPlayClose.");
                    }

                    @Override
                    public void onAdFailed(String arg0) {
                        logMessage("视频onAdFailed");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        logMessage("视频onVideoPlayStart.");
                    }

                    @Override
                    public void onAdSuccess() {

                    }

                    @Override
                    public void onAdClick(long arg0) {
                        logMessage("视频onAdClick.");
                    }

                    @Override
                    public void onLandingPageOpen() {
                        logMessage("视频onLandingPageOpen.");
                    }

                    @Override
                    public void onLandingPageClose() {
                        logMessage("视频onLandingPageClose.");
                    }
                });

            }
        });
    }



    /**
     * Null messages are dropped; everything else goes to the debug log under the tag
     * "IRewardVideoAdListener", so output from the activity's own handlers and from the per-button
     * listeners can be filtered together.
     */
    private void logMessage(String msg) {
        if (msg != null) {
            Log.d("IRewardVideoAdListener", msg);
        }
    }
}
