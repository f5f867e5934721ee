/*
 * Adapter over plain strings built on HealthBaseAdapter: getVH inflates item_doctor_title for each
 * holder, and the holder writes its string into the title text view when bound.
 */
package com.jk.libbase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.R;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;

import java.util.List;

public class DoctorTitleAdapter extends HealthBaseAdapter<String> {
    public DoctorTitleAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public HealthBaseVH<String> getVH(ViewGroup parent) {
        // attachToRoot is false so the layout gets the parent's layout params but is left for the
        // list to attach.
        return new VH(inflater.inflate(R.layout.item_doctor_title, parent, false), ctx);
    }

    public class VH extends HealthBaseVH<String> {
        TextView tvName;

        public VH(View itemView, Context context) {
            super(itemView, context);
            tvName = itemView.findViewById(R.id.tv_title_name);
            // The background is set in code once per holder, when it is created, so every title
            // shares the same drawable whatever the layout file says.
            tvName.setBackgroundResource(R.drawable.bg_card_view_title_new);
        }

        @Override
        protected void setDataToView() {
            // data is the item the base holder keeps for the current position.
            tvName.setText(data);
        }
    }

}
