/*
 * Lists cost breakdown types as item_cost_breakdown rows and reports which one is selected. Each
 * row's text view copies the entry's isSelect flag through setSelected. getSelectType scans the
 * list for that flag.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.CostBreakDownEntity;

import java.util.List;

public class CostBreakdownAdapter extends HealthBaseAdapter<CostBreakDownEntity> {

    public CostBreakdownAdapter(Context context, List<CostBreakDownEntity> datas) {
        super(context, datas);
    }

    @Override
    public HealthBaseVH<CostBreakDownEntity> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_cost_breakdown, parent, false), ctx);
    }


    /**
     * Returns the first entry with isSelect set, in list order, and ignores any later flagged
     * entries. It returns null when none is set or the list is empty.
     */
    public CostBreakDownEntity getSelectType() {
        for (CostBreakDownEntity notifyAllotBean : getDatas()) {
            if (notifyAllotBean.isSelect){
                return notifyAllotBean;
            }
        }
        return null;
    }

    public class VH extends HealthBaseVH<CostBreakDownEntity> {
        TextView typeTv;

        public VH(View convertView, Context ctx) {
            super(convertView, ctx);
            typeTv = (TextView) convertView.findViewById(R.id.tv_type);
        }

        @Override
        protected void setDataToView() {
            typeTv.setText(data.costBreak);
            typeTv.setSelected(data.isSelect);
        }
    }
}
