/*
 * Lists disease labels, one text row per DiseaseInfo showing its label name. It keeps the array it
 * was given so callers can read it back through getDiseaseInfos.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DiseaseInfo;

public class DiseaseLableAdapter extends SingleTypeAdapter<DiseaseInfo> {
    private DiseaseInfo[] diseaseInfos;
    private Context context;
    public DiseaseLableAdapter(Context context, LayoutInflater inflater, DiseaseInfo[] diseaseInfos) {
        super(inflater, R.layout.f_symptom_area_disease_item);
        this.context = context;
        this.diseaseInfos = diseaseInfos;
        setItems(diseaseInfos);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
            R.id.tv_disease_name
        };
    }

    @Override
    protected void update(int position, DiseaseInfo item) {
        textView(0).setText(item.getLabelName());
    }

    /**
     * Returns the same array that was passed to the constructor, so changes to its elements are
     * seen by both the adapter and the caller.
     */
    public DiseaseInfo[] getDiseaseInfos() {
        return diseaseInfos;
    }
}
