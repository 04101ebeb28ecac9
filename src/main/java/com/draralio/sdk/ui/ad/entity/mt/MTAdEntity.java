/*
 * Carries one ad's fields as plain get/set pairs on top of BaseEntity, with no logic of its own.
 * Material entries sit in mtls as Metarial objects. ext_data keeps the extension as raw text that
 * nothing here decodes, although ExtraData.parse can turn such JSON text into an ExtraData tree.
 * Every getter returns the stored value as is, so any list may be null.
 */
package com.draralio.sdk.ui.ad.entity.mt;

import com.draralio.sdk.entity.BaseEntity;

import java.util.List;

public class MTAdEntity extends BaseEntity {

    private String pid;
    private int ctype;
    private List<Metarial> mtls;
    private List<String> click_m_url;
    private List<String> monitor_url;
    private String tview;

    /**
     * Stored as a String, not an ExtraData. Each parse builds a fresh tree, so flags set on one
     * parsed tree are not written back into this text.
     */
    private String ext_data; // 广告扩展信息



    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public String getPid() {
        return pid;
    }

    public int getCtype() {
        return ctype;
    }

    /**
     * May be null; no empty list is substituted.
     */
    public List<Metarial> getMtls() {
        return mtls;
    }

    public List<String> getClick_m_url() {
        return click_m_url;
    }

    public List<String> getMonitor_url() {
        return monitor_url;
    }

    public String getTview() {
        return tview;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setMtls(List<Metarial> mtls) {
        this.mtls = mtls;
    }

    public void setClick_m_url(List<String> click_m_url) {
        this.click_m_url = click_m_url;
    }

    public void setMonitor_url(List<String> monitor_url) {
        this.monitor_url = monitor_url;
    }

    public void setTview(String tview) {
        this.tview = tview;
    }

    /**
     * 广告素材，字段名与服务端下发的键一致
     */
    public static class Metarial {
        private String p1;
        private String p16;
        private String p6;
        private String p11;
        private String p9;
        private String p0;
        private String p5;
        private String p19;
        private String p2;

        public String getP1() {
            return p1;
        }

        public String getP16() {
            return p16;
        }

        public String getP6() {
            return p6;
        }

        public String getP11() {
            return p11;
        }

        public String getP9() {
            return p9;
        }

        public String getP0() {
            return p0;
        }

        public String getP5() {
            return p5;
        }

        public String getP19() {
            return p19;
        }

        public String getP2() {
            return p2;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        public void setP16(String p16) {
            this.p16 = p16;
        }

        public void setP6(String p6) {
            this.p6 = p6;
        }

        public void setP11(String p11) {
            this.p11 = p11;
        }

        public void setP9(String p9) {
            this.p9 = p9;
        }

        public void setP0(String p0) {
            this.p0 = p0;
        }

        public void setP5(String p5) {
            this.p5 = p5;
        }

        public void setP19(String p19) {
            this.p19 = p19;
        }

        public void setP2(String p2) {
            this.p2 = p2;
        }
    }
}
