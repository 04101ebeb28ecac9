package com.pw.inner;

/**
 * One creative of a served ad: its id and name, the title shown, and two extra values that go into
 * every stat report.
 */
public class AdCreative {
    public int creativeId;
    public String creativeName;
    public String title;
    public String extra1;
    public String extra2;
}
