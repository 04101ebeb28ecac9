package com.ixrirex.workapp.callback;

/**
 * 列表条目操作回调，参数是条目的 id(不是列表位置)
 */
public interface IndexCallback {

    void onIndexChanged(int index);
}
