/*
 * Lists child departments by name as item_departs_send rows. Checked entries get a tinted
 * background and the others a white one. setData swaps in a new list and redraws every row.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.DepartmentEntity;

import java.util.List;

public class DeparTextAdapter extends HealthBaseAdapter<DepartmentEntity.ChildDeptBean> {
    public DeparTextAdapter(Context ctx, List<DepartmentEntity.ChildDeptBean> childDeptBeans) {
        super(ctx, childDeptBeans);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_departs_send, parent, false),ctx);
    }
    public void setData(List<DepartmentEntity.ChildDeptBean> childDeptBeanList) {
        // replace comes from the base adapter. notifyDataSetChanged then redraws all rows, since
        // no change to a single item is tracked.
        this.replace(childDeptBeanList);
        notifyDataSetChanged();
    }
    public class VH extends HealthBaseVH<DepartmentEntity.ChildDeptBean> {
        TextView name;

        public VH(View itemView, Context context) {
            super(itemView,context);

            name = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        protected void setDataToView() {
            name.setText(data.getDeptName());
            // Both branches set the background, so a reused row always reflects its current
            // entry's isChecked.
            if(data.isChecked){
                name.setBackgroundColor(Color.parseColor("#80f5f5f5"));
            }else {
                name.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }
}
