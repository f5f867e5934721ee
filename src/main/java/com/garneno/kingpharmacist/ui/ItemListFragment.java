package com.garneno.kingpharmacist.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded in the background by the loader the subclass creates: a progress indicator while
 * it loads, then the items (or the empty note, or the error view).
 */
public abstract class ItemListFragment<E> extends ProgressFragment implements LoaderManager.LoaderCallbacks<List<E>> {

    protected static final int LOADER_ID = 0;

    protected List<E> items = new ArrayList<E>();
    protected ListView listView;
    /** Pull-down around the list: a pull calls onRefresh. */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private HeaderFooterListAdapter<SingleTypeAdapter<E>> listAdapter;
    private int lastFirstVisible = -1;

    /**
     * The exception of the loader's last load, cleared as it is read (null when it succeeded).
     */
    protected static Exception getException(Loader<?> loader) {
        if (loader instanceof ThrowableLoader) {
            return ((ThrowableLoader<?>) loader).clearException();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.legacy_item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.legacy_swipe_refresh);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ItemListFragment.this.onRefresh();
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick((AbsListView) parent, v, position, id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListItemScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        configureList(getActivity(), listView);
    }

    @Override
    protected View getContentView() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (initLoaderOnActivityCreate()) {
            showProgress();
            getLoaderManager().initLoader(LOADER_ID, null, this);
        }
    }

    /** Whether the list starts loading as soon as its screen is created. */
    protected boolean initLoaderOnActivityCreate() {
        return true;
    }

    protected abstract SingleTypeAdapter<E> createAdapter(List<E> items);

    /** Gives the list its adapter; subclasses style the list, then call this. */
    protected void configureList(Activity activity, AbsListView listView) {
        listAdapter = new HeaderFooterListAdapter<SingleTypeAdapter<E>>(this.listView, createAdapter(items));
        ((ListView) listView).setAdapter(listAdapter);
    }

    public HeaderFooterListAdapter<SingleTypeAdapter<E>> getListAdapter() {
        return listAdapter;
    }

    public ListView getListView() {
        return listView;
    }

    public AbsListView getAbView() {
        return listView;
    }

    public void onListItemClick(AbsListView l, View v, int position, long id) {
    }

    /** Scrolling: tells whether the list moved up or down. */
    public void onListItemScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lastFirstVisible >= 0) {
            if (firstVisibleItem > lastFirstVisible) {
                upScroll();
            } else if (firstVisibleItem < lastFirstVisible) {
                downScroll();
            }
        }
        lastFirstVisible = firstVisibleItem;
    }

    /** The list scrolled towards its end. */
    protected void upScroll() {
    }

    /** The list scrolled back towards its start. */
    protected void downScroll() {
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> items) {
        Exception exception = getException(loader);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (exception != null) {
            showError(exception);
            return;
        }
        this.items = items == null ? new ArrayList<E>() : items;
        if (listAdapter != null) {
            listAdapter.getWrappedAdapter().setItems(this.items.toArray());
        }
        if (this.items.isEmpty() && (listAdapter == null || listAdapter.getHeadersCount() == 0)) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /** A failed load: its message, then the error view. */
    protected void showError(Exception e) {
        if (getActivity() != null && e.getMessage() != null) {
            Toaster.showShort(getActivity(), e.getMessage());
        }
        if (items.isEmpty()) {
            showError();
        } else {
            showContent();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    /** Redraws the list's rows. */
    public void notifyDataSetChanged() {
        if (listAdapter != null) {
            listAdapter.getWrappedAdapter().notifyDataSetChanged();
        }
    }

    /** Loads the list again. */
    public void refresh() {
        if (isAdded()) {
            getLoaderManager().restartLoader(LOADER_ID, null, this);
        }
    }

    /** Loads the list again behind the progress indicator. */
    public void refreshWithProgress() {
        items.clear();
        showProgress();
        refresh();
    }

    /** Pulled down to refresh: loads from the start. */
    public void onRefresh() {
        forceRefresh();
    }

    /** Drops what is shown and loads from the start. */
    public void forceRefresh() {
        refreshWithProgress();
    }

    @Override
    protected void onErrorViewClick(View v) {
        refreshWithProgress();
    }
}
