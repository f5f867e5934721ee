/*
 * Renders the selectable shipping options for an order, one row per DeliveryType, with a checkbox
 * image, name, memo and price field. The price field also serves as a warning: when a delivery
 * address is set and the option's scope flag is 0, it shows an out-of-range notice in grey instead
 * of a price.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.DeliveryType;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.utils.MathUtils;

public class DeliveryTypeAdapter extends SingleTypeAdapter<DeliveryType> {
    private DeliveryAddress deliveryAddress;
    private Pharmacy pharmacy;

    public DeliveryTypeAdapter(LayoutInflater inflater, DeliveryType[] elements, DeliveryAddress deliveryAddress, Pharmacy pharmacy) {
        super(inflater, R.layout.f_delivery_type_item);
        this.deliveryAddress = deliveryAddress;
        this.pharmacy = pharmacy;
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.check_status,
                R.id.title,
                R.id.info,
                R.id.price
        };
    }

    @Override
    protected void update(int position, DeliveryType data) {
        if(data.isChecked()){
            imageView(0).setBackgroundResource(R.drawable.checkbox_checked);
        }else{
            imageView(0).setBackgroundResource(R.drawable.checkbox_uncheck);
        }

        // With no delivery address, the scope flag is ignored and the option is shown as
        // available.
        if(data.getScopeFlag()==0 && deliveryAddress!=null){
            // The field is made visible again here because a recycled row may have had it hidden
            // by the zero-price case below.
            ViewUtils.setGone(textView(3),false);
            textView(1).setText(data.getShippingName());
            textView(1).setTextColor(Color.parseColor("#868686"));
            textView(3).setTextColor(Color.parseColor("#868686"));
            textView(2).setText(data.getMemo());
            textView(3).setText("超出配送范围");
        }else{
            textView(1).setText(data.getShippingName());
            ViewUtils.setGone(textView(3),false);
            textView(1).setTextColor(Color.parseColor("#313131"));
            textView(2).setText(data.getMemo());
            textView(3).setText(MathUtils.formatPrice(data.getShippingPrice()));
            textView(3).setTextColor(Color.parseColor("#fe0101"));
            // A free option hides the price entirely. For example, a shipping price that
            // MathUtils.formatPrice renders as "0.00" leaves only the name and memo visible.
            if("0.00".equals(MathUtils.formatPrice(data.getShippingPrice())))
                ViewUtils.setGone(textView(3),true);
        }
    }
}
