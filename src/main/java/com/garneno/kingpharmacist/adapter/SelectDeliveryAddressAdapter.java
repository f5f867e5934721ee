/*
 * Lists delivery addresses to choose from. Each two-line platform row shows the row map's
 * "name_mp" and "address" values, and the row at selectPos is painted with a fixed highlight
 * colour. No row is highlighted until setSelectPos is called, and a new choice shows only after
 * the list is refreshed.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * Delivery addresses to choose from: name and phone ("name_mp") above the address ("address");
 * the chosen row is highlighted.
 */
public class SelectDeliveryAddressAdapter extends BaseAdapter {

    private final Context context;
    private final List<HashMap<String, Object>> data;
    /**
     * -1 matches no position, since positions start at 0.
     */
    private int selectPos = -1;

    public SelectDeliveryAddressAdapter(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectPos(int selectPos) {
        // Only stores the index; the caller must refresh the list to repaint the rows.
        this.selectPos = selectPos;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        HashMap<String, Object> row = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(Utils.formatString(row.get("name_mp")));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(Utils.formatString(row.get("address")));
        // The background is set on every bind, transparent included, because rows are recycled.
        // Without the transparent branch, a reused row would keep the highlight from another
        // position.
        convertView.setBackgroundColor(position == selectPos ? Color.parseColor("#FFFFF3E0") : Color.TRANSPARENT);
        return convertView;
    }
}
