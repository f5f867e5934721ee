/*
 * Generic RecyclerView adapter. Every holder is inflated from the single layout id, then
 * onBindViewHolder hands the holder and the item at its position to the subclass's convert.
 */
package com.garneno.kingpharmacist.healthcare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/** A list of items of one row layout; the subclass fills each row in convert. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapterHelper> {
    private final Context context;
    private final List<T> datas;
    private final int layoutId;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        // The list is kept by reference, not copied, so edits the caller makes show up after a
        // notify call.
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonRecyclerAdapterHelper helper, T item);

    @NonNull
    @Override
    public CommonRecyclerAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new CommonRecyclerAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonRecyclerAdapterHelper holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return datas == null ? 0 : datas.size();
    }
}
