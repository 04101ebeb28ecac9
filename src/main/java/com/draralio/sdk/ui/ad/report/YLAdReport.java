/*
 * Holds a report body with ad id, type and ad source fields, exposed by plain getters and setters
 * and built on ReportBody.
 */
package com.draralio.sdk.ui.ad.report;

import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.ui.ad.entity.AdEntity;

public class YLAdReport {
    public void report(AdEntity entity) {
        // Builds a Body whose ad id is the string form of the ad source's getAlli() value; no
        // other field is set.
        new Body().setAdid(String.valueOf(entity.getAdSource().getAlli()));
    }

    public class Body extends ReportBody {
        private String adid;
        private int type;
        private String adsource;

        public String getAdid() {
            return adid;
        }

        public String getAdsource() {
            return adsource;
        }

        public int getType() {
            return type;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public void setAdsource(String adsource) {
            this.adsource = adsource;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
