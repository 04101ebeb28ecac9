// Stand-in for the MarqueeView library (not served): base adapter of a MarqueeView; each item
// gets a view inflated from getItemLayoutId(..) and bound in convert(..).
package com.xj.marqueeview.base;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemTypeAdapter<T> {
    protected Context mContext;
    protected List<T> mDatas;
    private final DataSetObservable mObservable = new DataSetObservable();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    protected abstract int getItemLayoutId(T item, int position);

    protected abstract void convert(ViewHolder holder, T t, int position);

    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Creates and binds the view of item {@code position}. */
    public View getItemView(ViewGroup parent, int position) {
        T item = mDatas.get(position);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getItemLayoutId(item, position));
        convert(holder, item, position);
        return holder.getConvertView();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }
}
