/*
 * Lists trace entries, each as a name label beside an icon. VH.setDataToView binds
 * CreatTraceEntity.name to the text and CreatTraceEntity.src to the image.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.CreatTraceEntity;

import java.util.List;

public class DialogHealthTraceAdapter extends HealthBaseAdapter<CreatTraceEntity> {

    public DialogHealthTraceAdapter(Context ctx, List<CreatTraceEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_crate_trace, parent, false), ctx);
    }

    public class VH extends HealthBaseVH<CreatTraceEntity> {

        TextView tvName;

        ImageView image;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            // The id comes from the com.jk.personal R class rather than this module's R. If
            // item_crate_trace has no view with that id, tvName is null and setDataToView throws.
            tvName = itemView.findViewById(com.jk.personal.R.id.tv_name);
            image = itemView.findViewById(R.id.image);
        }

        @Override
        protected void setDataToView() {
            tvName.setText(data.name);
            // src must hold a drawable resource id, because setImageResource takes an id and not a
            // bitmap or a path.
            image.setImageResource(data.src);
        }
    }
}
