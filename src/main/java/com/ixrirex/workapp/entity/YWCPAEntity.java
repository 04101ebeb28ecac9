/*
 * Holds a code, a message and a list of AdBean entries, all as public fields.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class YWCPAEntity {

    public int code;
    public String msg;
    public List<AdBean> data;

    /**
     * Not static, so each AdBean needs an enclosing YWCPAEntity instance to be created, as in
     * outer.new AdBean().
     */
    public class AdBean {

        public String adName;
        public String taskId;
        public String appIcon;
        public String taskDescription;
        public int isPlaying;
        public int dailyPackageNum;
        public int detailType;
        public String subtitle;
        public String totalReward;
        public String remainDay;
        public String currencyName;
        public String userCurrency;
    }

}
