/*
 * Shows keyword entries by generic name as item_com_gnosis chips. Each chip is styled from the
 * entry's isSelect flag: VH paints a selected or unselected border, background and text colour.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.KeywordEntity;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

import java.util.List;

public class CommonThreatAdapter extends HealthBaseAdapter<KeywordEntity> {
    public CommonThreatAdapter(Context ctx, List<KeywordEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_com_gnosis, parent, false), ctx);
    }

    /**
     * Keeps one RTextView, found once for each inflated row.
     */
    class VH extends HealthBaseVH<KeywordEntity> {
        RTextView name;

        public VH(View convertView, Context ctx) {
            super(convertView, ctx);
            name = (RTextView) convertView.findViewById(R.id.text);
        }

        @Override
        protected void setDataToView() {
            super.setDataToView();
            name.setText(data.getGenericName());

            RBaseHelper helper = name.getHelper();
            // Every style property is set in both branches, so a recycled chip never keeps the
            // previous entry's look.
            if(data.isSelect) {
                data.isSelect=true;
                helper.setBorderColorNormal(Color.parseColor("#99ffffff"));
                helper.setBackgroundColorNormal(Color.parseColor("#3344CC77"));
                name.setTextColor(Color.parseColor("#44CC77"));
            } else {
                data.isSelect=false;
                helper.setBorderColorNormal(Color.parseColor("#1a333333"));
                helper.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                name.setTextColor(Color.parseColor("#99333333"));
            }
        }
    }

}
