/*
 * Renders a filter list of categories. Each row shows the category name, and a checked category
 * also gets a hook icon and a highlight colour.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Category;

public class FilteredCategoryAdapter extends SingleTypeAdapter<Category> {

    public FilteredCategoryAdapter(LayoutInflater inflater, Category[] elements) {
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
    protected void update(int position, final Category item) {

        // Unchecked rows use INVISIBLE rather than GONE, so the icon keeps its space and names
        // stay aligned with those of checked rows. The checked state comes from each Category, so
        // a change shows only after a re-bind.
        if (item.isCheck()) {
            imageView(0).setVisibility(View.VISIBLE);
            imageView(0).setImageResource(R.drawable.hook_deep_blue);
            textView(1).setTextColor(Color.parseColor("#00a0c9"));
        } else {
            imageView(0).setVisibility(View.INVISIBLE);
            textView(1).setTextColor(Color.parseColor("#4d4d4d"));
        }
        textView(1).setText(item.getCategoryName());

    }

}
