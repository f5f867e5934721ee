// Stand-in for hongyang baseAdapter's HeaderAndFooterWrapper (com.zhy.adapter.recyclerview.wrapper): shows
// the added header views, then the wrapped adapter's items, then the added footer views.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 100000, FOOTER = 200000;
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) { inner = adapter; }

    public void addHeaderView(View view) { headers.add(view); }

    public void addFootView(View view) { footers.add(view); }

    private int innerCount() { return inner.getItemCount(); }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER + position;
        if (position >= headers.size() + innerCount()) return FOOTER + position - headers.size() - innerCount();
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER && viewType - FOOTER < footers.size()) return new Holder(footers.get(viewType - FOOTER));
        if (viewType >= HEADER && viewType - HEADER < headers.size()) return new Holder(headers.get(viewType - HEADER));
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) return;
        inner.onBindViewHolder(holder, position - headers.size());
    }

    /** In a grid, each header and footer view takes a whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        // Only GridLayoutManager gets full-width headers and footers here; in a
        // StaggeredGridLayoutManager they stay one column wide, whereas the library sets them to
        // full span as they attach to the window.
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < headers.size() || position >= headers.size() + innerCount() ? grid.getSpanCount() : old.getSpanSize(position);
            }
        });
    }

    @Override
    public int getItemCount() { return headers.size() + innerCount() + footers.size(); }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
