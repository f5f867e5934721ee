/*
 * Lists the chosen side effects as tags, each labelled by label followed by a cross. Taps go to
 * the listener with the row's adapter position, and that index can be passed to remove.
 * SideEffectShowReAdapter also uses label, so both lists word a side effect the same way.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;

import java.util.List;

/** The side effects picked so far, one tag each; a tap reaches the listener (which removes it). */
public class SideEffectHasChoseAdapter extends HealthBaseAdapter<TreatmentSideEffectEntity> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public SideEffectHasChoseAdapter(Context ctx, List<TreatmentSideEffectEntity> datas) {
        super(ctx, datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Drops the row at that index from the adapter's data list and redraws every row.
     */
    public void remove(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    /** "头晕 · 轻度": the side effect and its level (1 轻度, 2 中等, 3 严重). */
    static String label(TreatmentSideEffectEntity item) {
        // The array is indexed by level, so slot 0 is never used. A level of 2 gives "头晕 · 中等",
        // while a level of 0 or 4 gives the bare side effect.
        String[] levels = {"", "轻度", "中等", "严重"};
        int level = item.getSideEffectLevel();
        return item.getSideEffect() + (level >= 1 && level <= 3 ? " · " + levels[level] : "");
    }

    @Override
    public HealthBaseVH<TreatmentSideEffectEntity> getVH(ViewGroup parent) {
        HealthBaseVH<TreatmentSideEffectEntity> vh = new HealthBaseVH<TreatmentSideEffectEntity>(
                inflater.inflate(R.layout.item_select_filtrate, parent, false), ctx) {
            @Override
            protected void setDataToView() {
                ((TextView) itemView).setText(label(data) + " ×");
            }
        };
        vh.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && vh.getAdapterPosition() >= 0) {
                onItemClickListener.onClick(v, vh.getAdapterPosition());
            }
        });
        return vh;
    }
}
