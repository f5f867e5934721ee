/*
 * Shows selectable side effects as tags through HealthBaseAdapter. Each holder inflates the shared
 * tag layout, paints it with the background resource given to the constructor, and puts the side
 * effect in the root TextView. Taps go to the listener with the holder's current adapter position.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SideEffectEntity;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;

import java.util.List;

/** Side effects to pick from, one tag each on the given background; a tap reaches the listener. */
public class SideEffectAdapter extends HealthBaseAdapter<SideEffectEntity> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * A drawable resource id. It is applied on every bind, so a recycled tag keeps the same look.
     */
    private final int background;
    private OnItemClickListener onItemClickListener;

    public SideEffectAdapter(Context ctx, List<SideEffectEntity> datas, int background) {
        super(ctx, datas);
        this.background = background;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HealthBaseVH<SideEffectEntity> getVH(ViewGroup parent) {
        HealthBaseVH<SideEffectEntity> vh = new HealthBaseVH<SideEffectEntity>(
                inflater.inflate(R.layout.item_select_filtrate, parent, false), ctx) {
            @Override
            protected void setDataToView() {
                itemView.setBackgroundResource(background);
                ((TextView) itemView).setText(data.sideEffect);
            }
        };
        vh.itemView.setOnClickListener(v -> {
            // Taps that arrive before a listener is set, or on a holder that has lost its
            // position, are ignored.
            if (onItemClickListener != null && vh.getAdapterPosition() >= 0) {
                onItemClickListener.onClick(v, vh.getAdapterPosition());
            }
        });
        return vh;
    }
}
