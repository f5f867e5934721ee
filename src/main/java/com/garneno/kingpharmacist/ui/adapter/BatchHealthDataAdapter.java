/*
 * Lists health check items for batch entry, showing each item's name, its chosen value with unit,
 * and an optional recommendation tag. A row with no chosen value, where getShowName is null, shows
 * the "请选择" prompt in a muted colour instead.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.QueryForBatchAddResponses;

import java.util.List;

public class BatchHealthDataAdapter extends HealthBaseAdapter<QueryForBatchAddResponses> {

    public BatchHealthDataAdapter(Context context, List<QueryForBatchAddResponses> datas) {

        super(context, datas);
    }

    @Override
    public HealthBaseVH<QueryForBatchAddResponses> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_all_health_data, parent, false), ctx);
    }

    public class VH extends HealthBaseVH<QueryForBatchAddResponses> {
        TextView tvHealthInfName;
        TextView tvHealthInfData;
        TextView tvDoctorTag;

        public VH(View itemView, Context context) {
            super(itemView, context);
            tvHealthInfName = (TextView) itemView.findViewById(R.id.tv_health_information_name);
            tvHealthInfData = (TextView) itemView.findViewById(R.id.tv_health_information_data);
            tvDoctorTag = (TextView) itemView.findViewById(R.id.tv_doctor_tag);
        }

        @Override
        protected void setDataToView() {
            // Both branches set text and colour, so a recycled row never keeps the other state's
            // colour. No space is inserted between value and unit, so a value "120" with unit
            // "mmHg" shows as "120mmHg".
            if (data.getShowName() != null) {
                tvHealthInfData.setTextColor(ctx.getResources().getColor(R.color.basicColor));
                tvHealthInfData.setText(data.getShowName() + data.getUnit());
            } else {
                tvHealthInfData.setText("请选择");
                tvHealthInfData.setTextColor(ctx.getResources().getColor(R.color.c_b9b9b9));

            }

            tvHealthInfName.setText(data.getCheckItemName());

            // Visibility is set in both branches for the same recycling reason.
            if (data.isShowRecommendTag()) {
                tvDoctorTag.setVisibility(View.VISIBLE);
            } else {
                tvDoctorTag.setVisibility(View.GONE);
            }

        }
    }
}
