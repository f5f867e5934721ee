/*
 * Shows patients as selectable labels. setList swaps in a new list and refreshes, and each holder
 * paints its label with one of two colour sets chosen by the patient's selected flag.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.PatientEntity;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

import java.util.List;

public class PatientsFilterAdapter extends HealthBaseAdapter<PatientEntity> {


    public PatientsFilterAdapter(Context ct, List<PatientEntity> data) {
        super(ct, data);
    }

    @Override
    public HealthBaseVH<PatientEntity> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.patients_filter_item, parent, false), ctx);
    }

    /**
     * replace supplies the new data, and the explicit refresh rebinds the visible rows so their
     * selection colours update.
     */
    public void setList(List<PatientEntity> data) {
        replace(data);
        notifyDataSetChanged();
    }

    class VH extends HealthBaseVH<PatientEntity> {


        RTextView rTextView;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            rTextView = itemView.findViewById(R.id.text_view);
        }

        @Override
        protected void setDataToView() {
            super.setDataToView();
            show(data);
        }

        /**
         * The text is the name in both cases. Each branch sets border, background and text colour,
         * so a recycled label never keeps the colours of its previous patient.
         */
        private void show(PatientEntity entity) {
            rTextView.setText(entity.getName());
            RBaseHelper mHelper = rTextView.getHelper();
            if (entity.getSele()) {
                mHelper.setBorderColorNormal(Color.parseColor("#99ffffff"));
                mHelper.setBackgroundColorNormal(Color.parseColor("#3344CC77"));
                rTextView.setTextColor(Color.parseColor("#44CC77"));
            } else {
                mHelper.setBorderColorNormal(Color.parseColor("#1a333333"));
                //设置背景色
                mHelper.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                rTextView.setTextColor(Color.parseColor("#99333333"));
            }
        }
    }

}
