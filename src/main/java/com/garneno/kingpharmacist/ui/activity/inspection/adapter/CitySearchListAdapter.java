/*
 * Shows the cities that match the search as a BaseQuickAdapter list. Each row is inflated from
 * item_city_search_list and shows the city's area name in its text view. The caller supplies the
 * data list, and the adapter keeps no other state.
 */
package com.garneno.kingpharmacist.ui.activity.inspection.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.CitySearchListBean;

import java.util.List;

/**
 * The cities found by the typed prefix, one name a row.
 */
public class CitySearchListAdapter extends BaseQuickAdapter<CitySearchListBean, BaseViewHolder> {
    public CitySearchListAdapter(@Nullable List<CitySearchListBean> data) {
        super(R.layout.item_city_search_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitySearchListBean item) {
        helper.setText(R.id.text, item.getAreaName());
    }
}
