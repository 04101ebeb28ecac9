/*
 * Request callback that sends both success and error into a single onComplete hook, and carries an
 * int counter that callers can read or pre-increment.
 */
package com.draralio.sdk.ui.ad.ylad;

import com.draralio.sdk.common.net.Request;

public abstract class AdReportCallBack implements Request.Callback {

    private int index = 0;

    public AdReportCallBack(int index) {
        this.index = index;
    }

    public AdReportCallBack() {

    }

    public void onComplete() {

    }

    /**
     * Pre-increments: starting from 0, the first call returns 1 and leaves index at 1.
     */
    public int getAddIndex() {
        return ++index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void success(String result) {
        onComplete();
    }

    @Override
    public void error(int errCode, String error) {
        onComplete();
    }


}
