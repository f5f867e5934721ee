/*
 * Shows a pharmacy's notices in a ListView using the platform two-line row. The first line joins
 * each row map's "notice_title" and "notice_date" values, and the second shows "notice_content".
 * Rows are recycled through convertView and refilled from the map at that position.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * A pharmacy's notices: title and date above the notice's text.
 */
public class DrugStoreNoticeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The notice rows, one key-value map each. The list may be null, in which case getCount
     * reports zero rows.
     */
    private final List<HashMap<String, Object>> list;

    public DrugStoreNoticeAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when no recycled row is passed in; attachToRoot is false
            // because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        HashMap<String, Object> notice = list.get(position);
        // trim drops the joining space when one part comes out empty: title "Closed" with an empty
        // date gives "Closed " and then "Closed".
        String title = (Utils.formatString(notice.get("notice_title")) + " " + Utils.formatString(notice.get("notice_date"))).trim();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(Utils.formatString(notice.get("notice_content")));
        return convertView;
    }
}
