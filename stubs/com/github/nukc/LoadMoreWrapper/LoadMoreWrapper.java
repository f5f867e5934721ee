// Stand-in for nukc LoadMoreWrapper (com.github.nukc.LoadMoreWrapper): the builder that puts a
// LoadMoreAdapter around an adapter and into a RecyclerView.
package com.github.nukc.LoadMoreWrapper;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreWrapper {
    private final LoadMoreAdapter adapter;

    private LoadMoreWrapper(RecyclerView.Adapter inner) { adapter = new LoadMoreAdapter(inner); }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) { return new LoadMoreWrapper(adapter); }

    public LoadMoreWrapper setFooterView(int resId) { adapter.footerRes = resId; return this; }

    public LoadMoreWrapper setNoMoreView(int resId) { adapter.noMoreRes = resId; return this; }

    public LoadMoreWrapper setLoadFailedView(int resId) { adapter.failedRes = resId; return this; }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) { adapter.showNoMore = enabled; return this; }

    public LoadMoreWrapper setNotShowFooterWhenNotCoveredScreen(boolean notShow) { adapter.hideWhenNotCovered = notShow; return this; }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) { adapter.listener = listener; return this; }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
