/*
 * Shows a list of search words, one per simple_list_item_1 row, writing String.valueOf of each
 * element into the row's text. setList swaps the list without refreshing the view, so the caller
 * must notify the adapter afterwards.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Search words (hot words or the search history), one per row.
 */
public class SearchAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Typed List<?> so any element type can be shown; a null element appears as the text "null".
     */
    private List<?> list;

    public SearchAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        // Only replaces the reference; rows change on screen after notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(list.get(position)));
        return convertView;
    }
}
