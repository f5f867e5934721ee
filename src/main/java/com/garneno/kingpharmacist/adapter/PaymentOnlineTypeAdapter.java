/*
 * Lists online payment options with an icon, a custom name and a description.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.PaymentCfg;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

public class PaymentOnlineTypeAdapter extends SingleTypeAdapter<PaymentCfg>{

	public PaymentOnlineTypeAdapter(LayoutInflater inflater,
			PaymentCfg[] elements) {
		super(inflater, R.layout.f_payment_online_item);
		setItems(elements);
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[] {
			R.id.payment_image       // 0 ImageView
			, R.id.payment_mode_online        // 1 TextView	
			, R.id.payment_mode_info_online  //2 TextView
			};
	}

	@Override
	protected void update(int position, PaymentCfg item) {
		String imageUrl = item.getImage();
		// The icon path is joined to the web domain with a slash, unlike the image domain the
		// other adapters here use; a path that already starts with a slash yields a double slash.
		ImageLoadingManager.getInstance().loadImg(Urls.getWebDomain() + "/" +imageUrl, imageView(0));
		textView(1).setText(item.getCustomName());
		textView(2).setText(item.getDes());
	}

}
