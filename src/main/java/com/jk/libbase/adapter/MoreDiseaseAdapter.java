package com.jk.libbase.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.jk.libbase.model.DiseaseInfo;

/**
 * A list of diagnoses, one per row: disease names given as text or as DiseaseInfo.
 */
public class MoreDiseaseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MoreDiseaseAdapter() {
        super(R.layout.diagnosis_rv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        String name = item instanceof DiseaseInfo ? ((DiseaseInfo) item).diseaseName : String.valueOf(item);
        holder.setText(R.id.tv, name);
    }
}
