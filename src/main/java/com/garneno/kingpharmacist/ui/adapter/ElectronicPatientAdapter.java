/*
 * Lists electronic patient papers by name. getVH inflates item_electronic, and VH writes each
 * entity's paperName into the tv_interrogation_name text view.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.ElectronicPatientEntity;

import java.util.List;

public class ElectronicPatientAdapter extends HealthBaseAdapter<ElectronicPatientEntity> {
    public ElectronicPatientAdapter(Context ctx, List<ElectronicPatientEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH<ElectronicPatientEntity> getVH(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the layout root's params be resolved
        // against the parent, while the list still does the attaching.
        return new VH(inflater.inflate(R.layout.item_electronic, parent,false), ctx);
    }

    public class VH extends HealthBaseVH<ElectronicPatientEntity>{

        TextView electronicTv;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            electronicTv = itemView.findViewById(R.id.tv_interrogation_name);
        }

        @Override
        protected void setDataToView() {
            electronicTv.setText(data.paperName);
        }
    }
}
