/*
 * Turns a list of any values into small orange text labels for an AdapterView. clearAndAddAll
 * replaces the content and asks for a redraw. getView shows each value by its string form.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.NearPharmacyItem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity tags of a nearby pharmacy (its activity titles), one small label each.
 */
public class PharmacyAcTagAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Holds its own copy of the items, so later changes to the caller's list are not seen until
     * clearAndAddAll runs again.
     */
    private final List<T> dataList = new ArrayList<>();

    public PharmacyAcTagAdapter(Context context) {
        this.context = context;
    }

    public void clearAndAddAll(List<T> list) {
        dataList.clear();
        // A null list just leaves the tags empty.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is given. Every style is set again on each call, so
        // a reused view carries nothing stale.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tag.setText(String.valueOf(dataList.get(position)));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tag.setTextColor(0xFFFF5722);
        tag.setBackgroundColor(0x1AFF5722);
        tag.setPadding(DensityUtil.dip2px(4), DensityUtil.dip2px(1), DensityUtil.dip2px(4), DensityUtil.dip2px(1));
        return tag;
    }
}
