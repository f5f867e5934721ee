/*
 * Draws each shipping-method option as a name label plus a hook icon. A checked option gets the
 * highlight text color and a visible hook, and an unchecked one gets grey text with the hook
 * hidden.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.NearFilterParamVO;

/**
 * 配送方式筛选下拉列表adapter
 */
public class ShippingFilterAdapter extends SingleTypeAdapter<NearFilterParamVO> {

    /**
     * Create adapter with given elements
     *
     * @param inflater
     * @param elements may be null
     */
    public ShippingFilterAdapter(LayoutInflater inflater, NearFilterParamVO[] elements) {
        super(inflater, R.layout.nearpharmacy_shipping_filter);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        // The order of these ids gives the indices used below: 0 is the name text and 1 is the
        // hook image.
        return new int[] { R.id.ship_name, R.id.ship_hook };
    }

    @Override
    protected void update(final int position, NearFilterParamVO vo) {
    	// Applies the unchecked style first, because row views are reused and would otherwise keep
    	// an earlier row's highlight.
    	textView(0).setTextColor(Color.parseColor("#A0A0A0"));
		imageView(1).setVisibility(View.GONE);
		if(vo.isChecked()){
			textView(0).setTextColor(Color.parseColor("#00a1ea"));
			imageView(1).setVisibility(View.VISIBLE);
		}
		textView(0).setText(vo.getName());
    }
}
