/*
 * Shows one row per drug from the list passed in. Each row has the name, a space and the
 * specification (blank when it is null), the quantity after an x, and the price after a yuan sign,
 * printed as the field holds it.
 */
package com.garneno.kingpharmacist.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.teldanix.shopmodule.model.MatchStoresRes;

import java.util.List;

/** The prescription's drugs a pharmacy has: name and specification, how many, the price. */
public class MatchStoresResAdapter extends BaseQuickAdapter<MatchStoresRes.DrugsBean, BaseViewHolder> {

    public MatchStoresResAdapter(List<MatchStoresRes.DrugsBean> data) {
        super(R.layout.item_match_stores_drug, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchStoresRes.DrugsBean item) {
        holder.setText(R.id.tv_name, item.drugName + " " + (item.specification == null ? "" : item.specification));
        holder.setText(R.id.tv_num, "x" + item.quantity);
        holder.setText(R.id.price, "¥" + item.price);
    }
}
