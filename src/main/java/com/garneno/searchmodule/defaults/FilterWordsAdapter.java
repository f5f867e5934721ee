/*
 * Shows a list of string tags with at most one highlighted, chosen by selectIndex. Clicking a tag
 * logs a tracking event, makes that tag the selected one and refreshes the list, then hands the
 * position to the subclass through selectChange.
 */
package com.garneno.searchmodule.defaults;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.searchmodule.R;
import com.garneno.support.tracker.ZhugeUtils;

import java.util.Arrays;
import java.util.List;

public abstract class FilterWordsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Any value outside 0..size-1, such as -1, leaves every tag unhighlighted.
     */
    private int selectIndex;//筛选标签选中位置
    private List<String> data;

    public FilterWordsAdapter(Context context, List<String> data,int selectIndex) {
        this.context = context;
        this.data = data;
        this.selectIndex = selectIndex;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_words, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        tvTag.setText(data.get(position));
        // The range check keeps an out-of-range selectIndex from matching any row.
        if (selectIndex>-1&&selectIndex<data.size() && selectIndex == position) {
            tvTag.setTextColor(ContextCompat.getColor(context, R.color.base_color_button_bg_stroke));
            tvTag.setBackgroundResource(R.drawable.filter_tag_bg_check);
        } else {
            tvTag.setTextColor(ContextCompat.getColor(context, R.color.base_color_title_text));
            tvTag.setBackgroundResource(R.drawable.filter_tag_bg_uncheck_new);
        }
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance()!=null)
                    ZhugeUtils.getInstance().eventTrack("点击筛选", Arrays.asList("筛选关键词"),Arrays.asList(data.get(position)));
                // The selection is stored and a redraw requested before the subclass callback
                // runs.
                setSelectIndex(position);
                selectChange(position);
            }
        });
        return view;
    }


    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }


    /**
     * Called with the clicked position after the adapter has updated its own selection.
     */
    public abstract void selectChange(int index);

}
