// Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library (2.x) that widgetmodule carried
// under its own package (the rest of that copy is not in the tree, and the served 3.x differs): only what the
// code names, the load-more listener a screen implements.
package com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base;

public abstract class BaseQuickAdapter {

    /** Told when a list scrolled to its end wants the next page. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
