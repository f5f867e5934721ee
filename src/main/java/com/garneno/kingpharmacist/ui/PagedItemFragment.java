/*
 * Shows a list filled page by page: each loader run advances the subclass's pager with next() and
 * returns a copy of its resources. Scrolling to the last row starts another run on the same pager.
 * The public refresh methods first swap in a fresh pager, so loading restarts from the beginning.
 */
package com.garneno.kingpharmacist.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.widget.AbsListView;

import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.ThrowableLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page through the subclass's pager; reaching the end of the list loads
 * the next page.
 */
public abstract class PagedItemFragment<E> extends ItemListFragment<E> {

    protected ResourcePager<E> pager;
    private boolean loading;

    protected abstract ResourcePager<E> createPager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = createPager();
    }

    @Override
    public Loader<List<E>> onCreateLoader(int id, Bundle args) {
        loading = true;
        return new ThrowableLoader<List<E>>(getActivity(), items) {
            @Override
            public List<E> loadData() throws Exception {
                pager.next();
                return new ArrayList<E>(pager.getResources());
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> items) {
        loading = false;
        super.onLoadFinished(loader, items);
    }

    @Override
    public void onListItemScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListItemScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // With 20 rows, first visible 15 and 5 visible, 15 + 5 >= 20 fires. The count check stops
        // an empty list (0 + 0 >= 0) from firing, and loading holds back repeat scroll events
        // until onLoadFinished clears it.
        if (!loading && pager != null && pager.hasMore() && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            // Calls the parent's refresh directly so the current pager is kept; this class's own
            // refresh would reset it to the first page.
            super.refresh();
        }
    }

    /** How many items the whole list has. */
    public int getTotal() {
        return pager == null ? 0 : pager.getTotal();
    }

    /** Loads again from the first page. */
    @Override
    public void refresh() {
        pager = createPager();
        super.refresh();
    }

    @Override
    public void refreshWithProgress() {
        pager = createPager();
        super.refreshWithProgress();
    }
}
