package com.draralio.sdk.common.ui.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一类型列表的适配器：列表项由 IViewHolderCreator 创建，点击回调 OnItemClickListener。
 */
public class YLRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private List<T> dataList = new ArrayList<>();
    private IViewHolderCreator<T> creator;
    private OnItemClickListener<T> clickListener;

    public YLRecycleAdapter<T> itemCreator(IViewHolderCreator<T> creator) {
        this.creator = creator;
        return this;
    }

    public YLRecycleAdapter<T> clickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
        return this;
    }

    /** 列表按引用保存，之后对它的增删由 notify* 通知 */
    public void setDataList(List<T> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    public void notifyItemRangeInsert(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return creator.createViewHolder(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<T> holder, int position) {
        final T entity = dataList.get(position);
        holder.onBindViewHolder(entity, dataList);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos >= 0) clickListener.onClick(v, pos, dataList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
