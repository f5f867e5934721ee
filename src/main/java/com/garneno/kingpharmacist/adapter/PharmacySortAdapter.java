/*
 * Renders category rows for a pharmacy sort list, with only the category name as text. A checked
 * row gets a white background and every other row light grey, so the current category stands out.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.PharmacySortVO;

public class PharmacySortAdapter extends SingleTypeAdapter<PharmacySortVO> {


    private Context context;
    public PharmacySortAdapter(Context context, LayoutInflater inflater, PharmacySortVO[] elements) {
        super(inflater, R.layout.f_goods_sort_item);
        this.context = context;
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.sort_name,R.id.layout};
    }

    @Override
    protected void update(int position,PharmacySortVO item) {
        // The colour goes on the row container at index 1, not on the text, and is set on every
        // bind so a recycled row loses the previous item's highlight.
        view(1).setBackgroundColor(item.isChecked() ? Color.WHITE : Color.parseColor("#EEEEEE"));
        textView(0).setText(item.getCategoryName());
    }
}
