package com.draralio.sdk.uibase.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：按数据的类型选择注册的 ItemViewHolder；OnCreateHolderListener 优先。
 */
public class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NO_TYPE = -99;

    private final List<ItemViewHolder> holders = new ArrayList<>();
    private final List<Class<?>> dataTypes = new ArrayList<>();
    private List list = new ArrayList();
    private OnCreateHolderListener createHolderListener;
    private OnItemClickListener itemClickListener;
    private OnViewWindowListener viewWindowListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnViewWindowListener {
        void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

        void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);
    }

    /** 以 ItemViewHolder 的第一个泛型参数作为它处理的数据类型 */
    public void register(ItemViewHolder holder) {
        Class<?> cls = getClass(holder.getClass());
        holders.add(holder);
        dataTypes.add(cls);
    }

    private static Class<?> getClass(Class<?> c) {
        while (c != null && c != Object.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ItemViewHolder.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    public void set(List list) {
        this.list = list;
    }

    public void setOnCreateHolderListener(OnCreateHolderListener listener) {
        this.createHolderListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setViewWindowListener(OnViewWindowListener listener) {
        this.viewWindowListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (createHolderListener != null) {
            int type = createHolderListener.getType(position);
            if (type != NO_TYPE) return type;
        }
        Object o = list.get(position);
        for (int i = 0; i < dataTypes.size(); i++) {
            if (dataTypes.get(i).isInstance(o)) return holderIndex(i);
        }
        return NO_TYPE;
    }

    /** 注册的 ItemViewHolder 使用 NO_TYPE 以下的类型值，与 OnCreateHolderListener 的类型互不重叠；类型值与序号互相换算 */
    private static int holderIndex(int value) {
        return NO_TYPE - 1 - value;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int index = holderIndex(viewType);
        if (index >= 0 && index < holders.size()) {
            return holders.get(index).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, index);
        }
        RecyclerView.ViewHolder holder = createHolderListener != null ? createHolderListener.onCreateHolder(parent, viewType) : null;
        if (holder == null) {
            // 没有对应的列表项时占一个空位，避免列表崩溃
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            holder = new RecyclerView.ViewHolder(empty) {
            };
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        Object o = list.get(position);
        int type = holderIndex(holder.getItemViewType());
        if (type >= 0 && type < holders.size()) {
            holders.get(type).onBindViewHolder(holder, position, o);
        } else if (createHolderListener != null) {
            createHolderListener.onBindHolder(position, holder, o);
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof OnViewAttachListener) ((OnViewAttachListener) holder).onViewAttachedToWindow();
        if (viewWindowListener != null) viewWindowListener.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof OnViewAttachListener) ((OnViewAttachListener) holder).onViewDetachedFromWindow();
        if (viewWindowListener != null) viewWindowListener.onViewDetachedFromWindow(holder);
    }
}
