/*
 * Shows each string of the given list as a padded TextView built in code, with no layout file.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The comment tags over the goods comments, one label each (the list is the caller's, read as it is).
 */
public class GoodsCommentTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> tags;

    public GoodsCommentTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list shows no tags.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is already a TextView; otherwise it builds a new
        // one.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8dp across and 4dp up and down: at density 2.0, pad is 16 px and the vertical padding 8
        // px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setText(getItem(position));
        return tv;
    }
}
