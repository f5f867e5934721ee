/*
 * Shows each treatment purpose as a tag through HealthBaseAdapter. Every holder inflates the
 * shared tag layout, and its root is used directly as the TextView. No click handling is set, so
 * the tags only display.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;

import java.util.List;

/** The purposes of a treatment, one tag each. */
public class TreatmentEvaluationCardDiseaseAdapter extends HealthBaseAdapter<TreatmentPurposeCardVoEntity> {

    public TreatmentEvaluationCardDiseaseAdapter(Context ctx, List<TreatmentPurposeCardVoEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH<TreatmentPurposeCardVoEntity> getVH(ViewGroup parent) {
        return new HealthBaseVH<TreatmentPurposeCardVoEntity>(inflater.inflate(R.layout.item_select_filtrate, parent, false), ctx) {
            @Override
            protected void setDataToView() {
                ((TextView) itemView).setText(data.getTreatmentPurpose());
            }
        };
    }
}
