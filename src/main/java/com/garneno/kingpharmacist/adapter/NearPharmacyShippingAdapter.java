/*
 * Lists shipping options as filter rows. The checked option gets a highlight text color and a
 * visible hook image; unchecked rows use a grey color and hide the hook.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Shipping;

public class NearPharmacyShippingAdapter extends SingleTypeAdapter<Shipping> {

    public NearPharmacyShippingAdapter(LayoutInflater inflater, Shipping[] shippings) {
        super(inflater, R.layout.nearpharmacy_shipping_filter);
        setItems(shippings);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.ship_name, R.id.ship_hook};
    }

    @Override
    protected void update(int position, Shipping item) {
        // Both branches set color and visibility because rows are reused; skipping either one
        // would leave a previous row's checked look.
        if (item.isChecked()) {
            textView(0).setTextColor(Color.parseColor("#00a1ea"));
            imageView(1).setVisibility(View.VISIBLE);
        } else {
            textView(0).setTextColor(Color.parseColor("#A0A0A0"));
            imageView(1).setVisibility(View.GONE);
        }

        textView(0).setText(item.getShippingName());
    }
}
