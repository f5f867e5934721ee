/*
 * Renders the distance-interval options of the pharmacy list filter. Each row shows the interval's
 * memo text, and a checked interval also gets a hook icon and a highlight colour.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.PharmacyDistanceInterval;

/**
 * 门店列表过滤条件（距离）
 */
public class FilteredDistanceAdapter extends SingleTypeAdapter<PharmacyDistanceInterval> {

    public FilteredDistanceAdapter(LayoutInflater inflater, PharmacyDistanceInterval[] elements) {
        super(inflater, R.layout.f_filter_item);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.check_status,
                R.id.name
        };
    }

    @Override
    protected void update(int position, final PharmacyDistanceInterval item) {

        // INVISIBLE keeps the icon's space on unchecked rows so every label lines up. Selection is
        // read from each item's isChecked(), so toggling means updating the item and re-binding
        // the list.
        if (item.isChecked()) {
            imageView(0).setVisibility(View.VISIBLE);
            imageView(0).setImageResource(R.drawable.hook_deep_blue);
            textView(1).setTextColor(Color.parseColor("#00a0c9"));
        } else {
            imageView(0).setVisibility(View.INVISIBLE);
            textView(1).setTextColor(Color.parseColor("#4d4d4d"));
        }
        textView(1).setText(item.getMemo());

    }
}
