/*
 * Shows symptom names as chips whose look follows each item's checked flag; the caller's layout
 * must contain tv_name from the personal module's resources.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.personal.R;
import com.garneno.kingpharmacist.models.SearchSymptomsListEntity;

public class PossibleSymptomsListAdapter extends BaseQuickAdapter<SearchSymptomsListEntity, BaseViewHolder> {

    public PossibleSymptomsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSymptomsListEntity item) {
        helper.setText(R.id.tv_name, item.symptomName);
        // The checked flag picks both drawable and text colour, and both are set on every bind so
        // a recycled chip never keeps a previous item's look.
        helper.setBackgroundResource(R.id.tv_name, item.isChecked ? com.garneno.kingpharmacist.R.drawable.bg_item_box_conner_select : com.garneno.kingpharmacist.R.drawable.bg_item_box_conner_unselected);
        helper.setTextColor(R.id.tv_name, Color.parseColor(item.isChecked ? "#FF44CC77" : "#66000000"));
    }
}
