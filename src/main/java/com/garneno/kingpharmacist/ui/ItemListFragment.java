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
import android.widget.GridView;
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
public abstract class ItemListFragment<E> extends ProgressFragment implements LoaderManager.LoaderCallbacks<List<E>>,
        AbsListView.OnScrollListener {

    protected static final int LOADER_ID = 0;

    protected List<E> items = new ArrayList<E>();
    protected ListView listView;
    /** Pull-down around the list: a pull calls onRefresh. */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /** Layouts that also hold a grid (legacy_grid in its own pull-down) can switch between the two. */
    protected GridView gridView;
    protected SwipeRefreshLayout mSwipeRefreshLayout_ListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout_GridView;
    /** Whether the grid is the view shown. */
    protected boolean useGridView;
    private AbsListView abView;
    private int scrollState = SCROLL_STATE_IDLE;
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
        abView = listView;
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.legacy_swipe_refresh);
        mSwipeRefreshLayout_ListView = mSwipeRefreshLayout;
        gridView = (GridView) view.findViewById(R.id.legacy_grid);
        mSwipeRefreshLayout_GridView = (SwipeRefreshLayout) view.findViewById(R.id.legacy_swipe_refresh_grid);
        SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ItemListFragment.this.onRefresh();
            }
        };
        for (SwipeRefreshLayout layout : new SwipeRefreshLayout[]{mSwipeRefreshLayout_ListView, mSwipeRefreshLayout_GridView}) {
            if (layout != null) {
                layout.setOnRefreshListener(onRefresh);
            }
        }
        AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick((AbsListView) parent, v, position, id);
            }
        };
        listView.setOnItemClickListener(onItemClick);
        listView.setOnScrollListener(this);
        if (gridView != null) {
            gridView.setOnItemClickListener(onItemClick);
            gridView.setOnScrollListener(this);
        }
        configureList(getActivity(), listView);
    }

    @Override
    protected View getContentView() {
        return abView;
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
        return abView;
    }

    /**
     * Shows the given view (the list or the grid) in its pull-down, the other hidden, with an adapter
     * made anew for it (createAdapter may pick its rows by useGridView).
     */
    protected void init_Change_AdsListView(AbsListView view, SwipeRefreshLayout refreshLayout) {
        for (SwipeRefreshLayout layout : new SwipeRefreshLayout[]{mSwipeRefreshLayout_ListView, mSwipeRefreshLayout_GridView}) {
            if (layout != null) {
                layout.setVisibility(layout == refreshLayout ? View.VISIBLE : View.GONE);
            }
        }
        abView = view;
        mSwipeRefreshLayout = refreshLayout;
        configureList(getActivity(), listView);
        if (gridView != null) {
            gridView.setAdapter(listAdapter.getWrappedAdapter());
        }
    }

    /** Tells the shown rows their data is gone (the view rebuilds them). */
    public void notifyDataSetInvalidated() {
        if (listAdapter != null) {
            listAdapter.getWrappedAdapter().notifyDataSetInvalidated();
        }
    }

    /** Whether the list or grid is moving (dragged or flung). */
    public boolean isScroll() {
        return scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onListItemScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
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
