/*
 * Backs a tag layout with a list of strings: the count and items come straight from the list, the
 * position serves as the id, and each view is a single tag label.
 */
package com.garneno.searchmodule.defaults;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.searchmodule.R;

import java.util.List;

/**
 * The words (hot words, history) of a tag layout, one tag each; the tag layout reports the taps.
 */
public class SearchHotWordsAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;

    /**
     * The list is kept as given and must not be null, since getCount reads its size directly.
     */
    public SearchHotWordsAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call, ignoring convertView, and the background is
        // reset to the unchecked drawable each time, so every tag starts unselected.
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_words, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        tvTag.setText(data.get(position));
        tvTag.setBackgroundResource(R.drawable.filter_tag_bg_uncheck_new);
        return view;
    }
}
