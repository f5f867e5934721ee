/*
 * Shows FooterTagEntity items as item_topic rows, each with an icon picked by the entity's type
 * and the entity's name. The adapter registers itself as its own item-click listener in the
 * constructor.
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
import com.garneno.kingpharmacist.models.FooterTagEntity;

import java.util.List;

public class TopicAdapter extends HealthBaseAdapter<FooterTagEntity> implements HealthBaseAdapter.OnItemClickListener<FooterTagEntity> {

    public TopicAdapter(Context context, List<FooterTagEntity> datas) {
        super(context, datas);
        // Registering here routes row clicks to this adapter's onItemClick without any setup by
        // the caller.
        setItemClickListener(this);
    }

    @Override
    public HealthBaseVH<FooterTagEntity> getVH(ViewGroup parent) {
        // The parent is passed only for layout params and attach is false, because the list
        // attaches the row itself.
        return new VH(inflater.inflate(R.layout.item_topic, parent, false), ctx);
    }

    @Override
    public void onItemClick(int position, FooterTagEntity data, View v) {
        int type = getDatas().get(position).type;
    }

    public class VH extends HealthBaseVH<FooterTagEntity> {
        private final TextView sicknessTv;
        private final ImageView logo;

        public VH(View itemView, Context context) {
            super(itemView, context);
            sicknessTv = itemView.findViewById(R.id.tv_sickness);
            logo = itemView.findViewById(R.id.iv_logo);
        }

        @Override
        protected void setDataToView() {
            // Type 1 shows the flag icon. Any other value, including 0 or an unset type, shows the
            // address icon.
            logo.setImageResource(data.type == 1 ? R.mipmap.ic_flag : R.mipmap.ic_social_address);

            sicknessTv.setText(data.name);

        }
    }
}
