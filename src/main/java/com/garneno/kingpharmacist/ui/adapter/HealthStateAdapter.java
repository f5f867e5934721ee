/*
 * Lists health states as TrackStateView rows. Each CircleStateEntity's stateStr is passed as the
 * text and its colorResId as the circle color. The holder finds the TrackStateView once and
 * rebinds both values on every setDataToView.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.CircleStateEntity;
import com.garneno.kingpharmacist.ui.widget.TrackStateView;

import java.util.List;

public class HealthStateAdapter extends HealthBaseAdapter<CircleStateEntity> {

    public HealthStateAdapter(Context ctx, List<CircleStateEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH<CircleStateEntity> getVH(ViewGroup parent) {
        // The row is inflated without a parent, so layout params declared on the item_health_state
        // root are not applied.
        return new VH(inflater.inflate(R.layout.item_health_state, null), ctx);
    }

    public class VH extends HealthBaseVH<CircleStateEntity> {

        TrackStateView stateView;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            stateView = itemView.findViewById(R.id.tsv_state);
        }

        @Override
        protected void setDataToView() {
            stateView.setText(data.stateStr);
            stateView.setCircleColor(data.colorResId);
        }
    }
}
