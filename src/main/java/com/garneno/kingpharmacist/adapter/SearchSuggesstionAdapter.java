/*
 * Shows each suggestion string in a single-TextView row; update writes the item into index 0, the
 * only id in getChildViewIds.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;

public class SearchSuggesstionAdapter extends SingleTypeAdapter<String> {

    public SearchSuggesstionAdapter(LayoutInflater inflater, String[] elements) {
        super(inflater, R.layout.f_search_suggesstion);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.suggesstion};
    }

    @Override
    protected void update(int position, String item) {
        textView(0).setText(item);
    }
}
