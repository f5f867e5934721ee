/*
 * Provides the rows for the message centre list. The row count equals the size of the given list,
 * but every row shows the same fixed title, date and detail text, and the list's strings are never
 * read into the views.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

import java.util.List;

/**
 * 消息中心的界面的adapter
 *
 */
public class NewsMyAccountAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    /**
     * The list must be non-null: getCount and getItem dereference it directly.
     */
    public NewsMyAccountAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the row view when one is passed in, otherwise inflates it and stores the holder
        // as its tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myaccount_news, null);
            holder = new ViewHolder();
            holder.tv_myaccount_news_title = (TextView) convertView.findViewById(R.id.tv_myaccount_news_title);
            holder.tv_myaccount_news_date = (TextView) convertView.findViewById(R.id.tv_myaccount_news_date);
            holder.tv_myaccount_news_detil = (TextView) convertView.findViewById(R.id.tv_myaccount_news_detil);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These literals are set for every position, so each row looks identical whatever the list
        // contains.
        holder.tv_myaccount_news_title.setText("推送标题");
        holder.tv_myaccount_news_date.setText("2014-05-10");
        holder.tv_myaccount_news_detil.setText("好消息！本店5周年庆期间（2013年5月1日~2013年5月7日）期间，所有商品购买均产生多倍积分，且有买有送");
        return convertView;
    }

    /**
     * Holds the three text views of one row so recycled rows need no lookups.
     */
    private class ViewHolder {
        TextView tv_myaccount_news_title;
        TextView tv_myaccount_news_date;
        TextView tv_myaccount_news_detil;
    }
}
