/*
 * Shows disease names as item_com_gnosis chips and draws each one as selected or not from
 * DiseaseInfo.isSele. Nothing in this adapter changes that flag; it only displays it.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.model.DiseaseInfo;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

import java.util.List;

public class CommonDisAdapter extends HealthBaseAdapter<DiseaseInfo> {
    public CommonDisAdapter(Context ctx, List<DiseaseInfo> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_com_gnosis, parent, false), ctx);
    }

    /**
     * Holds the RTextView whose helper supplies the border and background setters used below.
     */
    class VH extends HealthBaseVH<DiseaseInfo> {
        RTextView name;
        public VH(View convertView, Context ctx) {
            super(convertView, ctx);
            name = (RTextView) convertView.findViewById(R.id.text);
        }

        @Override
        protected void setDataToView() {
            super.setDataToView();
            name.setText(data.diseaseName);
            RTextViewHelper helper = name.getHelper();
            // Border, background and text colour are all set in both branches, so a reused chip
            // always matches its current item's flag rather than the previous one.
            if(data.isSele) {
                helper.setBorderColorNormal(Color.parseColor("#3344CC77"));
                helper.setBackgroundColorNormal(Color.parseColor("#0d44CC77"));
                name.setTextColor(Color.parseColor("#44CC77"));
            } else {
                helper.setBorderColorNormal(Color.parseColor("#1a000000"));
                helper.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                name.setTextColor(Color.parseColor("#66000000"));
            }
        }
    }
}
