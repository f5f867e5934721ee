/*
 * Wraps a BaseAdapter in HeaderViewListAdapter but keeps its own references to the header and
 * footer lists it hands to the superclass. Views added or cleared here therefore change the lists
 * the superclass reads. Each change calls notifyDataSetChanged on the wrapped adapter, which
 * HeaderViewListAdapter registers the list's observers on, so the list redraws.
 */
package com.garneno.kingpharmacist.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ListView.FixedViewInfo;

import java.util.ArrayList;

/**
 * The list's adapter: the items' adapter with header and footer views that can be added and
 * cleared after the list has it.
 */
public class HeaderFooterListAdapter<E extends BaseAdapter> extends HeaderViewListAdapter {

    private final ListView list;
    private final ArrayList<FixedViewInfo> headers;
    private final ArrayList<FixedViewInfo> footers;
    private final E wrapped;

    public HeaderFooterListAdapter(ListView view, E adapter) {
        // The lists are created here so the private constructor can both pass them to super and
        // keep them.
        this(new ArrayList<FixedViewInfo>(), new ArrayList<FixedViewInfo>(), view, adapter);
    }

    private HeaderFooterListAdapter(ArrayList<FixedViewInfo> headers, ArrayList<FixedViewInfo> footers,
                                    ListView view, E adapter) {
        // The superclass reads these same list objects, so later edits through the fields show in
        // its counts and positions.
        super(headers, footers, adapter);
        this.headers = headers;
        this.footers = footers;
        this.list = view;
        this.wrapped = adapter;
    }

    public HeaderFooterListAdapter<E> addHeader(View view) {
        // A header with no data that cannot be selected.
        return addHeader(view, null, false);
    }

    public HeaderFooterListAdapter<E> addHeader(View view, Object data, boolean isSelectable) {
        headers.add(info(view, data, isSelectable));
        wrapped.notifyDataSetChanged();
        return this;
    }

    public HeaderFooterListAdapter<E> addFooter(View view) {
        footers.add(info(view, null, false));
        wrapped.notifyDataSetChanged();
        return this;
    }

    public HeaderFooterListAdapter<E> clearHeaders() {
        headers.clear();
        wrapped.notifyDataSetChanged();
        return this;
    }

    @Override
    public E getWrappedAdapter() {
        return wrapped;
    }

    private FixedViewInfo info(View view, Object data, boolean isSelectable) {
        // FixedViewInfo is an inner class of ListView, so it needs a ListView instance to be
        // built; the list given at construction supplies it.
        FixedViewInfo info = list.new FixedViewInfo();
        info.view = view;
        info.data = data;
        info.isSelectable = isSelectable;
        return info;
    }
}
