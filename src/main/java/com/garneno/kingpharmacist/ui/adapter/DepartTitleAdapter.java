/*
 * Renders department names as a list of title rows, each drawn as selected or unselected from the
 * entity's isChecked flag. setData hands a new list to the base adapter's replace and then calls
 * notifyDataSetChanged so every visible row is rebound, and ViewHolder does the per-row drawing in
 * setDataToView.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.DepartmentEntity;

import java.util.List;

public class DepartTitleAdapter extends HealthBaseAdapter<DepartmentEntity> {

    public DepartTitleAdapter(Context ctx, List<DepartmentEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH<DepartmentEntity> getVH(ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_departs_topic_title, parent, false), ctx);
    }

    public void setData(List<DepartmentEntity> list) {
        replace(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends HealthBaseVH<DepartmentEntity> {
        public TextView text;

        public ViewHolder(View itemView, Context ctx) {
            super(itemView, ctx);
            text = itemView.findViewById(R.id.text);
        }

        @Override
        protected void setDataToView() {
            text.setText(data.getDeptName());
            // Both branches set the background and the text color, so a recycled holder never
            // keeps the colors of the row it showed before. Checked rows get a white background
            // with mainColor text, and the others get a light grey background with black text at
            // 0x99 alpha.
            if(data.isChecked){
                text.setBackgroundColor(DepartTitleAdapter.this.ctx.getResources().getColor(R.color.white));
                text.setTextColor(DepartTitleAdapter.this.ctx.getResources().getColor(R.color.mainColor));
            }else{
                text.setBackgroundColor(Color.parseColor("#f5f5f5"));
                text.setTextColor(Color.parseColor("#99000000"));
            }
        }
    }
}
