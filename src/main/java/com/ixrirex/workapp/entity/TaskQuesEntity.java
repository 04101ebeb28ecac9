/*
 * Holds one task entry as public mutable fields, all Strings except the int period.
 */
package com.ixrirex.workapp.entity;

public class TaskQuesEntity {

    public String title, note, cdate, edate, acode;
    public String image;
    public String money;
    public String moneyName;//币种名
    public String link;
    public int period;
}
