package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.AccountEditActivity;
import com.ixrirex.workapp.activity.CustomerCenterActivity;
import com.ixrirex.workapp.activity.FeedBackActivity;
import com.ixrirex.workapp.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Account screens of the profile tab: feedback, account edit, customer centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private WorkappServer server;
    private ProfileSteps.ServerUser user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        user = ProfileSteps.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open(int entry) throws Exception {
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(entry).performClick();
        return ProfileSteps.followRoute();
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        Activity feedback = open(R.id.ll_feed_back);
        assertTrue(feedback instanceof FeedBackActivity);
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("提现到账太慢");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13900000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        AppHarness.waitFor("feedback stored", () -> server.state().feedbacks.size() == 1);
        assertEquals("提现到账太慢", server.state().feedbacks.get(0).get("content"));
        assertEquals(user.get().id, server.state().feedbacks.get(0).get("userId"));
        AppHarness.waitFor("closed", feedback::isFinishing);
    }

    @Test
    public void accountEditChangesAddressBirthdayAndHead() throws Exception {
        Activity edit = open(R.id.iv_head);
        assertTrue(edit instanceof AccountEditActivity);
        AppHarness.waitFor("user info", () -> ProfileSteps.texts(edit).contains(ProfileSteps.PHONE));

        edit.findViewById(R.id.ll_address).performClick();
        ProfileSteps.popupContent().findViewById(R.id.tv_ok).performClick();
        AppHarness.waitFor("address stored", () -> user.get().addressPro != null);
        String address = user.get().addressPro + user.get().addressCit + user.get().addressDis;
        AppHarness.waitFor("address shown", () -> ProfileSteps.texts(edit).contains(address));

        edit.findViewById(R.id.ll_birthday).performClick();
        ProfileSteps.popupContent().findViewById(R.id.tv_ok).performClick();
        AppHarness.waitFor("birthday stored", () -> user.get().birthDate != null);
        AppHarness.waitFor("birthday shown", () -> ProfileSteps.texts(edit).contains(user.get().birthDate));

        edit.findViewById(R.id.ll_head).performClick();
        ProfileSteps.popupContent().findViewById(R.id.tv_album).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setAndroidQToPath(png.getAbsolutePath());
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        AppHarness.waitFor("head stored", () -> user.get().headUrl != null && server.state().uploads.size() == 1);
    }

    @Test
    public void customerCentreShowsProblemsFromTheSettings() throws Exception {
        Activity centre = open(R.id.ll_normal_problem);
        assertTrue(centre instanceof CustomerCenterActivity);
        AppHarness.waitFor("problems", () -> ProfileSteps.texts(centre).contains("提现需要满足什么条件？"));
        String answer = "可提现余额不低于0.3元即可提现到微信。";
        assertTrue(!ProfileSteps.texts(centre).contains(answer));
        ProfileSteps.withText(centre.getWindow().getDecorView(), "提现需要满足什么条件？").performClick();
        assertTrue(ProfileSteps.texts(centre).contains(answer));
        assertNotNull(((android.widget.ImageView) centre.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    @Test
    public void theServiceQrCodeIsSavedOnlyWithStoragePermission() throws Exception {
        Activity centre = open(R.id.ll_normal_problem);
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        centre.findViewById(R.id.tv_save_qr).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(centre).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        centre.onRequestPermissionsResult(asked.requestCode, storage, new int[]{-1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        centre.findViewById(R.id.tv_save_qr).performClick();
        assertEquals("下载成功，请在相册查看", ShadowToast.getTextOfLatestToast());
    }
}
