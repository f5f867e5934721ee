/*
 * Shows Division entries as single-line rows holding each division's name, which is bound to the
 * only child view, R.id.name.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Division;

public class DivisionAdapter extends SingleTypeAdapter<Division> {

    public DivisionAdapter(LayoutInflater inflater, Division[] elements) {
        super(inflater, R.layout.f_division_list_item);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.name
        };
    }

    @Override
    protected void update(int position, Division item) {
        textView(0).setText(item.getDivisionName());
    }
}
