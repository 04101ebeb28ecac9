/*
 * OnError bound to the one SearchGoodsActivity given at construction, which passes every request
 * error to that activity's onRequestError method.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class SearchGoodsErrorHandler implements OnError {
    private final SearchGoodsActivity activity;

    public SearchGoodsErrorHandler(SearchGoodsActivity searchgoodsactivity) {
        this.activity = searchgoodsactivity;
    }

    public final void onError(ErrorInfo errorinfo) {
        activity.onRequestError(errorinfo);
    }
}
