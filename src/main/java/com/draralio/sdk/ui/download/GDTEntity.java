/*
 * Serializable holder for a response of an int ret code and a nested Data with clickid and dstlink
 * strings. Data is a non-static inner class, so each instance keeps a reference to its enclosing
 * GDTEntity.
 */
package com.draralio.sdk.ui.download;

import java.io.Serializable;

public class GDTEntity implements Serializable {

    Data data;
    int ret;

    public Data getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public class Data implements Serializable {

        String clickid;
        String dstlink;

        public String getClickid() {
            // A null clickid is replaced and stored as an empty string, so this getter never
            // returns null; dstlink has no such default.
            if (clickid == null) {
                clickid = "";
            }
            return clickid;
        }

        public String getDstlink() {
            return dstlink;
        }

        public void setClickid(String clickid) {
            this.clickid = clickid;
        }

        public void setDstlink(String dstlink) {
            this.dstlink = dstlink;
        }
    }
}
