/*
 * Shows an evaluation's side effects as tags, each worded by SideEffectHasChoseAdapter.label. add
 * appends to the adapter's data list and clear empties it, and each then redraws every row.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;

import java.util.List;

/** The side effects of an evaluation, one tag each: the side effect and how strong it is. */
public class SideEffectShowReAdapter extends HealthBaseAdapter<TreatmentSideEffectEntity> {

    public SideEffectShowReAdapter(Context ctx, List<TreatmentSideEffectEntity> datas) {
        super(ctx, datas);
    }

    /** Appends the side effects. */
    public void add(List<TreatmentSideEffectEntity> items) {
        // A null list is ignored and causes no redraw, while an empty list still triggers a
        // redraw.
        if (items != null) {
            datas.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public HealthBaseVH<TreatmentSideEffectEntity> getVH(ViewGroup parent) {
        // No click listener is set, so these tags only display.
        return new HealthBaseVH<TreatmentSideEffectEntity>(inflater.inflate(R.layout.item_select_filtrate, parent, false), ctx) {
            @Override
            protected void setDataToView() {
                ((TextView) itemView).setText(SideEffectHasChoseAdapter.label(data));
            }
        };
    }
}
