package com.ixrirex.workapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.user.YLUser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixrirex.workapp.entity.UserInfoEntity;

import java.util.Collections;

/**
 * <pre>
 *     desc   : 当前登录用户信息(以 JSON 保存在 PreferenceUtils 的偏好文件里)
 * </pre>
 * getUserInfo 每次都从存储重新解析，返回的是新对象，修改它不会影响已保存的信息。
 */
public class UserManager {

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_ID = "user_id";

    private static volatile UserManager instance;

    private final Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 已保存的用户信息，没有保存或解析失败时返回 null
     */
    public UserInfoEntity getUserInfo(Context context) {
        String json = PreferenceUtils.getPreferences(context).getString(KEY_USER_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, UserInfoEntity.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存用户信息；传入 null 时不做任何修改(退出登录请用 clearUserInfo)。
     */
    public void saveUserInfo(Context context, UserInfoEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        PreferenceUtils.getPreferences(context).edit()
                .putString(KEY_USER_INFO, gson.toJson(userInfo))
                .apply();
        loginVideoSdk(context);
    }

    /**
     * 已保存用户而小视频 SDK 还未登录时，用用户 id 登录 SDK（SDK 的点赞、评论要登录）
     */
    public void loginVideoSdk(Context context) {
        if (getUserInfo(context) != null && !YLUser.getInstance().isLogin()) {
            YLUser.getInstance().login(Collections.singletonMap("user_id", PreferenceUtils.getString(KEY_USER_ID, "")), null);
        }
    }

    /**
     * 用新的用户信息整体替换已保存的信息
     */
    public void updateUserInfo(Context context, UserInfoEntity userInfo) {
        saveUserInfo(context, userInfo);
    }

    /**
     * 退出登录：删除用户信息、"user_id" 和 token，小视频 SDK 也退出登录
     */
    public void clearUserInfo(Context context) {
        PreferenceUtils.getPreferences(context).edit()
                .remove(KEY_USER_INFO)
                .remove(KEY_USER_ID)
                .remove("token")
                .apply();
        YLUser.getInstance().logout();
    }
}
