/*
 * Renders a filter list of IdentificationVO options. Each row shows the identification text, and a
 * checked option also gets a hook icon and a highlight colour.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.IdentificationVO;

public class FilteredTypeAdapter extends SingleTypeAdapter<IdentificationVO> {

    public FilteredTypeAdapter(LayoutInflater inflater, IdentificationVO[] elements) {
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
    protected void update(int position, final IdentificationVO item) {

        // INVISIBLE keeps the icon's space on unchecked rows so text stays aligned. Selection is
        // read from each item's isChecked(), so toggling means changing the item and re-binding
        // the list.
        if (item.isChecked()) {
            imageView(0).setVisibility(View.VISIBLE);
            imageView(0).setImageResource(R.drawable.hook_deep_blue);
            textView(1).setTextColor(Color.parseColor("#00a0c9"));
        } else {
            imageView(0).setVisibility(View.INVISIBLE);
            textView(1).setTextColor(Color.parseColor("#4d4d4d"));
        }
        textView(1).setText(item.getIdentification());

    }
}
