// Endpoints of the login and account-binding screens (one-click key, bind/change phone, Alipay,
// unbind WeChat/Taobao), registered into WorkappApi's route table. Answers are computed from
// ServerState: SMS codes are the ones /login/ali/sms issued for that phone and are used up once
// accepted.
package com.ixrirex.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.ixrirex.server.ServerState.User;
import com.ixrirex.server.WorkappApi.Route;

class LoginApi {
    private final ServerState s;
    private final WorkappApi api;
    /** One-click login SDK key per type, issued on first request. */
    private final Map<String, String> sdkKeys = new HashMap<>();
    /** Withdraw password per user id. */
    final Map<Long, String> withdrawPasswords = new HashMap<>();

    LoginApi(ServerState state, WorkappApi api) {
        this.s = state;
        this.api = api;
    }

    Map<String, Route> routes() {
        Map<String, Route> m = new HashMap<>();
        m.put("/login/phone/key", new Route("GET", this::phoneKey));
        m.put("/setting/check/null", new Route("GET", this::checkPhoneFree));
        m.put("/login/binding/phone", new Route("POST", this::bindPhone));
        m.put("/setting/update/phone", new Route("POST", this::bindPhone));
        m.put("/setting/update", new Route("POST", this::bindAlipay));
        m.put("/center/cancel/weChat", new Route("POST", this::unbindWechat));
        m.put("/setting/taobao/unbundling", new Route("GET", this::unbindTaobao));
        m.put("/setting/withdraw/password", new Route("POST", this::withdrawPassword));
        return m;
    }

    private User requireUser(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    /** Accepts only the last code sent to this phone, once. */
    private void useSmsCode(String phone, String code) {
        if (phone == null || !code.equals(s.smsCodes.get(phone))) {
            throw new ApiError(WorkappServer.CODE_WRONG_SMS_CODE, "验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    /** AliLoginKeyEntity {key}. */
    private Object phoneKey(ApiRequest r) {
        String type = r.required("type");
        String key = sdkKeys.get(type);
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            sdkKeys.put(type, key);
        }
        return WorkappApi.obj("key", key);
    }

    private Object checkPhoneFree(ApiRequest r) {
        if (s.userByPhone(r.required("phone")) != null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 20, "该手机号已经注册");
        }
        return "手机号可用";
    }

    /** Binds (or changes to) a phone not yet used by another user. */
    private Object bindPhone(ApiRequest r) {
        User u = requireUser(r);
        String phone = r.required("phone");
        useSmsCode(phone, r.required("code"));
        User other = s.userByPhone(phone);
        if (other != null && other != u) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 20, "该手机号已经注册");
        }
        u.phone = phone;
        return "绑定成功";
    }

    private Object bindAlipay(ApiRequest r) {
        User u = requireUser(r);
        useSmsCode(u.phone, r.required("code"));
        u.alipayAccount = r.required("alipayAccount");
        u.realName = r.required("realName");
        return "绑定成功";
    }

    private Object unbindWechat(ApiRequest r) {
        User u = requireUser(r);
        if (u.openid == null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 21, "未绑定微信");
        }
        useSmsCode(u.phone, r.required("code"));
        u.openid = null;
        u.wxNickname = null;
        return "解绑成功";
    }

    private Object unbindTaobao(ApiRequest r) {
        User u = requireUser(r);
        if (u.tbAuthId == 0) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 22, "未授权淘宝");
        }
        useSmsCode(r.required("userPhone"), r.required("code"));
        if (!r.required("userPhone").equals(u.phone)) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "手机号不一致");
        }
        u.tbAuthId = 0;
        u.tbUserId = null;
        u.tbNickName = null;
        return "解绑成功";
    }

    /** First withdraw password of a new user: 6 digits. */
    private Object withdrawPassword(ApiRequest r) {
        User u = requireUser(r);
        String password = r.required("withdrawPassword");
        if (!password.matches("\\d{6}")) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "密码须为6位数字");
        }
        withdrawPasswords.put(u.id, password);
        u.withdrawPassword = true;
        return "设置成功";
    }
}
