/*
 * Shows each found symptom's name in tv_name, so the row layout passed to the constructor needs a
 * view with that id.
 */
package com.garneno.kingpharmacist.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SearchSymptomsListEntity;

/** The symptoms found by a typed name, one name a row. */
public class SymptomsSearchResultListAdapter extends BaseQuickAdapter<SearchSymptomsListEntity, BaseViewHolder> {

    public SymptomsSearchResultListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSymptomsListEntity item) {
        helper.setText(R.id.tv_name, item.symptomName);
    }
}
