package com.draralio.sdk.common.ui.inter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(View v, int position, T entity);
}
