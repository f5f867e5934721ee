/*
 * Lists the category beans it is given, each as a centered TextView 48dp tall. The selected flag
 * lives on the beans, not in the adapter: each redraw reads it to choose red text on white or dark
 * grey on light grey. A tap moves the flag to the tapped bean, redraws the list and passes the
 * bean and its position to a hosting context that implements PharmacyGoodsCallback.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * The pharmacy's categories down the left side; the selected one stands out. A tap selects it and
 * tells the screen (PharmacyGoodsCallback.changeCategory).
 */
public class PharmacyGoodsLeftAdapter extends BaseAdapter {

    private final Context context;
    private final List<PharmacyModel.DataBean.CategoryBean> list;

    public PharmacyGoodsLeftAdapter(Context context, List<PharmacyModel.DataBean.CategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PharmacyModel.DataBean.CategoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise it builds a new one.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // At density 2.0 the row is 96 px tall.
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density)));
        tv.setGravity(Gravity.CENTER);
        final PharmacyModel.DataBean.CategoryBean bean = getItem(position);
        tv.setText(bean.getCategoryName());
        // The colours follow the flag on every bind, so a recycled row never keeps the look of its
        // old category.
        tv.setTextColor(bean.isSelected() ? Color.parseColor("#FF3648") : Color.parseColor("#333333"));
        tv.setBackgroundColor(bean.isSelected() ? Color.WHITE : Color.parseColor("#F5F5F5"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by identity, so after a tap only the tapped bean is selected, even when
                // another bean has equal fields.
                for (PharmacyModel.DataBean.CategoryBean b : list) b.setSelected(b == bean);
                notifyDataSetChanged();
                // Only a context that implements the callback is told; the selection above changes
                // in any case.
                if (context instanceof PharmacyGoodsCallback) {
                    ((PharmacyGoodsCallback) context).changeCategory(bean, position);
                }
            }
        });
        return tv;
    }
}
