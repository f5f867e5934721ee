/*
 * Feeds a flow tag layout with tags of three kinds, chosen by each item's runtime type: plain
 * strings, filter tags with counts, and comment labels. currTagId does two jobs. It picks one row
 * layout for the whole adapter, -2 for the normal one and any other value for the gray one, and it
 * marks which comment label is drawn highlighted.
 */
package com.garneno.evaluatemodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;
import com.garneno.widgetmodule.widget.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class SubmitEvaluateTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList;

    /**
     * -2 is the default from the one-argument constructor. Comment label ids are compared against
     * this value.
     */
    private int currTagId = -2;

    public SubmitEvaluateTagAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public SubmitEvaluateTagAdapter(Context context, int currTagId) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        this.currTagId = currTagId;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        T t = mDataList.get(position);
        View view;

        // A fresh view is inflated for each position. The layout depends only on whether a tag id
        // was given.
        if (currTagId == -2)
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag, null);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag_gray, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);

        if (t instanceof String) {
            textView.setText((String) t);
        }

        if (t instanceof EvaluateListTagBean.DataBean) {
            // The tag named 全部 shows just its name. Others append the count, so a tag name with
            // count 12 reads as the name, a space, then 12.
            if ("全部".equals(((EvaluateListTagBean.DataBean) t).getTagName()))
                textView.setText(((EvaluateListTagBean.DataBean) t).getTagName());
            else
                textView.setText(((EvaluateListTagBean.DataBean) t).getTagName() + " " + ((EvaluateListTagBean.DataBean) t).getTagNum());
        }

        if (t instanceof EvaluateBean.DataBean.listCommentLabel) {
            textView.setText(((EvaluateBean.DataBean.listCommentLabel) t).getTagName());

            // Only the label whose id equals currTagId gets white text on the chosen background.
            // Every other label is drawn gray.
            if (((EvaluateBean.DataBean.listCommentLabel) t).getTagId() == currTagId) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bg_evaluate_tag_choose);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.base_color_common_text));
                textView.setBackgroundResource(R.drawable.bg_evaluate_tag_gray);
            }
        }
        return view;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and then adds through onlyAddAll, so listeners get one change notice holding
     * the new list.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Only position 0 of a filter tag list starts selected. Strings and comment labels always
        // start unselected.
        T item = (T) getItem(position);
        if (item instanceof EvaluateListTagBean.DataBean && position == 0)
            return true;
        return false;
    }

}
