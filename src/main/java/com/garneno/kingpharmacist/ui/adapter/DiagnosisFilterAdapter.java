/*
 * Shows disease names as chip-like labels that are restyled by each entity's getSele flag. setList
 * swaps the whole list through the base replace and notifies the view. DisVH runs the base binding
 * first and then show, which writes the name and colors the RTextView.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.DiseaseListEntity;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

import java.util.List;

public class DiagnosisFilterAdapter extends HealthBaseAdapter<DiseaseListEntity> {

    public DiagnosisFilterAdapter(Context ctx, List<DiseaseListEntity> datas) {
        super(ctx, datas);
    }

    public void setList(List<DiseaseListEntity> list) {
        replace(list);
        notifyDataSetChanged();
    }

    @Override
    public HealthBaseVH<DiseaseListEntity> getVH(ViewGroup parent) {
        return new DisVH(inflater.inflate(R.layout.diagnosis_filter_item, parent, false), ctx);
    }

    class DisVH extends HealthBaseVH<DiseaseListEntity> {

        private RTextView tv;

        public DisVH(View itemView, Context ctx) {
            super(itemView, ctx);
            tv = itemView.findViewById(R.id.text_view);
        }

        @Override
        protected void setDataToView() {
            super.setDataToView();
            show(data);
        }

        /**
         * Border and fill are set on the RTextView's RBaseHelper rather than on the view itself.
         * Both branches set border, fill and text color, so a recycled chip drops the previous
         * state. A selected chip gets a translucent green fill at 0x33 alpha with green text, and
         * an unselected one gets a white fill with a faint grey border.
         */
        private void show(DiseaseListEntity dise){
            tv.setText(dise.getDiseaseName());

            RBaseHelper helper = tv.getHelper();
            if(dise.getSele()){
                helper.setBorderColorNormal(Color.parseColor("#99ffffff"));
                helper.setBackgroundColorNormal(Color.parseColor("#3344CC77"));
                tv.setTextColor(Color.parseColor("#44CC77"));
            }else{
                helper.setBorderColorNormal(Color.parseColor("#1a333333"));
                helper.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                tv.setTextColor(Color.parseColor("#99333333"));
            }
        }
    }
}
