// Stand-in for the app.autoload LoadMoreWrapper (app.autoload.wrapper), a variant of nukc's LoadMoreWrapper
// whose builder also switches loading on and off: built here on the nukc stand-in's LoadMoreAdapter.
package app.autoload.wrapper;

import androidx.recyclerview.widget.RecyclerView;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;

public class LoadMoreWrapper {
    public interface OnLoadMoreListener {
        void onLoadMore(LoadMoreAdapter.Enabled enabled);
    }

    private final com.github.nukc.LoadMoreWrapper.LoadMoreWrapper builder;
    private LoadMoreAdapter adapter;
    private Boolean pendingEnabled, pendingFailed;

    private LoadMoreWrapper(RecyclerView.Adapter inner) { builder = com.github.nukc.LoadMoreWrapper.LoadMoreWrapper.with(inner); }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) { return new LoadMoreWrapper(adapter); }

    public LoadMoreWrapper setFooterView(int resId) { builder.setFooterView(resId); return this; }

    public LoadMoreWrapper setLoadFailedView(int resId) { builder.setLoadFailedView(resId); return this; }

    public LoadMoreWrapper setListener(final OnLoadMoreListener listener) {
        builder.setListener(listener == null ? null : listener::onLoadMore);
        return this;
    }

    public LoadMoreWrapper setLoadMoreEnabled(boolean enabled) {
        if (adapter != null) adapter.setLoadMoreEnabled(enabled); else pendingEnabled = enabled;
        return this;
    }

    public LoadMoreWrapper setLoadFailed(boolean failed) {
        if (adapter != null) adapter.setLoadFailed(failed); else pendingFailed = failed;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        adapter = builder.into(recyclerView);
        if (pendingEnabled != null) adapter.setLoadMoreEnabled(pendingEnabled);
        if (pendingFailed != null) adapter.setLoadFailed(pendingFailed);
        return adapter;
    }
}
