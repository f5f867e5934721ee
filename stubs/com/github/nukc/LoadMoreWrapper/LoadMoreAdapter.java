// Stand-in for nukc LoadMoreWrapper's LoadMoreAdapter (com.github.nukc.LoadMoreWrapper): the wrapped
// adapter's items plus one footer: the loading view while more may load (showing it asks the listener
// for the next page), the failed view after setLoadFailed(true) (a tap on it retries), or the no-more view.
package com.github.nukc.LoadMoreWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING = -401, FAILED = -402, NO_MORE = -403;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener: lets it stop loading more or show the failed footer. */
    public static class Enabled {
        private final LoadMoreAdapter adapter;

        Enabled(LoadMoreAdapter adapter) { this.adapter = adapter; }

        public void setLoadMoreEnabled(boolean enabled) { adapter.setLoadMoreEnabled(enabled); }

        public boolean getLoadMoreEnabled() { return adapter.loadMoreEnabled; }

        public void setLoadFailed(boolean failed) { adapter.setLoadFailed(failed); }
    }

    private final RecyclerView.Adapter inner;
    int footerRes, failedRes, noMoreRes;
    boolean showNoMore, hideWhenNotCovered;
    OnLoadMoreListener listener;
    private boolean loadMoreEnabled = true, loadFailed;
    private RecyclerView recyclerView;
    private final Enabled enabled = new Enabled(this);

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() { notifyDataSetChanged(); }

            @Override
            public void onItemRangeChanged(int start, int count) { notifyDataSetChanged(); }

            @Override
            public void onItemRangeInserted(int start, int count) { notifyDataSetChanged(); }

            @Override
            public void onItemRangeRemoved(int start, int count) { notifyDataSetChanged(); }

            @Override
            public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setLoadFailed(boolean failed) {
        loadFailed = failed;
        notifyDataSetChanged();
    }

    private int footer() {
        if (loadFailed) return failedRes != 0 ? FAILED : 0;
        if (loadMoreEnabled) return footerRes != 0 || listener != null ? LOADING : 0;
        return showNoMore && noMoreRes != 0 ? NO_MORE : 0;
    }

    @Override
    public int getItemCount() { return inner.getItemCount() + (footer() != 0 ? 1 : 0); }

    @Override
    public int getItemViewType(int position) {
        return position >= inner.getItemCount() ? footer() : inner.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        recyclerView = rv;
        // the wrapped adapter is attached too (a BRVAH adapter needs its RecyclerView)
        inner.onAttachedToRecyclerView(rv);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
        inner.onDetachedFromRecyclerView(rv);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != LOADING && viewType != FAILED && viewType != NO_MORE) return inner.onCreateViewHolder(parent, viewType);
        int res = viewType == LOADING ? footerRes : viewType == FAILED ? failedRes : noMoreRes;
        View view = res != 0 ? LayoutInflater.from(parent.getContext()).inflate(res, parent, false) : new View(parent.getContext());
        return new RecyclerView.ViewHolder(view) { };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        int type = holder.getItemViewType();
        if (type == FAILED) {
            holder.itemView.setOnClickListener(v -> {
                setLoadFailed(false);
            });
        } else if (type == LOADING) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.post(() -> {
                boolean covered = recyclerView == null || recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1);
                if (hideWhenNotCovered && !covered) {
                    holder.itemView.setVisibility(View.GONE);
                } else if (listener != null && loadMoreEnabled && !loadFailed) {
                    listener.onLoadMore(enabled);
                }
            });
        }
    }
}
