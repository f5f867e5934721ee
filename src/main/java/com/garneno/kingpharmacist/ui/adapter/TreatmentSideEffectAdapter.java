/*
 * Lists treatment side effects, each row showing the effect name, a BlueDegreeListView set from
 * the effect's level with 3 as its scale, and a text label for that level. getDegreeName supplies
 * the label, mapping levels 3, 2 and 1 to severity words and every other value to an empty string.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity;
import com.garneno.kingpharmacist.ui.widget.BlueDegreeListView;

import java.util.List;

public class TreatmentSideEffectAdapter extends HealthBaseAdapter<TreatmentSideEffectEntity> {

    public TreatmentSideEffectAdapter(Context context, List<TreatmentSideEffectEntity> datas) {
        super(context, datas);
    }

    @Override
    public HealthBaseVH<TreatmentSideEffectEntity> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_treatment_side_effect_adapter, parent, false), ctx);
    }

    public class VH extends HealthBaseVH<TreatmentSideEffectEntity> {

        TextView tvName;
        BlueDegreeListView blueDegree;
        TextView tv;

        public VH(View itemView, Context context) {
            super(itemView, context);
            tvName = itemView.findViewById(R.id.item_treatment_side_effect_adapter_name);
            blueDegree = itemView.findViewById(R.id.item_treatment_side_effect_adapter_blue_degree_list_view);
            tv = itemView.findViewById(R.id.item_treatment_side_effect_adapter_blue_degree_list_view_tv);
        }

        @Override
        protected void setDataToView() {
            // The base class's binding runs first, before this row's own fields are filled.
            super.setDataToView();
            tvName.setText(data.getSideEffect());
            // Both calls use 3, which matches the three levels that getDegreeName labels.
            blueDegree.setShowNum(3);
            blueDegree.setDegree(data.getSideEffectLevel(), 3);
            tv.setText(getDegreeName(data.getSideEffectLevel()));
        }
    }

    /**
     * The switch unboxes the Integer, so a null level throws NullPointerException. Values such as
     * 0 or 4 fall to the default and give an empty label.
     */
    private String getDegreeName(Integer sideEffectLevel) {
        switch (sideEffectLevel) {
            case 3:
                return "严重";
            case 2:
                return "中等";
            case 1:
                return "轻度";
            default:
                return "";
        }
    }
}
