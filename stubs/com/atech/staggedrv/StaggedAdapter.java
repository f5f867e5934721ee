// Stand-in for StaggedRv's StaggedAdapter (com.atech.staggedrv): an adapter over a list of StaggedModel
// items whose holders the subclass creates (addViewHolder) and binds (bindView).
package com.atech.staggedrv;

import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.atech.staggedrv.model.StaggedModel;
import java.util.ArrayList;
import java.util.List;

public abstract class StaggedAdapter<T extends StaggedModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context c;
    protected final List<T> datas = new ArrayList<>();

    public StaggedAdapter(Context context) { c = context; }

    public abstract RecyclerView.ViewHolder addViewHolder(ViewGroup parent, int viewType);

    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    /** Replaces the items. */
    public void refresh(List<T> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { return addViewHolder(parent, viewType); }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { bindView(holder, position); }

    @Override
    public int getItemCount() { return datas.size(); }
}
