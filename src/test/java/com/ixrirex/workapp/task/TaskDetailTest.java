package com.ixrirex.workapp.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.activity.TaskDetailActivity;
import com.ixrirex.workapp.activity.TaskDonePublishSuccessActivity;
import com.ixrirex.workapp.activity.VideoDetailsActivity;
import com.ixrirex.workapp.adapter.TaskRecommendListAdapter;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Doing a task from the home tab: detail, claim, proof upload, submit / resubmit / abandon, video task. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
    private static final long SURVEY = 100014;
    private static final long VIDEO = 100009;
    private static final long AD = 100015;

    private WorkappServer server;
    private ServerState.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        String token = server.loginUser("13800000002");
        user = server.userOfToken(token);
        PreferenceUtils.putString("token", token);
        PreferenceUtils.put("user_id", user.id);
        // remembered "don't show again" for the notice dialog
        RuntimeEnvironment.getApplication().getSharedPreferences("Checked", 0).edit().putBoolean("chedked", true).commit();
        login("13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void login(String phone) {
        UserInfoEntity info = new Gson().fromJson(phone == null ? "{}" : "{\"phone\":\"" + phone + "\"}", UserInfoEntity.class);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
    }

    /** Home tab → tap the recommended task → the screen it opens. */
    public static Activity openFromHome(long taskNo) throws Exception {
        Activity main = AppHarness.followStarted(org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get());
        RecyclerView list = main.findViewById(R.id.recy_home_recommand);
        AppHarness.waitFor("recommended tasks", () -> list.getAdapter().getItemCount() > 0);
        TaskRecommendListAdapter adapter = (TaskRecommendListAdapter) list.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getTaskNo() == taskNo) {
                pos = i;
            }
        }
        list.scrollToPosition(pos);
        row(main, R.id.recy_home_recommand, pos).itemView.performClick();
        AppHarness.settle();
        return AppHarness.followStarted(main);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ServerState.UserTask claimOf(long taskNo) {
        synchronized (server.state()) {
            for (ServerState.UserTask ut : server.state().userTasks) {
                if (ut.userId == user.id && ut.taskNo == taskNo) {
                    return ut;
                }
            }
        }
        return null;
    }

    private TaskDetailActivity openAndClaimSurvey() throws Exception {
        TaskDetailActivity detail = (TaskDetailActivity) openFromHome(SURVEY);
        AppHarness.waitFor("detail", () -> text(detail, R.id.mess_but).equals("立即抢活动"));
        detail.findViewById(R.id.mess_but).performClick();
        AppHarness.waitFor("claimed", () -> text(detail, R.id.mess_but).equals("提交审核"));
        return detail;
    }

    private static RecyclerView.ViewHolder row(Activity a, int recyclerId, int pos) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Picks a screenshot for the first example slot the way PictureSelector answers the screen. */
    private void pickScreenshot(TaskDetailActivity detail) throws Exception {
        row(detail, R.id.recy_example, 0).itemView.findViewById(R.id.iv_pic).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setAndroidQToPath(png.getAbsolutePath());
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void claimShowsStepsExampleAndCountdown() throws Exception {
        TaskDetailActivity detail = openAndClaimSurvey();
        assertEquals("新能源汽车用户问卷", text(detail, R.id.task_title));
        assertEquals(0, claimOf(SURVEY).status);
        assertEquals(24, server.state().tasks.stream().filter(t -> t.taskNo == SURVEY).findFirst().get().taskResidueNum);
        assertTrue(AppHarness.visibleTexts(detail.findViewById(R.id.recy_program)).contains("打开问卷链接并如实填写"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recy_example)).getAdapter().getItemCount());
        AppHarness.waitFor("countdown", () -> !text(detail, R.id.tv_endtime).isEmpty());
        assertEquals(1, server.requests("/task/doTaskNow").size());
    }

    @Test
    public void claimNeedsABoundPhone() throws Exception {
        login(null);
        synchronized (server.state()) {
            user.phone = null;
        }
        TaskDetailActivity detail = (TaskDetailActivity) openFromHome(SURVEY);
        AppHarness.waitFor("detail", () -> text(detail, R.id.mess_but).equals("立即抢活动"));
        login(null);
        detail.findViewById(R.id.mess_but).performClick();
        AppHarness.settle();
        assertEquals("领取任务要先绑定手机号哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/task/doTaskNow").isEmpty());
    }

    @Test
    public void proofIsCheckedUploadedAndSubmittedThenMoreTasksAreOffered() throws Exception {
        TaskDetailActivity detail = openAndClaimSurvey();
        detail.findViewById(R.id.mess_but).performClick();
        assertEquals("图片提交不完全", ShadowToast.getTextOfLatestToast());

        pickScreenshot(detail);
        AppHarness.waitFor("upload", () -> server.state().uploads.size() == 1);
        // the picked file, compressed by Luban, is what the server stored
        byte[] stored = server.state().uploads.values().iterator().next();
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length) != null);
        AppHarness.settle();
        detail.findViewById(R.id.mess_but).performClick();
        assertEquals("验证信息不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/task/userDoneTask").isEmpty());

        ((EditText) detail.findViewById(R.id.mess_edit)).setText("Q-2024");
        AppHarness.settle(); // ButterKnife lets the next click through once the looper ran
        detail.findViewById(R.id.mess_but).performClick();
        AppHarness.waitFor("submitted", () -> detail.isFinishing());
        ServerState.UserTask claim = claimOf(SURVEY);
        assertEquals(4, claim.status);
        assertEquals("Q-2024", claim.content);
        assertTrue(claim.pictureUrls.get(0).startsWith(server.baseUrl() + "/upload/files/"));

        Activity done = AppHarness.followStarted(detail);
        assertTrue(done instanceof TaskDonePublishSuccessActivity);
        RecyclerView more = done.findViewById(R.id.rc_list);
        assertTrue(more.getAdapter().getItemCount() > 0);
        assertFalse(AppHarness.visibleTexts(row(done, R.id.rc_list, 0).itemView).contains("新能源汽车用户问卷"));
    }

    @Test
    public void notPassedTaskIsResubmitted() throws Exception {
        TaskDetailActivity first = openAndClaimSurvey();
        pickScreenshot(first);
        AppHarness.waitFor("upload", () -> server.state().uploads.size() == 1);
        ((EditText) first.findViewById(R.id.mess_edit)).setText("Q-1");
        AppHarness.settle();
        first.findViewById(R.id.mess_but).performClick();
        AppHarness.waitFor("submitted", () -> first.isFinishing());
        shadowOf(first).getNextStartedActivity(); // the after-submit screen
        synchronized (server.state()) {
            claimOf(SURVEY).status = 5; // the reviewer refuses it
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/workapp/taskDetail")
                .withString("taskNo", String.valueOf(SURVEY)).withInt("taskPublishType", 1)
                .withInt("taskStatus", 5).navigation();
        AppHarness.settle();
        TaskDetailActivity detail = (TaskDetailActivity) AppHarness.followStarted(first);
        AppHarness.waitFor("detail", () -> text(detail, R.id.mess_edit).equals("Q-1"));
        ((EditText) detail.findViewById(R.id.mess_edit)).setText("Q-2");
        detail.findViewById(R.id.mess_but).performClick();
        AppHarness.waitFor("resubmitted", () -> claimOf(SURVEY).status == 6);
        assertEquals("Q-2", claimOf(SURVEY).content);
        assertEquals(2, claimOf(SURVEY).submissions);
    }

    @Test
    public void taskIsAbandonedWhenTheTimeRunsOut() throws Exception {
        synchronized (server.state()) {
            server.state().tasks.stream().filter(t -> t.taskNo == SURVEY).findFirst().get().overdueTime = 2;
        }
        openAndClaimSurvey();
        AppHarness.waitFor("abandoned", () -> claimOf(SURVEY).status == 3);
        assertEquals(25, server.state().tasks.stream().filter(t -> t.taskNo == SURVEY).findFirst().get().taskResidueNum);
    }

    @Test
    public void videoTaskPlaysItsVideo() throws Exception {
        Activity video = openFromHome(VIDEO);
        assertTrue(video instanceof VideoDetailsActivity);
        AppHarness.waitFor("video task", () -> text(video, R.id.tv_content).equals("观看品牌视频满30秒"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.videolayout).getVisibility());
    }

    @Test
    public void adTaskOpensItsAd() throws Exception {
        Activity ad = openFromHome(AD);
        assertTrue(ad instanceof com.ixrirex.workapp.activity.AdDetailActivity);
        AppHarness.waitFor("ad task", () -> text(ad, R.id.tv_content).equals("点击浏览品牌广告"));
        assertEquals("点击广告并浏览10秒", text(ad, R.id.tv_ad));
        ad.findViewById(R.id.tv_ad).performClick();
        assertEquals("https://ad.workapp.example/brand/100015", shadowOf(ad).getNextStartedActivity().getDataString());
    }
}
