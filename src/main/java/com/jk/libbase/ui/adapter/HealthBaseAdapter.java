/*
 * The adapter owns its list in datas. The constructor adopts the passed list, while replace copies
 * it, so later edits to a list given to replace do not reach the adapter. Each add variant
 * notifies only the inserted range, keeping existing rows' state. There is one view type, and
 * subclasses build rows in getVH.
 */
package com.jk.libbase.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: getVH(parent) builds a row, which is bound to its item
 * (HealthBaseVH.setData) and reports taps to the OnItemClickListener.
 */
public abstract class HealthBaseAdapter<T> extends RecyclerView.Adapter<HealthBaseVH<T>> {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data, View v);
    }

    protected Context ctx;
    protected LayoutInflater inflater;
    protected List<T> datas;
    private OnItemClickListener<T> itemClickListener;

    public HealthBaseAdapter(Context ctx, List<T> datas) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
        // The caller's list is kept by reference, so outside edits show up here but still need a
        // notify call. Null becomes an empty list.
        this.datas = datas != null ? datas : new ArrayList<>();
    }

    public abstract HealthBaseVH<T> getVH(ViewGroup parent);

    public List<T> getDatas() {
        return datas;
    }

    /** Replaces every item with the given list. */
    public void replace(List<T> items) {
        datas = items != null ? new ArrayList<>(items) : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void add(T item) {
        datas.add(item);
        // This is the index of the new last row: with 3 items before the add, it is position 3.
        notifyItemInserted(datas.size() - 1);
    }

    /** Appends the items (a next page). */
    public void add(List<T> items) {
        // Null or empty pages are ignored and no notify is sent.
        if (items == null || items.isEmpty()) return;
        int start = datas.size();
        datas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public HealthBaseVH<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getVH(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthBaseVH<T> holder, int position) {
        T item = datas.get(position);
        holder.setData(item);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time, not captured at bind time, so rows moved or
                // inserted since binding still report the right item. NO_POSITION means the row is
                // being removed.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(pos, datas.get(pos), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
