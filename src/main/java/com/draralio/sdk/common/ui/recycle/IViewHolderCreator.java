package com.draralio.sdk.common.ui.recycle;

import android.content.Context;
import android.view.ViewGroup;

public interface IViewHolderCreator<T> {
    BaseViewHolder<T> createViewHolder(Context context, ViewGroup parent, int viewType);
}
