/*
 * Carries the outcome of a share attempt: a channel from the TYPE_ constants (1 to 4) and a result
 * from the RESULT_ constants (1 to 3). Both fields start at 0, which matches no constant, so
 * isSuccess stays false until setResult(RESULT_SUCCESS) is called.
 */
package com.ixrirex.workapp.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EventShare {

    public static final int TYPE_WX = 1;
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_SINA = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface ShareType {
    }

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_CANCEL = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface ShareResult {
    }

    private int type;
    private int result;

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return result == RESULT_SUCCESS;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

}
