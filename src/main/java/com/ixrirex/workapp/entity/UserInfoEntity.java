/*
 * Holds a user's profile, balances and account details, read mostly through getters. Only
 * wxNickname, invitationCode, checked and openid can be set through methods. A few getters derive
 * values instead of returning fields: getAddress joins the three address parts, getGender and
 * getGenderNumber translate the int gender code, and isDrawPasswordSetted turns the int
 * withdrawPassword into a boolean.
 */
package com.ixrirex.workapp.entity;

public class UserInfoEntity {
    private String headUrl;

    public String getNickname() {
        return nickname;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    private String nickname;

    public String getClockContinuation() {
        return clockContinuation;
    }

    private String clockContinuation;
    private String referrerId;
    private String birthDate;
    private String addressPro;
    private String addressCit;
    private String addressDis;
    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getAddress() {
        // Joins the province, city and district getters in that order with no separator. A null
        // part becomes the text "null", so parts "A", null and "C" give "AnullC".
        return getAddressPro()+getAddressCit()+getAddressDis();
    }

    /**
     * Only 1 and 2 have their own label in the getters below. Any other value, including the
     * default 0, falls to their default branch.
     */
    private int gender;
    private String isOld;
    private String userStatus;

    public String getUserStatus() {
        return userStatus;
    }

    /**
     * Returns the gold total as a String, while usableGold is a double, so arithmetic across them
     * needs parsing first.
     */
    public String getTotalGold() {
        return totalGold;
    }

    private String totalGold;

    public String getRealName() {
        return realName;
    }

    private String realName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    private String alipayAccount;

    private String phone;
    private String totalMoney;
    private String level;
    /**
     * An int read only through isDrawPasswordSetted, which counts any positive value as set.
     */
    private int withdrawPassword;
    private double usableCash;
    private double usableGold; // 余额，默认单位是金币

    public String getUserThumbnail() {
        return userThumbnail;
    }

    private String userThumbnail;
    private String wxNickname;
    private boolean isChecked;
    private String openid;

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Maps 1 to 男, 2 to 女 and every other code to 保密. Use getGenderIndex when the raw int is
     * needed.
     */
    public String getGender() {
        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "保密";
        }
    }

    public int getGenderIndex() {
        return gender;
    }

    /**
     * @return 性别数字，未知时为 "1"
     */
    public String getGenderNumber() {
        // Codes 0 and 5 both return "1", the same as code 1, so this value alone cannot show that
        // gender was unknown.
        switch (gender) {
            case 1:
                return "1";
            case 2:
                return "2";
            default:
                return "1";
        }
    }

    // 是否是老用户
    public String getIsOld() {
        return isOld;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getLevel() {
        return level;
    }

    public String getAddressPro() {
        return addressPro;
    }

    public String getAddressCit() {
        return addressCit;
    }

    public String getAddressDis() {
        return addressDis;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getReferrerId() {
        return referrerId;
    }

    // 是否已设置提现密码
    public boolean isDrawPasswordSetted() {
        // Positive means set: 1 gives true, while 0 or a negative value gives false.
        return withdrawPassword > 0;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public double getUsableGold() {
        return usableGold;
    }

    public double getUsableCash() {
        return usableCash;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Backs both isChecked() and setChecked, and no other code in this class changes it.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public String toString() {
        // Prints every field, with gender as the raw int and withdrawPassword as its number rather
        // than the derived texts or flag.
        return "UserInfoEntity{" +
                "headUrl='" + headUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", clockContinuation='" + clockContinuation + '\'' +
                ", referrerId='" + referrerId + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", addressPro='" + addressPro + '\'' +
                ", addressCit='" + addressCit + '\'' +
                ", addressDis='" + addressDis + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", gender=" + gender +
                ", isOld='" + isOld + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", totalGold='" + totalGold + '\'' +
                ", realName='" + realName + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", phone='" + phone + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", level='" + level + '\'' +
                ", withdrawPassword=" + withdrawPassword +
                ", usableCash=" + usableCash +
                ", usableGold=" + usableGold +
                ", userThumbnail='" + userThumbnail + '\'' +
                ", wxNickname='" + wxNickname + '\'' +
                ", openid='" + openid + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
