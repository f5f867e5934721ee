/*
 * Backs a category list in which at most one row shows as checked. setChecked stores a row index
 * and redraws the list, and getView checks only the row whose position equals that index. Rows
 * reuse their inflated views through a holder kept in the view's tag.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.melralia.onehourdelivery.R;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * @desc 分类Adapter
 */
public class CategoryAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no row starts checked. Any index outside the list has the same
     * effect.
     */
    private int checked = -1;
    private Context context;
    private List<PharmacyModel.DataBean.CategoryBean> categoryBeanList;

    public CategoryAdapter(Context context, List<PharmacyModel.DataBean.CategoryBean> categoryBeanList) {
        this.context = context;
        this.categoryBeanList = categoryBeanList;
    }

    @Override
    public int getCount() {
        return categoryBeanList.size();
    }

    @Override
    public PharmacyModel.DataBean.CategoryBean getItem(int i) {
        return categoryBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The category's cid serves as the row id.
        return categoryBeanList.get(i).getCid();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CategoryBeanViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_left_o2o, null);
            viewHolder = new CategoryBeanViewHolder();
            viewHolder.tv_pharmacy_category_name = view.findViewById(R.id.tv_pharmacy_category_name);

            view.setTag(viewHolder);
        } else {
            viewHolder = (CategoryBeanViewHolder) view.getTag();
        }
        viewHolder.tv_pharmacy_category_name.setText(categoryBeanList.get(i).getCategoryName());
        // Both branches are needed because a recycled view keeps the checked state of the row it
        // showed before.
        if (checked == i) {
            viewHolder.tv_pharmacy_category_name.setChecked(true);
        } else {
            viewHolder.tv_pharmacy_category_name.setChecked(false);
        }
        return view;
    }

    public void setChecked(int i) {
        checked = i;
        // The full redraw clears the old checked row and marks the new one.
        notifyDataSetChanged();
    }

    static class CategoryBeanViewHolder {
        CheckedTextView tv_pharmacy_category_name;
    }
}
