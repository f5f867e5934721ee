/*
 * Renders the price-interval options of the goods filter. Each row shows the interval's memo text,
 * and a checked interval also gets a hook icon and a highlight colour.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.GoodsPriceInterval;

/**
 * 商品过滤条件（价格）
 */
public class FilteredPriceAdapter extends SingleTypeAdapter<GoodsPriceInterval> {

    public FilteredPriceAdapter(LayoutInflater inflater, GoodsPriceInterval[] elements) {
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
    protected void update(int position, final GoodsPriceInterval item) {

        // INVISIBLE keeps the icon's space on unchecked rows so labels stay aligned. Selection
        // comes from each item's isChecked(), so a change appears only after the list is re-bound.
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
