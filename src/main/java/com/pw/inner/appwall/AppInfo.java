package com.pw.inner.appwall;

/**
 * The app an offer advertises.
 */
public class AppInfo {
    private final Detail detail = new Detail();

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        public String iconUrl;
        public String name;
    }
}
