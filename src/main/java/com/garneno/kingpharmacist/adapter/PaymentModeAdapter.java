/*
 * Shows payment methods as rows with a check image, name and description, the check image
 * following each item's checked flag.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.PaymentMode;

public class PaymentModeAdapter extends SingleTypeAdapter<PaymentMode>{

	public PaymentModeAdapter(LayoutInflater inflater,
			PaymentMode[] elements) {
		super(inflater, R.layout.f_payment_mode_item);
		setItems(elements);
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[] {
			R.id.payment_check       // 0 ImageView
			, R.id.payment_mode        // 1 TextView	
			, R.id.payment_mode_describe  //2 TextView
			};
	}

	/**
	 * The image is redrawn from the item's flag on every bind; nothing in this adapter changes
	 * that flag.
	 */
	@Override
	protected void update(int position, PaymentMode item) {
		boolean isChecked = item.isChecked();
		if(isChecked == true) {
			imageView(0).setBackgroundResource(R.drawable.checkbox_checked);
		} else {
			imageView(0).setBackgroundResource(R.drawable.checkbox_uncheck);
		}
		textView(1).setText(item.getName());
		textView(2).setText(item.getPayDescription());
	}

}
