/*
 * Shows a list of plain strings as tags, one TextView per string. HealthInspectionAdapter uses it
 * for the horizontal tag row on each report card.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;

import java.util.List;

public class HealthCardDiseaseAdapter extends HealthBaseAdapter<String> {

    public HealthCardDiseaseAdapter(Context ctx, List<String> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_card_disease, parent, false), ctx);
    }

    public class VH extends HealthBaseVH<String> {

        TextView tvName;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            // The text view id is taken from the com.jk.personal R class, so item_card_disease
            // must contain a view with that id for binding to work.
            tvName = itemView.findViewById(com.jk.personal.R.id.tv_name);
        }

        @Override
        protected void setDataToView() {
            tvName.setText(data);
        }
    }
}
