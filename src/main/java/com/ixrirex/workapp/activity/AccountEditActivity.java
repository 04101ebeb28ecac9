package com.ixrirex.workapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.ImageLoader2;
import com.ixrirex.workapp.utils.ImageUploader;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.AccountHeadPop;
import com.ixrirex.workapp.widget.AddressPop;
import com.ixrirex.workapp.widget.BirthdayPop;
import com.ixrirex.workapp.widget.GlideImageEngine;

import rxhttp.wrapper.param.RxHttp;

/**
 * 编辑资料：头像（拍照/相册）、生日、所在地区
 */
@Route(path = "/workapp/accountEdit", extras = 2)
public class AccountEditActivity extends StatusBarCompatActivity {

    private static final int REQUEST_HEAD = 188;

    private ImageView ivHead;
    private TextView tvBirthday;
    private TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_edit);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "编辑资料");
        ivHead = findViewById(R.id.iv_head);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvAddress = findViewById(R.id.tv_address);
        ((TextView) findViewById(R.id.tv_user_id)).setText(String.valueOf(PreferenceUtils.getLong("user_id", -1)));
        findViewById(R.id.ll_head).setOnClickListener(v -> {
            AccountHeadPop pop = new AccountHeadPop(this);
            pop.setListener(new AccountHeadPop.OnActionClickListener() {
                @Override
                public void onCameraClick() {
                    PictureSelector.create(AccountEditActivity.this).openCamera(PictureMimeType.ofImage()).forResult(REQUEST_HEAD);
                }

                @Override
                public void onAlbumClick() {
                    PictureSelector.create(AccountEditActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .imageEngine(GlideImageEngine.getInstance())
                            .forResult(REQUEST_HEAD);
                }
            });
            pop.showAt(getWindow().getDecorView());
        });
        findViewById(R.id.ll_birthday).setOnClickListener(v -> {
            BirthdayPop pop = new BirthdayPop(this);
            pop.setDate(tvBirthday.getText().toString());
            pop.setListener(date -> update("birthDate", date, null, null));
            pop.showAt(getWindow().getDecorView());
        });
        findViewById(R.id.ll_address).setOnClickListener(v -> {
            AddressPop pop = new AddressPop(this);
            pop.setListener((province, city, district) -> update("addressPro", province, city, district));
            pop.showAt(getWindow().getDecorView());
        });
        loadUserInfo();
    }

    private void loadUserInfo() {
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    UserManager.getInstance().saveUserInfo(this, entity);
                    ImageLoader2.getInstance().loadWithPlaceholder(this, entity.getHeadUrl(), ivHead, R.mipmap.ic_default_avatar);
                    ((TextView) findViewById(R.id.tv_nickname)).setText(entity.getNickname());
                    ((TextView) findViewById(R.id.tv_phone)).setText(entity.getPhone());
                    tvBirthday.setText(entity.getBirthDate());
                    if (!TextUtils.isEmpty(entity.getAddressPro())) {
                        tvAddress.setText(entity.getAddress());
                    }
                }, ErrorInfoShowHandler.INSTANCE);
    }

    /** 生日（birthDate）或地区（addressPro + city + district）或头像（headUrl）保存后重新读取资料 */
    private void update(String key, String value, String city, String district) {
        RxHttp param = RxHttp.postJson("/setting/update/info").add(key, value);
        if (city != null) {
            param.add("addressCit", city).add("addressDis", district);
        }
        param.asString()
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    SystemUtils.showShortToast("修改成功");
                    loadUserInfo();
                }, ErrorInfoShowHandler.INSTANCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != REQUEST_HEAD) {
            return;
        }
        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
        String path = android.os.Build.VERSION.SDK_INT >= 29 && !TextUtils.isEmpty(media.getAndroidQToPath())
                ? media.getAndroidQToPath() : media.getPath();
        new ImageUploader("img", path).upload()
                .as(RxLife.asOnMain(this))
                .subscribe(result -> update("headUrl", result.getUrl(), null, null), ErrorInfoShowHandler.INSTANCE);
    }
}
