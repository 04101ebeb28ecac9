/*
 * Base RecyclerView adapter that keeps a list of items and hands holder creation and binding to
 * subclasses through createItemViewHolder and bindItemViewHolder. The mutators add, addAll,
 * remove, setItem, clear and setItems change the backing list only; none of them calls a notify
 * method, so callers must notify the RecyclerView after each change. A click listener is stored
 * here for subclasses to call from their bound views.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<ItemViewHolder2> {
    /**
     * Starts as an empty LinkedList; the list-taking constructor and setItems store the caller's
     * own list object, so changes made through either reference are seen by both.
     */
    protected List<T> items = new LinkedList<>();
    public OnItemClickListener2<T> listener;
    protected LayoutInflater inflater;
    protected Context context;

    /**
     * Subclasses call this with the clicked view, its position and the item; this base class never
     * calls it itself.
     */
    public interface OnItemClickListener2<T> {
        public void onItemClick(View v, int position, T item);

        public void onItemLongClick(View v, int position, T item);
    }

    public BaseRecycleAdapter(Context context, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list keeps the empty default, so getItemCount returns 0 instead of failing.
        if (items != null) {
            this.items = items;
        }
    }

    public void add(T item) {
        items.add(item);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void clear() {
        items.clear();
    }

    /**
     * The index must lie in 0 to getItemCount() - 1, or the list throws IndexOutOfBoundsException.
     */
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void remove(int position) {
        items.remove(position);
    }

    public void setItem(int i, T model) {
        items.set(i, model);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public BaseRecycleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected abstract ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);


    public void addAll(List<T> item) {
        items.addAll(item);
    }

    public void setListener(OnItemClickListener2<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        bindItemViewHolder(holder, position);
    }

    protected abstract void bindItemViewHolder(ItemViewHolder2 viewHolder, int position);

    /**
     * Returns the position itself, so an item's id changes whenever rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
