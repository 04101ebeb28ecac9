package com.draralio.sdk.user;

import android.text.TextUtils;

import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserEntity;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLUserRequest;

import java.util.Map;

/**
 * SDK 用户：登录（COMMU_USER_LOGIN）后保存 user_hash 与 token，token 经 COMMU_USER_CHECK_TOKEN 校验。
 */
public class YLUser {

    private static final String PREF_USER_HASH = "pref_user_hash";
    private static final String PREF_USER_TOKEN = "pref_user_token";
    private static final YLUser INSTANCE = new YLUser();

    private boolean valid;

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public String getUserHash() {
        return Preference.instance().getString(PREF_USER_HASH);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserHash());
    }

    /** 上次校验 token 的结果 */
    public boolean isValid() {
        return valid;
    }

    public void login(Map<String, String> params, final NSubscriber<UserWrapper> callback) {
        YLUserRequest.instance().login(params, new NSubscriber<UserWrapper>() {
            @Override
            public void onNext(UserWrapper wrapper) {
                UserEntity user = wrapper == null ? null : wrapper.getData();
                if (wrapper != null && wrapper.isOk() && user != null) {
                    Preference.instance().putString(PREF_USER_HASH, user.getUser_hash());
                    Preference.instance().putString(PREF_USER_TOKEN, user.getYltoken());
                    valid = true;
                }
                if (callback != null) callback.onNext(wrapper);
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    public void checkToken() {
        String token = Preference.instance().getString(PREF_USER_TOKEN);
        if (TextUtils.isEmpty(token)) {
            valid = false;
            return;
        }
        YLUserRequest.instance().checktoken(token, new NSubscriber<TokenValidWrapper>() {
            @Override
            public void onNext(TokenValidWrapper wrapper) {
                valid = wrapper != null && wrapper.isOk() && wrapper.getData() != null && wrapper.getData().valid == 1;
                if (!valid) logout();
            }
        });
    }

    public void logout() {
        Preference.instance().putString(PREF_USER_HASH, null);
        Preference.instance().putString(PREF_USER_TOKEN, null);
        valid = false;
    }
}
