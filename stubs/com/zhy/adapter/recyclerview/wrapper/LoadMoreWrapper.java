// Stand-in for hongyang baseAdapter's LoadMoreWrapper (com.zhy.adapter.recyclerview.wrapper): the wrapped
// adapter's items plus, once a load-more view is set, one last row with it; binding that row asks the
// listener for the next page.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOAD_MORE = 300000;
    private final RecyclerView.Adapter inner;
    private View loadMoreView;
    private int loadMoreLayoutId;
    private OnLoadMoreListener listener;
    private int generation; // a new view type per load-more view, so a changed view is not recycled

    public LoadMoreWrapper(RecyclerView.Adapter adapter) { inner = adapter; }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper setLoadMoreView(View view) { loadMoreView = view; loadMoreLayoutId = 0; generation++; return this; }

    public LoadMoreWrapper setLoadMoreView(int layoutId) { loadMoreLayoutId = layoutId; loadMoreView = null; generation++; return this; }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener listener) { this.listener = listener; return this; }

    private boolean hasLoadMore() { return loadMoreView != null || loadMoreLayoutId != 0; }

    private boolean isLoadMore(int position) { return hasLoadMore() && position >= inner.getItemCount(); }

    @Override
    public int getItemViewType(int position) {
        return isLoadMore(position) ? LOAD_MORE + generation : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < LOAD_MORE) return inner.onCreateViewHolder(parent, viewType);
        View view = loadMoreView != null ? loadMoreView : LayoutInflater.from(parent.getContext()).inflate(loadMoreLayoutId, parent, false);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new HeaderAndFooterWrapper.Holder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMore(position)) {
            if (listener != null) listener.onLoadMoreRequested();
            return;
        }
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() { return inner.getItemCount() + (hasLoadMore() ? 1 : 0); }

    /** The wrapped adapter sets the list up (its span sizes in a grid); the load-more row spans a whole grid line. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isLoadMore(position) ? grid.getSpanCount() : own.getSpanSize(position);
                }
            });
        }
    }
}
