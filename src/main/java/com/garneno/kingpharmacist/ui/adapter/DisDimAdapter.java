/*
 * Shows one DiseaseInfo per row as its diseaseName text, using the item_departs_send layout. VH
 * looks up the text view once when it is created, and setDataToView fills it.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.model.DiseaseInfo;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;

import java.util.List;

public class DisDimAdapter extends HealthBaseAdapter<DiseaseInfo> {

    public DisDimAdapter(Context ctx, List<DiseaseInfo> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_departs_send, parent, false), ctx);
    }

    class VH extends HealthBaseVH<DiseaseInfo> {

        TextView name;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            name = itemView.findViewById(R.id.text);
        }

        @Override
        protected void setDataToView() {
            // The base binding runs first and the name is written after it, so this text is what
            // the row ends up showing.
            super.setDataToView();
            name.setText(data.diseaseName);
        }
    }
}
