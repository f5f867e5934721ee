/*
 * Renders the shipping-method options of the pharmacy list filter. Each row shows the method's
 * name and an optional memo line, and a checked method also gets a hook icon and a highlight
 * colour on the name.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Shipping;

/**
 * 门店列表过滤条件（送货方式）
 */
public class FilteredShippingAdapter extends SingleTypeAdapter<Shipping> {

    public FilteredShippingAdapter(LayoutInflater inflater, Shipping[] elements) {
        super(inflater, R.layout.f_filter_item);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.check_status,
                R.id.name,
                R.id.memo
        };
    }

    @Override
    protected void update(int position, final Shipping item) {

        // INVISIBLE rather than GONE keeps the icon's space on unchecked rows, so names line up.
        // The checked state is read from each Shipping item on every bind.
        if (item.isChecked()) {
            imageView(0).setVisibility(View.VISIBLE);
            imageView(0).setImageResource(R.drawable.hook_deep_blue);
            textView(1).setTextColor(Color.parseColor("#00a0c9"));
        } else {
            imageView(0).setVisibility(View.INVISIBLE);
            textView(1).setTextColor(Color.parseColor("#4d4d4d"));
        }
        textView(1).setText(item.getShippingName());

        // The memo view shows getMemo() when non-empty and is cleared otherwise.
        if(!TextUtils.isEmpty(item.getMemo())){
            textView(2).setText(item.getMemo());
        } else {
            // Clearing is needed because rows are recycled; without it, an option with no memo
            // would show the memo of an earlier row.
            textView(2).setText("");
        }
    }
}
