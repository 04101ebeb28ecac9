/*
 * Holds the user's session and profile values as plain public fields with getters and setters;
 * every string starts empty except the app ID and a gender of "0". A shared instance of this class
 * is what the JavaScript bridge reads for its login, token, gender and avatar queries.
 */
package app.ads.adapter;

public class GameConfig {
    public String appId = "YOUR_APP_ID";

    public String token = "";
    public String nickname = "";
    public String loginName = "";
    public String avatar = "";

    public String gender = "0";

    public int platform;
    /**
     * Login type starts at 2; setNicknameForLogin switches it to 1 while storing its argument as
     * the nickname.
     */
    public int loginType = 2;

    public void setAppId(String appid) {
        appId = appid;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Stores the token and platform together so the two always describe the same session.
     */
    public void setSession(String token, int platform) {
        this.token = token;
        this.platform = platform;
    }

    public void setReservedTag(String appid) {
    }

    public void setReserved(String appid) {
    }

    public void setNicknameForLogin(String appid) {
        loginType = 1;
        nickname = appid;
    }

    public void setLoginName(String appid) {
        loginName = appid;
    }

    public void setAvatar(String appid) {
        avatar = appid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String appid) {
        gender = appid;
    }

    public int getLoginType() {
        return loginType;
    }
}
