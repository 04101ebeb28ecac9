package com.mobile.auth.gatewayauth;

/**
 * 授权页界面配置(由 Builder 生成)
 */
public class AuthUIConfig {
    private final Builder b;

    private AuthUIConfig(Builder builder) {
        this.b = builder;
    }

    public static class Builder {
        private int statusBarUIFlag;
        private int sloganTextColor;
        private String switchAccText;
        private String logBtnBackgroundPath;
        private int logBtnHeight;
        private String logBtnText;
        private int logBtnTextSize;
        private int numberSize;
        private int numberColor;
        private int logBtnTextColor;
        private int logBtnMarginLeftAndRight;
        private int switchAccTextColor;
        private int switchAccTextSize;
        private int statusBarColor;
        private boolean lightColor;
        private int webViewStatusBarColor;
        private boolean navHidden;
        private String vendorPrivacyPrefix;
        private String vendorPrivacySuffix;
        private boolean checkboxHidden;
        private int privacyTextSize;
        private String appPrivacyOneName;
        private String appPrivacyOneUrl;
        private String appPrivacyTwoName;
        private String appPrivacyTwoUrl;
        private String authPageActInEnterAnim;
        private String authPageActInExitAnim;
        private String authPageActOutEnterAnim;
        private String authPageActOutExitAnim;
        private int appPrivacyColorBaseColor;
        private int appPrivacyColorProtocolColor;

        public Builder setStatusBarUIFlag(int value) {
            this.statusBarUIFlag = value;
            return this;
        }

        public Builder setSloganTextColor(int value) {
            this.sloganTextColor = value;
            return this;
        }

        public Builder setSwitchAccText(String value) {
            this.switchAccText = value;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            this.logBtnBackgroundPath = value;
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            this.logBtnHeight = value;
            return this;
        }

        public Builder setLogBtnText(String value) {
            this.logBtnText = value;
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            this.logBtnTextSize = value;
            return this;
        }

        public Builder setNumberSize(int value) {
            this.numberSize = value;
            return this;
        }

        public Builder setNumberColor(int value) {
            this.numberColor = value;
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            this.logBtnTextColor = value;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            this.logBtnMarginLeftAndRight = value;
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            this.switchAccTextColor = value;
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            this.switchAccTextSize = value;
            return this;
        }

        public Builder setStatusBarColor(int value) {
            this.statusBarColor = value;
            return this;
        }

        public Builder setLightColor(boolean value) {
            this.lightColor = value;
            return this;
        }

        public Builder setWebViewStatusBarColor(int value) {
            this.webViewStatusBarColor = value;
            return this;
        }

        public Builder setNavHidden(boolean value) {
            this.navHidden = value;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            this.vendorPrivacyPrefix = value;
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            this.vendorPrivacySuffix = value;
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            this.checkboxHidden = value;
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            this.privacyTextSize = value;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            this.appPrivacyOneName = name;
            this.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            this.appPrivacyTwoName = name;
            this.appPrivacyTwoUrl = url;
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            this.authPageActInEnterAnim = enterAnim;
            this.authPageActInExitAnim = exitAnim;
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            this.authPageActOutEnterAnim = enterAnim;
            this.authPageActOutExitAnim = exitAnim;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            this.appPrivacyColorBaseColor = baseColor;
            this.appPrivacyColorProtocolColor = protocolColor;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
